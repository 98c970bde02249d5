/*
 * A music play request: every MusicIntent getter plus the raw recognized sentence.
 */
package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class MusicPlayIntent extends MusicIntent {
    // 原始语料句子
    public abstract String getRawText();
}
