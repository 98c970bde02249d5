/*
 * String key-value storage; get takes a fallback value, dft, alongside the key.
 */
package com.lanvenex.devtype.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PrefsStorage {
    void put(@NonNull String key, @Nullable String value);

    String get(@NonNull String key, @Nullable String dft);
}
