/*
 * A public IResponse implementation whose three methods do nothing. A subclass can override only
 * the outcomes it cares about.
 */
package com.jallatec.eas.sdk.vr.common;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public class Response implements IResponse {
    @Override
    public void success() {

    }

    @Override
    public void failure(String errorMsg) {

    }

    @Override
    public void noHandler() {

    }
}
