/*
 * Receives named events, each with an optional set of Properties.
 */
package com.lanvenex.devtype.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Properties;

public interface PropertiesReporter {
    void report(@NonNull String event, @Nullable Properties properties);
}
