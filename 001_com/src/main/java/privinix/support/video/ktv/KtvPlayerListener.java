/*
 * Abstract listener whose every event method is an empty body, so an owner extends it and
 * overrides only the events it cares about. Most events carry the KtvPlayer that raised them, so
 * one listener can serve several players and tell them apart.
 */
package privinix.support.video.ktv;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.video.api.PlaySnapshotInfo;

/**
 * What a KtvPlayer tells its owner. Every event does nothing unless overridden; they come on the
 * player's looper.
 */
public abstract class KtvPlayerListener {

    public void onPlayPrepare(KtvPlayer player, SongInfoObject song) {
    }

    public void onPlayStart(KtvPlayer player, SongInfoObject song) {
    }

    public void onResume(KtvPlayer player) {
    }

    public void onPause(KtvPlayer player) {
    }

    public void onFirstFrameRendered(KtvPlayer player) {
    }

    public void onBufferingStart(KtvPlayer player) {
    }

    public void onBufferingEnd(KtvPlayer player) {
    }

    public void onVideoSizeChanged(KtvPlayer player, int width, int height) {
    }

    /**
     * This event, onSeekComplete and onAudioReady carry no player, so a listener shared by several
     * players cannot tell from these calls which one sent them.
     */
    public void onLyricChanged(SongInfoObject song) {
    }

    public void onSeekComplete(long timeMs) {
    }

    public void onAudioBufferPercent(KtvPlayer player, int percent) {
    }

    public void onAudioReady() {
    }

    public void onPlayEnd(KtvPlayer player, PlaySnapshotInfo info) {
    }

    public void onShowPicture(KtvPlayer player, String url, boolean isError) {
    }

    public void onPlayError(KtvPlayer player, Throwable error) {
    }

    public void onPlayPositionChanged(KtvPlayer player, int current, int total) {
    }

    /**
     * The event gives the prepared audio's duration and whether a video plays with it.
     */
    public void onAudioPrepared(KtvPlayer player, KtvEvent event) {
    }

    public void onVideoBufferPercent(KtvPlayer player, int percent) {
    }

    public void onPlayErrorAction(KtvPlayer player, KtvVideoError action, Throwable error) {
    }
}
