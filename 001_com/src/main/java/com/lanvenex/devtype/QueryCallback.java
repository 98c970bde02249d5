/*
 * Receives a query's outcome: a non-null Reply on success, or an error message.
 */
package com.lanvenex.devtype;

import androidx.annotation.NonNull;

public interface QueryCallback {
    void onResult(@NonNull Reply reply);

    void onError(String msg);
}
