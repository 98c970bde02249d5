/*
 * Configures preloading for TV playback. It reports its downloader as always ready and builds the
 * execution steps for a song. It also tags its listener with the TV loader type name. Songs that
 * skip the query or play offline get only the resource preloading step. Other songs get the
 * permission and backup MV steps listed before it.
 */
package com.lordaren.ktv.player.preload.tv

import android.os.Looper
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.player.AudioPreLoaderType
import com.lordaren.ktv.player.preload.AbsPlayPreLoader
import com.lordaren.ktv.player.preload.PlayPreLoaderCallback
import com.lordaren.ktv.player.preload.PlayPreLoaderListener
import com.lordaren.ktv.player.preload.common.BackupMvInterceptor
import com.lordaren.ktv.player.preload.common.PlayPermissionInterceptor
import privinix.support.video.ktv.ExecutionStep

class TvPreLoader(looper: Looper) : AbsPlayPreLoader(looper) {
    override fun downloaderReady(): Boolean = true

    override fun createInterceptors(songInfoObject: SongInfoObject): List<ExecutionStep> {
        return if (songInfoObject.isSkipQuerySong || songInfoObject.isOfflinePlay) {
            listOf(PreloaderResourcesInterceptor())
        } else {
            listOf(
                PlayPermissionInterceptor(),
                BackupMvInterceptor(),
                PreloaderResourcesInterceptor()
            )
        }
    }

    override fun createPreLoaderListener(result: PlayPreLoaderCallback): PlayPreLoaderListener {
        return PlayPreLoaderListener(result, loaderType())
    }

    override fun loaderType(): String {
        // The type string is the enum constant's name, so it changes if the constant is renamed.
        return AudioPreLoaderType.TV.name
    }

}
