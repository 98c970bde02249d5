package com.lanvenex.devtype.core.modern;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.lanvenex.devtype.core.legacy.LegacyResolver;

/**
 * As the legacy resolver, but identifies the device itself (its Android id) rather than by vendor.
 */
public class ModernResolver extends LegacyResolver {
    public ModernResolver(@NonNull ModernConfig config) {
        super(config);
    }

    @Override
    protected String resolveIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
