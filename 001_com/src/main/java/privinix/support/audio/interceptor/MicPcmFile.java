/*
 * Records the mic alongside a song: when the player prepares, a callback is registered on the
 * current receiver, and each byte-data block it delivers is rewritten as 16-bit stereo and written
 * at the byte offset of its sample position. The song's own PCM passes the interceptor unchanged,
 * and release removes the callback before the inherited release runs.
 */
package privinix.support.audio.interceptor;

import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.common.util.ByteBuffer;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverCallback;

import java.io.File;

import privinix.support.audio.AudioDevicesManager;
import privinix.support.audio.AudioPcmFile;
import privinix.support.audio.media.MediaItem;

/**
 * Saves what the mic hears while a song plays into a WAV file in the accompaniment's format (16-bit
 * stereo, 44.1 kHz: KaraokeSource mixes the two byte for byte; a mono mic on both channels), each
 * block at the place of the song it was sung at, so it lines up with the saved accompaniment.
 */
public class MicPcmFile extends AudioPcmFile {
    /**
     * Two channels of two bytes each, matching micConfig.
     */
    private static final int BYTES_PER_FRAME = 4;

    private AudioReceiver receiver;

    private final AudioReceiverCallback callback = new AudioReceiverCallback() {
        @Override
        public void onAudioDataReceived(AudioFrame frame, int samplePosition, float volume) {
            if (frame == null || !frame.isByteData() || frame.size <= 0) {
                return;
            }
            int channels = AudioDevicesManager.getInstance().getAudioReceiverParams().channelCount;
            // Only whole input frames are taken: 4 channels and 1002 bytes give 125 frames and 500
            // output bytes; a third or later channel is dropped and a mono mic fills both sides.
            int frames = frame.size / (2 * channels);
            byte[] stereo = new byte[frames * BYTES_PER_FRAME];
            for (int f = 0; f < frames; f++) {
                int left = 2 * channels * f;
                int right = channels > 1 ? left + 2 : left;
                stereo[4 * f] = frame.byteBuffer[left];
                stereo[4 * f + 1] = frame.byteBuffer[left + 1];
                stereo[4 * f + 2] = frame.byteBuffer[right];
                stereo[4 * f + 3] = frame.byteBuffer[right + 1];
            }
            try {
                // Sample position counts frames, so 1000 becomes byte 4000; a position of 0 or
                // less appends after the last block. A failing write loses just this block and
                // leaves the receiver's thread running.
                write(stereo, samplePosition > 0 ? samplePosition * BYTES_PER_FRAME : -1, stereo.length);
            } catch (Throwable ignored) {
            }
        }
    };

    public MicPcmFile(File file) {
        super(file, micConfig());
    }

    private static AudioConfig micConfig() {
        AudioConfig config = new AudioConfig();
        config.sampleRate = 44100;
        config.channels = 2;
        return config;
    }

    @Override
    public ByteBuffer onIntercept(AudioPlayer player, MediaItem item, ByteBuffer buf) {
        return buf;
    }

    @Override
    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) {
        receiver = AudioDevicesManager.getInstance().getCurrentAudioReceiver();
        if (receiver != null) {
            receiver.registerCallback(callback);
        }
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
        // Unregistered first so no mic block arrives while the inherited release runs.
        if (receiver != null) {
            receiver.unRegisterCallback(callback);
            receiver = null;
        }
        super.onInterceptAudioRelease(player);
    }
}
