/*
 * Plays 16-bit PCM through a streaming AudioTrack built from the given params, scaling each frame
 * by the volume in software before it is written, so the track's own volume is left untouched.
 * Start and resume both call play, while pause, stop, flush and release go straight to the track,
 * which also supplies the head position, play state and session id. The mic volume is not applied
 * here: it is clamped and handed to KaraMixController, which scales the mic it mixes in.
 */
package privinix.support.audio.devices.output;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioParams;

import java.io.IOException;

import privinix.support.audio.KaraMixController;

/**
 * An output on a plain AudioTrack: the system output of a player, and the ear-back of a mic.
 * The volume is applied to the PCM written; the mic volume goes to the mic mixed in.
 */
public class EarBackAudioOutput extends AudioOutput {
    private final AudioTrack track;
    private final int bufferSize;
    /**
     * Clamped to 0..1 by setVolume and read once per write, so a change mid-frame never splits a
     * block between two gains.
     */
    private volatile float volume = 1.0f;
    /**
     * Scratch arrays that only grow, reused across writes so a steady frame size allocates once.
     */
    private byte[] scaled = new byte[0];
    private short[] scaledSamples = new short[0];

    public EarBackAudioOutput(AudioParams params) {
        // A missing or zero rate falls back to 44100 Hz, and any channel count other than 1 is
        // played as stereo.
        int sampleRate = params.sampleRate > 0 ? (int) params.sampleRate : 44100;
        int channelMask = params.channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // At least twice 8192 bytes: a minimum of 3000 gives 16384, a minimum of 10000 gives
        // 20000, and a negative error code from getMinBufferSize also ends at 16384.
        bufferSize = Math.max(minBuffer, 8192) * 2;
        track = new AudioTrack.Builder()
            .setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build())
            .setAudioFormat(new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelMask)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .build())
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setBufferSizeInBytes(bufferSize)
            .build();
    }

    @Override
    public void pause() throws IOException {
        track.pause();
    }

    @Override
    public void resume() throws IOException {
        track.play();
    }

    @Override
    public void setVolume(float volume) throws IOException {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume(float ignored) throws IOException {
        return volume;
    }

    @Override
    public void setMicVolume(float volume) throws IOException {
        KaraMixController.getInstance().setMicVolume(Math.max(0f, Math.min(1f, volume)));
    }

    @Override
    public int getPlaybackHeadPosition() throws IOException {
        return track.getPlaybackHeadPosition();
    }

    @Override
    public int getPlayState() throws IOException {
        return track.getPlayState();
    }

    @Override
    public int getAudioSessionId() throws IOException {
        return track.getAudioSessionId();
    }

    @Override
    public void start() throws IOException {
        track.play();
    }

    @Override
    public int write(AudioFrame frame) throws IOException {
        if (frame == null || frame.size <= 0) {
            return 0;
        }
        float gain = volume;
        if (!frame.isByteData()) {
            // Volume is clamped to at most 1, so this is the unscaled case and the frame goes out
            // as it came.
            if (gain >= 1.0f) {
                return track.write(frame.buffer, 0, frame.size);
            }
            if (scaledSamples.length < frame.size) {
                scaledSamples = new short[frame.size];
            }
            for (int i = 0; i < frame.size; i++) {
                scaledSamples[i] = (short) Math.round(frame.buffer[i] * gain);
            }
            return track.write(scaledSamples, 0, frame.size);
        }
        if (gain >= 1.0f) {
            return track.write(frame.byteBuffer, 0, frame.size);
        }
        if (scaled.length < frame.size) {
            scaled = new byte[frame.size];
        }
        // Bytes are little-endian sample pairs: 0x00,0x40 is 16384, at gain 0.5 it becomes 8192
        // and is stored as 0x00,0x20; a gain of at most 1 keeps every product in short range.
        for (int i = 0; i + 1 < frame.size; i += 2) {
            int sample = Math.round((short) ((frame.byteBuffer[i] & 0xff) | (frame.byteBuffer[i + 1] << 8)) * gain);
            scaled[i] = (byte) sample;
            scaled[i + 1] = (byte) (sample >> 8);
        }
        return track.write(scaled, 0, frame.size);
    }

    @Override
    public void stop() throws IOException {
        track.stop();
    }

    @Override
    public void flush() throws IOException {
        track.flush();
    }

    @Override
    public void release() throws IOException {
        track.release();
    }

    @Override
    public int getPlaybackBufferSize() throws IOException {
        return bufferSize;
    }
}
