/*
 * Launches an Activity for a routing request and reports the outcome to an async callback. start
 * builds an explicit Intent when a component is known, or an implicit one otherwise. launchIntent
 * then checks that the intent resolves, and dispatchStart fires it. In non-strict mode a 404 leads
 * to a second try against any app. The result code is put into the intent extra "_r_result_code_"
 * before the callback runs, and canResolve reads the requireResolvable field, which start sets
 * first.
 */
package com.tencent.news.qnrouter.component.starter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.interceptor.ErrorMessage

open class ActivityStarter : Starter {
    /**
     * Instance state assigned from isSilent on each start; when false, canResolve skips the
     * package-manager query and lets startActivity fail instead.
     */
    private var requireResolvable = false

    override fun start(request: ComponentRequest, component: RouteComponent?, callback: AsyncCallback<Intent?>) {
        try {
            val sourceIntent = buildIntent(request, component)
            // Must be assigned before launchIntent, which reads it through canResolve.
            requireResolvable = request.isSilent()

            val strict = request.isStrict()

            var resultCode = launchIntent(request.context, sourceIntent, request)

            // 没有命中可用的页面 && 非强制模式：尝试所有应用进行跳转
            if (resultCode == 404 && !strict) {
                // Clearing the package lets any app match; the same intent object is reused, so
                // the result-code extra below lands on the retried intent.
                sourceIntent.setPackage(null)
                // 保证Intent合法性
                if (TextUtils.isEmpty(sourceIntent.action)) {
                    sourceIntent.action = Intent.ACTION_VIEW
                }
                resultCode = launchIntent(request.context, sourceIntent, request)
            }

            // 把跳转结果保存至Intent
            sourceIntent.putExtra("_r_result_code_", resultCode)

            // Only 0 and 200 count as success; for example, 404 from both attempts reaches onError
            // with code 404.
            if (resultCode != 0 && resultCode != 200) {
                callback.onError(RouterException(resultCode, ErrorMessage.getErrorMessage(resultCode)))
            } else {
                callback.onResult(sourceIntent)
            }
        } catch (e: SecurityException) {
            // A SecurityException from startActivity maps to 403; any other exception becomes 600
            // carrying the stack trace.
            callback.onError(RouterException(403, ErrorMessage.getErrorMessage(403)))
        } catch (th: Exception) {
            callback.onError(RouterException(600, Log.getStackTraceString(th)))

            Log.e("Router", th.message, th)
        }
    }

    private fun buildIntent(request: ComponentRequest, component: RouteComponent?): Intent {
        val intent = Intent()
        val uri = request.uri
        if (request.flags() != 0) {
            intent.flags = request.flags()
        }

        if (!request.skipExtras()) {
            intent.putExtras(request.getExtras())
        }

        // 设置目标app的包名
        val packageName = resolvePackageName(request)
        intent.setPackage(packageName)
        intent.setData(uri)

        if (component != null) {
            intent.setClassName(packageName, component.componentName)
        } else {
            // 找不到目标component，走隐式跳转，先查出所有可供使用的候选项
            val resolveInfos = queryActivities(request.context, intent)
            // 优先复用第一个能够匹配的activity
            if (resolveInfos.isNotEmpty()) {
                val ri = resolveInfos[0]
                intent.replaceExtras(Bundle())
                intent.setPackage(null)
                val activityInfo = ri.activityInfo
                // If that first match is the calling context's own class, the URI is rebuilt with
                // an empty scheme.
                if (activityInfo != null && TextUtils.equals(activityInfo.name, request.context.javaClass.name)) {
                    intent.setData(uri.buildUpon().scheme("").build())
                }
            }
        }

        return intent
    }

    private fun resolvePackageName(request: ComponentRequest): String {
        val context = request.context
        // A null or empty tag falls back to the host app's package; otherwise the tag is the
        // target package.
        return if (TextUtils.isEmpty(request.tag)) context.packageName else request.tag!!
    }

    /**
     * Returns 404 when the up-front check fails or startActivity throws ActivityNotFoundException,
     * else 200; a SecurityException propagates to start.
     */
    private fun launchIntent(context: Context, intent: Intent, request: ComponentRequest): Int {
        if (!canResolve(context, intent)) {
            return 404
        }
        try {
            dispatchStart(context, intent, request.requestCode(), request.extraBundle, request.enterAnim, request.exitAnim)
            return 200
        } catch (e: ActivityNotFoundException) {
            return 404
        }
    }

    private fun canResolve(context: Context, intent: Intent): Boolean {
        if (!requireResolvable) {
            return true
        }
        return queryActivities(context, intent).isNotEmpty()
    }

    @Throws(ActivityNotFoundException::class, SecurityException::class)
    private fun dispatchStart(context: Context, intent: Intent, requestCode: Int, bundle: Bundle?, enterAnim: Int, exitAnim: Int) {
        if (context is Activity) {
            // -1 means no result is expected; any other code goes through startActivityForResult.
            if (requestCode == -1) {
                context.startActivity(intent, bundle)
            } else {
                context.startActivityForResult(intent, requestCode, bundle)
            }
            // The transition is overridden only when both animation ids are non-negative.
            if (enterAnim >= 0 && exitAnim >= 0) {
                context.overridePendingTransition(enterAnim, exitAnim)
            }
        } else {
            // A non-Activity context has no task of its own, so the launch needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent, bundle)
        }
    }

    private fun queryActivities(context: Context, intent: Intent): List<ResolveInfo> {
        return context.packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA)
    }
}
