/*
 * Installer that creates audio receivers and reports installer-wide events: the subclass builds
 * each receiver, and the final create methods attach it so this installer's usage count rises by
 * one. Registered listeners learn of errors, mic state, effect changes, device connection and
 * control packets through the notify methods, each of which prints and skips a listener that
 * throws. Device and effect queries default to null, false or TYPE_NONE.
 */
package com.tencent.karaoketv.audiochannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AudioReceiverInstaller extends DeviceInstaller {
    /**
     * Copy-on-write so notify loops may run while listeners register or unregister; duplicates and
     * null are ignored.
     */
    private final Set<AudioReceiverInstallerCallback> callbacks = new CopyOnWriteArraySet<>();

    protected abstract AudioReceiver onCreateAudioReceiver(AudioParams audioParams);

    /**
     * The subclass result is used at once, so onCreateAudioReceiver must not return null.
     */
    public final AudioReceiver createAudioReceiver(AudioParams audioParams) {
        AudioReceiver receiver = onCreateAudioReceiver(audioParams);
        receiver.setHoldInstaller(this);
        return receiver;
    }

    /**
     * Same as above but also gives the receiver a playback timeline, which its getPlaybackPosition
     * reads.
     */
    public final AudioReceiver createAudioReceiver(AudioParams audioParams, PlaybackTimeLine timeLine) {
        AudioReceiver receiver = onCreateAudioReceiver(audioParams);
        receiver.setPlaybackTimeLine(timeLine);
        receiver.setHoldInstaller(this);
        return receiver;
    }

    public final void registerCallback(AudioReceiverInstallerCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
    }

    public final void unRegisterCallback(AudioReceiverInstallerCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * Each listener call is wrapped, so a throwing listener is printed and the rest still receive
     * the error.
     */
    protected void notifyErrorInfo(int reason, int errorCode) {
        for (AudioReceiverInstallerCallback callback : callbacks) {
            try {
                callback.onReceiveError(reason, errorCode);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Default returns null rather than an empty list, so callers must check for null;
     * getAudioEffectList does the same.
     */
    public List<Integer> getAdaptDeviceTypeList() {
        return null;
    }

    public boolean getCanCheckReciverDevice() {
        return false;
    }

    public boolean getCanCheckMic() {
        return false;
    }

    public DeviceInfo getDeviceInfo() {
        return null;
    }

    /**
     * Default ignores the effect, so getAudioEffect keeps returning null.
     */
    public void setAudioEffect(AudioEffect effect) {

    }

    public AudioEffect getAudioEffect() {
        return null;
    }

    public ArrayList<AudioEffect> getAudioEffectList() {
        return null;
    }

    protected void notifyAudioEffectChanged(AudioEffect oldEffect, AudioEffect newEffect) {
        for (AudioReceiverInstallerCallback callback : callbacks) {
            try {
                callback.onAudioEffectChanged(oldEffect, newEffect);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyReceiverDeviceConnectChanged(boolean devicePlugin) {
        for (AudioReceiverInstallerCallback callback : callbacks) {
            try {
                callback.onReceiverDeviceConnectChanged(devicePlugin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    protected void notifyMicOpenChanged(boolean micOpen) {
        for (AudioReceiverInstallerCallback callback : callbacks) {
            try {
                callback.onMicOpenChanged(micOpen);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyAudioControl(String recvDeviceId, String audioControlPacketId, Object[] datas) {
        for (AudioReceiverInstallerCallback callback : callbacks) {
            try {
                callback.onAudioControlNotify(recvDeviceId, audioControlPacketId, datas);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isMicOpen() {
        return false;
    }

    public  boolean isReceiverDeviceConnected(){
        return false;
    }

    public int getReceiverChannelType() {
        return ReceiverChannelType.TYPE_NONE;
    }

    public String getReceiverChannelVersion() {
        return null;
    }
}
