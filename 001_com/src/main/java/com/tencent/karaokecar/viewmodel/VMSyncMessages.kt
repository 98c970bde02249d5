/*
 * Holds a single LiveEvent of SyncMessage values as its only state.
 */
package com.tencent.karaokecar.viewmodel

import androidx.lifecycle.ViewModel

class VMSyncMessages : ViewModel() {
    val messages: LiveEvent<SyncMessage> = LiveEvent()
}
