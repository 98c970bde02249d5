/*
 * Two protocol version constants, V1 and V2, with no attached data.
 */
package com.tencent.karaokecar.repository.network

enum class MqttProtocolsVersion {
    V1, V2
}
