/*
 * Holds now-playing metadata for the media-center interface by extending MusicPlaybackInfo and
 * overriding its getters, each of which returns a field set by the matching setter. String fields
 * start as "" and numbers start with fixed defaults, so a getter returns a value even before its
 * setter has run. The Uri and PendingIntent fields stay null until they are set. Only
 * setLyricContent changes its input: it URL-encodes the text before storing it. Nothing here is
 * synchronized, so writes and reads need to happen on one thread or under outside locking.
 */
package com.tencent.karaokecar.geely;

import android.app.PendingIntent;
import android.net.Uri;

import com.jallatec.eas.sdk.mediacenter.MusicPlaybackInfo;
import com.le.log.LLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 音乐播放信息
 */
public class MusicPlaybackInfoE245 extends MusicPlaybackInfo {


    private static final String TAG = "MusicPlaybackInfoE245";
    /**
     * Stored by setLyric and returned by getLyric. Like the other Uri and PendingIntent fields, it
     * is null until set, unlike the String fields, which start as "".
     */
    private Uri Lyric;
    private Uri artwork;
    private PendingIntent launchIntent;
    private Uri mediaPath;
    private Uri nextArtwork;
    private PendingIntent playerIntent;
    private int playingItemPositionInQueue;
    private Uri previousArtwork;

    private String title = "";
    private String artist = "";
    private String album = "";
    private String radioFrequency = "";
    private String radioStationName = "";
    /**
     * getDuration returns 298000 and getSourceType returns 10 until their setters are called.
     */
    private long duration = 298000;
    private int sourceType = 10;
    private int playbackStatus = 0;
    private String lyricContent ="";
    private String currentLyricSentence = "";
    private int loopMode = 0;
    private int radioMode = 0;
    private boolean supportCollect = true;
    private boolean collected = false;
    private boolean supportDownload = true;
    private boolean downloaded = false;
    private String uuid = "";
    private String appName = "";
    private String appIcon = "";
    private String packageName = "";
    /**
     * Starts as the text "0", not an empty string, so callers that test for "" do not see an unset
     * list id.
     */
    private String playingMediaListId ="0";
    private int vip=0;
    private int playingMediaListType = 0;

    /**
     * Stores the percent-encoded form, not the raw text. For example, "a b" becomes "a+b", and
     * each non-ASCII character becomes its UTF-8 bytes written as %XX. The text passed in must be
     * non-null, because URLEncoder.encode reads its length.
     */
    public void setLyricContent(String lyricContent) {
        try {
            this.lyricContent = URLEncoder.encode(lyricContent,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. Wrapping the exception as unchecked keeps the setter free of a throws
            // clause.
            throw new RuntimeException(e);
        }
        // Logs the encoded form, which can be long when it holds full lyrics.
        LLog.d(TAG, "setLyricContent:" + this.lyricContent);
    }

    @Override
    public String getAlbum() {
        return album;
    }

    @Override
    public String getAppIcon() {
        return appIcon;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getArtist() {
        return artist;
    }

    @Override
    public Uri getArtwork() {
        return artwork;
    }

    @Override
    public String getCurrentLyricSentence() {
        return currentLyricSentence;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public PendingIntent getLaunchIntent() {
        return launchIntent;
    }

    @Override
    public int getLoopMode() {
        return loopMode;
    }

    @Override
    public Uri getLyric() {
        return Lyric;
    }

    /**
     * Returns the encoded text stored by setLyricContent. Decode it with URLDecoder and UTF-8 to
     * get the original lyrics back.
     */
    @Override
    public String getLyricContent() {
        return lyricContent;
    }

    @Override
    public Uri getMediaPath() {
        return mediaPath;
    }

    @Override
    public Uri getNextArtwork() {
        return nextArtwork;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getPlaybackStatus() {
        return playbackStatus;
    }

    @Override
    public PendingIntent getPlayerIntent() {
        return playerIntent;
    }

    @Override
    public int getPlayingItemPositionInQueue() {
        return playingItemPositionInQueue;
    }

    @Override
    public String getPlayingMediaListId() {
        return playingMediaListId;
    }

    @Override
    public int getPlayingMediaListType() {
        return playingMediaListType;
    }

    @Override
    public Uri getPreviousArtwork() {
        return previousArtwork;
    }

    @Override
    public String getRadioFrequency() {
        return radioFrequency;
    }

    @Override
    public int getRadioMode() {
        return radioMode;
    }

    @Override
    public String getRadioStationName() {
        return radioStationName;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public int getVip() {
        return vip;
    }

    @Override
    public boolean isCollected() {
        return collected;
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    @Override
    public boolean isSupportCollect() {
        return supportCollect;
    }

    @Override
    public boolean isSupportDownload() {
        return supportDownload;
    }

    /**
     * The plain String setters store their argument unchanged, null included, so a getter can
     * return null after a null argument replaces the "" default.
     */
    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtwork(Uri artwork) {
        this.artwork = artwork;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Stored as given, with no URL encoding, unlike lyricContent.
     */
    public void setCurrentLyricSentence(String currentLyricSentence) {
        this.currentLyricSentence = currentLyricSentence;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLaunchIntent(PendingIntent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setLyric(Uri lyric) {
        this.Lyric = lyric;
    }

    public void setMediaPath(Uri mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setNextArtwork(Uri nextArtwork) {
        this.nextArtwork = nextArtwork;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlaybackStatus(int playbackStatus) {
        this.playbackStatus = playbackStatus;
    }

    public void setPlayerIntent(PendingIntent playerIntent) {
        this.playerIntent = playerIntent;
    }

    /**
     * The queue position defaults to 0 because int fields start at zero.
     */
    public void setPlayingItemPositionInQueue(int playingItemPositionInQueue) {
        this.playingItemPositionInQueue = playingItemPositionInQueue;
    }

    public void setPlayingMediaListId(String playingMediaListId) {
        this.playingMediaListId = playingMediaListId;
    }

    public void setPlayingMediaListType(int playingMediaListType) {
        this.playingMediaListType = playingMediaListType;
    }

    public void setPreviousArtwork(Uri previousArtwork) {
        this.previousArtwork = previousArtwork;
    }

    public void setRadioFrequency(String radioFrequency) {
        this.radioFrequency = radioFrequency;
    }

    public void setRadioMode(int radioMode) {
        this.radioMode = radioMode;
    }

    public void setRadioStationName(String radioStationName) {
        this.radioStationName = radioStationName;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSupportCollect(boolean supportCollect) {
        this.supportCollect = supportCollect;
    }

    public void setSupportDownload(boolean supportDownload) {
        this.supportDownload = supportDownload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
