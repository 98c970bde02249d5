package com.lordaren.ktv.login.api

import androidx.annotation.Keep

@Keep
fun create(state: Int): QrState {
    // Codes 11 to 14 map in order; any other value, including 0, gives ILLEGAL.
    return when (state) {
        11 -> QrState.PENDING
        12 -> QrState.PREPARE
        13 -> QrState.CONFIRM
        14 -> QrState.FINISH
        else -> QrState.ILLEGAL
    }
}
