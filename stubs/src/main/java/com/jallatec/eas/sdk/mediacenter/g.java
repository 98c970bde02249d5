// Car SDK stand-in: the SDK's MediaCenterAPI factory (obfuscated name kept), backed by the in-process CarHost.
package com.jallatec.eas.sdk.mediacenter;

import com.jallatec.eas.sdk.CarHost;

public final class g {
    private static final MediaCenterAPI INSTANCE = new MediaCenterAPI() {
        @Override
        public Object registerMusic(String packageName, MusicClient client) {
            return CarHost.registerMusic(packageName, client);
        }

        @Override
        public void requestPlay(Object token) {
            CarHost.setPlayFocus(token, true);
        }

        @Override
        public void abandonPlayFocus(Object token) {
            CarHost.setPlayFocus(token, false);
        }

        @Override
        public void updateCurrentSourceType(Object token, int sourceType) {
            CarHost.setSourceType(token, sourceType);
        }

        @Override
        public void updateMusicPlaybackState(Object token, MusicPlaybackInfo info) {
            CarHost.setPlaybackInfo(token, info);
        }
    };

    private g() {
    }

    public static MediaCenterAPI a() {
        return INSTANCE;
    }
}
