/*
 * Adapts KaraokeManager to the AudioOutput and AudioPlayState contract, so music frames from the
 * player are pushed into the karaoke manager instead of an Android AudioTrack. One instance exists
 * through a holder class. setAudioParams must run before start, because start hands the stored
 * rate, channel count and bit depth to startPlay. start and resume set playState to 3, pause to 2,
 * stop to 1 and release to 0, each informing the optional PlayStateCallback, and write forwards
 * frames only while the state is 3.
 */
package com.ralnenix.karaoke.player;

import android.util.Log;

import com.ralnenix.karaoke.micmanager.KaraokeManager;
import com.ralnenix.karaoke.micmanager.util.LogUtil;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioPlayState;
import com.tencent.karaoketv.audiochannel.NoProguard;

import java.io.IOException;

//腾讯播放器播放器播放输出输入该类中
public class TlkgAudioOutput extends AudioOutput implements AudioPlayState, NoProguard {

    //播放状态
    private int playState = 0;
    /**
     * Copied from AudioParams by setAudioParams and passed to startPlay; all three stay 0 until
     * then.
     */
    private int sampleRate;
    private int channelCount;
    private int bitDepth;

    //播放回调
    private PlayStateCallback playStateListener;

    //记录失败次数和最后一次写入的结果
    private int writeFailCount = 0;
    /**
     * writeFailCount counts consecutive -1 results from write; any other result, or a release,
     * resets it, so only an unbroken run reaches the throw limit.
     */
    private int lastWriteResult = 0;

    @Override
    public void start() throws IOException {
        LogUtil.e("TlkgAudioOutput", "start: -------begin---");
        LogUtil.e("TlkgAudioOutput", "start: -----mPlayState=" + playState);
        // A -1 result aborts with IOException before any state change, so playState keeps its old
        // value and write keeps rejecting frames.
        int startPlay = KaraokeManager.getInstance().startPlay(sampleRate, channelCount, bitDepth);
        LogUtil.e("TlkgAudioOutput", "start: -------------startPlay =" + startPlay);
        if (startPlay == -1) {
            throw new IOException("Audio_output start failed");
        }
        KaraokeManager.getInstance().start();
        // Setting 3 here is what lets write forward frames; the value is also passed to the
        // inherited notifyPlayStateChanged.
        this.playState = 3;
        this.notifyPlayStateChanged(3);
        if (playStateListener != null) {
            playStateListener.onPlayPlaying();
        }
        LogUtil.e("TlkgAudioOutput", "start---------over");
    }

    @Override
    public void pause() throws IOException {
        LogUtil.e("TlkgAudioOutput", "pause: --begin---");
        KaraokeManager.getInstance().pause();
        // With state 2, write returns -1 without touching the manager until resume sets 3 again.
        playState = 2;
        if (playStateListener != null) {
            playStateListener.onPlayPause();
        }
        Log.e("TlkgAudioOutput", "pause: ----success-");
    }

    @Override
    public void stop() throws IOException {
        LogUtil.e("TlkgAudioOutput", "stop: --begin---");
        // Only the state and the callback change here; write then rejects frames because the state
        // is no longer 3.
        playState = 1;
       if (playStateListener != null) {
           playStateListener.onPlayStop();
       }
        LogUtil.e("TlkgAudioOutput", "stop: ---success--");
    }

    @Override
    public void resume() throws IOException {
        LogUtil.e("TlkgAudioOutput", "resume: --begin---");
        KaraokeManager.getInstance().resume();
        playState = 3;
        if (playStateListener != null) {
            playStateListener.onPlayPlaying();
        }
        Log.e("TlkgAudioOutput", "resume: --success---");
    }

    @Override
    public void setVolume(float v) throws IOException {
        LogUtil.e("TlkgAudioOutput", "setVolume: v=" + v);
        // Float volume becomes an int percentage by truncation, e.g. 0.5 gives 50 and 0.999 gives
        // 99.
        KaraokeManager.getInstance().setMusicVolume((int) (v * 100));

    }

    @Override
    public void setMicVolume(float v) throws IOException {
        LogUtil.e("TlkgAudioOutput", "setMicVolume: v=" + v);
        // Same scaling as setVolume, but sent to the manager's setVolume instead of
        // setMusicVolume.
        KaraokeManager.getInstance().setVolume((int) (v * 100));
    }


    private TlkgAudioOutput() {
    }

    /**
     * INSTANCE is built on the first getInstance call, and JVM class initialization creates it
     * exactly once even across threads.
     */
    private static class AudioOutputHolder {
        public static final TlkgAudioOutput INSTANCE = new TlkgAudioOutput();
    }

    public static TlkgAudioOutput getInstance() {
        return AudioOutputHolder.INSTANCE;
    }


    //设置播放状态的回调
    public void setPlayState(PlayStateCallback playStateListener) {
        this.playStateListener = playStateListener;
    }

    //获取AudioPlayState中的播放状态
    @Override
    public int getPlayState() throws IOException {
        return playState;
    }

    @Override
    public int getAudioSessionId() throws IOException {
        // Always reports session id 0.
        return 0;
    }

    @Override
    public void release() throws IOException {
        LogUtil.e("TlkgAudioOutput", "release: ---------begin----");
        KaraokeManager.getInstance().release();
        // State 0 and the reset failure counter mean a later start begins with a clean count.
        playState = 0;

        this.notifyPlayStateChanged(0);
        if (playStateListener != null) {
            playStateListener.onPlayNew();
        }
        this.writeFailCount = 0;
        LogUtil.e("TlkgAudioOutput", "release: ---------success----");

    }

    @Override
    public void flush() throws IOException {
        LogUtil.e("TlkgAudioOutput", "flush: --begin---");
        KaraokeManager.getInstance().flush();
        LogUtil.e("TlkgAudioOutput", "flush: --success---");
    }

    @Override
    public int write(AudioFrame audioFrame) throws IOException {
        int result = -1;
        // Non-byte frames, or any state other than 3, return -1 without writing and without
        // counting a failure.
        if (audioFrame.isByteData() && playState == 3) {
            result = KaraokeManager.getInstance().write(audioFrame.byteBuffer, audioFrame.size);
            lastWriteResult = result;
            if (lastWriteResult == -1) {
                // Each -1 adds one to the count and sleeps 1 ms before returning, so the caller's
                // next attempt comes slightly later.
                writeFailCount++;
                Log.e("TlkgAudioOutput", "write: fail writeFailCount=" + writeFailCount);
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                writeFailCount = 0;
            }
            // Example: nine -1 results in a row each return -1; the tenth resets the counter and
            // throws, so the caller gets an IOException instead of an endless run of -1.
            if (lastWriteResult == -1 && writeFailCount >= 10) {
                writeFailCount = 0;
                Log.e("TlkgAudioOutput", "write: failed throw Exception");
                throw new IOException("Audio_output write failed");
            }
        } else {
            Log.e("TlkgAudioOutput", "write: return -1  mPlayState =" + playState);
        }
        return result;
    }

    @Override
    public int getPlaybackHeadPosition() throws IOException {
        return KaraokeManager.getInstance().getPlaybackHeadPosition();
    }

    public TlkgAudioOutput setAudioParams(AudioParams audioParams) {
        // sampleRate is narrowed to int by a cast.
        sampleRate = (int) audioParams.sampleRate;
        channelCount = audioParams.channelCount;
        bitDepth = audioParams.bitDepth;
        return this;
    }

    @Override
    public int getPlaybackBufferSize() throws IOException {
        return KaraokeManager.getInstance().getPlaybackBufferSize();
    }
}
