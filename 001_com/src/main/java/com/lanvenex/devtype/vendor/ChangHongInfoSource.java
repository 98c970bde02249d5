/*
 * Recognizes the vendor by manufacturer and reports the firmware-tag system property as its
 * secondary query value, or an empty string when that property is unset.
 */
package com.lanvenex.devtype.vendor;

import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.DeviceInfo;
import com.lanvenex.devtype.utils.SystemProperty;

public class ChangHongInfoSource extends BaseVendorInfo {

    @Override
    protected String querySecondary() {
        return SystemProperty.get("ro.build.firmwaretag", "");
    }

    @Override
    public boolean isMatched() {
        // The literal is on the left, so a null manufacturer gives false instead of throwing, and
        // the comparison ignores case.
        return "ChangHong".equalsIgnoreCase(DeviceInfo.getManufacturer());
    }

    @Override
    public String getVendorName() {
        return "ChangHong";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeChangHong;
    }

}
