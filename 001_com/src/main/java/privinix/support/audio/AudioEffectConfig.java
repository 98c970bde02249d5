package privinix.support.audio;

import com.lordaren.ktv.storage.StoredValue;

/**
 * Audio settings shared by every player: the tone (pitch shift, -12..12 semitones), the
 * loudness the songs are balanced to, and where the sound goes (the system output instead of a
 * device channel; the mic sent on to the output).
 */
public class AudioEffectConfig {
    private static final AudioEffectConfig INSTANCE = new AudioEffectConfig();
    private static final StoredValue<Integer> PITCH_SHIFT = new StoredValue<>("audio_pitch_shift", 0);

    private static final float TARGET_LOUDNESS = -16.0f;
    private static final float TARGET_PEAK = -1.0f;

    private static volatile boolean forceSystemOutput = false;
    private static volatile boolean recordToTrack = false;

    public static AudioEffectConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The tone, kept across songs and runs.
     */
    public static StoredValue<Integer> pitchShift() {
        return PITCH_SHIFT;
    }

    public Integer getPitchShift() {
        return PITCH_SHIFT.getValue();
    }

    /**
     * Integrated loudness (LUFS) every song is brought to.
     */
    public static float getTargetLoudness() {
        return TARGET_LOUDNESS;
    }

    /**
     * Highest peak (dBFS) allowed after balancing.
     */
    public static float getTargetPeak() {
        return TARGET_PEAK;
    }

    public static boolean isSystemOutputEnabled() {
        return forceSystemOutput;
    }

    public static void setForceSystemAudioOutput(boolean force) {
        forceSystemOutput = force;
    }

    /**
     * Whether the mic is also played on the output as it is recorded.
     */
    public static boolean isOutputToTrackEnabled() {
        return recordToTrack;
    }

    public static void setAudioRecordToAudioTrack(boolean enable) {
        recordToTrack = enable;
    }
}
