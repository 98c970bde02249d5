/*
 * Outcome callback with three results: success, failure carrying an error message, or no handler.
 */
package com.jallatec.eas.sdk.vr.common;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public interface IResponse {
    void success();

    void failure(String errorMsg);

    void noHandler();
}
