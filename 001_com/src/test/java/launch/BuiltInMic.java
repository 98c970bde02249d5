package launch;

import android.media.AudioFormat;
import android.media.AudioRecord;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The car's built-in mic under Robolectric (AudioRecord's shadow, for Robolectric's, whose minimum 16-bit buffer,
 * 22050 bytes at 44.1 kHz, is no whole number of stereo frames, which AudioRecord refuses): a quarter second of every
 * channel; it records what the singer at it sings (silence at once when none is).
 */
@Implements(AudioRecord.class)
public class BuiltInMic {
    /** Fills size bytes from offset; answers the bytes read. */
    public interface Singer {
        int sing(byte[] out, int offset, int size);
    }

    private static volatile Singer singer;

    public static void setSinger(Singer singer) {
        BuiltInMic.singer = singer;
    }

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        return audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 * channelCount * (sampleRate / 4) : AudioRecord.ERROR_BAD_VALUE;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return AudioRecord.SUCCESS;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
        Singer s = singer;
        if (s != null) {
            return s.sing(data, offset, size);
        }
        java.util.Arrays.fill(data, offset, offset + size, (byte) 0);
        return size;
    }
}
