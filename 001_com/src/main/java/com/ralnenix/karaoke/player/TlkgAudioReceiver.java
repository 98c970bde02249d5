/*
 * Pulls dry mic PCM from KaraokeManager on one background thread and hands it to the AudioReceiver
 * base through notifyReceiveAudioFrame, with a running position and the mic level. open starts the
 * loop, and close stops it by clearing the static receiving flag. The PlayStateCallback methods
 * clear and set playing, so the loop idles while playback is paused or stopped. setAudioParams
 * must come before setReceiveAudioToOutput, which opens audio input with those values when not in
 * KTV mode.
 */
package com.ralnenix.karaoke.player;

import android.util.Log;

import com.ralnenix.karaoke.micmanager.KaraokeManager;
import com.ralnenix.karaoke.micmanager.util.LogUtil;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.NoProguard;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//麦克接受类
public class TlkgAudioReceiver extends AudioReceiver implements PlayStateCallback, NoProguard, Runnable {
    private int sampleRate;
    private int channelCount;
    private int bitDepth;
    boolean ktvMode = true;

    /**
     * Static and volatile so that a close on the caller's thread is seen by the worker loop; it
     * also keeps open from queuing a second task while one is running.
     */
    private static volatile boolean receiving;//外界设为false 和 true
    /**
     * One 1024-byte array is reused for every read and every frame, so a listener sees a frame's
     * bytes only until the next read fills it.
     */
    private static byte[] buffer = new byte[1024];

    private int lastReadResult = -1;
    private float voiceLevel = 0f;

    /**
     * Single-thread executor: the read loop always runs on one worker thread, named and given
     * audio priority in run.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Grows by getByteToPosition(1024) per delivered frame; open and close reset it to 0.
     */
    private int position = 0;
    /**
     * Starts true, so the loop reads right after open unless a pause or stop callback has already
     * cleared it.
     */
    private volatile boolean playing = true;


    private TlkgAudioReceiver() {
    }

    private static class AudioReceiverHolder {
        public static final TlkgAudioReceiver INSTANCE = new TlkgAudioReceiver();
    }

    public static TlkgAudioReceiver getInstance() {
        return AudioReceiverHolder.INSTANCE;
    }

    @Override
    public int getConnectedDeviceTypes() {
        // Reflects hasMic at the moment of the call; nothing is cached.
        if (KaraokeManager.getInstance().hasMic()) {
            return DEIVCE_TYPE_MIC;
        } else {
            return DEIVCE_TYPE_UNKOWN;
        }
    }

    @Override
    public int[] getPreparedPhoneSocketPorts() {
        return super.getPreparedPhoneSocketPorts();
    }

    @Override
    public void prepare() throws IOException {

    }

    public TlkgAudioReceiver setAudioParams(AudioParams audioParams) {
        this.sampleRate = (int) audioParams.sampleRate;
        this.channelCount = audioParams.channelCount;
        this.bitDepth = audioParams.bitDepth;
        return this;
    }

    //true 代表ktv模式
    @Override
    public void setReceiveAudioToOutput(boolean isKtv) {
        LogUtil.e("TlkgAudioReceiver", "setReceiveAudioToOutput: --------isKtv=" + isKtv);
        // Non-KTV mode opens mic input with the stored params, which are 0 if setAudioParams was
        // not called; the output status is then 1 for KTV and 0 otherwise.
        if (!isKtv) {
            KaraokeManager.getInstance().openAudioInput(sampleRate, channelCount, bitDepth);
        }
        this.ktvMode = isKtv;
        KaraokeManager.getInstance().setAudioOutStatus(isKtv ? 1 : 0);
    }

    @Override
    public void open(int deviceType) throws IOException {
        LogUtil.e("TlkgAudioReceiver", "open: -----------deviceType=" + deviceType + "----" + Thread.currentThread().getName());
        // A second open while receiving only logs; position is not reset and no second task is
        // queued.
        if (!receiving) {
            receiving = true;
            this.position = 0;
            executor.execute(this);
        }
    }

    @Override
    public void close() throws IOException {
        LogUtil.e("TlkgAudioReceiver", "close: -----------begin");
        // Clearing the flag ends the loop at its next check; closeAudioInput runs right away
        // without waiting for the loop to exit.
        receiving = false;
        this.position = 0;
        KaraokeManager.getInstance().closeAudioInput();
        LogUtil.e("TlkgAudioReceiver", "close: -----------success");
    }

    @Override
    public void onPlayPause() {
        Log.e("TlkgAudioReceiver", "onPlayPause: ");
        playing = false;
    }

    @Override
    public void onPlayNew() {
        Log.e("TlkgAudioReceiver", "onPlayNew: ");
    }

    @Override
    public void onPlayPlaying() {
        Log.e("TlkgAudioReceiver", "onPlayPlaying: ");
        playing = true;
    }

    @Override
    public void onPlayStop() {
        Log.e("TlkgAudioReceiver", "onPlayStop: ");
        playing = false;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("TlkgAudioReceiver");
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        while (receiving) {
            // While paused or stopped it polls every 100 ms, and it also leaves when receiving is
            // cleared, so close works during a pause.
            while (!playing && receiving) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            lastReadResult = KaraokeManager.getInstance().getVoiceDryData(buffer, buffer.length);
            // Only result 0 counts as a full buffer; any other result sleeps 1 ms and retries.
            if (lastReadResult == 0) {
                position += KaraokeManager.getInstance().getByteToPosition(buffer.length);
                voiceLevel = KaraokeManager.getInstance().getMicVoiceFrame();
                // Each frame is a new AudioFrame, but its byteBuffer points at the shared array
                // and its size is always the full 1024.
                AudioFrame frame = new AudioFrame();
                frame.byteBuffer = buffer;
                frame.size = buffer.length;
                notifyReceiveAudioFrame(frame, position, voiceLevel);
            } else {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
