/*
 * Immutable holder wrapping one MultiScoreNoteLyricContent as its lyric_content value.
 */
package com.tencent.karaokecar.repository.bean

data class AccompanyLyric(
    val lyric_content: MultiScoreNoteLyricContent
)
