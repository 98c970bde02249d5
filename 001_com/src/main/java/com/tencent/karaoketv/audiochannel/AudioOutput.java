/*
 * Base class for an audio sink: subclasses implement playback (start, write frames, stop, flush,
 * release), while this class keeps the registered callbacks and the installer whose usage count
 * the output holds. setHoldInstaller moves one usage unit between installers, and finalize gives
 * it back if the output is collected while still holding one. Optional features default to no-ops,
 * zero, null or true, so subclasses override only what they support.
 */
package com.tencent.karaoketv.audiochannel;

import android.media.AudioDeviceInfo;
import android.media.PlaybackParams;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AudioOutput {
    /**
     * Copy-on-write set: notify loops iterate a snapshot, so callbacks may register or unregister
     * during dispatch, and adding the same callback twice has no effect.
     */
    private Set<AudioOutputCallback> callbacks = new CopyOnWriteArraySet<>();

    /**
     * By default the device ID is ignored and the call falls through to pause(); the resume
     * overload below does the same.
     */
    public void pause(String audioDeviceID) throws  IOException{
        pause();
    }
    public abstract void pause() throws IOException;
    public void resume(String audioDeviceID) throws IOException{
        resume();
    }
    public abstract void resume() throws IOException;

    private DeviceInstaller holdInstaller;

    /**
     * Passing the installer already held is a no-op, so its count is not raised twice; otherwise
     * the old one is decremented first. Example: holding A (usage 1) then setting B leaves A at 0
     * and B at 1, and passing null just releases A.
     */
    public final void setHoldInstaller(DeviceInstaller installer) {
        if (installer == holdInstaller) {
            return;
        }
        if (holdInstaller != null) {
            holdInstaller.decrementUsage();
        }
        holdInstaller = installer;
        if (holdInstaller != null) {
            holdInstaller.incrementUsage();
        }
    }

    private void releaseInstaller() throws IOException {
        if (holdInstaller != null) {
            holdInstaller.decrementUsage();
            holdInstaller = null;
        }
    }

    /**
     * Returns the held usage unit if the output is garbage-collected while still holding an
     * installer.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseInstaller();
        super.finalize();
    }


    public DeviceInstaller getInstaller() {
        return holdInstaller;
    }


    /**
     * Null is ignored here and in unRegisterCallback.
     */
    public final void registerCallback(AudioOutputCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
    }

    public final void unRegisterCallback(AudioOutputCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * 设置音量大小
     *
     * @param volumn 音量大小
     */
    public abstract void setVolume(float volumn) throws IOException;

    public void setStereoVolume(float left, float right) {
    }

    /**
     * 获取音量大小
     *
     * @return
     */
    public float getVolume(float volumn) throws IOException {
        return 0.0F;
    }

    /**
     * 设置麦克音量大小
     *
     * @param volumn 音量大小
     */
    public abstract void setMicVolume(float volumn) throws IOException;

    /**
     * 获取麦克音量大小
     *
     * @return
     */
    public float getMicVolume(float volumn) throws IOException {
        return 0.0F;
    }

    /**
     * 获取当前播放的位置
     *
     * @return
     */
    public abstract int getPlaybackHeadPosition() throws IOException;

    /**
     * 获取当前播放器的状态
     *
     * @return
     */
    public abstract int getPlayState() throws IOException;

    public abstract int getAudioSessionId() throws IOException;


    public abstract void start() throws IOException;

    public abstract int write(AudioFrame audioChunk) throws IOException;

    public abstract void stop() throws IOException;

    public abstract void flush() throws IOException;

    public abstract void release() throws IOException;

    public abstract int getPlaybackBufferSize() throws IOException;

    /**
     * Default accepts any device without storing it, so getPreferredDevice still returns null.
     */
    public boolean setPreferredDevice(AudioDeviceInfo audioDevice) {
        return true;
    }

    public AudioDeviceInfo getPreferredDevice() {
        return null;
    }

    public AudioDeviceInfo getDeviceInfo() {
        return null;
    }

    public boolean isPrepareReady() {
        return true;
    }

    /**
     * Each callback runs in its own try block, so one that throws does not stop the rest from
     * being told.
     */
    protected final void notifyMessageShow(String message, ShowMessageType type) {
        for (AudioOutputCallback callback : callbacks) {
            try {
                callback.showMessage(this, message, type);
            } catch (Throwable e) {
            }
        }
    }

    protected final void notifyPlayStateChanged(int state) {
        for (AudioOutputCallback callback : callbacks) {
            try {
                callback.onPlayStateChanged(state);
            } catch (Throwable e) {
            }
        }
    }


    /**
     * 获取播放欠载次数
     *
     * @return
     */
    public int getUnderrunCount() {
        return 0;
    }

    /**
     * 设置播放参数
     */
    public void setPlaybackParams(PlaybackParams audioParams) {
    }

    /**
     * 获取播放参数
     *
     * @return
     */
    public PlaybackParams getPlaybackParams() {
        return null;
    }


    public Object invokeMethod(String methodName, MethodCallback methodCallback) {
        return null;
    }
}
