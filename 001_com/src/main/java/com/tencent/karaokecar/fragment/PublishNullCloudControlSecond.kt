/*
 * Does the same as publishNullCloudControl: a single MqttManager.publishNull call.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.repository.network.MqttManager

internal fun PriviNixMainFragmentE245.publishNullCloudControlSecond() {
    MqttManager.publishNull()
}
