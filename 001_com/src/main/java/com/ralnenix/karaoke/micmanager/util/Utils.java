package com.ralnenix.karaoke.micmanager.util;

import android.app.Application;

import com.tencent.karaoketv.audiochannel.AudioEnv;

public final class Utils {
    private Utils() {
    }

    /**
     * The app, as the audio channel was set up with it (null before).
     */
    public static Application getApplication() {
        return AudioEnv.get().getApplicationContext();
    }
}
