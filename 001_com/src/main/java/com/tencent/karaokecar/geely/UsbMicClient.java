/*
 * Feeds microphone audio from the LoopbackZMQ listener into the karaoke audio channel as a
 * receiver. resume registers the listener and resets the frame counter from the playback position.
 * pause and close unregister it, so data flows only between resume and the next pause or close.
 * Each data callback copies the bytes into a reused array, writes them through AudioFileUtil,
 * advances the counter by length / 4 and passes the frame on with notifyReceiveAudioFrame. open
 * creates the dump file only when log upload is enabled, and close closes it.
 */
package com.tencent.karaokecar.geely;

import com.le.audio.zmq.LoopbackDeviceConfig;
import com.le.audio.zmq.LoopbackZMQ;
import com.le.log.LLog;
import com.tencent.karaokecar.utils.AudioFileUtil;
import com.tencent.karaokecar.utils.fileUploadDown.logUpload.LogZipUploadWorkManager;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;

import java.io.IOException;
import java.nio.ByteBuffer;

public class UsbMicClient extends AudioReceiver {
    private static final String TAG = UsbMicClient.class.getSimpleName();
    AudioParams mAudioParams;
    /**
     * Counts 4-byte frames delivered since the last resume, starting from the playback position
     * that resume reads.
     */
    int recordPosition = 0; // 录音位置，单位为帧
    public UsbMicClient(AudioParams audioParams) {
        this.mAudioParams = audioParams;
    }
    private final LoopbackZMQ.Listener leListener = new LoopbackZMQ.Listener() {
        byte[] audioBuffer = null;
        LoopbackDeviceConfig inputDeviceConfig = UsbMicManagerE245.getInstance().getInputDevice();

        @Override
        public void onStatus(int status) {

        }

        @Override
        public void onDataChange(ByteBuffer byteBuffer, int length) throws IOException {

            if (byteBuffer == null) {
                return;
            }

            // Integer division: a length of 3840 bytes gives 960 frames. If the length is not a
            // multiple of 4, the leftover bytes are still copied but are not counted.
            int recordSize = length / 4; //每帧 4 个字节

            // Allocated on the first callback and reused until the length changes. Each copy fills
            // audioBuffer.length bytes, the current callback's length.
            if (audioBuffer == null || audioBuffer.length != length) {
                audioBuffer = new byte[length];
            }
            // The absolute get(i) reads from index 0 and leaves the buffer's position unchanged.
            // The buffer must hold at least length bytes.
            for (int i = 0; i < audioBuffer.length; i++) {
                audioBuffer[i] = byteBuffer.get(i);
            }
            AudioFileUtil.INSTANCE.writeFile(audioBuffer,audioBuffer.length);
            recordPosition += recordSize;
            // The same array is overwritten on the next callback of equal length, so a consumer
            // that keeps the frame must copy its bytes.
            notifyReceiveAudioFrame(new AudioFrame(audioBuffer, audioBuffer.length), recordPosition, 0.0F);


        }

        @Override
        public void onOpen(int errcode) {

        }

        @Override
        public void onClose(int errcode) {

        }
    };

    @Override
    public int getConnectedDeviceTypes() {
        LLog.i(TAG, "getConnectedDeviceTypes");
        // Always reports type 1, and open does not use the deviceType it is given.
        return 1;
    }

    @Override
    public void prepare() throws IOException {

        LLog.i(TAG, "prepare");
    }

    @Override
    public void open(int deviceType) throws IOException {
        LLog.i(TAG, "open");


        LLog.i(TAG, "open ok");

        LLog.d(TAG, "isUpLoadLogFile:" + LogZipUploadWorkManager.INSTANCE.isUpLoadLogFile());
        // The dump file is created only when log upload is enabled when open runs.
        if (LogZipUploadWorkManager.INSTANCE.isUpLoadLogFile()){
            AudioFileUtil.INSTANCE.createFile();
        }
    }

    @Override
    public void close() throws IOException {
        // Removing the listener before closing the file stops further callbacks from reaching
        // AudioFileUtil.
        LoopbackZMQ.getInstance().removeListener(leListener);
        LLog.i(TAG, "close ok");

        AudioFileUtil.INSTANCE.close();
    }

    @Override
    public void pause() throws IOException {
        super.pause();
        LLog.i(TAG, "pause");
        LoopbackZMQ.getInstance().removeListener(leListener);
    }

    @Override
    public void resume() throws IOException {
        super.resume();
        LLog.i(TAG, "resume");
        LoopbackZMQ.getInstance().addListener(leListener);
        // After a pause, the position restarts from the base class's playback position instead of
        // continuing from the last counted frame.
        recordPosition = getPlaybackPosition();
    }

    @Override
    public void setReceiveAudioToOutput(boolean receiveAudioToOutput) {
        LLog.i(TAG, String.format("setReceiveAudioToOutput %b", receiveAudioToOutput));
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
