/*
 * Abstract request to control a media app, giving an integer source type and a MediaCtrlAction.
 * Music handlers receive it in handleCtrlApp.
 */
package com.jallatec.eas.sdk.vr.common;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class MediaCtrlIntent {
    /**
     * 请求类型
     */
    public abstract int getSourceType();

    /**
     * 请求动作
     */
    public abstract MediaCtrlAction getAction();
}
