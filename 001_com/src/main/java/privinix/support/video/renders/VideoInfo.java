/*
 * Video size and duration, set directly by renders in this package.
 */
package privinix.support.video.renders;

public final class VideoInfo {
    int width;
    int height;
    long duration;

    public long getDuration() {
        return duration;
    }
}
