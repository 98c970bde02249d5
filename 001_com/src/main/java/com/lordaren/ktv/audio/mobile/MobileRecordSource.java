/*
 * Implements h and only keeps the preload listener given at construction in a public final field.
 */
package com.lordaren.ktv.audio.mobile;

import com.tencent.karaoke.recordsdk.media.h;

public final class MobileRecordSource implements h {
    public final StreamPreLoader.PreLoadListener config;

    public MobileRecordSource(
            StreamPreLoader.PreLoadListener config
    ) {
        this.config = config;
    }
}
