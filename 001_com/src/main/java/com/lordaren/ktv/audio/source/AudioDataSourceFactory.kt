package com.lordaren.ktv.audio.source

import com.lordaren.ktv.audio.model.SongInfoModel

/**
 * Makes the tracks a song plays from its audio data (files in the media cache, or a stream).
 */
object AudioDataSourceFactory {
    fun create(song: SongInfoModel?): AudioDataSources? = song?.audioData?.createSources(song)
}
