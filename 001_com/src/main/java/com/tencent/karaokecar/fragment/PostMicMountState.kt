/*
 * Posts a SyncMessage.MicState that carries MicStateType.Connected.state to vmEvents.messages,
 * reporting the mic as mounted.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.viewmodel.MicStateType
import com.tencent.karaokecar.viewmodel.SyncMessage

internal fun PriviNixMainFragmentE245.postMicMountState() {
    vmEvents.messages.postValue(
        SyncMessage.MicState(
            MicStateType.Connected.state
        )
    )
}
