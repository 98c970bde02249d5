/*
 * Matches when the TPV brand property is non-empty and, during that check, caches the customer TV
 * id property as the primary value. The secondary value is the device model, given only when that
 * id is non-empty, and no tertiary value is given.
 */
package com.lanvenex.devtype.vendor;

import android.text.TextUtils;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.SystemProperty;

public class PhilipsInfoSource extends BaseVendorInfo {

    /**
     * Written only by isMatched, so it is null until that check has run and found a brand.
     */
    private String customerTvId;

    @Override
    protected String querySecondary() {
        String id = null;
        if (!TextUtils.isEmpty(customerTvId)) {
            id = DeviceInfo.getModel();
        }
        return id;
    }

    @Override
    public boolean isMatched() {
        String brand = SystemProperty.get("ro.build.TPV.BRAND", "");
        if(TextUtils.isEmpty(brand)){
            return false;
        }

        customerTvId = SystemProperty.get("ktc.customer.tvid", "");

        return true;
    }

    @Override
    protected String queryPrimary() {
        return customerTvId;
    }

    @Override
    protected String queryTertiary() {
        return null;
    }

    @Override
    public String getVendorName() {
        return "Philips";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypePhilips;
    }

}
