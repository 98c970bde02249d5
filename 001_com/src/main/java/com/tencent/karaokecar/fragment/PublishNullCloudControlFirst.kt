/*
 * Calls MqttManager.publishNull without reading or changing any fragment state.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.repository.network.MqttManager

internal fun PriviNixMainFragmentE245.publishNullCloudControl() {
    MqttManager.publishNull()
}
