/*
 * Installs FlyAudioRecorder receivers and gives each one a recording-latency estimate and an audio
 * source. onInstall measures output latency first: it calls AudioManager.getOutputLatency through
 * reflection and, when the device lacks the pro-audio feature, adds the duration of the minimum
 * AudioTrack buffer. onCreateAudioReceiver copies the latency and the audio source into each new
 * recorder, so setAudioSource affects only receivers created after it. checkRecorderEnable treats
 * the microphone as usable if a USB audio device is attached, or if a temporary AudioRecord starts
 * and returns non-zero bytes.
 */
package qqmusic.ksongtv.audiocompat.factorysdks.fly;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.tencent.karaoketv.audiochannel.AudioEnv;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;
import com.tencent.karaoketv.audiochannel.MethodCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import privinix.support.audio.utils.AudioLogger;

@Keep
public class FlyRecorderReceiverInstaller extends AudioReceiverInstaller {
    private int estimateRecordDataLatencyMS = 0;
    private int audioSource = MediaRecorder.AudioSource.DEFAULT;
    private static final AudioLogger LOG = new AudioLogger("FlyRecorderReceiverInstaller");

    /**
     * Returns true for the first device whose class is per-interface and whose interface 0 is
     * audio class; only interface 0 is inspected.
     */
    private boolean checkHasUsbInputDevice() {
        UsbManager usbManager = (UsbManager) AudioEnv.get().getApplicationContext().getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            LOG.log("checkHasUsbInputDevice usbManager is null");
            return false;
        }
        final HashMap<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        if (deviceMap == null) {
            LOG.log("checkHasUsbInputDevice deviceMap is null");
            return false;
        }
        for (UsbDevice usbDevice : deviceMap.values()) {
            LOG.log("checkHasUsbInputDevice device " + usbDevice.getDeviceName());
            if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_PER_INTERFACE) {
                if (usbDevice.getInterfaceCount() > 0 && usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkRecorderEnable() {
        // An attached USB audio device skips both the permission check and the probe read.
        if (checkHasUsbInputDevice()) {
            LOG.log("check that has usb input device so we think recorder is available");
            return true;
        }
        long startTime = SystemClock.uptimeMillis();
        if (ContextCompat.checkSelfPermission(AudioEnv.get().getApplicationContext(), "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            LOG.log("checkRecorderEnable not has record permission so return null");
            return false;
        }
        long sampleRate = 44100;
        int channelCount = 2;
        // This holds an AudioFormat encoding constant, unlike AudioParams.bitDepth, which
        // FlyAudioRecorder reads as a byte count.
        int bitDepth = android.media.AudioFormat.ENCODING_PCM_16BIT;

        boolean hasRecorderPermission = true;
        LOG.log("checkRecorderEnable sampleRate=" + sampleRate + "  channelCount=" + channelCount + "  bitDept=" + bitDepth);
        int channelConfig = (channelCount == 1) ? android.media.AudioFormat.CHANNEL_IN_MONO : android.media.AudioFormat.CHANNEL_IN_STEREO;
        //尝试调用系统API获取
        int audioRecordBufferSize = AudioRecord.getMinBufferSize((int) sampleRate, channelConfig, bitDepth);
        LOG.log("checkRecorderEnable getMinBufferSize=" + audioRecordBufferSize);
        AudioRecord tempAudioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, (int) sampleRate, channelConfig, bitDepth, audioRecordBufferSize);
        try {
            // A freshly built recorder must report STOPPED; any other state is treated as
            // unusable.
            if (tempAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                LOG.log("checkRecorderEnable 111  not support record");
                hasRecorderPermission = false;
            } else {
                // 如果权限没有被禁止的情况下，下面可以读声音数据
                tempAudioRecord.startRecording();
                //state==3
                if (tempAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    tempAudioRecord.stop();
                    hasRecorderPermission = false;
                    LOG.log("checkRecorderEnable 222  not support record");
                } else {
                    // One buffer of the system minimum size is reused for every probe read; read's
                    // return value is ignored, and the whole array is scanned each time.
                    byte[] samples = new byte[audioRecordBufferSize];
                    int size = samples.length;
                    //为防止读取大量的时间，这里限制最多只取5次数据，且nonZeroNumber>0。
                    int nonZeroNum = 0;
                    int readTimes = 0;
                    readTimes += 1;
                    tempAudioRecord.read(samples, 0, size);
                    for (byte sample : samples) {
                        if (sample != 0) {
                            nonZeroNum += 1;
                        }
                    }
                    // Reads stop at the first pass that contains any non-zero byte, up to 5 reads
                    // in all; for example, silence on read 1 and data on read 2 ends with
                    // readTimes 2. Five silent reads give false.
                    while (readTimes < 5 && !(nonZeroNum > 0)) {
                        readTimes += 1;
                        tempAudioRecord.read(samples, 0, size);
                        for (byte sample : samples) {
                            if (sample != 0) {
                                nonZeroNum += 1;
                            }
                        }
                    }
                    LOG.log("checkRecorderEnable nonZeroNum " + nonZeroNum + "  readTimes " + readTimes);
                    //读出的音频文件都是空的, 这种是 假 有权限（权限被禁止的case）
                    if (nonZeroNum <= 0) {
                        hasRecorderPermission = false;
                        LOG.log("checkRecorderEnable 333  not support record");
                        tempAudioRecord.stop();
                    } else {
                        // 已读到有效数据，stop() 失败不改变结果
                        try {
                            tempAudioRecord.stop();
                        } catch (Throwable e) {
                            LOG.log("checkRecorderEnable " + e.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LOG.log("checkRecorderEnable " + e.getMessage());
            hasRecorderPermission = false;
        } finally {
            // The temporary recorder is released on every path, including failures.
            tempAudioRecord.release();
            LOG.log("checkRecorderEnable finally release and support " + hasRecorderPermission);
            LOG.log("checkRecorderEnable cost time =" + (SystemClock.uptimeMillis() - startTime));
        }
        return hasRecorderPermission;
    }

    private void estimateLatency() {
        Context context = AudioEnv.get().getApplicationContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioManagerLatency = 0;
        try {
            // getOutputLatency is looked up and called by reflection; any failure leaves
            // audioManagerLatency at 0.
            final Method method = AudioManager.class.getDeclaredMethod("getOutputLatency", int.class);
            System.out.println("getMethod(,):" + method);
            method.setAccessible(true);
            try {
                audioManagerLatency = (int) method.invoke(audioManager, AudioManager.STREAM_MUSIC);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            LOG.log("method.invoke(,):" + audioManagerLatency);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        int audioTrackLatency = 0;
        boolean hasProFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO);
        // With the pro-audio feature, only the AudioManager latency is used.
        if (hasProFeature) {
            estimateRecordDataLatencyMS = audioManagerLatency;
        } else {
            int channelConfig = android.media.AudioFormat.CHANNEL_OUT_STEREO;
            int minBufferSize = AudioTrack.getMinBufferSize(44100, channelConfig, 2);
            // Bytes are converted to milliseconds at 4 bytes per stereo 16-bit frame (2 is the
            // 16-bit PCM encoding); for example, a 14112-byte buffer gives 14112*1000/4/44100 = 80
            // ms plus the AudioManager latency.
            audioTrackLatency = minBufferSize * 1000 / 4 / 44100 + audioManagerLatency;
            estimateRecordDataLatencyMS = audioTrackLatency;
        }
        LOG.log("estimateLatency hasProFeature=" + hasProFeature + ", "
                + "audioManagerLatency=" + audioManagerLatency + ", "
                + "audioTrackLatency=" + audioTrackLatency + ", "
                + "estimateRecordDataLatencyMS=" + estimateRecordDataLatencyMS);
    }

    public AudioReceiver createTestAudioReceiver() {
        AudioParams audioParams = new AudioParams();
        audioParams.sampleRate = 44100;
        audioParams.channelCount = 2;
        // bitDepth 2 makes FlyAudioRecorder open a 16-bit stereo recorder at 44100 Hz.
        audioParams.bitDepth = 2;
        return onCreateAudioReceiver(audioParams);
    }

    /**
     * The MediaRecorder.AudioSource the mic is recorded from.
     */
    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    @Override
    protected boolean onCheckInstallerEnable() {
        // Always true; checkRecorderEnable is not consulted here.
        return true;
    }


    @Override
    protected AudioReceiver onCreateAudioReceiver(AudioParams audioParams) {
        FlyAudioRecorder recorder = new FlyAudioRecorder(audioParams);
        // Values are copied at creation time, so later changes on the installer do not reach
        // existing recorders.
        recorder.estimateRecordDataLatencyMS = estimateRecordDataLatencyMS;
        recorder.audioSource = audioSource;
        return recorder;
    }

    @Override
    protected boolean onInstall() throws Throwable {
        // Latency is measured before the base install runs, so the value is already stored when it
        // proceeds.
        estimateLatency();
        return super.onInstall();
    }

    @Override
    protected boolean onUninstall() throws Throwable {
        return super.onUninstall();
    }

    @Override
    public Object invokeMethod(String action, MethodCallback methodCallback) {
        return super.invokeMethod(action, methodCallback);
    }
}
