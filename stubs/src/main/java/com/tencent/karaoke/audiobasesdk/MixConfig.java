// Stand-in for the audio engine's mix settings: volume of each of the two streams and the delay (ms) of the right one.
package com.tencent.karaoke.audiobasesdk;

public class MixConfig {
    public float leftVolum = 1.0f;
    public float rightVolum = 1.0f;
    public int rightDelay = 0;
}
