/*
 * Base VendorSource whose final getters call overridable hooks and replace null or empty results
 * with DeviceInfo defaults. A subclass overrides only the hooks it needs. For example, a source
 * that leaves queryPrimary alone gets "" and so getName returns DeviceInfo.getDefaultName().
 * readFromContext has no fallback and passes queryFromContext's result through as is, null
 * included. isMatched, getVendorName and getVendorType remain abstract for subclasses.
 */
package com.lanvenex.devtype.source;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvenex.devtype.utils.DeviceInfo;

public abstract class BaseVendorInfo implements VendorSource {
    @Override
    public final String getName() {
        String name = queryPrimary();
        return TextUtils.isEmpty(name) ? DeviceInfo.getDefaultName() : name;
    }

    @Override
    public final String getAlias() {
        String alias = querySecondary();
        return TextUtils.isEmpty(alias) ? DeviceInfo.getDefaultAlias() : alias;
    }

    @Override
    public final String getCode() {
        String code = queryTertiary();
        return TextUtils.isEmpty(code) ? DeviceInfo.getDefaultCode() : code;
    }

    @Override
    public final String readFromContext(Context ctx) {
        return queryFromContext(ctx);
    }

    @Nullable
    protected String queryFromContext(Context ctx) {
        return "";
    }

    @Nullable
    protected String queryPrimary() {
        return "";
    }

    @Nullable
    protected String querySecondary() {
        return "";
    }

    @Nullable
    protected String queryTertiary() {
        return "";
    }
}
