/*
 * Wraps one local URL string, read through getLocalUrl; no method here sets it.
 */
package com.tencent.libunifydownload;

public class LocalUrlObj {
    public LocalUrlObj() {
    }

    /**
     * getter
     */
    public String getLocalUrl() {
        return mLocalUrl;
    }

    private String mLocalUrl;
}
