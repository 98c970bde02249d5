/*
 * Holds a single process-wide configuration object for the karaoke player, set up through chained
 * setters that return this. init(app) prepares the audio environment and log proxy, then initMedia
 * lays out cache folders under the app cache dir and installs audio. commit() afterwards builds
 * the download executor and the cache strategy. The retry count and the cache strategy factory are
 * read only inside commit, so they must be set before it. Many setters keep nothing here and write
 * straight into MediaProperties, ConfigHolder.config, RenderConfig or AudioEffectConfig, so their
 * effect is global.
 */
package privinix.support.player;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.karaoke.download.cache.AbstractCacheStrategy;
import com.tencent.karaoke.download.cache.CacheStrategyFactory;
import com.tencent.karaoke.download.cache.DownloadCacheManager;
import com.tencent.karaoke.download.cache.LruCacheStrategy;
import com.tencent.karaoke.download.file.config.CacheStrategyConfig;
import com.tencent.karaoketv.audiochannel.AudioEnv;
import com.tencent.karaoketv.audiochannel.AudioOutputInstaller;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverInstaller;
import com.tencent.karaoketv.audiochannel.LogPrinter;
import com.lordaren.ktv.audio.path.AudioFilePaths;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.network.util.DnsPool;
import com.lordaren.ktv.network.util.HttpExecutor;

import quavolix.common.download.BaseDownloadInterceptor;
import quavolix.common.download.DownloadHttpClientProvider;
import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;
import quavolix.common.download.DownloadTask;
import quavolix.common.download.io.DownloadResult;
import quavolix.common.download.io.LogCallback;
import quavolix.common.utils.MediaPlayerUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import privinix.support.audio.AudioDevicesManager;
import privinix.support.audio.AudioEffectConfig;
import privinix.support.audio.MixRequest;
import privinix.support.datasource.MediaDataSourceFactory;
import privinix.support.video.MediaProperties;
import privinix.support.video.ktv.KtvPlayer;
import privinix.support.video.renderscreen.RenderConfig;

import okhttp3.OkHttpClient;

@Keep
public class KtvPlayerConfig {

    /**
     * Decoder choices passed through setDecoderType into MediaProperties; -1 is the automatic
     * choice.
     */
    public static final int DecodeTypeExoPlayer = 1;
    public static final int DecodeTypeMediaPlayer = 2;
    public static final int DecodeTypeAuto = -1;

    /**
     * Asset file name opened from the app assets by loadProperties.
     */
    private static final String CONFIG_PROPERTIES_FILE_NAME = "tme_sdk_values.properties";

    /**
     * Subfolder of the app cache dir given to MediaProperties.init; the stream cache is nested one
     * level below it.
     */
    private static final String FILE_MEDIA_CACHE_DIR = "medias_caches";

    /**
     * LinkedHashSet keeps installers in registration order and ignores one that is added twice.
     */
    final Set<AudioOutputInstaller> outputInstallers = new LinkedHashSet<>();
    final Set<AudioReceiverInstaller> inputInstallers = new LinkedHashSet<>();
    private boolean enableLog = false;
    /**
     * Read on every download log callback, so toggling it takes effect at once without another
     * commit.
     */
    private boolean enableDownloadLog = true;
    // 是否支持录音数据接收器
    private boolean enableAudioRecord = true;
    // 是否使用内置的录音数据传输通道
    private boolean enableBuiltInAudioChannel = false;
    // 是否使用默认的录音数据传输通道
    private boolean enableDefaultAudioChannel = true;
    private String userAgent = null;

    /**
     * Read in initDownloadExecutor during commit; a change made afterwards needs another commit to
     * apply.
     */
    private int downloadRetryCount = 3;
    int audioSource = 0;

    private AbstractCacheStrategy cacheStrategy;
    private CacheStrategyFactory cacheStrategyFactory;

    /**
     * 30 * 1000 = 30,000 ms; only stored and returned here, alongside the isEnablePreloadTimeout
     * switch.
     */
    private long preloadTimeout = 30 * 1000;
    private boolean isEnablePreloadTimeout = false;
    /**
     * Stops a repeated commit from adding a second log callback, which would print each message
     * twice.
     */
    private boolean downloadLogCallbackAdded = false;
    private KtvPlayerConfig(){
    }

    /**
     * Created eagerly at class load; getInstance always returns this object.
     */
    private static final KtvPlayerConfig INSTANCE = new KtvPlayerConfig();

    private static final int DefaultDecoderType = DecodeTypeAuto;
    private static final String STREAM_CACHE_DIR = "stream_caches";
    private static final String FILE_PCM_CACHE_DIR = "pcm_caches";
    /**
     * Returns null when no factory is set or when the factory itself returns null, which makes
     * commit fall back to its LRU strategy.
     */
    private AbstractCacheStrategy createCacheStrategy(String path){
        if (cacheStrategyFactory == null) {
            return null;
        }
        return cacheStrategyFactory.createCacheStrategy(path);
    }
    private static final String TAG = "KtvSdk";

    /**
     * Entry point: the audio environment and log proxy are set up first, then media folders and
     * audio installers via initMedia; download setup waits for commit.
     */
    public static void init(Application app) {
        AudioEnv.get().init(app);
        LogPrinter.setLogProxy(new AudioLogProxyImpl());
        KtvPlayerConfig.getInstance().initMedia(app);
    }

    /**
     * Stored as MediaProperties' support-output flag, which isEnableClearLastFrame reads back.
     */
    public KtvPlayerConfig setEnableClearLastFrame(boolean isSupport){
        MediaProperties.getInstance().setSupportOutput(isSupport);
        return this;
    }

    private void initDownloadExecutor() {
        // Legacy mode gets one download thread, otherwise five; the value feeds the second
        // setConcurrency call.
        final int downloadThreadCount = MediaProperties.getInstance().isLegacyEnabled() ? 1 : 5;
        // Both client providers fetch the shared download OkHttpClient from HttpExecutor on each
        // call rather than capturing it once.
        MediaDataSourceFactory.setClientProvider(new privinix.support.datasource.HttpClientProvider() {
            @Override
            public OkHttpClient getClient() {
                return HttpExecutor.get().getDownloadHttpClient();
            }
        });
        // Rebuilt on every commit, so it picks up the current downloadRetryCount and legacy
        // setting.
        DownloadLogger.getInstance().newBuilder()
                .setConcurrency(1, 2)
                .setConcurrency(2, downloadThreadCount)
                .setMaxTasks(2)
                .addInterceptor(new DownloadInterceptor())
                .setRetryCount(downloadRetryCount)
                .setHttpClientProvider(new DownloadHttpClientProvider() {
                    @Override
                    public OkHttpClient getHttpClient() {
                        return HttpExecutor.get().getDownloadHttpClient();
                    }
                })
                .setDns(DnsPool.get())
                .build();
        // The builder is reapplied each time, but the callback is registered only on the first
        // run.
        if (downloadLogCallbackAdded) {
            return;
        }
        downloadLogCallbackAdded = true;
        DownloadLogger.getInstance().addLogCallback(new LogCallback() {
            @Override
            public void log(String tag, String msg) {
                if (enableDownloadLog) {
                    Log.d(tag, msg);
                }
            }
        });
    }

    /**
     * Delegates unchanged to BaseDownloadInterceptor; registered in the download builder above.
     */
    private class DownloadInterceptor extends BaseDownloadInterceptor {
        @Override
        protected DownloadResult handleDownload(DownloadRequest request, DownloadTask task, DownloadResult result) throws Throwable {
            return super.handleDownload(request, task, result);
        }
    }

    /**
     * Returns -1 when no audio receiver is active, otherwise the receiver's connected device types
     * value.
     */
    public static int isMicConnected() {
        int result = -1;
        AudioReceiver receiver = AudioDevicesManager.getInstance().getCurrentAudioReceiver();
        if (receiver != null) {
            result = receiver.getConnectedDeviceTypes();
        }
        return result;
    }

    /**
     * Copies the non-empty entries of the asset properties file into a map keyed by lower-cased
     * names; a missing or unreadable asset raises IOException, which is logged and otherwise
     * ignored.
     */
    private void loadProperties(Application app) {
        InputStream inputStream = null;
        try {
            Map<String, String> map = new HashMap<>();
            inputStream = app.getAssets().open(CONFIG_PROPERTIES_FILE_NAME);
            Properties properties = new Properties();
            properties.load(inputStream);
            Set<Map.Entry<Object, Object>> entries = properties.entrySet();
            for (Map.Entry<Object, Object> entry : entries) {
                if (entry == null) {
                    continue;
                }
                Object keyObj = entry.getKey();
                Object valueObj = entry.getValue();
                if (keyObj == null || valueObj == null) {
                    continue;
                }
                String key = keyObj.toString();
                String value = valueObj.toString();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // Lower-casing merges keys that differ only in case; which value survives
                    // depends on the Properties iteration order.
                    map.put(key.toLowerCase(), value);
                }
            }
            System.getenv().putAll(map);
        } catch (IOException e) {
            Logger.error(TAG, "loadProperties error: " + e);
        } finally {
            MediaPlayerUtils.closeQuietly(inputStream);
        }
    }

    public boolean getSupportAudioRecordReceiver() {
        return enableAudioRecord;
    }

    public KtvPlayerConfig setSupportAudioRecordReceiver(boolean enable) {
        this.enableAudioRecord = enable;
        return this;
    }

    public boolean isEnableDefaultAudioChannel() {
        return enableDefaultAudioChannel;
    }

    public void setEnableDefaultAudioChannel(boolean enableDefaultAudioChannel) {
        this.enableDefaultAudioChannel = enableDefaultAudioChannel;
    }

    public boolean isEnableBuiltInAudioChannel() {
        return enableBuiltInAudioChannel;
    }

    public void setEnableBuiltInAudioChannel(boolean enableBuiltInAudioChannel) {
        this.enableBuiltInAudioChannel = enableBuiltInAudioChannel;
    }

    /**
     * Configures the download executor, then builds one cache strategy and hands the same object
     * both to DownloadCacheManager and to CacheStrategyConfig before apply().
     */
    public void commit() {
        initDownloadExecutor();
        CacheStrategyConfig config = new CacheStrategyConfig();
        MediaProperties.getInstance();
        // Both a custom and the default strategy are rooted at MediaProperties' resources folder.
        final String cachePath = MediaProperties.getResourcesDir().getAbsolutePath();

        AbstractCacheStrategy cacheStrategy = createCacheStrategy(cachePath);
        if (cacheStrategy == null) {
            // Fallback LRU limit 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB).
            cacheStrategy =  new LruCacheStrategy(cachePath, 1024 * 1024 * 1024);
        }
        // Applied to whichever strategy was chosen, custom or default.
        cacheStrategy.setExtraCachePath(AudioFilePaths.getExtraCachePath());
        // Kept so getCacheStrategy can return it.
        this.cacheStrategy = cacheStrategy;
        DownloadCacheManager.getInstance().init(this.cacheStrategy);
        config.setCacheStrategy(this.cacheStrategy);
        config.apply();
    }

    /**
     * 设置下载重试次数
     */
    public KtvPlayerConfig downloadRetryCount(int count) {
        // Zero is accepted; only negative counts throw.
        if (count < 0) {
            throw new IllegalArgumentException("download maxRetryTimeout is bad number");
        }
        this.downloadRetryCount = count;
        return this;
    }

    public KtvPlayerConfig forceUseSystemAudioOutput(boolean useSystemAudio) {
        AudioEffectConfig.setForceSystemAudioOutput(useSystemAudio);
        return this;
    }

    /**
     * 设置是否打开debug调试日志开关
     */
    public KtvPlayerConfig enableDebugLog(boolean isOpen) {
        enableLog = isOpen;
        // KtvPlayer.debugLogEnabled is static, so this switches debug logging for every player.
        KtvPlayer.debugLogEnabled = enableLog;
        return this;
    }

    public KtvPlayerConfig enableDownloadLog(boolean open) {
        // Also sets MediaProperties' open flag, besides the local switch that the download log
        // callback checks.
        MediaProperties.getInstance().setOpenOri(open);
        enableDownloadLog = open;
        return this;
    }

    /**
     * Example with cache dir /c: media storage is /c/medias_caches, PCM files go to /c/pcm_caches
     * (used for both MixRequest paths), and the stream cache is /c/medias_caches/stream_caches;
     * audio installers are installed last.
     */
    public void initMedia(Application app) {
        File cacheRootDir = app.getCacheDir();
        File storageDir = new File(cacheRootDir, FILE_MEDIA_CACHE_DIR);

        MediaProperties.getInstance().init(app, storageDir);

        File pcmRootDir = new File(cacheRootDir, FILE_PCM_CACHE_DIR);
        MixRequest.init(pcmRootDir.getAbsolutePath(), pcmRootDir.getAbsolutePath());

        File streamStorageDir = new File(storageDir, STREAM_CACHE_DIR);
        AudioFilePaths.setStreamCachePath(streamStorageDir.getAbsolutePath());

        PlayerAudioInstaller.install();
    }

    /**
     * 设置下载超时时间，超过这个时间网络还是连接不上，就触发失败
     *
     * @param connectTimeout ms time
     * @param readTimeout    ms time
     */
    public KtvPlayerConfig setDownloadTimeout(long connectTimeout, long readTimeout) {
        // Negative values throw before either timeout is written, so a rejected call changes
        // nothing.
        if (connectTimeout < 0 || readTimeout < 0) {
            throw new IllegalArgumentException("download time is bad number");
        }
        setDownloadConnectTimeoutMs((int) connectTimeout);
        setDownloadReadTimeoutMs((int) readTimeout);
        return this;
    }

    @Deprecated
    public KtvPlayerConfig installAudioInput(AudioReceiverInstaller receiver) {
        // This deprecated path ignores null silently, whereas installAudioInstaller throws on
        // null.
        if (receiver == null) {
            return this;
        }
        inputInstallers.add(receiver);
        return this;
    }

    @Deprecated
    public KtvPlayerConfig installAudioOutput(AudioOutputInstaller outputInstaller) {
        if (outputInstaller == null) {
            return this;
        }
        outputInstallers.add(outputInstaller);
        return this;
    }

    /**
     * 注册音频输入，输出 接口，成对注册
     *
     * @param receiver 音频输入实现接口
     * @param output   音频输出实现接口
     */
    public KtvPlayerConfig installAudioInstaller(AudioReceiverInstaller receiver, AudioOutputInstaller output) {
        // Rejects an incomplete pair before adding anything, so a failed call leaves both sets
        // unchanged.
        if (receiver == null || output == null) {
            throw new IllegalArgumentException("AudioReceiverInstaller or AudioOutputInstaller is NULL");
        }
        inputInstallers.add(receiver);
        outputInstallers.add(output);
        return this;
    }

    private boolean isExternalStorageMounted(Context context, File path) {
        // Environment.getExternalStorageState(File) needs API 21 and reports the state of the
        // volume holding path.
        String state = Environment.getExternalStorageState(path);
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private File getExternalCacheDir(Application context) {
        // Uses the external cache dir only when its volume is mounted, otherwise the internal
        // cache dir.
        File dir = context.getExternalCacheDir();
        if (isExternalStorageMounted(context, dir)) {
            return dir;
        }
        dir = context.getCacheDir();
        return dir;
    }

    /**
     * null until commit has run.
     */
    private AbstractCacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public KtvPlayerConfig setAudioRecordToAudioTrack(boolean pushAudioRecord) {
        AudioEffectConfig.setAudioRecordToAudioTrack(pushAudioRecord);
        return this;
    }

    public KtvPlayerConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public KtvPlayerConfig useTextureView() {
        RenderConfig.getInstance().setUseTexture(true);
        return this;
    }

    public KtvPlayerConfig useOpenGL(boolean enable) {
        RenderConfig.getInstance().setUseGl(enable);
        return this;
    }

    public static KtvPlayerConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Static read from MediaProperties, so it reflects setDecoderType from any caller.
     */
    public static int getDecoderType() {
        return MediaProperties.getInstance().getDecodeType();
    }

    public KtvPlayerConfig setDecoderType(int type) {
        MediaProperties.getInstance().setDecodeType(type);
        return this;
    }

    /**
     * General HTTP timeouts live in the shared ConfigHolder.config, not in this object.
     */
    public KtvPlayerConfig setHttpConnectTimeoutMs(int timeOutMs) {
        ConfigHolder.config.setConnectTimeoutMs(timeOutMs);
        return this;
    }

    public KtvPlayerConfig setHttpReadTimeoutMs(int timeOutMs) {
        ConfigHolder.config.setReadTimeoutMs(timeOutMs);
        return this;
    }

    public KtvPlayerConfig setPreloadTimeout(long preloadTimeout) {
        this.preloadTimeout = preloadTimeout;
        return this;
    }

    public long getPreloadTimeout(){
        return this.preloadTimeout;
    }

    public KtvPlayerConfig setEnablePreloadTimeout(boolean enable) {
        this.isEnablePreloadTimeout = enable;
        return this;
    }

    public boolean isEnablePreloadTimeout(){
        return this.isEnablePreloadTimeout;
    }

    /**
     * The download connect timeout has its own ConfigHolder field, separate from
     * setHttpConnectTimeoutMs.
     */
    public KtvPlayerConfig setDownloadConnectTimeoutMs(int timeOutMs) {
        ConfigHolder.config.setDownloadConnectTimeoutMs(timeOutMs);
        return this;
    }

    /**
     * Writes the same ConfigHolder read timeout as setHttpReadTimeoutMs, so whichever runs last
     * wins; setDownloadTimeout also goes through here.
     */
    public KtvPlayerConfig setDownloadReadTimeoutMs(int timeOutMs) {
        ConfigHolder.config.setReadTimeoutMs(timeOutMs);
        return this;
    }


    public long getHttpConnectTimeoutMs() {
        return ConfigHolder.config.getConnectTimeoutMs();
    }

    public long getHttpReadTimeoutMs() {
        return ConfigHolder.config.getReadTimeoutMs();
    }

    public KtvPlayerConfig setVideoQuality(int qualityHeight) {
        MediaProperties.getInstance().setVideoHeight(qualityHeight);
        return this;
    }

    public KtvPlayerConfig setAudioQuality(int value) {
        // Stored as MediaProperties' video scale; getAudioQuality reads that same value back.
        MediaProperties.getInstance().setVideoScale(value);
        return this;
    }

    public int getAudioQuality() {
        return MediaProperties.getInstance().getVideoScale();
    }

    public int getVideoQuality() {
        return MediaProperties.getInstance().getVideoHeight();
    }


    public int getAVSyncThresholdMs() {
        return MediaProperties.getInstance().getBufferSize();
    }

    public void setAVSyncThresholdMs(int avSyncThresholdMs) {
        // Stored as MediaProperties' buffer size, which getAVSyncThresholdMs returns.
        MediaProperties.getInstance().setBufferSize(avSyncThresholdMs);
    }

    public boolean isEnableScore() {
        return MediaProperties.getInstance().isOpenScore();
    }

    public KtvPlayerConfig setEnableScore(boolean open) {
        MediaProperties.getInstance().setOpenScore(open);
        return this;
    }

    public void setScoreFactor(float factor) {
        // Forwarded to ScoreUtil through a static call; nothing is stored on this object.
        ScoreUtil.setScoreFactor(factor);
    }

    public KtvPlayerConfig setEnableSavePcm(boolean enable) {
        MediaProperties.getInstance().setSaveInputPcm(enable);
        return this;
    }

    public synchronized boolean getEnableSavePcm() {
        return MediaProperties.getInstance().isSaveInputPcm();
    }

    public boolean isOpenMv() {
        // isOpenMv and setOpenMv map onto MediaProperties' media cache flag.
        return MediaProperties.getInstance().isMediaCacheEnabled();
    }

    public KtvPlayerConfig setOpenMv(boolean mediaCacheEnable) {
        MediaProperties.getInstance().setMediaCacheEnabled(mediaCacheEnable);
        return this;
    }

    public KtvPlayerConfig setPlayTimeoutTime(int timeoutMs) {
        MediaProperties.getInstance().setTimeoutMs(timeoutMs);
        return this;
    }

    public KtvPlayerConfig setCacheStrategyFactory(CacheStrategyFactory factory) {
        // Consulted only in commit via createCacheStrategy, so it must be set before commit.
        this.cacheStrategyFactory = factory;
        return this;
    }

    public KtvPlayerConfig setAudioRecordSource(int audioSource) {
        // Kept in the package-private audioSource field with no range check.
        this.audioSource = audioSource;
        return this;
    }

    public boolean isEnableClearLastFrame(){
        return MediaProperties.getInstance().isSupportOutput();
    }

    public MediaProperties getMediaProperties(){
        return MediaProperties.getInstance();
    }
}
