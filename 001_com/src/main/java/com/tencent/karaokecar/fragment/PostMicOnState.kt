/*
 * Posts a SyncMessage.MicState that carries MicStateType.MicOpen.state to vmEvents.messages,
 * reporting the mic as switched on.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.viewmodel.MicStateType
import com.tencent.karaokecar.viewmodel.SyncMessage

internal fun PriviNixMainFragmentE245.postMicOnState() {
    vmEvents.messages.postValue(
        SyncMessage.MicState(
            MicStateType.MicOpen.state
        )
    )
}
