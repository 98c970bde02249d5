/*
 * Fallback source that matches every device and answers the context query with the custom config
 * value under "extend_custom", or an empty string when none is stored.
 */
package com.lanvenex.devtype.vendor;

import android.content.Context;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.CustomConfig;

public class CommonInfoSource extends BaseVendorInfo {

    @Override
    public String queryFromContext(Context context) {
        return CustomConfig.getString("extend_custom", "");
    }

    @Override
    public boolean isMatched() {
        return true;
    }

    @Override
    public String getVendorName() {
        return "Comm";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeCommon;
    }

}
