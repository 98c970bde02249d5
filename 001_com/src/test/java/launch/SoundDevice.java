package launch;

import android.media.AudioFormat;
import android.media.AudioTrack;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The car's sound device for a run under Robolectric, whose AudioTrack takes PCM at once: each track plays
 * at {@code speed} times real time (a write waits while the track is more than 100 ms ahead), so a song
 * lasts as long as it plays. A track written nothing for a while (paused) plays on from its next write.
 */
public final class SoundDevice implements ShadowAudioTrack.OnAudioDataWrittenListener {
    private static final long GAP_MS = 300;
    private final int speed;
    private final Map<AudioTrack, Long> trackStart = new ConcurrentHashMap<>();
    private final Map<AudioTrack, Long> trackFrames = new ConcurrentHashMap<>();
    private volatile long playedMs;

    public SoundDevice(int speed) {
        this.speed = speed;
    }

    /** Plugs the device in: from now on every AudioTrack plays through it. */
    public SoundDevice install() {
        ShadowAudioTrack.addAudioDataListener(this);
        return this;
    }

    public void remove() {
        ShadowAudioTrack.removeAudioDataListener(this);
    }

    /** How much of its PCM the furthest track has played (ms). */
    public long playedMs() {
        return playedMs;
    }

    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
        long start = trackStart.computeIfAbsent(track, t -> System.nanoTime());
        long writtenMs = trackFrames.getOrDefault(track, 0L) * 1000 / format.getSampleRate() / speed;
        long behindMs = (System.nanoTime() - start) / 1_000_000 - writtenMs;
        if (behindMs > GAP_MS) { // what was written has played: the pacing starts again from now
            start += behindMs * 1_000_000;
            trackStart.put(track, start);
        }
        long frames = trackFrames.merge(track, (long) (data.length / format.getFrameSizeInBytes()), Long::sum);
        long dueMs = frames * 1000 / format.getSampleRate();
        playedMs = Math.max(playedMs, dueMs);
        long aheadMs = dueMs / speed - (System.nanoTime() - start) / 1_000_000 - 100;
        if (aheadMs > 0) {
            try {
                Thread.sleep(aheadMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
