/*
 * Identifies the vendor by brand, compared case-insensitively, and answers the context-based query
 * with the TV series system property, defaulting to an empty string.
 */
package com.lanvenex.devtype.vendor;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.SystemProperty;

public class HisenseInfoSource extends BaseVendorInfo {

    @Nullable
    @Override
    protected String queryFromContext(Context context) {
        // The context argument is not used; the value comes only from the system property.
        return SystemProperty.get("ro.tv.series", "");
    }

    @Override
    public boolean isMatched() {
        return "Hisense".equalsIgnoreCase(DeviceInfo.getBrand());
    }

    @Override
    public String getVendorName() {
        return "Hisense";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeHisense;
    }

}
