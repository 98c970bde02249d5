/*
 * Carries display metadata for a playing track: cover URI, MV presence, which audio tracks exist,
 * recorder device name and a tip text. Setters return the same instance, so calls can be chained
 * after construction.
 */
package com.lordaren.ktv.module.play.scene.console;

public class MediaMetaInfo {
    public static int AUDIO_ALL = 0;
    public static int AUDIO_ONLY_ACC = 1;
    public static int AUDIO_ONLY_ORI = 2;

    private String mvCover;
    private boolean hasMv;
    private int audioCount;
    /**
     * This placeholder stays until a non-null name is set.
     */
    private String audioDeviceName = "未知";

    private String playTips;

    public MediaMetaInfo(String mvCover, boolean hasMv) {
        this.mvCover = mvCover;
        this.hasMv = hasMv;
    }


    /**
     * Classifies audio by which URIs are non-null: both gives AUDIO_ALL (0), only the default
     * gives AUDIO_ONLY_ORI (2), and a null default gives AUDIO_ONLY_ACC (1) whatever the original
     * holds.
     */
    public MediaMetaInfo setAudioUri(String defaultAudioUrl, String originalAudioUri) {
        if (defaultAudioUrl != null) {
            if (originalAudioUri != null) {
                this.audioCount = AUDIO_ALL;
            } else {
                this.audioCount = AUDIO_ONLY_ORI;
            }
        } else {
            this.audioCount = AUDIO_ONLY_ACC;
        }
        return this;
    }

    public int getAudioCount() {
        return audioCount;
    }


    public String getAudioRecorderName() {
        return audioDeviceName;
    }


    public String getMvCoverUri() {
        return mvCover;
    }

    public String getPlayTips() {
        return playTips;
    }


    public boolean hasMv() {
        return hasMv;
    }

    public MediaMetaInfo setAudioRecorderName(String audioDeviceName) {
        // A null argument leaves the previous name in place.
        if (audioDeviceName != null) {
            this.audioDeviceName = audioDeviceName;
        }

        return this;
    }

    public MediaMetaInfo setPlayTips(String playTips) {
        this.playTips = playTips;
        return this;
    }

    @Override
    public String toString() {
        return "MediaMetaInfo{" +
                ", mvCover='" + mvCover + '\'' +
                ", hasMv=" + hasMv +
                ", audioCount=" + audioCount +
                ", audioDeviceName='" + audioDeviceName + '}';
    }

}
