package privinix.support.audio;

import com.lordaren.ktv.common.util.ByteBuffer;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverCallback;

/**
 * Carries the mic to the output when the setting asks for it (AudioEffectConfig.isOutputToTrackEnabled;
 * off, a device such as the USB mic's loopback plays the voice itself): while a player plays, the mic
 * PCM of the current receiver (16-bit, in the receiver's channels) is buffered as one channel, and the
 * mix interceptor takes it block by block, spread over the song's channels and scaled by the mic volume.
 */
public class KaraMixController {
    private static final KaraMixController INSTANCE = new KaraMixController();
    /**
     * At most one second of mic at 44.1 kHz is held; older samples are dropped.
     */
    private static final int MAX_SAMPLES = 44100;

    private final short[] ring = new short[MAX_SAMPLES];
    private int head = 0;
    private int count = 0;
    private volatile AudioReceiver receiver;
    private volatile float micVolume = 1.0f;

    private final AudioReceiverCallback callback = new AudioReceiverCallback() {
        @Override
        public void onAudioDataReceived(AudioFrame frame, int samplePosition, float volume) {
            if (frame == null || frame.size <= 0) {
                return;
            }
            int channels = AudioDevicesManager.getInstance().getAudioReceiverParams().channelCount;
            synchronized (ring) {
                if (frame.isByteData()) {
                    for (int i = 0; i + 2 * channels - 1 < frame.size; i += 2 * channels) {
                        int sum = 0;
                        for (int c = 0; c < 2 * channels; c += 2) {
                            sum += (short) ((frame.byteBuffer[i + c] & 0xff) | (frame.byteBuffer[i + c + 1] << 8));
                        }
                        push((short) (sum / channels));
                    }
                } else {
                    for (int i = 0; i + channels - 1 < frame.size; i += channels) {
                        int sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += frame.buffer[i + c];
                        }
                        push((short) (sum / channels));
                    }
                }
            }
        }
    };

    public static KaraMixController getInstance() {
        return INSTANCE;
    }

    private void push(short sample) {
        ring[(head + count) % MAX_SAMPLES] = sample;
        if (count < MAX_SAMPLES) {
            count++;
        } else {
            head = (head + 1) % MAX_SAMPLES;
        }
    }

    public boolean isEnabled() {
        return receiver != null && AudioEffectConfig.isOutputToTrackEnabled();
    }

    public void setMicVolume(float micVolume) {
        this.micVolume = micVolume;
    }

    /**
     * Starts taking the mic of the receiver now open.
     */
    public void onAudioPrepared() {
        AudioReceiver current = AudioDevicesManager.getInstance().getCurrentAudioReceiver();
        if (current == null) {
            return;
        }
        synchronized (ring) {
            head = 0;
            count = 0;
        }
        current.registerCallback(callback);
        receiver = current;
    }

    public void onAudioRelease() {
        AudioReceiver current = receiver;
        receiver = null;
        if (current != null) {
            current.unRegisterCallback(callback);
        }
    }

    /**
     * Fills out with the buffered mic, as many 16-bit frames of the song's channel count as fit;
     * returns the bytes written.
     */
    public int readMixData(ByteBuffer out) {
        int channels = Math.max(1, AudioDevicesManager.getInstance().getPlayChannels());
        byte[] bytes = out.getBuffer();
        int frames = out.getTotalSize() / (2 * channels);
        int written = 0;
        float volume = micVolume;
        synchronized (ring) {
            frames = Math.min(frames, count);
            for (int f = 0; f < frames; f++) {
                int sample = Math.round(ring[head] * volume);
                sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
                head = (head + 1) % MAX_SAMPLES;
                count--;
                for (int c = 0; c < channels; c++) {
                    bytes[written++] = (byte) sample;
                    bytes[written++] = (byte) (sample >> 8);
                }
            }
        }
        return written;
    }
}
