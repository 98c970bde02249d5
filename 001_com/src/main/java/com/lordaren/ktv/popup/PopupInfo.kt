/*
 * Holds one popup's settings: id, priority, type, singleton, show-once and timed-display flags,
 * payload data, tasks, container view and owning PopupManager; every field has a default.
 */
package com.lordaren.ktv.popup

import android.view.ViewGroup

/**
 * As a data class, equals and hashCode cover every property, including the mutable tasks list, so
 * changing any field after storing an instance in a hashed collection changes its hash.
 */
data class PopupInfo(
    var popupId: String = "",

    // 优先级
    var priority: Int = 0,
    var type: String = "view",

    // 单例弹窗
    var isSingleton: Boolean = true,

    // 显示时长
    var showRemainTime: Long = 0L,

    var isShowOnce: Boolean = false,
    var showNextWhenDismiss: Boolean = true,
    var isOutsideTouchable: Boolean = false,

    // 弹窗所需数据
    var data: Any? = null,
    var from: String? = null,
    var tasks: MutableList<IPopupView.Task> = ArrayList(),

    var containerView: ViewGroup? = null,
    var isForceShow: Boolean = false,
    var popupManager: PopupManager? = null
)
