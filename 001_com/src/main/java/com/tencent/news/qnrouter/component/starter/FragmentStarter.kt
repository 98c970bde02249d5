/*
 * Shows, hides or removes a Fragment for a routing request, inside a FragmentActivity or a parent
 * fragment. start picks a FragmentManager, then chooses or creates the fragment by request mode.
 * It may clear older fragments, commits one transaction, and stores the fragment back into the
 * request. Mode 1 always creates, 2 reuses by referrer tag, 3 replaces in the container, 4 hides,
 * 5 removes, 6 creates without committing, and any other mode adds or shows. Failures reach the
 * callback as RouterException with 404, 400 or 600.
 */
package com.tencent.news.qnrouter.component.starter

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tencent.news.callback.AsyncCallback
import com.tencent.news.qnrouter.component.ActivityHost
import com.tencent.news.qnrouter.component.RouteComponent
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.utils.FragmentHelper

class FragmentStarter : Starter {
    override fun start(request: ComponentRequest, component: RouteComponent?, callback: AsyncCallback<Intent?>) {
        val context = request.context
        try {
            // Every mode needs a component, even hide and remove, which only look up an existing
            // fragment.
            if (component == null) {
                callback.onError(RouterException(404, "candidate is null"))
                return
            }

            val bundle = request.getExtras()
            val fm = resolveFragmentManager(request)

            var handled = true
            val fragment = when (request.mode()) {
                1 -> {
                    // 始终创建新fragment
                    createFragment(context, component, bundle)
                }

                2 -> {
                    // 已存在则直接使用，否则创建新的Fragment
                    var page = FragmentHelper.findFragment(fm, request.referrer)
                    if (page == null) {
                        page = createFragment(context, component, bundle)
                    }
                    page
                }

                // Nothing is created here; if no fragment carries the referrer tag, the null leads
                // to the 400 below.
                4, 5 -> {
                    // 移除或隐藏指定Fragment
                    FragmentHelper.findFragment(fm, request.referrer)
                }

                6 -> {
                    // 只创建Fragment，不提交事务
                    handled = false
                    // Mode 6 builds the fragment with the request extras.
                    createFragment(context, component, bundle)
                }

                else -> createFragment(context, component, bundle)
            }

            // Checked after mode selection, so a fragment may already have been created when this
            // 400 is returned.
            if (fm == null) {
                callback.onError(RouterException(400, "could not find fragmentManager, context:$context"))
                return
            }
            if (fragment == null) {
                callback.onError(RouterException(400, "could not find fragment, tag:" + request.referrer))
                return
            }
            if (handled) {
                clearStaleFragments(request, fm)
                commitFragment(request, fm, fragment)
            }
            request.setFragment(fragment)
            // Success passes a null intent; the fragment travels in the request instead.
            callback.onResult(null)
        } catch (e: Fragment.InstantiationException) {
            // Failure to instantiate the named class is reported as 404, and any other exception
            // as 600.
            callback.onError(RouterException(404, e.message, e))
        } catch (th: Exception) {
            Log.e("Router", th.message, th)
            callback.onError(RouterException(600, th.message, th))
        }
    }

    private fun resolveFragmentManager(request: ComponentRequest): FragmentManager? {
        val provider = request.provider
        val activity = findFragmentActivity(request.context, provider)
        val targetFragment = request.targetFragment
        // A target fragment wins: its child manager is used even when an activity was found.
        return if (targetFragment != null) targetFragment.childFragmentManager else activity?.supportFragmentManager
    }

    private fun createFragment(context: Context, component: RouteComponent, bundle: Bundle?): Fragment? {
        return FragmentHelper.instantiateFragment(context, component.componentName, bundle)
    }

    private fun commitFragment(request: ComponentRequest, fm: FragmentManager, fragment: Fragment) {
        val transaction = fm.beginTransaction()
        // An animation id of -1 is mapped to 0, meaning no animation.
        transaction.setCustomAnimations(
            if (request.enterAnim != -1) request.enterAnim else 0,
            if (request.exitAnim != -1) request.exitAnim else 0
        )

        // Dialog fragments go through show(), which commits the transaction itself, so the method
        // returns before the commit below; hide and remove still take the normal path.
        if (fragment is DialogFragment && request.mode() != 4 && request.mode() != 5) {
            fragment.show(transaction, request.referrer)
            return
        }

        when (request.mode()) {
            3 -> transaction.replace(request.containerId, fragment, request.referrer)
            4 -> transaction.hide(fragment)
            5 -> transaction.remove(fragment)
            6 -> {}
            else -> addOrShowFragment(fm, transaction, fragment, request)
        }

        // Without animation the commit runs at once, otherwise it is queued; both allow state
        // loss, so committing after onSaveInstanceState does not throw.
        if (request.isNoAnimation) {
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }

    private fun addOrShowFragment(fm: FragmentManager, transaction: FragmentTransaction, fragment: Fragment, request: ComponentRequest) {
        // If a fragment already has the referrer tag, that one is shown and the passed fragment is
        // never added.
        val exist = fm.findFragmentByTag(request.referrer)
        if (exist == null) {
            transaction.add(request.containerId, fragment, request.referrer)
        } else {
            transaction.show(exist)
        }
    }

    //==============================================
    // -------------------- 清理策略 --------------------
    //==============================================
    /**
     * 清理即将新增Fragment的历史
     */
    private fun clearStaleFragments(request: ComponentRequest, fm: FragmentManager) {
        // Runs before the main commit in separate transactions; when bit 0x8000 of the request
        // flags is set, every fragment in the manager is removed and the provider activity is
        // finished.
        if ((request.flags() and 0x8000) != 0) {
            // 清理所有Fragment
            removeAllFragments(fm)
            request.provider?.finish()
        }
        val tags = request.tags
        if (tags != null) {
            // 从栈顶开始移除Fragment，直到遇到指定tag的Fragment
            removeFragmentsExceptTags(fm, tags)
        }
    }

    /**
     * 移除所有fragment
     */
    private fun removeAllFragments(fm: FragmentManager) {
        val fragments = fm.fragments
        if (!fragments.isEmpty()) {
            val transaction = fm.beginTransaction()
            // Removals run with no animation.
            transaction.setCustomAnimations(0, 0)
            (fragments.indices).forEach { i ->
                val fragment = fragments[i]
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    private fun removeFragmentsExceptTags(fm: FragmentManager, tags: List<String>) {
        val refs = fm.fragments
        if (!refs.isEmpty()) {
            val transaction = fm.beginTransaction()
            transaction.setCustomAnimations(0, 0)
            run {
                // Walks from the last fragment toward the first, removing each one until a tag is
                // found in tags. For example, [A, B, C] with tags [A] removes C and B and keeps A.
                // If no tag matches, or tags is empty, every fragment is removed.
                var i = refs.size - 1
                while (i > -1) {
                    if (!tags.contains(refs[i].tag)) {
                        transaction.remove(refs[i])
                    } else {
                        break
                    }
                    i--
                }
            }
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Tries the context itself, then the provider's activity, then one level of ContextWrapper
         * base context; returns null when none is a FragmentActivity.
         */
        private fun findFragmentActivity(context: Context, provider: ActivityHost?): FragmentActivity? {
            var activity: FragmentActivity? = null
            if (context is FragmentActivity) {
                activity = context
            } else if (provider?.activity is FragmentActivity) {
                activity = provider?.activity as FragmentActivity
            } else if (context is ContextWrapper) {
                val baseContext = context.getBaseContext()
                if (baseContext is FragmentActivity) {
                    activity = baseContext
                }
            }
            return activity
        }
    }
}
