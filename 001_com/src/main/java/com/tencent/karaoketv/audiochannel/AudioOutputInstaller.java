/*
 * Installer that makes audio outputs: the subclass builds one in onCreateAudioOutput and the final
 * createAudioOutput binds it here, raising this installer's usage count by one.
 */
package com.tencent.karaoketv.audiochannel;

public abstract class AudioOutputInstaller extends DeviceInstaller {

    /**
     * 得到音频输出器的版本号
     */
    public abstract String getVersion();

    protected abstract AudioOutput onCreateAudioOutput(AudioParams audioParams);

    public final AudioOutput createAudioOutput(AudioParams audioParams) {
        AudioOutput out = onCreateAudioOutput(audioParams);
        out.setHoldInstaller(this);
        return out;
    }
}
