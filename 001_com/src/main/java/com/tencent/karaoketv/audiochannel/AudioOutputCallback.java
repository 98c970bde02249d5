/*
 * Output listener base with empty hooks for play state and messages, so subclasses override only
 * what they need.
 */
package com.tencent.karaoketv.audiochannel;

public class AudioOutputCallback {

    public void onPlayStateChanged(int playState) {
    }


    public void showMessage(AudioOutput output, String message, ShowMessageType type) {
    }

}
