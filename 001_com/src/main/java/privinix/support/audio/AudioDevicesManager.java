package privinix.support.audio;

import android.util.Log;

import com.lordaren.ktv.audio.api.AudioConfig;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioOutputInstaller;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;
import com.tencent.karaoketv.audiochannel.DeviceInstaller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import privinix.support.audio.devices.output.EarBackAudioOutput;

/**
 * The audio channels installed in this program: outputs (a TV/car audio service) and receivers
 * (mics). A player gets the first enabled output, or the system output; the mic is the first
 * enabled receiver with a device connected, or else the first enabled one. Mics are captured as
 * 16-bit stereo at 44.1 kHz (the USB mic's loopback sends that whatever it is asked): the format of
 * the frames a receiver hands on is getAudioReceiverParams().
 */
public class AudioDevicesManager {
    private static final String TAG = "AudioDevicesManager";
    private static final int MIC_SAMPLE_RATE = 44100;
    private static final int MIC_CHANNELS = 2;
    private static final AudioDevicesManager INSTANCE = new AudioDevicesManager();

    private final List<AudioOutputInstaller> outputInstallers = new CopyOnWriteArrayList<>();
    private final List<AudioReceiverInstaller> receiverInstallers = new CopyOnWriteArrayList<>();
    private volatile AudioReceiver currentReceiver;
    private volatile int playChannels = 2;
    private final AudioParams receiverParams = new AudioParams();

    private AudioDevicesManager() {
        receiverParams.sampleRate = MIC_SAMPLE_RATE;
        receiverParams.channelCount = MIC_CHANNELS;
        receiverParams.bitDepth = AudioParams.BIT_DEPTH_16BIT;
    }

    public static AudioDevicesManager getInstance() {
        return INSTANCE;
    }

    public void install(AudioOutputInstaller installer) {
        if (installer != null && !outputInstallers.contains(installer) && installer.install()) {
            installer.dispatchCreate();
            outputInstallers.add(installer);
        }
    }

    public void install(AudioReceiverInstaller installer) {
        if (installer != null && !receiverInstallers.contains(installer) && installer.install()) {
            installer.dispatchCreate();
            receiverInstallers.add(installer);
        }
    }

    public AudioOutput openAudioOutput(AudioParams params, boolean useSystemOutput) {
        if (!useSystemOutput) {
            for (AudioOutputInstaller installer : outputInstallers) {
                try {
                    if (installer.checkInstallerEnable()) {
                        return installer.createAudioOutput(params);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "open output " + installer + " failed", e);
                }
            }
        }
        return new EarBackAudioOutput(params);
    }

    public void closeAudioOutput(AudioOutput output) {
        if (output == null) {
            return;
        }
        try {
            output.stop();
            output.release();
        } catch (Throwable e) {
            Log.e(TAG, "close output failed", e);
        }
        output.setHoldInstaller(null);
    }

    /**
     * Opens the mic for a song of the given format; null when no receiver is installed.
     */
    public AudioReceiver openAudioReceiver(AudioConfig config) {
        playChannels = config != null && config.channels > 0 ? config.channels : 2;
        AudioParams params = receiverParams;
        AudioReceiver chosen = null;
        for (AudioReceiverInstaller installer : receiverInstallers) {
            try {
                if (!installer.checkInstallerEnable()) {
                    continue;
                }
                AudioReceiver receiver = config != null && config.timeLine != null
                    ? installer.createAudioReceiver(params, config.timeLine) : installer.createAudioReceiver(params);
                if (receiver.getConnectedDeviceTypes() != AudioReceiver.DEIVCE_TYPE_UNKOWN) {
                    if (chosen != null) {
                        chosen.setHoldInstaller(null);
                    }
                    chosen = receiver;
                    break;
                }
                if (chosen == null) {
                    chosen = receiver;
                } else {
                    receiver.setHoldInstaller(null);
                }
            } catch (Throwable e) {
                Log.e(TAG, "open receiver " + installer + " failed", e);
            }
        }
        if (chosen == null) {
            return null;
        }
        try {
            chosen.prepare();
            chosen.open(AudioReceiver.DEIVCE_TYPE_MIC);
        } catch (Throwable e) {
            Log.e(TAG, "start receiver failed", e);
        }
        currentReceiver = chosen;
        return chosen;
    }

    public void closeAudioReceiver(AudioReceiver receiver) {
        if (receiver == null) {
            return;
        }
        try {
            receiver.close();
        } catch (Throwable e) {
            Log.e(TAG, "close receiver failed", e);
        }
        receiver.setHoldInstaller(null);
        if (currentReceiver == receiver) {
            currentReceiver = null;
        }
    }

    public AudioReceiver getCurrentAudioReceiver() {
        return currentReceiver;
    }

    /**
     * The format of the mic frames the receivers hand on (16-bit, interleaved channels).
     */
    public AudioParams getAudioReceiverParams() {
        return receiverParams;
    }

    /**
     * Channels of the song now played, which the mic is spread over when mixed in.
     */
    int getPlayChannels() {
        return playChannels;
    }

    /**
     * Tells the devices playing goes on (after a pause).
     */
    public void fakeEnterPlay() {
        for (DeviceInstaller installer : installers()) {
            installer.dispatchEnterPlay();
        }
    }

    /**
     * Tells the devices playing stops for a while (a pause).
     */
    public void fakeExitPlay() {
        for (DeviceInstaller installer : installers()) {
            installer.dispatchExitPlay();
        }
    }

    /**
     * Tells the devices the player is gone.
     */
    public void exitPlay() {
        fakeExitPlay();
    }

    /**
     * Whether the mic device scores by itself; no channel of this program does.
     */
    public boolean isMultiScore() {
        return false;
    }

    private List<DeviceInstaller> installers() {
        List<DeviceInstaller> all = new CopyOnWriteArrayList<>();
        all.addAll(outputInstallers);
        all.addAll(receiverInstallers);
        return all;
    }
}
