/*
 * Serializable value holding one loudness reading for a millisecond span, flagged valid or not.
 */
package com.tencent.karaoke.audiobasesdk.scorer

import java.io.Serializable

data class LoudnessItem(var startMs: Int = 0, var endMs: Int = 0, var loudness: Float = 0F, var valid: Boolean = false)
    : Serializable
