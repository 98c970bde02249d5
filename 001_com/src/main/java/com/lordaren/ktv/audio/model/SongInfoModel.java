/*
 * Mutable description of one song for playback: audio and video URLs, lyric and note bytes,
 * loudness, metadata, and flags for MV, offline and preload behaviour. Instances come only from
 * Builder. Its build() records which audio URLs were really supplied and then fills an empty one
 * from the other. After building, callers update download state, local file paths and the audio
 * data through setters. A resource group id is derived lazily from the mid by a replaceable
 * KeyGenerator. The MV and offline getters return disabled values when their switches are off.
 */
package com.lordaren.ktv.audio.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.lordaren.ktv.api.base.BuildConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
@SuppressWarnings({"unused", "WeakerAccess"})
public class SongInfoModel {


    // Audio quality values; audioQuality starts at 1 unless the builder sets another.
    public static final int AUDIO_QUALITY_NORMAL = 1;

    public static final int AUDIO_QUALITY_HQ = 3;

    // Video heights used as videoQuality values; the default is 720.
    public static final int MV_1080P = 1080;

    public static final int MV_720P = 720;

    public static final int MV_480P = 480;

    // When Gson is configured to require @Expose, only marked fields are serialized, so appOnly,
    // the two has-URL flags, audioData and keyGenerator would be skipped.
    @Expose
    public int audioQuality = AUDIO_QUALITY_NORMAL;

    @Expose
    public int videoQuality = MV_720P;

    @Expose
    public String mMid;

    private int appOnly;

    @Expose
    public boolean mOpenVoice;

    @Expose
    private String songType;

    @Expose
    private String mOriUrl;

    @Expose
    private String mAccUrl;

    // Set by Builder from whether a non-empty URL was supplied; the model's own setOriUrl and
    // setAccUrl leave these flags unchanged.
    private boolean hasOriUrl;

    private boolean hasAccUrl;

    @Expose
    public String mVideoUrl;

    @Expose
    protected String mMvCoverImage;

    // Raw note bytes; SongBean fills them from note text, otherwise they stay null.
    @Expose
    public byte[] mNoteBytes;

    @Expose
    public byte[] mQrcBytes;

    @Expose
    public byte[] mLrcBytes;

    @Expose
    public int mMvHasLyric;

    @Expose
    public float mOriLoudness;

    @Expose
    public float mAccLoudness;

    @Expose
    private String songName;

    @Expose
    private String singerName;

    @Expose
    private String singerId;

    @Expose
    private long duration;

    @Expose
    private int backupMvType;

    @Expose
    public long mMvFileSize;

    @Expose
    private List<String> backupMVIds;

    // Not set by Builder; filled later through setAudioData and lacks @Expose.
    private AudioData audioData;

    // Default generator; Builder.setKeyGenerator can replace it before the group id is first
    // computed.
    private KeyGenerator keyGenerator = new KeyGenerator();

    // Filled lazily by getResourceGroupId and recomputed only by resetResourceGroupId.
    @Expose
    private String resourceGroupId;

    //备播视频URLs
    @Expose
    public List<String> mBackUpVideoUrls = new ArrayList<>();
    @Expose
    private boolean isAllResourceDownloadFinish;
    @Expose
    private boolean isAllAudioResourcesDownloadFinish = false;
    @Expose
    private String mAlbumImage;
    @Expose
    private boolean happenedSecondBuffer;
    //本地文件路径
    @Expose
    private String mAccompanyFilePath;//伴奏

    @Expose
    private String originFilePath;//原唱

    // These flags, with onlyQueryMiniInfo and playType, are the ones copyAttributes transfers
    // between models.
    @Expose
    private boolean skipQuerySong = false;
    @Expose
    private boolean enableMV = true;
    @Expose
    private boolean isOfflineDownload = false;
    @Expose
    private boolean isOfflinePlay = false;
    @Expose
    private boolean isPreloadNow = false;
    @Expose
    private int playType = 0;

    @Expose
    private boolean onlyQueryMiniInfo = false;

    @Expose
    private Object tag;

    // Protected so instances are made through Builder or a subclass.
    protected SongInfoModel() {
    }

    @SuppressWarnings("WeakerAccess")
    @Keep
    public static class Builder {

        /**
         * Protected so a subclass builder can swap in its own instance. Every setter writes
         * straight into this object and build() returns that same object, so setters called after
         * build() change the returned model.
         */
        protected SongInfoModel song = new SongInfoModel();

        public Builder setKeyGenerator(KeyGenerator keyGenerator) {
            // A null generator is ignored, keeping the current one.
            if (keyGenerator == null) {
                return this;
            }
            song.keyGenerator = keyGenerator;
            return this;
        }

        public Builder setMid(String mid) {
            song.mMid = mid;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            song.mVideoUrl = videoUrl;
            return this;
        }

        public Builder setMvCoverImage(String mvCoverImage) {
            song.mMvCoverImage = mvCoverImage;
            return this;
        }

        public Builder setOriUrl(String oriUrl) {
            // build() recomputes this flag, so the value set here is provisional.
            song.hasOriUrl = !TextUtils.isEmpty(oriUrl);
            song.mOriUrl = oriUrl;
            return this;
        }

        public Builder setAccUrl(String accUrl) {
            // Provisional like hasOriUrl above.
            song.hasAccUrl = !TextUtils.isEmpty(accUrl);
            song.mAccUrl = accUrl;
            return this;
        }

        public Builder setQycBytes(byte[] qycBytes) {
            song.mQrcBytes = qycBytes;
            return this;
        }

        public Builder setLrcBytes(byte[] lrcBytes) {
            song.mLrcBytes = lrcBytes;
            return this;
        }

        public Builder setNodeBytes(byte[] noteBytes) {
            song.mNoteBytes = noteBytes;
            return this;
        }

        public Builder setOpenVoice(boolean openVoice) {
            song.mOpenVoice = openVoice;
            return this;
        }

        public Builder setAudioQuality(int quality) {
            song.audioQuality = quality;
            return this;
        }

        public Builder setVideoQuality(int quality) {
            song.videoQuality = quality;
            return this;
        }

        public Builder setMvFileSize(long size) {
            song.mMvFileSize = size;
            return this;
        }

        public Builder setAlbumImage(String albumImage) {
            song.mAlbumImage = albumImage;
            return this;
        }

        public Builder setMvBackupType(int type) {
            song.backupMvType = type;
            return this;
        }

        public Builder setSkipQuerySong(boolean skip) {
            song.skipQuerySong = skip;
            return this;
        }

        public Builder setMvHasLyric(int mvHasLyric) {
            song.mMvHasLyric = mvHasLyric;
            return this;
        }

        public Builder setAppOnly(int appOnly) {
            song.appOnly = appOnly;
            return this;
        }

        public Builder setOriLoudness(float oriLoudness) {
            song.mOriLoudness = oriLoudness;
            return this;
        }

        public Builder setAccLoudness(float accLoudness) {
            song.mAccLoudness = accLoudness;
            return this;
        }

        public Builder setSongName(String songName) {
            song.songName = songName;
            return this;
        }

        public Builder setSongType(String songType) {
            song.songType = songType;
            return this;
        }

        public Builder setSingerName(String singerName) {
            song.singerName = singerName;
            return this;
        }

        public Builder setSingerId(String singerId) {
            song.singerId = singerId;
            return this;
        }

        public Builder setDuration(long duration) {
            song.duration = duration;
            return this;
        }

        public Builder setMvBackUpIds(List<String> mvBackUpIds) {
            song.backupMVIds = mvBackUpIds;
            return this;
        }

        public Builder setIsOfflineDownload(boolean isOfflineDownload) {
            song.isOfflineDownload = isOfflineDownload;
            return this;
        }

        public Builder setIsOfflinePlay(boolean isOfflinePlay) {
            song.isOfflinePlay = isOfflinePlay;
            return this;
        }

        public Builder setEnableMV(boolean enableMV) {
            song.enableMV = enableMV;
            return this;
        }

        public Builder setIsPreloadNow(boolean isPreloadNow) {
            song.isPreloadNow = isPreloadNow;
            return this;
        }

        public Builder setPlayType(int playType) {
            song.playType = playType;
            return this;
        }

        /**
         * Flags are taken before the fallback, so they tell whether each URL was really given.
         * Example: acc "a" and ori null give hasAccUrl true, hasOriUrl false, and both URLs "a".
         * If both are empty, neither gets a usable URL and both flags are false.
         */
        public SongInfoModel build() {
            song.hasAccUrl = !TextUtils.isEmpty(song.mAccUrl);
            song.hasOriUrl = !TextUtils.isEmpty(song.mOriUrl);
            if (TextUtils.isEmpty(song.mOriUrl)) {
                song.mOriUrl = song.getAccUrl();
            }
            if (TextUtils.isEmpty(song.getAccUrl())) {
                song.mAccUrl = song.getOriUrl();
            }
            return song;
        }

    }

    /**
     * 复制跳过查询、MV、离线、预加载、仅查询简要信息及播放类型等属性
     *
     * @param model 来源
     */
    public void copyAttributes(SongInfoModel model) {
        // Copies through the getters, so when BuildConfig.ENABLE_OFFLINE_PLAY is false both
        // offline flags are stored as false whatever the source held. URLs, lyrics and tag are not
        // copied, and a null source is a no-op.
        if (model == null) {
            return;
        }
        this.setSkipQuerySong(model.isSkipQuerySong());
        this.setEnableMV(model.isEnableMV());
        this.setOfflineDownload(model.isOfflineDownload());
        this.setOfflinePlay(model.isOfflinePlay());
        this.setPreloadNow(model.isPreloadNow());
        this.setOnlyQueryMiniInfo(model.isOnlyQueryMiniInfo());
        this.setPlayType(model.getPlayType());
    }

    public List<String> getBackUpVideoUrls() {
        // With MV off a new empty list is returned; otherwise the live mutable list is returned,
        // so the caller's additions change this model.
        if (!isEnableMV()) {
            return new ArrayList<>(0);
        }
        return mBackUpVideoUrls;
    }

    public String getResourceGroupId() {
        // Generated on first read, or whenever it is empty, from the current mid.
        if (TextUtils.isEmpty(resourceGroupId)) {
            resetResourceGroupId();
        }
        return resourceGroupId;
    }

    public String getVideoUrl() {
        // Returns null when MV is disabled, even if mVideoUrl holds a URL; code reading the public
        // field directly bypasses this.
        if (!isEnableMV()) {
            return null;
        }
        return mVideoUrl;
    }

    /**
     * 是否开启离线下载功能
     */
    public boolean isOfflineDownload() {
        // The build-time switch overrides the stored value; setOfflineDownload still records the
        // raw flag, which toString prints.
        if (!BuildConfig.ENABLE_OFFLINE_PLAY) {
            return false;
        }
        return isOfflineDownload;
    }

    /**
     * 是否离线播放
     */
    public boolean isOfflinePlay() {
        // Same gating as isOfflineDownload.
        if (!BuildConfig.ENABLE_OFFLINE_PLAY) {
            return false;
        }
        return isOfflinePlay;
    }

    // Override generateGroupId in a subclass and pass it to setKeyGenerator to change how ids are
    // formed.
    public static class KeyGenerator {

        public String generateGroupId(
                String songName,
                String singerName,
                String mid,
                int audioQuality,
                int videoQuality
        ) {
            // Only mid is used: "G_" plus the mid, reversed as a whole, so mid "abc" gives "cba_G"
            // and a null mid gives "llun_G".
            return new StringBuilder("G_").append(mid).reverse().toString();
        }
    }

    @Override
    public String toString() {
        // Byte arrays print as their lengths, and isAccUrlSameAsOriUrl is true after build()
        // filled one missing URL from the other. Offline flags print the raw fields, not the gated
        // getters.
        return "SongInfoModel{" +
                "audioQuality=" + audioQuality +
                ", videoQuality=" + videoQuality +
                ", mMid='" + mMid + '\'' +
                ", skipQuerySong=" + skipQuerySong +
                ", songType=" + songType +
                ", mOriUrl='" + mOriUrl + '\'' +
                ", mAccUrl='" + mAccUrl + '\'' +
                ", isAccUrlSameAsOriUrl='" + Objects.equals(mAccUrl, mOriUrl) + '\'' +
                ", mVideoUrl='" + mVideoUrl + '\'' +
                ", mMvCoverImage='" + mMvCoverImage + '\'' +
                ", mNoteBytes=" + (mNoteBytes == null ? 0 : mNoteBytes.length) +
                ", mQrcBytes=" + (mQrcBytes == null ? 0 : mQrcBytes.length) +
                ", mLrcBytes=" + (mLrcBytes == null ? 0 : mLrcBytes.length) +
                ", mMvHasLyric=" + mMvHasLyric +
                ", mOriLoudness=" + mOriLoudness +
                ", mAccLoudness=" + mAccLoudness +
                ", songName='" + songName + '\'' +
                ", singerName='" + singerName + '\'' +
                ", duration=" + duration +
                ", backupMvType=" + backupMvType +
                ", enableMV=" + enableMV +
                ", isOfflineDownload=" + isOfflineDownload +
                ", isOfflinePlay=" + isOfflinePlay +
                ", isPreloadNow=" + isPreloadNow +
                ", onlyQueryMiniInfo=" + onlyQueryMiniInfo +
                '}';
    }

    // After build() this may hold the original-singing URL when no accompaniment URL was given.
    public String getAccUrl() {
        return mAccUrl;
    }

    public String getAccompanyFilePath() {
        return mAccompanyFilePath;
    }

    public String getAlbumImage() {
        return mAlbumImage;
    }

    public int getAppOnly() {
        return appOnly;
    }

    public AudioData getAudioData() {
        return audioData;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public List<String> getBackupMVIds() {
        return backupMVIds;
    }

    public int getBackupMVType() {
        return backupMvType;
    }

    public long getDuration() {
        return duration;
    }

    public String getMid() {
        return mMid;
    }

    public String getMvCoverImage() {
        return mMvCoverImage;
    }

    public long getMvFileSize() {
        return mMvFileSize;
    }

    public String getOriUrl() {
        return mOriUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public String getSimpleInfo() {
        // Example: mid "m1", name "song", audioQuality 3 and videoQuality 720 give
        // "m1_song_ACC_3_MV_720".
        return mMid + "_" + songName + "_ACC_" + audioQuality + "_MV_" + videoQuality;
    }

    public String getSingerId() {
        return singerId;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongType() {
        return songType;
    }

    public Object getTag() {
        return tag;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    // Reports the flag stored by setHappenSecondBuffer.
    public boolean happenSecondAudioBuffer() {
        return happenedSecondBuffer;
    }

    // True only if the builder received a non-empty accompaniment URL, even when getAccUrl returns
    // the original URL as fallback.
    public boolean hasAccUrl() {
        return hasAccUrl;
    }

    public boolean hasOriUrl() {
        return hasOriUrl;
    }

    public boolean isAllAudioResourcesDownloadFinish() {
        return isAllAudioResourcesDownloadFinish;
    }

    public boolean isEnableMV() {
        return enableMV;
    }

    // Returns 1 or 0 as an int when filled from SongBean, not a boolean.
    public int isMvHasLyric() {
        return mMvHasLyric;
    }

    public boolean isOnlyQueryMiniInfo() {
        return onlyQueryMiniInfo;
    }

    public boolean isPreloadNow() {
        return isPreloadNow;
    }

    public boolean isSkipQuerySong() {
        return skipQuerySong;
    }

    public void resetResourceGroupId() {
        // Overwrites any cached id; call it after changing the mid or generator, since
        // getResourceGroupId will not recompute a non-empty id.
        resourceGroupId = keyGenerator.generateGroupId(songName, singerName, mMid, audioQuality, videoQuality);
    }

    public void setAccUrl(String accUrl) {
        // Sets the URL without touching hasAccUrl or repeating build()'s fallback.
        mAccUrl = accUrl;
    }

    public void setAccompanyAudioFilePath(String accompanyAudioFilePath) {
        mAccompanyFilePath = accompanyAudioFilePath;
    }

    public void setAllAudioResourcesDownloadFinish(boolean allAudioResourcesDownloadFinish) {
        isAllAudioResourcesDownloadFinish = allAudioResourcesDownloadFinish;
    }

    public void setAllResourceDownloadFinish(boolean allResourceDownloadFinish) {
        isAllResourceDownloadFinish = allResourceDownloadFinish;
    }

    // Attached after building; stays null until set.
    public void setAudioData(AudioData audioData) {
        this.audioData = audioData;
    }

    // Turning MV off makes getVideoUrl null and getBackUpVideoUrls empty without clearing the
    // stored values.
    public void setEnableMV(boolean enableMV) {
        this.enableMV = enableMV;
    }

    public void setHappenSecondBuffer(boolean happenSecondBuffer) {
        happenedSecondBuffer = happenSecondBuffer;
    }

    public void setOfflineDownload(boolean offlineDownload) {
        isOfflineDownload = offlineDownload;
    }

    public void setOfflinePlay(boolean offlinePlay) {
        isOfflinePlay = offlinePlay;
    }

    public void setOnlyQueryMiniInfo(boolean onlyQueryMiniInfo) {
        this.onlyQueryMiniInfo = onlyQueryMiniInfo;
    }

    public void setOriUrl(String oriUrl) {
        mOriUrl = oriUrl;
    }

    public void setOriginalAudioFilePath(String originalAudioFilePath) {
        originFilePath = originalAudioFilePath;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPreloadNow(boolean preloadNow) {
        isPreloadNow = preloadNow;
    }

    public void setSkipQuerySong(boolean skipQuerySong) {
        this.skipQuerySong = skipQuerySong;
    }

    // Arbitrary caller object, neither copied by copyAttributes nor printed by toString.
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
