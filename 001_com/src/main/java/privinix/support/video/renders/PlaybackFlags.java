/*
 * Plain mutable holder for playback state flags with no synchronization. Callers set the seeking
 * and paused flags and read them back through the paired accessors.
 */
package privinix.support.video.renders;

public final class PlaybackFlags {

    private long seekPosition = 0;
    private long lastSeekTime = 0;
    private boolean seeking = false;
    private boolean ready = false;
    private boolean paused = false;

    public void setSeeking(boolean seeking){
        this.seeking = seeking;
    }

    public void setPaused(boolean paused){
        this.paused = paused;
    }

    public boolean getPaused(){
        return this.paused;
    }

    public boolean getSeeking(){
        return this.seeking;
    }
}
