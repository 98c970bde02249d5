package com.lordaren.ktv.popup

/**
 * 自定义弹窗 监听
 */
interface PopupViewListener {
    /**
     * 弹窗开始
     */
    fun onPopupStart(popup: IPopupView)

    /**
     * 弹窗展示
     */
    fun onPopupShow(popup: IPopupView)

    /**
     * 弹窗关闭
     */
    fun onPopupDismiss(popup: IPopupView)

    /**
     * 弹窗停止
     */
    fun onPopupStop(popup: IPopupView)
}
