package com.lordaren.ktv.demo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.le.log.LLog
import com.lordaren.ktv.api.AppRequestProvider
import com.lordaren.ktv.login.api.IKLoginAPI
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.module.play.KtvPlayFragment
import com.lordaren.ktv.route.api.RoutePath
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.dialog.MemberCenterDialogE245
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.PlayError

/**
 * The host's answers to the SDK: reports are logged, a play the SDK stops asks for sign-in
 * ("login_limit") or the member centre, and the play page is the app's launcher activity (its karaoke view),
 * which is also its sign-in: the user is taken there when the SDK asks for a sign-in while an SDK page is shown.
 */
class SampleAppRequestProvider : AppRequestProvider {

    init {
        KtvLoginService.bind(SignInPage)
        HostApp.getApp.registerActivityLifecycleCallbacks(SignInPage)
    }

    override fun request(context: Context, groupId: String, eventType: String, status: Any?, extra: Map<String, Any>?): Any? {
        return when ("$groupId/$eventType") {
            "type_report/host_report" -> {
                LLog.i(TAG, "report $status $extra")
                null
            }
            "type_play/play_intercept" -> onPlayIntercept(context, status as? String)
            "type_play/goto_play_page" -> {
                showLauncher(context)
                null
            }
            else -> null
        }
    }

    /**
     * True when the host took over (sign-in or member centre shown), so the SDK waits for the return. A sign-in the
     * server refuses ("login_limit") while the app holds it goes as a denied one does (loginDenied asks for a new one);
     * the user signs in on the launcher activity (single-task: the pages over it close).
     * The member centre opens over the play page (context), as MainActivity opens it over its screens.
     */
    private fun onPlayIntercept(context: Context, interceptType: String?): Boolean {
        LLog.i(TAG, "play intercepted: $interceptType")
        if (interceptType == "login_limit" || !SimpleLoginManger.isLogin()) {
            if (SimpleLoginManger.isLogin()) SimpleLoginManger.loginDenied() else SimpleLoginManger.login()
            showLauncher(context)
            return true
        }
        val page = context as? FragmentActivity ?: return false
        MemberCenterDialogE245(PlayError.NeedVip.code) {}.show(page.supportFragmentManager, "memberDialog")
        return true
    }

    /**
     * An SDK call that needs a sign-in waits for its QR code to be scanned (the token chain, e.g. the song a play
     * page asks for). The code reaches SimpleLoginManger, which MainActivity shows: while an SDK page (its routed
     * container) is shown, the user is taken to it; a code that comes while no page is shown (the app still
     * starting) waits for the first page. The app's own pages stay where they are.
     */
    private object SignInPage : IKLoginAPI, Application.ActivityLifecycleCallbacks {
        @Volatile
        private var waiting = false

        @Volatile
        private var shown: Activity? = null

        override fun dispatchLoginEvent(event: LoginEvent) {
            if (event !is LoginEvent.QrCodeReady) return
            waiting = !SmartScreenAdapt.getInstance().isAppForeground
            if (!waiting && shown?.let(::isSdkPage) == true) showLauncher(HostApp.getApp)
        }

        private fun isSdkPage(activity: Activity) = activity.intent?.hasExtra(RoutePath.FRAGMENT_TAG) == true

        /**
         * The first page shown after a code came unseen, or a play page opened while a code waits (the song's
         * request waits on that sign-in).
         */
        override fun onActivityResumed(activity: Activity) {
            if (activity.isFinishing) return // a link's dispatcher, gone at once
            shown = activity
            val playPage = activity.intent?.getStringExtra(RoutePath.FRAGMENT_TAG) == KtvPlayFragment::class.java.name
            if ((waiting && isSdkPage(activity) || playPage) && !SimpleLoginManger.isLogin() && SimpleLoginManger.loginQrCode != null) showLauncher(activity)
            waiting = false
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {
            if (shown === activity) shown = null
        }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private const val TAG = "SampleAppRequestProvider"

        /** The launcher activity brought to the front (a new task from a context that is no activity). */
        private fun showLauncher(context: Context) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
    }
}
