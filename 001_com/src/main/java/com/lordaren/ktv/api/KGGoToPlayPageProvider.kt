/*
 * Implements PreloadMarker's play-page jump by forwarding the song to the host hook under group
 * "type_play" and event "goto_play_page".
 */
package com.lordaren.ktv.api

import android.content.Context

import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.common.PreloadMarker

class KGGoToPlayPageProvider(private val pageProvider: AppRequestProvider) :
    PreloadMarker {
    override fun gotoPlayPage(context: Context, song: PendSong?) {
        pageProvider.request(context, "type_play", "goto_play_page", song, null)
    }
}
