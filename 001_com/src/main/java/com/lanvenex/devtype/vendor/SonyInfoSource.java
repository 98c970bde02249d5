/*
 * Matches devices whose brand is Sony and resolves a model name from the context. Below SDK 28 it
 * reads a system property. From SDK 28 on, it queries a content provider for the row whose key is
 * model_name and takes its value column, returning an empty string if the context is null, no row
 * comes back, or the query fails.
 */
package com.lanvenex.devtype.vendor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.Logger;
import com.lanvenex.devtype.utils.SystemProperty;

public class SonyInfoSource extends BaseVendorInfo {

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public String queryFromContext(Context context) {
        String v = "";
        // Older releases return the property at once without touching the context.
        if (DeviceInfo.getSdkInt() < 28) {
            v = SystemProperty.get("ro.svp.modelname", "");
            return v;
        }

        if (context != null) {
            try (Cursor c = context.getContentResolver()
                    .query(Uri.parse("content://com.sony.dtv.provider.modelvariation/info"),
                            VALUE_PROJECTION, "key = ?", MODEL_NAME_ARGS, null)) {
                // Only the first row's first column, the projected "value", is used.
                if (c != null && c.moveToFirst()) {
                    v = c.getString(0);
                }
            } catch (Throwable e) {
                // Any failure, for example a missing provider, is only logged, so the empty
                // default is still returned.
                Logger.d("[DevType]InfoSrcSony", "can not access com.sony.dtv.provider:" + e.getMessage());
            }
        }
        return v;
    }

    private static final String[] VALUE_PROJECTION = new String[]{"value"};
    private static final String[] MODEL_NAME_ARGS = new String[]{"model_name"};

    @Override
    public boolean isMatched() {
        return "Sony".equalsIgnoreCase(DeviceInfo.getBrand());
    }

    @Override
    public String getVendorName() {
        return "Sony";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeSony;
    }

}
