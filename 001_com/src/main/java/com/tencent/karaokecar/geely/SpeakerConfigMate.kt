/*
 * Holds the speaker output settings nested under the speaker key of the config JSON, and its
 * property names must match those JSON keys exactly.
 */
package com.tencent.karaokecar.geely

data class SpeakerConfigMate(
    val card: Int,
    val device: Int,
    val outputPeriodSize: Int,
    val outputPeriodCount: Int,
    val outputFormat: Int,
    val outputRate: Int,
    val outputChannel: Int,
    val stream_x: Long,
    val instance: Int,
    val device_pp: Long,
    val device_x: Long,
    val intf_name: String
)
