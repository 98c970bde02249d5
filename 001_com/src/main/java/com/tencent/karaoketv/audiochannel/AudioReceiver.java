/*
 * Base class for an audio source: subclasses open, prepare and close capture and push frames out
 * through notifyReceiveAudioFrame, which hands each frame to every registered callback. Like
 * AudioOutput it holds one usage unit of the installer that created it and returns it in finalize.
 * It can also be given a PlaybackTimeLine, from which getPlaybackPosition reads the current
 * position.
 */
package com.tencent.karaoketv.audiochannel;

import android.media.AudioDeviceInfo;

import java.io.Closeable;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AudioReceiver implements Closeable {
    /**
     * Copy-on-write so dispatch loops may run while callbacks are added or removed.
     */
    private final Set<AudioReceiverCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Record state codes; the default getRecordingState returns 0, which is neither of them.
     */
    public static final int RECORDSTATE_STOPPED = 1;
    public static final int RECORDSTATE_RECORDING = 3;

    public static final int DEIVCE_TYPE_UNKOWN = 0;

    /**
     * The values 1, 2 and 4 are separate bits, so one int can carry several device types at once.
     */
    public static final int DEIVCE_TYPE_MIC = 1;
    public static final int DEIVCE_TYPE_CONTROL = 2;
    public static final int DEIVCE_TYPE_PHONE = 4;

    public AudioReceiver() {
    }

    public abstract void open(int priority) throws IOException;

    /**
     * The reason is ignored by default and the call falls through to the no-argument pause; resume
     * behaves the same way.
     */
    public void pause(String reason) throws IOException {
        pause();
    }

    public void pause() throws IOException {
    }

    public void resume(String reason) throws IOException {
        resume();
    }

    public void resume() throws IOException {
    }

    public abstract void setReceiveAudioToOutput(boolean receiveAudioToOutput);

    /**
     * Optional source of the playback position; while it is null getPlaybackPosition returns its
     * default.
     */
    private PlaybackTimeLine timeLine;

    public void setMicVolume(float vol) throws IOException {
    }

    public float getMicVolume(float volume) throws IOException {
        return 0;
    }

    public void setPlaybackTimeLine(PlaybackTimeLine timeLine) {
        this.timeLine = timeLine;
    }

    /**
     * 音频接收器准备
     *
     * @throws IOException
     */
    public abstract void prepare() throws IOException;

    @Override
    public abstract void close() throws IOException;


    public abstract int getConnectedDeviceTypes();

    public AudioDeviceInfo getDeviceInfo() {
        return null;
    }

    public boolean isPrepareReady() {
        return true;
    }

    protected final void notifyMessageShow(String message, ShowMessageType type) {
        for (AudioReceiverCallback callback : callbacks) {
            try {
                callback.showMessage(this, message, type);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Each callback is called in its own try block, so one failing listener does not stop frame
     * delivery to the others.
     */
    protected final void notifyReceiveAudioFrame(AudioFrame audioChunk, int type, float volume) {
        for (AudioReceiverCallback callback : callbacks) {
            try {
                callback.onAudioDataReceived(audioChunk, type, volume);
            } catch (Throwable e) {
            }
        }
    }

    protected final void notifyPhoneSocketPortsPrepared(int[] ports) {
        for (AudioReceiverCallback callback : callbacks) {
            try {
                callback.onPhoneSocketPortsPrepared(ports);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns -1 both when no timeline is set and when the timeline throws, so callers cannot tell
     * the two cases apart.
     */
    public final int getPlaybackPosition() {
        try {
            return getPlaybackPosition(-1);
        } catch (Throwable e) {
        }
        return -1;
    }

    /**
     * Unlike the overload above, exceptions from the timeline propagate; with no timeline,
     * getPlaybackPosition(0) simply returns 0.
     */
    public final int getPlaybackPosition(int defVal) throws Throwable {
        return timeLine != null ? timeLine.getPlaybackPosition() : defVal;
    }

    private DeviceInstaller installer;

    /**
     * Same swap rule as AudioOutput: the same installer is a no-op, and the old one loses a unit
     * before the new one gains one.
     */
    public final void setHoldInstaller(DeviceInstaller installer) {
        if (installer == this.installer) {
            return;
        }
        if (this.installer != null) {
            this.installer.decrementUsage();
        }
        this.installer = installer;
        if (this.installer != null) {
            this.installer.incrementUsage();
        }
    }

    private void releaseInstaller() throws IOException {
        if (installer != null) {
            installer.decrementUsage();
            installer = null;
        }
    }

    /**
     * Gives back the usage unit if the receiver is collected while still holding an installer.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseInstaller();
        super.finalize();
    }

    public final void registerCallback(AudioReceiverCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
    }

    public final void unRegisterCallback(AudioReceiverCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
    }

    public DeviceInstaller getInstaller() {
        return installer;
    }

    public AudioDeviceInfo getPreferredDevice() {
        return null;
    }

    public boolean setPreferredDevice(AudioDeviceInfo audioDeviceInfo) {
        return true;
    }

    /**
     * Default -1 reports no audio source.
     */
    public int getAudioSource() {
        return -1;
    }

    public int[] getPreparedPhoneSocketPorts() {
        return null;
    }

    public int getRecordingState() {
        return 0;
    }

    public Object invokeMethod(String methodName, MethodCallback methodCallback) {
        return null;
    }
}
