package privinix.support.video.ktv;

/**
 * The song's audio is prepared: its length, and whether a video plays with it.
 */
public class KtvEvent {
    public long duration;
    public boolean hasVideo;
}
