/*
 * Declares the karaoke engine contract. It groups lifecycle calls (init, onEnterPlay, onExitPlay,
 * release, destroy), reverb and equalizer settings, and PCM output control with write and
 * writeAsync. It also covers mic input reads (dry, wet and mixed data), polled mic status and
 * volume, and registration of an IKaraokeCallback for mic mount and unmount events.
 * Implementations are not shown, so every return value's meaning is fixed by the implementer
 * rather than here.
 */
package com.ralnenix.karaoke.micmanager.api;

import android.content.Context;

import com.ralnenix.karaoke.mic.KMHIDModel;

import java.util.List;

/**
 * Only signatures are declared. The player classes, calling KaraokeManager, treat -1 from
 * startPlay and write as failure and 0 from getVoiceDryData as success, so any implementer feeding
 * them must keep those markers.
 */
public interface IKaraokeAPI {
    void init(Context context);
    void init(Context context,int status);
    void onEnterPlay();//开始播放
    void onExitPlay();//退出播放

    void release();

    String getSerialnumber();
    //混响效果 参数
    int getEffect();

    //设置混响参数
    void setEffect(EffectType effectType );

    void setReverbDry(float value);
    void setReverbWet(float value);
    void setReverbEarlyGain(float value);
    void setReverbEchoGain(float value);
    void setReverbFDNGain(float value);
    void setReverbTime(float value);
    void setReverbEchoInterval(int value);
    void setReverbEchoDuration(float value);
    void setReverbPreDealy(int value);

    //设置均衡器
    void setEqualizerBandParams(int bandIndex, int softBand, float gain, int Q);

    //pcm输出接口
    void start();
    void pause();
    void resume();
    void stop();
    void flush();

    //----轮询获取麦克音量以及状态
    int getMicStatus();
    int getVolume();
    int openAudioInput(int sampleRate, int channelCount, int bitnWidth);
    void setAudioOutStatus(int mStatus);
    void closeAudioInput();

    int writeAsync(byte[] data, int length);
    int write(byte[] data, int length);

    int putRemotePcmData(byte[] data, int length);

    int getPlaybackPosition();
    int getPlaybackHeadPosition();
    int getByteToPosition(int mBufferSize);
    int getPlaybackBufferAvailSize();
    int getPlaybackBufferSize();

    int getVoiceData(int size, int retryCount, byte[] data, int length);

    void setMusicVolume(int volume);

    void setVolume(int volume);

    int setMicStatus(int status);

    boolean isKtv();

    boolean hasMic();

    int getVoiceDryData(byte[] data, int length);

    int getVoiceWetData(byte[] data, int length);

    int getPlaybackHeadFrame();

    String getMicInfo();

    float getMicVoiceFrame();  //获取message 中麦克音量

    // 获取message混音数据
    int getMixData(byte[] data, int length);

    //获取message 中麦克信息
    List<KMHIDModel> getKMInfo();

    boolean hasTlcyMic(Context context);

    void audioPrepare();

    String getVersion();

    void destroy();

    //监听获取message中对应的消息
    void addCallBack(IKaraokeCallback iKaraokeCallback);
    int startPlay(int streamType, int sampleRateInHz, int channelCount);
}
