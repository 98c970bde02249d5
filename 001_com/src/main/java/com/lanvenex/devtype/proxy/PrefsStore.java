/*
 * PrefsStorage backed by the private SharedPreferences file "sp_dev_type". Until init runs, get
 * returns the given default and put does nothing. put uses apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.lanvenex.devtype.proxy;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrefsStore implements PrefsStorage {
    @Nullable
    private SharedPreferences prefs;

    public void init(@NonNull Context context) {
        prefs = context.getSharedPreferences("sp_dev_type", Context.MODE_PRIVATE);
    }

    @Override
    public String get(@NonNull String key, @Nullable String dft) {
        return prefs == null ? dft : prefs.getString(key, dft);
    }

    @Override
    public void put(@NonNull String key, @Nullable String value) {
        if (prefs == null) return;
        prefs.edit().putString(key, value).apply();
    }
}
