/*
 * Single process-wide holder of the Application; init must run before getApplicationContext, which
 * returns null until then.
 */
package com.tencent.karaoketv.audiochannel;

import android.app.Application;

public final class AudioEnv {
    private static final AudioEnv ENV = new AudioEnv();

    private AudioEnv() {
    }

    private Application application;

    public static AudioEnv get() {
        return ENV;
    }

    public Application getApplicationContext() {
        return application;
    }

    public final void init(Application ctx) {
        this.application = ctx;
    }
}
