/*
 * Plays music frames through an android.media.AudioTrack while mirroring start, pause, resume,
 * flush and release onto KaraokeManager. initParams builds the track and its minimum buffer size
 * and must run before start. Until then, and after release, every track step is skipped with a log
 * while the KaraokeManager calls still run. playState takes the same values as in TlkgAudioOutput,
 * and start, pause, resume, stop and release each call notifyPlayStateChanged and the optional
 * PlayStateCallback.
 */
package com.ralnenix.karaoke.player;

import android.media.AudioTrack;
import android.util.Log;

import com.ralnenix.karaoke.micmanager.KaraokeManager;
import com.ralnenix.karaoke.micmanager.util.LogUtil;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioPlayState;
import com.tencent.karaoketv.audiochannel.NoProguard;

import java.io.IOException;

//自定义的audioTrack
public class TlkgAudioTrack extends AudioOutput implements AudioPlayState, NoProguard {

    private AudioTrack audioTrack;
    /**
     * Minimum buffer size computed by initParams and returned unchanged by getPlaybackBufferSize;
     * 0 before initParams.
     */
    private int bufferSize;
    private int playState = 0;
    private PlayStateCallback playStateListener;


    /**
     * stop sits in its own try so a failing stop still lets release run. The field is set to null
     * so later calls take their null branches, and a second call only logs.
     */
    private void releaseAudioTrack() {
        try {
            if (audioTrack != null) {
                try {
                    audioTrack.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                audioTrack.release();
                audioTrack = null;
            } else {
                Log.e("TlkgAudioTrack", "releaseAudioTrack: mAudioTrack == null");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() throws IOException {
        LogUtil.e("TlkgAudioTrack", "start: -----mPlayState=" + playState);
        // The track plays before the manager starts; with no track, the manager still starts and
        // the state still becomes 3.
        if (audioTrack != null) {
            audioTrack.play();
        } else {
            Log.e("TlkgAudioTrack", "start: mAudioTrack == null");
        }
        KaraokeManager.getInstance().start();
        this.playState = 3;
        this.notifyPlayStateChanged(3);
        if (playStateListener != null) {
            playStateListener.onPlayPlaying();
        }
        LogUtil.e("TlkgAudioTrack", "start---------over");
    }

    @Override
    public void pause() throws IOException {
        LogUtil.e("TlkgAudioTrack", "pause: --begin---");
        if (audioTrack != null) {
            audioTrack.pause();
        } else {
            Log.e("TlkgAudioTrack", "pause: mAudioTrack == null");
        }
        // Order is track pause, then manager pause, then state 2 and the callback.
        KaraokeManager.getInstance().pause();
        playState = 2;
        this.notifyPlayStateChanged(2);
        if (playStateListener != null) {
            playStateListener.onPlayPause();
        }
        Log.e("TlkgAudioTrack", "pause: ----success-");
    }

    @Override
    public void stop() throws IOException {
        LogUtil.e("TlkgAudioTrack", "stop: --begin---");
        if (audioTrack != null) {
            // Only the track is stopped here; no KaraokeManager call is made.
            audioTrack.stop();
        } else {
            Log.e("TlkgAudioTrack", "stop: mAudioTrack == null");
        }
        playState = 1;
        notifyPlayStateChanged(1);
        if (playStateListener != null) {
            playStateListener.onPlayStop();
        }
        LogUtil.e("TlkgAudioTrack", "stop: ---success--");
    }

    @Override
    public void resume() throws IOException {
        LogUtil.e("TlkgAudioTrack", "resume: --begin---");
        if (audioTrack != null) {
            audioTrack.play();
        } else {
            Log.e("TlkgAudioTrack", "resume: mAudioTrack == null");
        }
        KaraokeManager.getInstance().resume();
        playState = 3;
        this.notifyPlayStateChanged(3);
        if (playStateListener != null) {
            playStateListener.onPlayPlaying();
        }
        Log.e("TlkgAudioTrack", "resume: --success---");
    }

    @Override
    public void setVolume(float v) throws IOException {
        LogUtil.e("TlkgAudioTrack", "setVolume: volume=" + v);
        if (audioTrack != null) {
            // The same gain goes to both channels; music volume reaches only the track, while mic
            // volume goes to the manager.
            audioTrack.setStereoVolume(v, v);
        } else {
            Log.e("TlkgAudioTrack", "setVolume: mAudioTrack==null");
        }

    }

    @Override
    public void setMicVolume(float volume) throws IOException {
        LogUtil.e("TlkgAudioTrack", "setMicVolume: volume=" + volume);
        // Truncating scale to an int percentage, e.g. 0.8 gives 80.
        KaraokeManager.getInstance().setVolume((int) (volume * 100));
    }

    @Override
    public void flush() throws IOException {
        LogUtil.e("TlkgAudioTrack", "flush: --begin---");
        if (audioTrack != null) {
            audioTrack.flush();
        } else {
            Log.e("TlkgAudioTrack", "flush: mAudioTrack == null");
        }
        KaraokeManager.getInstance().flush();
        LogUtil.e("TlkgAudioTrack", "flush: --success---");
    }

    @Override
    public void release() throws IOException {
        LogUtil.e("TlkgAudioTrack", "release: ---------begin----");
        // The track is released before the manager; afterwards initParams must run again before
        // output works.
        releaseAudioTrack();
        KaraokeManager.getInstance().release();
        playState = 0;
        notifyPlayStateChanged(0);
        if (playStateListener != null) {
            playStateListener.onPlayNew();
        }
        LogUtil.e("TlkgAudioTrack", "release: ---------success----");
    }

    @Override
    public int write(AudioFrame audioFrame) throws IOException {
        // Returns 0 with no track or for non-byte frames, otherwise AudioTrack.write's result.
        // playState is not checked, so writes while paused still reach the track.
        int writeLen = 0;
        if (audioTrack == null) {
            Log.e("TlkgAudioTrack", "write: mAudioTrack==null");
            return writeLen;
        }
        if (audioFrame.isByteData()) {
            writeLen = audioTrack.write(audioFrame.byteBuffer, 0, audioFrame.size);
        }
        return writeLen;
    }

    @Override
    public int getPlaybackHeadPosition() throws IOException {
        if (audioTrack != null) {
            try {
                // Frames played, from the track; an exception falls through to the same log and 0.
                return audioTrack.getPlaybackHeadPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("TlkgAudioTrack", "getPlaybackHeadPosition: mAudioTrack==null  return 0");
        return 0;
    }

    private TlkgAudioTrack() {
    }


    private static class AudioTrackHolder {
        public static final TlkgAudioTrack INSTANCE = new TlkgAudioTrack();
    }

    public static TlkgAudioTrack getInstance() {
        return AudioTrackHolder.INSTANCE;
    }

    public void setPlayState(PlayStateCallback playStateListener) {
        this.playStateListener = playStateListener;
    }

    @Override
    public int getPlayState() throws IOException {
        return this.playState;
    }

    @Override
    public int getAudioSessionId() throws IOException {
        // Session id 0 whenever there is no track.
        return this.audioTrack != null ? this.audioTrack.getAudioSessionId() : 0;
    }

    @Override
    public int getPlaybackBufferSize() throws IOException {
        return this.bufferSize;
    }
    
    public TlkgAudioTrack initParams(AudioParams audioParams) {
        // Null params log and return this with no track, so later calls take their null branches.
        if (audioParams == null) {
            Log.e("TlkgAudioTrack", "init audioParams is null");
            return this;
        } else {
            long sampleRate = audioParams.sampleRate;
            int channelCount = audioParams.channelCount;
            int bitDepth = audioParams.bitDepth;
            Log.e("TlkgAudioTrack", "init audiotrack sampleRate = " + sampleRate + ",channelCount = " + channelCount + ",bitDept = " + bitDepth);
            // This default covers any channel count other than 1, 6 or 8; e.g. 2 keeps it, while 6
            // selects its own value.
            int channelConfiguration = 12;
            switch (channelCount) {
                case 1:
                    channelConfiguration = 4;
                    break;
                case 6:
                    channelConfiguration = 252;
                    break;
                case 8:
                    channelConfiguration = 1020;
            }

            // Case 1 has no break, so it changes the format and falls into default; every bitDepth
            // reaches track creation, e.g. 16 keeps the default format.
            int format_bitIn = 2;
            switch (bitDepth) {
                case 1:
                    format_bitIn = 3;
                default:
                    // The minimum size serves both as the track's buffer and as the reported
                    // buffer size.
                    this.bufferSize = AudioTrack.getMinBufferSize((int) sampleRate, channelConfiguration, format_bitIn);

                    // The track is created here but not played; start or resume calls play on it.
                    this.audioTrack = new AudioTrack(3, (int) sampleRate, channelConfiguration, format_bitIn, this.bufferSize, 1);
                    Log.e("TlkgAudioTrack", "init audioTrack success,buffer size = " + this.bufferSize + ", channelConfiguration = " + channelConfiguration);
                    return this;
            }
        }

    }
}
