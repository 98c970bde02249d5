/*
 * Process-wide holder for playback. It owns one play queue and one TV preloader on the main
 * looper, built on first use. It builds fresh preloaders by source type and stores the host's
 * permission and play-page providers. preload always goes through the shared TV preloader, while
 * createPreLoader returns a new, unshared instance on each call.
 */
package com.lordaren.ktv.player

import android.os.Looper
import com.google.gson.JsonObject
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.player.api.playlist.PlayList
import com.lordaren.ktv.player.playlist.DefaultPlayList
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.PlayPreLoader
import com.lordaren.ktv.player.preload.common.PlayPermissionCallback
import com.lordaren.ktv.player.preload.common.PlayPermissionProvider
import com.lordaren.ktv.player.preload.common.PreloadMarker
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.player.preload.mobile.StreamPreLoader
import com.lordaren.ktv.player.preload.tv.TvPreLoader

/**
 * Makes the preloaders, holds the play queue and the host's play-permission and go-to-play-page
 * providers.
 */
object PlayerManager {

    private val playList: PlayList<PendSong> = DefaultPlayList()

    /**
     * Built on first use by preload and reused after that. Instances from createPreLoader are
     * separate from it.
     */
    private val tvPreLoader: PlayPreLoader by lazy { TvPreLoader(Looper.getMainLooper()) }

    private var playPermissionProvider: PlayPermissionProvider? = null

    private var gotoPlayPageProvider: PreloadMarker? = null

    /**
     * [AudioPreLoaderType.RECORD] streams the song; any other type downloads it first.
     */
    @JvmStatic
    fun createPreLoader(audioSourceType: Int): PlayPreLoader {
        // Only RECORD's number (1) picks streaming. TV's 0 and any unknown number take the
        // download path.
        return if (audioSourceType == AudioPreLoaderType.RECORD.audioSourceType) {
            StreamPreLoader(Looper.getMainLooper())
        } else {
            TvPreLoader(Looper.getMainLooper())
        }
    }

    @JvmStatic
    fun getPlayList(): PlayList<PendSong> = playList

    @JvmStatic
    fun preload(song: SongInfoObject, result: (PlayPreLoaderEvent) -> Unit) {
        tvPreLoader.preload(song, false, result)
    }

    @JvmStatic
    fun setPlayPermissionProvider(provider: PlayPermissionProvider?) {
        playPermissionProvider = provider
    }

    @JvmStatic
    fun getPlayPermissionProvider(): PlayPermissionProvider? = playPermissionProvider

    @JvmStatic
    fun setGotoPlayPageProvider(provider: PreloadMarker?) {
        gotoPlayPageProvider = provider
    }

    /**
     * Hands a refused play to the host (purchase or sign-in page). Without a host provider the
     * play is refused at once.
     */
    @JvmStatic
    fun playPermissionIntercept(errCode: String, errorData: JsonObject?, song: PendSong, callback: PlayPermissionCallback) {
        // The provider is read once into a local, so a provider cleared by another call between
        // the null check and the request cannot be used.
        val provider = playPermissionProvider
        if (provider == null) {
            callback.onCancel("no play permission provider")
            return
        }
        provider.requestPlayPermission(errCode, errorData, song, callback)
    }
}
