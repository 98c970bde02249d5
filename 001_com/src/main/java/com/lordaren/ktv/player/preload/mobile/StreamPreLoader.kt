/*
 * Streaming preloader that chooses the pipeline steps for a song and configures the shared
 * downloader once per process. Songs that skip the song query run only the stream step. Other
 * songs pass through the permission and backup MV steps before it. downloaderReady installs the
 * app's auth info on DownloaderMgr before reporting ready. The listener it creates wraps the
 * result callback and is tagged with this loader's type.
 */
package com.lordaren.ktv.player.preload.mobile

import android.os.Build
import android.os.Looper
import androidx.annotation.RequiresApi
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.preload.AbsPlayPreLoader
import com.lordaren.ktv.player.preload.PlayPreLoaderCallback
import com.lordaren.ktv.player.preload.PlayPreLoaderListener
import com.lordaren.ktv.player.preload.common.BackupMvInterceptor
import com.lordaren.ktv.player.preload.common.PlayPermissionInterceptor
import quavolix.common.download.protocol.DownloadAuthInfo
import quavolix.common.download.protocol.DownloadProtocolConfig
import quavolix.common.download.protocol.DownloaderMgr
import privinix.support.video.ktv.ExecutionStep

/**
 * 流式预加载
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StreamPreLoader(looper: Looper) : AbsPlayPreLoader(looper) {

    override fun createInterceptors(songInfoObject: SongInfoObject): List<ExecutionStep> {
        return when {
            songInfoObject.isSkipQuerySong() -> listOf(StreamInterceptor())
            else -> listOf(
                PlayPermissionInterceptor(),
                BackupMvInterceptor(),
                StreamInterceptor()
            )
        }
    }

    override fun downloaderReady(): Boolean {
        // The volatile flag lets later calls skip both the lock and the configuration. It is set
        // only after the config has been installed.
        if (!isInited) {
            synchronized(StreamPreLoader::class.java) {
                val downloadProtocolConfig = DownloadProtocolConfig()
                downloadProtocolConfig.context = AppConfig.get().context
                downloadProtocolConfig.setAuthInfo(
                    DownloadAuthInfo(
                        AppConfig.get().appId.toInt(),
                        AppConfig.get().userId,
                        AppConfig.get().token,
                        AppConfig.get().openId
                    )
                )
                DownloaderMgr.getInstance().config = downloadProtocolConfig
                isInited = true
            }
        }
        // Readiness is reported unconditionally, so a failure while building the config surfaces
        // as an exception rather than as false.
        return true
    }

    override fun createPreLoaderListener(result: PlayPreLoaderCallback): PlayPreLoaderListener =
        StreamPreLoaderListener(result, loaderType())

    override fun loaderType(): String = AudioPreLoaderType.RECORD.getName()


    /**
     * The flag is held in the companion, so it is shared by all instances and the configuration
     * happens per process rather than per loader.
     */
    companion object {
        @Volatile
        private var isInited = false
    }
}
