/*
 * Posts a SyncMessage.MicState that carries MicStateType.UnConnected.state to vmEvents.messages,
 * reporting the mic as unmounted.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.viewmodel.MicStateType
import com.tencent.karaokecar.viewmodel.SyncMessage

internal fun PriviNixMainFragmentE245.postMicUnMountState() {
    vmEvents.messages.postValue(
        SyncMessage.MicState(
            MicStateType.UnConnected.state
        )
    )
}
