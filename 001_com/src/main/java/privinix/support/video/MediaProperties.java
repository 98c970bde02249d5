/*
 * A lazily created singleton holding media playback settings: cache directory layout, decode type,
 * timeout, buffer size and video size. The directory files and several flags are static, so they
 * are shared across the class, while the other settings are instance fields. Persistent choices
 * such as decode type, open score and open original are kept in MMKV through the SharedPreferences
 * API and committed synchronously. The directory getters return null until init accepts a base
 * directory. init accepts only a directory under the app cache dir, unless the environment skips
 * that check.
 */
package privinix.support.video;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.tencent.mmkv.MMKV;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.common.util.ConfigHolder2;
import com.lordaren.ktv.storage.StoredValue;

import java.io.File;

import quavolix.common.utils.FileUtils;
import privinix.support.video.presentation.VideoPresentation;

public class MediaProperties {

    public static int defaultCount = 10;
    private static boolean enabled = true;
    private static boolean legacyEnabled = false;
    private static boolean openBackup = true;
    private static MediaProperties instance = null;
    private static boolean saveInputPcm = false;
    private static boolean supportOutput = false;
    private static boolean openAudioRecord = false;
    private static boolean flagO = false;
    private static boolean flagP = false;
    private static boolean flagQ = false;
    private static File baseDir;
    private static File tmpDir;
    private static File tmpVideoDir;
    private static File tmpAudioDir;

    private static File videoDir;
    private static File audioDir;
    private static File resourcesDir;

    @Deprecated
    private static File offlineDir;
    @Deprecated
    private static File legacyTmpDir;
    public StoredValue<Boolean> backupMvEnabled = new StoredValue<>("enableBackupMV", true);
    public StoredValue<Boolean> mvEnabled = new StoredValue<>("enableMV", true);
    private SharedPreferences prefs;
    private boolean ready = true;
    private int timeoutMs = 30 * 1000;
    private boolean flagF = false;
    private VideoPresentation presentation = null;
    private int bufferSize = 500;
    private boolean enableMediaCache = true;
    int minLevel = 1;
    int maxLevel = 3;
    int sdHeight = 480;
    int hdHeight = 720;
    int fullHdHeight = 1080;
    private Cache cache;
    private int videoHeight = 720;
    private int videoScale = 1;

    private MediaProperties() {
        // MMKV implements SharedPreferences, so the save helpers use the standard editor API on
        // it.
        this.prefs = MMKV.defaultMMKV();
    }

    /**
     * The class lock ensures that concurrent first calls create only one instance.
     */
    public static MediaProperties getInstance() {
        synchronized (MediaProperties.class) {
            if (instance == null) {
                instance = new MediaProperties();
            }
        }
        return instance;
    }

    /**
     * Only ever called with true from applyDecodeType, so this class never clears the flag.
     */
    private void setDecodeFromLocal(boolean decodeFromLocal) {
        saveBoolean("video_use_decode_from_local", decodeFromLocal);
    }

    /**
     * 设置存储
     *
     * @return 当前对象
     */
    public MediaProperties init(Application context, File baseDir) {
        // A null base throws. A missing base is created, and a path that is still not a directory
        // afterwards, such as an existing file or a failed mkdirs, also throws.
        if (baseDir == null) {
            throw new RuntimeException("base dir path is null ");
        }

        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        if (!baseDir.isDirectory()) {
            throw new RuntimeException(" the base dir " + baseDir + "  is not directory");
        }

        File dataDir = context.getCacheDir();

        // The base is accepted only if its absolute path starts with the cache dir path, or the
        // environment skips the check. Otherwise the path is logged and ignored, leaving earlier
        // directories in place, or null if init never succeeded. The rejected directory has still
        // been created above.
        if (ConfigHolder2.Env.skipMediaPathCheck() || baseDir.getAbsolutePath().startsWith(dataDir.getAbsolutePath())) {
            MediaProperties.baseDir = baseDir;
            initDirs();
        } else {
            Logger.e("MediaProperties", "illegal mediaPath, ignore: " + baseDir.getPath());
        }
        return this;
    }

    /**
     * 创建音视频缓存目录
     */
    private void initDirs() {
        // Layout: base/.video, base/.audio, base/resources, base/tmp/.video and base/tmp/audio,
        // all created if missing.
        videoDir = new File(baseDir, ".video");
        tmpDir = new File(baseDir, "tmp");
        tmpVideoDir = new File(tmpDir, ".video");
        tmpAudioDir = new File(tmpDir, "audio");
        resourcesDir = new File(baseDir, "resources");
        resourcesDir.mkdirs();
        Log.d("MediaProperties", "ROOT_MEDIA_RESOURCES_CACHE " + resourcesDir);
        audioDir = new File(baseDir, ".audio");
        audioDir.mkdirs();

        videoDir.mkdirs();
        tmpDir.mkdirs();
        tmpAudioDir.mkdirs();
        tmpVideoDir.mkdirs();

        legacyTmpDir = new File(videoDir, "tmp");
        offlineDir = new File(videoDir, "offline");

        // Deletes the older tmp and offline folders under .video on every init; their static
        // fields still point at those deleted paths.
        FileUtils.delete(legacyTmpDir);
        FileUtils.delete(offlineDir);
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public synchronized MediaProperties setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /**
     * This static flag is what AudioPlayerManager reads when it builds KTV players.
     */
    public synchronized boolean isSaveInputPcm() {
        return saveInputPcm;
    }

    public synchronized MediaProperties setSaveInputPcm(boolean saveInputPcm) {
        MediaProperties.saveInputPcm = saveInputPcm;
        return this;
    }

    public synchronized boolean isSupportOutput() {
        return supportOutput;
    }

    public synchronized MediaProperties setSupportOutput(boolean supportOutput) {
        MediaProperties.supportOutput = supportOutput;
        return this;
    }

    public void setMediaCacheEnabled(boolean enableMediaCache) {
        this.enableMediaCache = enableMediaCache;
    }

    public static boolean isHardwareDecodeSupported() {
        return true;
    }

    @Deprecated
    public synchronized boolean isLegacyEnabled() {
        return legacyEnabled;
    }


    public static File getResourcesDir() {
        return resourcesDir;
    }

    /**
     * A missing key (-1) gives 1, since isHardwareDecodeSupported always returns true.
     * VideoRenderFactory maps 1 to the Exo render and any other value to the system render.
     */
    public synchronized int getDecodeType() {
        int v = prefs.getInt("video_use_decode", -1);
        if (v == -1) {
            if (isHardwareDecodeSupported()) {
                v = 1;
            } else {
                v = 2;
            }
        }
        return v;
    }

    public void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    public void setVideoScale(int scale) {
        this.videoScale = scale;
    }

    public synchronized void setDecodeType(int type) {
        applyDecodeType(type, true);
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public boolean isMediaCacheEnabled() {
        return enableMediaCache;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for saveBoolean.
     */
    public void setOpenOri(Boolean openOri) {
        saveBoolean("open_ori", openOri);
    }

    public void setOpenScore(Boolean openScore) {
        saveBoolean("open_score", openScore);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoScale() {
        return videoScale;
    }

    /**
     * Unsaved keys default to open score true, original off and audio source type 0.
     */
    public boolean isOpenScore() {
        return prefs.getBoolean("open_score", true);
    }

    public synchronized int getAudioSourceType() {
        return prefs.getInt("audio_source_type", 0);
    }

    public boolean isOpenOri() {
        return prefs.getBoolean("open_ori", false);
    }

    public synchronized MediaProperties setOpenAudioRecord(boolean value) {
        openAudioRecord = value;
        return this;
    }

    /**
     * Stores the type under the key getDecodeType reads. A true decodeFromLocal also sets the
     * local flag, and false leaves that flag unchanged.
     */
    public synchronized void applyDecodeType(int type, boolean decodeFromLocal) {
        Logger.i("MediaProperties", "setDecodeType " + type + ", fromLocal: " + decodeFromLocal);
        saveInt("video_use_decode", type);
        if (decodeFromLocal) {
            setDecodeFromLocal(true);
        }

    }

    /**
     * commit writes synchronously on the calling thread, so a read right after sees the new value.
     */
    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

}
