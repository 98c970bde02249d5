package com.tencent.karaoke.recordsdk.common

import android.content.Context
import android.media.AudioManager
import com.tencent.karaoke.recordsdk.base.AppContextHolder

/** The system audio manager the record SDK reads (audio mode, recording configurations). */
val mgr: AudioManager by lazy { AppContextHolder.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

/** The name of an audio mode for the logs, e.g. MODE_IN_CALL; an unknown mode gives its number. */
fun Int.modeName(): String = when (this) {
    AudioManager.MODE_NORMAL -> "MODE_NORMAL"
    AudioManager.MODE_RINGTONE -> "MODE_RINGTONE"
    AudioManager.MODE_IN_CALL -> "MODE_IN_CALL"
    AudioManager.MODE_IN_COMMUNICATION -> "MODE_IN_COMMUNICATION"
    AudioManager.MODE_CALL_SCREENING -> "MODE_CALL_SCREENING"
    else -> "MODE_$this"
}
