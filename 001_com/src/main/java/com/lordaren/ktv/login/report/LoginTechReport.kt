/*
 * Sends login telemetry through the shared ReportEventBuilder, with one business ID for QR-code
 * login and another for automatic login. A run opens with begin(), records numbered steps for
 * getting and finishing the QR code, and closes with section(), which carries the end type and
 * message. The step methods also close the section whenever endType is nonzero, so a failed step
 * ends the run at once.
 */
package com.lordaren.ktv.login.report

import androidx.annotation.Keep
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder

@Keep
object LoginTechReport : LoginReport {

    private const val KEY_LOGIN = "kiot_login_qrcode"
    private const val KEY_LOGIN_AUTO = "kiot_login_auto"

    override fun reportGetQrCode(endType: Int, errorMsg: String?) {
        ReportEventBuilder.instance.apply {
                bizID(KEY_LOGIN).step("1", endType, errorMsg)
        }

        // A nonzero endType is a failure, so the section closes here; on 0 it stays open for the
        // later step.
        if (endType != 0) {
            ReportEventBuilder.instance.bizID(KEY_LOGIN).section(endType, errorMsg)
        }
    }

    override fun reportFinishQrCode(endType: Int, errorMsg: String?, scanSource: Int) {

        ReportEventBuilder.instance.apply {
            // scanSource defaults to -1 through the interface when the caller has none.
            bizID(KEY_LOGIN).step("2", endType, errorMsg)
                .addParams("auth_type", scanSource.toString())
        }

        if (endType != 0) {
            ReportEventBuilder.instance.apply {
                bizID(KEY_LOGIN).section(endType, errorMsg)
            }
        }
    }

    override fun reportLoginResult(endType: Int, errorMsg: String?) {
        ReportEventBuilder.instance.bizID(KEY_LOGIN).section(endType, errorMsg)
    }

    fun reportLogin(loginEvent: LoginEvent) {
        // Uses its own business ID and has no matching begin() here; an error event without an
        // exception reports -1 with a null message.
        if (loginEvent is LoginEvent.LoginSuccess || loginEvent is LoginEvent.RefreshTokenSuccess) {

            ReportEventBuilder.instance.bizID("kiot_login_scan_code").section(0)

        } else if (loginEvent is LoginEvent.LoginError) {

            ReportEventBuilder.instance.bizID("kiot_login_scan_code")
                .section(loginEvent.exception?.errorCode?: -1, loginEvent.exception?.throwable?.message)

        }
    }

    override fun reportBeginLogin() {
        ReportEventBuilder.instance.bizID(KEY_LOGIN).begin()
    }

    override fun reportBeginLoginAuto() {
        ReportEventBuilder.instance.bizID(KEY_LOGIN_AUTO).begin()
    }

    override fun reportLoginAutoResult(endType: Int, errorMsg: String?) {
        ReportEventBuilder.instance.bizID(KEY_LOGIN_AUTO).section(endType, errorMsg)
    }

}
