package privinix.support.video.ktv;

import android.os.Looper;
import android.os.SystemClock;

import com.lordaren.ktv.common.util.TimeoutChecker;

/**
 * Watches one half of a play (audio or video) once a second: while the state it reads says the
 * half should be moving, neither its play time nor its load progress may stand still for limitMs,
 * or the callback hears onTimeout once.
 */
public class ProgressChecker extends TimeoutChecker {
    private static final long CHECK_INTERVAL_MS = 1000;

    public static class State {
        private final int loadProgress;
        private final long playTime;
        private final long duration;
        private final boolean effective;

        public State(int loadProgress, long playTime, long duration, boolean effective) {
            this.loadProgress = loadProgress;
            this.playTime = playTime;
            this.duration = duration;
            this.effective = effective;
        }

        public int getLoadProgress() {
            return loadProgress;
        }

        public long getPlayTime() {
            return playTime;
        }

        @Override
        public String toString() {
            return "State{load=" + loadProgress + ", time=" + playTime + "/" + duration + ", effective=" + effective + "}";
        }
    }

    private final long limitMs;
    private State last;
    private long lastMoveMs;

    public ProgressChecker(TimeoutChecker.Callback callback, long limitMs, Looper looper) {
        super(callback, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, looper);
        this.limitMs = limitMs;
    }

    @Override
    public void start() {
        last = null;
        super.start();
    }

    @Override
    protected boolean isTimeout(Object current) {
        State state = (State) current;
        long now = SystemClock.uptimeMillis();
        boolean moved = last == null || state.playTime != last.playTime || state.loadProgress != last.loadProgress;
        last = state;
        if (!state.effective || moved) {
            lastMoveMs = now;
            return false;
        }
        if (now - lastMoveMs >= limitMs) {
            stop();
            return true;
        }
        return false;
    }
}
