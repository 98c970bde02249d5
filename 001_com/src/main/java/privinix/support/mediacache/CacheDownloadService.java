/*
 * Runs an ExoPlayer background download service. Its DownloadManager, SimpleCache, database
 * provider, download directory and HTTP source factory are static, built lazily once under the
 * class lock and shared by every service instance and by callers of obtainManager. initManager
 * calls getDownloadCache, which calls getDownloadDirectory and getDatabaseProvider. It then wires
 * a CacheDataSource.Factory that reads from HTTP and writes through a CacheDataSinkFactory into
 * that one cache, and feeds it to DefaultDownloaderFactory and a DownloadManager whose index lives
 * in the same database. cacheConfig values are read only when each object is first created, so
 * later changes do not reach existing objects.
 */
package privinix.support.mediacache;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

import privinix.support.video.MediaProperties;

public class CacheDownloadService extends DownloadService {

    private static DatabaseProvider databaseProvider;
    private static final String TAG = "CacheDownloadService";
    private static DownloadManager downloadManager;
    private static File downloadDir;
    private static HttpDataSource.Factory httpDataSourceFactory;
    private static Cache downloadCache;
    /**
     * Optional overrides; a null config, an empty cacheDir or a non-positive number leaves the
     * hard-coded default in place.
     */
    private static DefaultCacheConfig cacheConfig;


    /**
     * Notification id 0 makes the service run without a foreground notification, matching
     * getForegroundNotification returning null; 1000 is the notification update interval in ms and
     * the channel arguments are left empty.
     */
    public CacheDownloadService() {
        super(0, 1000, null, 0, 0);
    }

    /**
     * Returns the {@link DownloadManager} to be used when downloading.
     */
    @Override
    protected DownloadManager getDownloadManager() {
        // Same shared manager that obtainManager returns; the first call from anywhere builds it.
        return obtainManager(this);
    }

    /**
     * Returns the {@link Scheduler} to use when downloading.
     */
    @Override
    protected Scheduler getScheduler() {
        // PlatformScheduler uses JobScheduler, available from API 21, with job id 1; on older
        // devices null means no scheduler restarts downloads after the service stops.
        return (Util.SDK_INT >= 21) ? new PlatformScheduler(this, 1) : null;
    }

    /**
     * Returns a notification to be displayed while the download service is running. If null is
     * returned then no notification will be shown and the service will run in the background.
     */
    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        return null;
    }

    /**
     * Public entry point; all static synchronized methods here share the class lock, so concurrent
     * first calls build only one manager.
     */
    public static synchronized DownloadManager obtainManager(Context context) {
        initManager(context);
        return downloadManager;
    }

    /**
     * Lazily creates the one shared SimpleCache, with its evictor chosen by CacheEvictorFactory.
     */
    static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // Default path is <external files dir, or internal files dir>/downloads; a configured
            // cacheDir replaces the parent but keeps the downloads subfolder.
            File downloadContentDirectory = new File(getDownloadDirectory(context), "downloads");
            if (cacheConfig != null && !TextUtils.isEmpty(cacheConfig.cacheDir)) {
                downloadContentDirectory = new File(cacheConfig.cacheDir, "downloads");
            }
            Log.d(TAG, "getDownloadCache->" + downloadContentDirectory);
            // Default limit 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), handed to the
            // evictor, which removes entries once the cache grows past it.
            long cacheSize = 1024 * 1024 * 1024L;
            if (cacheConfig != null && cacheConfig.cacheSize > 0) {
                cacheSize = cacheConfig.cacheSize;
            }
            // Kept in a static field because SimpleCache locks its folder, and a second instance
            // on the same folder in one process fails.
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory,
                            CacheEvictorFactory.createEvictor(cacheSize),
                            getDatabaseProvider(context));
        }
        return downloadCache;
    }

    private static synchronized void initManager(Context context) {
        if (downloadManager == null) {
            CacheDataSource.Factory downloadCacheFactory =
                    new CacheDataSource.Factory()
                            .setCache(getDownloadCache(context))
                            .setUpstreamDataSourceFactory(createHttpDataSourceFactory());
            // Returns the instance already created above, so reads and writes go through one
            // cache.
            Cache cache = getDownloadCache(context);
            // Fragment size for cache writes, by default 5 * 1024 * 1024 = 5,242,880 bytes; a
            // longer download is split into cache files of at most this size.
            long maxCacheSize = 5242880;
            if (cacheConfig != null && cacheConfig.sinkBufferSize > 0) {
                maxCacheSize = cacheConfig.sinkBufferSize;
            }
            CacheDataSinkFactory cacheWriteDataSinkFactory = new CacheDataSinkFactory(cache, maxCacheSize);
            // The setter returns the same factory, so factory and downloadCacheFactory are one
            // object, now carrying the sink.
            CacheDataSource.Factory factory = downloadCacheFactory.setCacheWriteDataSinkFactory(cacheWriteDataSinkFactory);


            DefaultDownloaderFactory defaultDownloaderFactory = new DefaultDownloaderFactory(factory);
            // The download index shares the database provider with the cache, so download state
            // and cache metadata sit in one database.
            downloadManager =
                    new DownloadManager(
                            context, new DefaultDownloadIndex(getDatabaseProvider(context)), defaultDownloaderFactory);
            // Without a positive override the DownloadManager keeps the library's default
            // parallelism.
            if (cacheConfig != null && cacheConfig.maxParallelDownloads > 0) {
                downloadManager.setMaxParallelDownloads(cacheConfig.maxParallelDownloads);
            }
            // Publishes the shared cache so playback code can read what downloads write without
            // opening a second SimpleCache on the folder.
            MediaProperties.getInstance().setCache(getDownloadCache(context));
        }
    }

    /**
     * One ExoDatabaseProvider serves both the cache and the download index.
     */
    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private static synchronized File getDownloadDirectory(Context context) {
        if (downloadDir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // internal files dir fallback; the result is kept for the life of the process.
            downloadDir = context.getExternalFilesDir(null);
            if (downloadDir == null) {
                downloadDir = context.getFilesDir();
            }
        }
        return downloadDir;
    }

    private static synchronized HttpDataSource.Factory createHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            // Installs a process-wide default cookie handler, which affects every
            // HttpURLConnection in the app, and accepts only cookies from the server that was
            // contacted.
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            // The literal "user-agent" is sent as the User-Agent header value.
            httpDataSourceFactory = new DefaultHttpDataSourceFactory("user-agent");
        }
        return httpDataSourceFactory;
    }

}
