package privinix.support.video.ktv;

import com.lordaren.ktv.video.api.PlaySnapshotInfo;

/**
 * Statistics of a KtvPlayer (start cost, mic level, buffering, play actions and events).
 * handleError may return an action for the page instead of the plain error.
 */
public interface KtvVideoListener {
    void onStartCost(int costMs);

    void onMicVolume(int level);

    void onBufferEvent(String mid, int event, int arg1, int arg2, int arg3, int arg4, int arg5);

    void onPlayAction(KtvPlayer player, int action, PlaySnapshotInfo snapshot);

    KtvVideoError handleError(KtvPlayer player, Throwable error);

    void onPlayEvent(KtvPlayer player, String mid, int event);
}
