package com.tencent.karaoke.recordsdk.media.audio

/** Told when the recording has been silenced (a call, or another client taking the mic). */
interface RecordSilenceListener {
    fun onSilenced()
}
