/*
 * Holds MQTT connection details; url, username and password are required, while both ports may be
 * null.
 */
package com.tencent.karaokecar.repository.bean

data class MqttInfo(val password: String, val tcp_port: String?, val url: String, val username: String, val ws_port: String?)
