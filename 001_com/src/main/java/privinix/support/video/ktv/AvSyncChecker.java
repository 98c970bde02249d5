package privinix.support.video.ktv;

import android.os.Looper;

import com.lordaren.ktv.common.util.TimeoutChecker;

import privinix.support.video.MediaProperties;

/**
 * Keeps the video on the audio: while both play, once a second it compares their times, and when
 * they drift apart by the AV sync threshold or more the callback hears onTimeout with the state,
 * whose text is the audio time (ms) to move the video to.
 */
public class AvSyncChecker extends TimeoutChecker {
    private static final long CHECK_INTERVAL_MS = 1000;
    private static final String SYNC_BY_AUDIO = "SYNC_BY_AUDIO";

    public static class State {
        private final long audioTime;
        private final long videoTime;
        private final boolean effective;

        public State(long audioTime, long videoTime, boolean effective) {
            this.audioTime = audioTime;
            this.videoTime = videoTime;
            this.effective = effective;
        }

        @Override
        public String toString() {
            return String.valueOf(audioTime);
        }
    }

    public AvSyncChecker(TimeoutChecker.Callback callback, Looper looper) {
        super(callback, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS, looper);
    }

    public String getSyncType() {
        return SYNC_BY_AUDIO;
    }

    @Override
    protected boolean isTimeout(Object current) {
        State state = (State) current;
        return state.effective
            && Math.abs(state.audioTime - state.videoTime) >= MediaProperties.getInstance().getBufferSize();
    }
}
