/*
 * Reads the module name property inside isMatched, matches when it is non-empty, and returns that
 * cached name as the primary value.
 */
package com.lanvenex.devtype.vendor;

import android.text.TextUtils;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.SystemProperty;

public class SharpInfoSource extends BaseVendorInfo {

    /**
     * Filled in by isMatched, so queryPrimary returns null if it is called first.
     */
    private String moduleName;

    @Override
    public boolean isMatched() {
        moduleName = SystemProperty.get("ro.sharp.modulename", "");
        return !TextUtils.isEmpty(moduleName);
    }

    @Override
    protected String queryPrimary() {
        return moduleName;
    }

    @Override
    public String getVendorName() {
        return "Sharp";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeSharp;
    }

}
