/*
 * Declares a query that takes string parameters and answers through a QueryCallback.
 */
package com.lanvenex.devtype;

import androidx.annotation.NonNull;

import java.util.List;

public interface Querier {
    void query(List<String> params, @NonNull QueryCallback callback);
}
