/*
 * Immutable event handed to popups through onReceiveEvent, with an optional argument and reason.
 */
package com.lordaren.ktv.popup

data class PopupEvent(
        val eventName: String,
        val arg: Any? = null,
        val reason: String? = null
)
