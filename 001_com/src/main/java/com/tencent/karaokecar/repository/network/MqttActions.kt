package com.tencent.karaokecar.repository.network

/**
 * Topic suffixes of protocol V1; a topic is the device id followed by one of these.
 */
enum class MqttActions(val str: String) {
    PlayControl("/play_control"),
    PlayListControl("/playlist_control"),
    PlayList("/playlist"),
    State("/state")
}

/**
 * Topic suffixes of protocol V2.
 */
enum class MqttActionsV2(val str: String) {
    PlayControl("/v2/play_control"),
    PlayListControl("/v2/playlist_control"),
    PlayList("/v2/playlist"),
    State("/v2/state")
}
