/*
 * Shifts the pitch of each block a player outputs by the tone in AudioEffectConfig, using a
 * PitchShift set up for the track's rate and channels at prepare and released with the player.
 */
package privinix.support.audio.interceptor;

import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.common.util.ByteBuffer;
import com.tencent.karaoke.audiobasesdk.audiofx.PitchShift;
import com.tencent.karaoketv.audiochannel.AudioOutput;

import privinix.support.audio.AudioEffectConfig;
import privinix.support.audio.media.MediaItem;

/**
 * Last step before the output: shifts the song's pitch by the tone set in AudioEffectConfig.
 */
public class OutputInterceptor extends AudioInterceptor {
    private PitchShift pitchShift;
    private int currentShift = 0;
    private byte[] shifted = new byte[0];

    @Override
    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) {
        pitchShift = new PitchShift();
        pitchShift.init((int) config.sampleRate, config.channels);
        currentShift = 0;
    }

    @Override
    public ByteBuffer onIntercept(AudioPlayer player, MediaItem item, ByteBuffer buf) {
        PitchShift shifter = pitchShift;
        Integer tone = AudioEffectConfig.pitchShift().getValue();
        int shift = tone != null ? tone : 0;
        // The tone is read on each block, so a change applies from the next one. Before prepare,
        // after release, and while the tone is and was 0, the block passes unchanged; going back
        // to 0 sends one block through the shifter at 0, then bypasses.
        if (shifter == null || buf == null || (shift == 0 && currentShift == 0)) {
            return buf;
        }
        if (shift != currentShift) {
            shifter.setPitchShift(shift);
            currentShift = shift;
        }
        int size = buf.getEffectiveSize();
        if (shifted.length < size) {
            shifted = new byte[size];
        }
        // Output goes to a scratch array that only grows and is copied back, so the same buffer is
        // returned.
        shifter.process(buf.getBuffer(), size, shifted, size);
        System.arraycopy(shifted, 0, buf.getBuffer(), 0, size);
        return buf;
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) {
        if (pitchShift != null) {
            pitchShift.release();
            pitchShift = null;
        }
    }
}
