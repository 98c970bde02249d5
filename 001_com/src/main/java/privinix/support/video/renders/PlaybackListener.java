/*
 * Callbacks for playback start, buffering state, stop and end.
 */
package privinix.support.video.renders;

public interface PlaybackListener {

    public void onStart();

    public void onBuffering(boolean ready);

    public void onStop();

    public void onEnd();
}
