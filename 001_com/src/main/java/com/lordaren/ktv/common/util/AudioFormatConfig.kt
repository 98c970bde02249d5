package com.lordaren.ktv.common.util

/**
 * Whether recorded accompaniment is written as .wav (else .ecm).
 */
class AudioFormatConfig private constructor() {
    @Volatile
    var isWavOutput: Boolean = false

    companion object {
        @JvmField
        val instance = AudioFormatConfig()
    }
}
