/*
 * Detects the vendor when a version system property is non-empty; of the three query levels, only
 * the tertiary one returns a value, which is the device model.
 */
package com.lanvenex.devtype.vendor;

import android.text.TextUtils;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.SystemProperty;

public class KonkaInfoSource extends BaseVendorInfo {

    /**
     * Returning null here and in querySecondary leaves the model from queryTertiary as the only
     * value this class itself supplies.
     */
    @Override
    protected String queryPrimary() {
        return null;
    }

    @Override
    protected String querySecondary() {
        return null;
    }

    @Override
    protected String queryTertiary() {
        return DeviceInfo.getModel();
    }

    @Override
    public boolean isMatched() {
        String v = SystemProperty.get("konka.version", "");
        return !TextUtils.isEmpty(v);
    }

    @Override
    public String getVendorName() {
        return "KonKa";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeKonka;
    }

}
