/*
 * Static key-value access backed by one PrefsStorage that init sets; before init, put does nothing
 * and getString returns the default.
 */
package com.lanvenex.devtype.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.proxy.PrefsStorage;
import com.lanvenex.devtype.proxy.PrefsStore;

/**
 * Values the library keeps between runs (e.g. "extend_custom", the device's extra capabilities), in
 * the storage the host hands in.
 */
public final class CustomConfig {
    /**
     * Volatile, so a storage set by init on one thread is seen by the others. Each method copies
     * it once into a local, so the null check and the use see the same object.
     */
    @Nullable
    private static volatile PrefsStorage storage;

    private CustomConfig() {
    }

    public static void init(@NonNull Context context, @NonNull PrefsStorage prefsStorage) {
        // A PrefsStore is given the context before the field publishes it to put and getString.
        if (prefsStorage instanceof PrefsStore) {
            ((PrefsStore) prefsStorage).init(context);
        }
        storage = prefsStorage;
    }

    public static void put(@NonNull String key, @Nullable String value) {
        PrefsStorage s = storage;
        if (s != null) s.put(key, value);
    }

    public static String getString(@NonNull String key, @Nullable String dft) {
        PrefsStorage s = storage;
        return s == null ? dft : s.get(key, dft);
    }
}
