/*
 * Holds the current preload type and action, so one cancel call reaches whichever preload is
 * active.
 */
package com.tencent.karaokecar.player

class PreLoadingManager(var cls: PreLoadingType, var preloadingAction: PreloadingAction?): PreloadingAction {
    fun set(cls: PreLoadingType, preloadingAction: PreloadingAction?) {
        this.cls = cls
        this.preloadingAction = preloadingAction
    }

    /**
     * Does nothing when no action is set.
     */
    override fun cancel() {
        preloadingAction?.cancel()
    }
}
