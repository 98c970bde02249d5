/*
 * A music search request: every MusicIntent getter plus the raw speech text.
 */
package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class MusicSearchIntent extends MusicIntent {
    /**
     * 语音文本
     */
    public abstract String getRawText();
}
