package privinix.support.video.ktv;

/**
 * Hears KTV-mode plays start (state 1) and pause (state 2).
 */
public interface MvStatsListener {
    void onKtvState(String mid, int state);
}
