package com.lordaren.ktv.demo

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.le.log.LLog
import com.lordaren.ktv.api.AppRequestProvider
import com.tencent.karaokecar.dialog.MemberCenterDialogE245
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.PlayError

/**
 * The host's answers to the SDK: reports are logged, a play the SDK stops asks for sign-in
 * ("login_limit") or the member centre, and the play page is the app's launcher activity (its karaoke view).
 */
class SampleAppRequestProvider : AppRequestProvider {

    override fun request(context: Context, groupId: String, eventType: String, status: Any?, extra: Map<String, Any>?): Any? {
        return when ("$groupId/$eventType") {
            "type_report/host_report" -> {
                LLog.i(TAG, "report $status $extra")
                null
            }
            "type_play/play_intercept" -> onPlayIntercept(context, status as? String)
            "type_play/goto_play_page" -> {
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                    context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
                null
            }
            else -> null
        }
    }

    /**
     * True when the host took over (sign-in or member centre shown), so the SDK waits for the return. A sign-in the
     * server refuses ("login_limit") while the app holds it goes as a denied one does (loginDenied asks for a new one);
     * the member centre opens over the play page (context), as MainActivity opens it over its screens.
     */
    private fun onPlayIntercept(context: Context, interceptType: String?): Boolean {
        LLog.i(TAG, "play intercepted: $interceptType")
        if (interceptType == "login_limit" || !SimpleLoginManger.isLogin()) {
            if (SimpleLoginManger.isLogin()) SimpleLoginManger.loginDenied() else SimpleLoginManger.login()
            return true
        }
        val page = context as? FragmentActivity ?: return false
        MemberCenterDialogE245(PlayError.NeedVip.code) {}.show(page.supportFragmentManager, "memberDialog")
        return true
    }

    companion object {
        private const val TAG = "SampleAppRequestProvider"
    }
}
