/*
 * Publishes a state-control message holding PlayState.Null's state and an empty song string,
 * passing 2 as the second argument.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.PlayState

private object PublishNullState4 : () -> Unit {
    override fun invoke() {
        MqttManager.publishStateControl(
            """{"state":${PlayState.Null.state},"song":""}""",
            2
        )
    }

}
