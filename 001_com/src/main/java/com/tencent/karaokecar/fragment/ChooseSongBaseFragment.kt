/*
 * Lets any fragment built on this class retry loading together with the others that share the
 * activity's VMSyncMessages: tapping the reload button posts LoadChooseSongCard, and each
 * observing fragment whose reload button is visible calls loadData when the message arrives.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMSyncMessages

abstract class ChooseSongBaseFragment : BaseLoadFragment() {
    val vmEvents: VMSyncMessages by activityViewModels()

    /**
     * Other SyncMessage types pass through here untouched, because the message stream is shared
     * with other screens.
     */
    private val syncProcess = Observer<SyncMessage> { ins ->
        when (ins) {
            is SyncMessage.LoadChooseSongCard -> {
                if (reLoadBtn != null) {
                    // Only fragments still showing the reload button reload, so ones that already
                    // loaded ignore the broadcast.
                    if (reLoadBtn?.visibility == View.VISIBLE) {
                        loadData()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vmEvents.messages.removeObserver(syncProcess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmEvents.messages.observe(viewLifecycleOwner, syncProcess)
        if (reLoadBtn != null) {
            reLoadBtn!!.setOnClickListener {
                vmEvents.messages.postValue(SyncMessage.LoadChooseSongCard())
            }
        }
    }
}
