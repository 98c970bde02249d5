/*
 * Posts a SyncMessage.MicState that carries MicStateType.MicClose.state to vmEvents.messages,
 * reporting the mic as switched off.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.viewmodel.MicStateType
import com.tencent.karaokecar.viewmodel.SyncMessage

internal fun PriviNixMainFragmentE245.postMicOffState() {
    vmEvents.messages.postValue(
        SyncMessage.MicState(
            MicStateType.MicClose.state
        )
    )
}
