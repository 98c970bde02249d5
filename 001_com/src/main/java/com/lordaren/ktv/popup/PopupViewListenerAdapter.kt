/*
 * Supplies empty bodies for the show, dismiss, start and stop popup callbacks, so subclasses
 * override only the ones they need.
 */
package com.lordaren.ktv.popup

open class PopupViewListenerAdapter : PopupViewListener {
    override fun onPopupShow(popup: IPopupView) {}

    override fun onPopupDismiss(popup: IPopupView) {}

    override fun onPopupStart(popup: IPopupView) {}

    override fun onPopupStop(popup: IPopupView) {}
}
