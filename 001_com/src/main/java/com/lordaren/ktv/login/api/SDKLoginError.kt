/*
 * Error kinds for SDK login, each carrying a numeric code.
 */
package com.lordaren.ktv.login.api

import androidx.annotation.Keep

@Keep
enum class SDKLoginError(val code: Int) {
    AUTH_CODE(101),
    CANCEL(102),
    UNKNOWN(103)
}
