/*
 * Closed set of song commands, each carrying a song id, so `when` can match them exhaustively.
 */
package com.tencent.karaokecar.repository.bean

/**
 * No subclass passes showAnimation, so it always starts false and callers must set it after
 * construction.
 */
sealed class SongAction(var showAnimation: Boolean = false) {
    class AddSong(val songId: String) : SongAction()
    class TopSong(val songId: String) : SongAction()
    class AddTopSong(val songId: String) : SongAction()
    class DelSong(val songId: String) : SongAction()
    class EndSong(val songId: String) : SongAction()
    class PlaySong(val songId: String) : SongAction()
}
