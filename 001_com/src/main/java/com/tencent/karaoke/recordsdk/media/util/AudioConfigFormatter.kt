package com.tencent.karaoke.recordsdk.media.util

import android.media.AudioRecordingConfiguration

/** Recording configurations as log lines: session id, audio source, input device type, silenced. */
object AudioConfigFormatter {
    fun format(configs: List<AudioRecordingConfiguration>): String = configs.joinToString("\r\n") { format(it) }

    fun format(config: AudioRecordingConfiguration): String =
        "session=${config.clientAudioSessionId}, source=${config.clientAudioSource}, " +
            "device=${config.audioDevice?.type ?: 0}, silenced=${config.isClientSilenced}"
}
