/*
 * When invoked, publishes PlayState.Null's state through MqttManager, with song as an empty string
 * rather than a song object.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.PlayState

private object PublishNullState2 : () -> Unit {
    override fun invoke() {
        MqttManager.publishStateControl(
            """{"state":${PlayState.Null.state},"song":""}""",
            2
        )
    }

}
