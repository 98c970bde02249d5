/*
 * Matches when the skytype build property is non-empty and caches it as the primary value; the
 * skymodel property gives the secondary value, and no tertiary value is given.
 */
package com.lanvenex.devtype.vendor;

import android.text.TextUtils;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.SystemProperty;

public class SkyworthCoolInfoSource  extends BaseVendorInfo {

    /**
     * Written in isMatched, so queryPrimary depends on that call having run first.
     */
    private String skyType;

    @Override
    public boolean isMatched() {
        skyType = SystemProperty.get("ro.build.skytype", "");
        return !TextUtils.isEmpty(skyType);
    }

    @Override
    protected String queryPrimary() {
        return skyType;
    }

    @Override
    protected String querySecondary() {
        return SystemProperty.get("ro.build.skymodel", "");
    }

    @Override
    protected String queryTertiary() {
        return null;
    }

    @Override
    public String getVendorName() {
        return "SkyworthCool";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeSwCool;
    }

}
