/*
 * Identifies the vendor from a client type read through a separate device-info library, and only
 * when /data/devinfo.txt exists. It reuses that client type as the secondary value. The result is
 * cached in a static field that all instances share.
 */
package com.lanvenex.devtype.vendor;

import android.text.TextUtils;

import com.velraria.info.DeviceInfo;
import com.lanvenex.devtype.source.BaseVendorInfo;
import com.lanvenex.devtype.utils.Logger;

import java.io.File;

public class TclInfoSource extends BaseVendorInfo {

    /**
     * Computes the value once: errors and missing data both store an empty string, so after the
     * first call the file and library are never read again.
     */
    static String getClientType(){
        if(cachedClientType == null) {
            try {
                File f = new File("/data/devinfo.txt");
                if(f.exists()) {
                    DeviceInfo devinfo = DeviceInfo.getInstance();
                    cachedClientType = devinfo.readDevModel(devinfo.getProjectId());
                }
            } catch (Throwable e) {
                Logger.d("[DevType]InfoSrcTcl", "getClientType error: " + e.getMessage());
            }
            if(cachedClientType == null) {
                cachedClientType = "";
            }
        }
        return cachedClientType;
    }

    @Override
    public boolean isMatched() {
        String clientType = getClientType();
        // Requires a non-empty client type whose upper-cased form begins with "TCL".
        return !TextUtils.isEmpty(clientType) && clientType.toUpperCase().startsWith("TCL");
    }

    @Override
    protected String querySecondary() {
        return getClientType();
    }

    @Override
    public String getVendorName() {
        return "TCL";
    }

    @Override
    public VendorType getVendorType() {
        return VendorType.TypeTcl;
    }

    private static String cachedClientType;

}
