/*
 * Two loop settings that KtvVideoLayout.setLoopMode passes unchanged to KtvPlayer.
 */
package privinix.support.video.ktv;

public enum LoopMode {
    LOOP,
    ONCE
}
