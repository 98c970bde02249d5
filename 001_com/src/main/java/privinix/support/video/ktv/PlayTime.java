/*
 * Mutable holder that the setters fill and return for chaining; reset puts it back to zero with
 * prepared false.
 */
package privinix.support.video.ktv;

/**
 * Position and length of the song now playing, in ms.
 */
public class PlayTime {
    private long currentTime;
    private long duration;
    private boolean prepared;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Leaves the prepared flag as it is; only markPrepared sets it and only reset clears it.
     */
    public PlayTime set(long currentTime, long duration) {
        this.currentTime = currentTime;
        this.duration = duration;
        return this;
    }

    public PlayTime setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public PlayTime markPrepared() {
        prepared = true;
        return this;
    }

    public void reset() {
        currentTime = 0;
        duration = 0;
        prepared = false;
    }
}
