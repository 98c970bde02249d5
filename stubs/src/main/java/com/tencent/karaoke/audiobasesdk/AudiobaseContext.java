// Stand-in for the audio engine's native-library loader: loads "audiobase" when a device has it; here it never does.
package com.tencent.karaoke.audiobasesdk;

public final class AudiobaseContext {
    private AudiobaseContext() {
    }

    public static boolean loadLibrary() {
        try {
            System.loadLibrary("audiobase");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
