/*
 * Receiver listener base with empty hooks, so subclasses override only the events they need.
 */
package com.tencent.karaoketv.audiochannel;

public class AudioReceiverCallback {

    public void showMessage(AudioReceiver receiver, String message, ShowMessageType type) {
    }

    public void onAudioDataReceived(AudioFrame audioChunk, int type, float volume) {
    }

    public void onPhoneSocketPortsPrepared(int[] ports) {
    }

}
