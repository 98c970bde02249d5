/*
 * Queues popup views, decides which one shows next by priority, and ties their teardown to a host
 * lifecycle. Each popup passed to add gets the shared internal listener. When a popup shows, it
 * becomes the current popup, gets a fresh display-timeout task, and a singleton popup that was
 * current is dismissed. When a popup dismisses, its tasks are cancelled, show-once popups are
 * removed, and the next candidate is tried if nothing else is showing. attach binds an owner and
 * container: ON_START and ON_STOP are forwarded to the popups, and ON_DESTROY dismisses and clears
 * everything until reset runs.
 */
package com.lordaren.ktv.popup

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lordaren.ktv.log.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 弹窗管理类，负责：
 * 1. 创建或关联生命周期
 * 2. 添加弹窗
 * 3. 内部弹窗监听
 * 4. 控制弹窗显示
 */
open class PopupManager : LifecycleEventObserver {
    /**
     * Registered popups, looked up and removed by popupId; the iteration order of popupList
     * decides which popup gets events first and which candidate showNext picks.
     */
    private val mPopups = PopupGroupList()

    /**
     * Copy-on-write so a listener can add or remove listeners from inside a callback while these
     * loops iterate.
     */
    private val mListeners = CopyOnWriteArrayList<PopupViewListener>()


    private var mContainerView: ViewGroup? = null
    /**
     * Weak so neither this manager nor the static shared instance keeps the owner alive;
     * isAttached and getLifeCycleOwner read through it.
     */
    private var mOwnerRef: WeakReference<LifecycleOwner> = WeakReference(null)
    private var mTag = "PopupManager"

    /**返回true代表已有外部弹框显示*/
    var externalPopupDetector: PopupResultListener<Any, Boolean>? = null

    //默认为true，表示show next
    private var mEnableShowNextWhenDismiss = true

    /**
     * Registered on every added popup; start and stop are only relayed, while show and dismiss
     * first update the manager's own state and then notify the external listeners.
     */
    private val mPopupViewListener: PopupViewListener = object : PopupViewListener {
        override fun onPopupStart(popup: IPopupView) {
            for (listener in mListeners) {
                listener.onPopupStart(popup)
            }
        }

        override fun onPopupShow(popup: IPopupView) {
            log("onShow: $popup")
            // The previous current popup is captured before it is overwritten, so it can be
            // dismissed below if it is a singleton.
            val currPopup = mCurrPopup
            updateCurrPopup(popup)
            // The force flag set by forceShow is consumed here, so it applies to one show only.
            if (popup.popupInfo.isForceShow) {
                //重置为默认值
                popup.popupInfo.isForceShow = false
            }
            initPopupTasks(popup)

            // When the replaced singleton then dismisses, mCurrPopup already points to the new
            // popup, so the check in onPopupDismiss keeps the new popup current.
            if (currPopup != null && currPopup.popupInfo?.isSingleton == true) {
                currPopup.dismiss()
            }

            for (listener in mListeners) {
                listener.onPopupShow(popup)
            }
        }

        override fun onPopupDismiss(popup: IPopupView) {
            log("onDismiss: $popup")

            // Only the current popup clears mCurrPopup; a dismiss from a popup that was already
            // replaced leaves the newer one in place.
            if (mCurrPopup == popup) {
                updateCurrPopup(null)
            }

            //取消当前任务并清空
            val tasks = popup.popupInfo.tasks
            for (task in tasks) {
                task.cancel()
            }
            tasks.clear()

            // Show-once popups leave the group after their first dismissal, so showNext and
            // showNextWhenDismiss chaining can no longer pick them.
            if (popup.popupInfo.isShowOnce) {
                remove(popup)
            }

            // Chaining runs only when no internal or external popup is showing; if shouldShow
            // answers synchronously, the next popup's show callbacks reach listeners before this
            // dismiss does.
            if (!hasPopupShown() && !isDestroyed()) {
                showNext()
            }

            for (listener in mListeners) {
                listener.onPopupDismiss(popup)
            }
        }

        override fun onPopupStop(popup: IPopupView) {
            for (listener in mListeners) {
                listener.onPopupStop(popup)
            }
        }
    }

    private var mEnableLog = true
    private var mCurrPopup: IPopupView? = null

    private fun updateCurrPopup(popup: IPopupView?) {
        mCurrPopup = popup
        log("updateCurrPopup $mCurrPopup")
    }

    /**
     * Decides whether showNext keeps searching after a candidate declines in shouldShow.
     */
    var isLoopMode = true

    /**
     * Timeout tasks post to this main-thread handler.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    fun addPopupViewListener(listener: PopupViewListener?) {
        if (listener == null) {
            return
        }
        // A listener registered twice is notified once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    fun removePopupViewListener(listener: PopupViewListener?) {
        mListeners.remove(listener)
    }

    //add/attach/remove/reset lifecycle/log

    /**
     * 添加弹框
     */
    fun <T : IPopupView> add(popupView: T) {
        // The container is read when the popup is added, and attach clears all popups through
        // reset, so popups need to be added after attach to receive a non-null container.
        popupView.popupInfo.apply {
            containerView = mContainerView
            popupManager = this@PopupManager
        }
        log("addPopup ${popupView.javaClass.simpleName}, ${popupView.popupInfo}")
        popupView.addPopupViewListener(mPopupViewListener)
        mPopups.add(popupView)
    }

    /**
     * 关联生命周期与弹框容器
     * @param owner 生命周期的宿主
     * @param parentView 弹框容器
     */
    fun attach(owner: LifecycleOwner, parentView: ViewGroup) {
        // reset() runs before the owner check, so calling attach again dismisses and clears every
        // popup; a new owner then takes over from the old one, which stops being observed.
        reset()
        // Reattaching to the same owner returns here after reset, so the container passed in this
        // call is not stored.
        if (mOwnerRef.get() == owner) {
            return
        }
        mOwnerRef.get()?.lifecycle?.removeObserver(this)

        // Only non-shared managers get a tag with their hash and owner class, so logs from several
        // managers can be told apart.
        if (this != sInstance) {
            mTag = "PopupManager#${hashCode()}#${owner.javaClass.simpleName}}"
        }
        // Removing before adding prevents the observer from being registered twice on this owner.
        owner.lifecycle.removeObserver(this)
        owner.lifecycle.addObserver(this)
        mContainerView = parentView
        mOwnerRef = WeakReference(owner)
    }

    /**
     * 关闭并清空所有弹框，重置状态
     */
    fun reset() {
        log("reset")
        dismissAll()
        // dismissAll turns off show-next chaining during its loop, so the popups are cleared
        // without starting others; clearing mDestroyed lets the manager work again after an
        // ON_DESTROY.
        mPopups.clear()
        mEnableShowNextWhenDismiss = true
        mDestroyed.set(false)
    }

    protected var MEnableLog: Boolean
        get() = mEnableLog
        set(value) {
            mEnableLog = value
        }

    protected val MPopups: PopupGroupList
        get() = mPopups

    protected fun log(msg: String) {
        if (!mEnableLog) {
            return
        }
        Logger.log(mTag, msg)
    }

    //tasks

    private fun addTask(task: IPopupView.Task) {
        // The task list belongs to the popup's info and is emptied on each show and each dismiss.
        val tasks: MutableList<IPopupView.Task> = task.popup.popupInfo.tasks
        tasks.add(task)
        task.start()
    }

    /**
     * Old tasks are cancelled before clearing, so a timer left over from an earlier show cannot
     * dismiss this one.
     */
    private fun initPopupTasks(popup: IPopupView) {
        val tasks: MutableList<IPopupView.Task> = popup.popupInfo.tasks
        for (task in tasks) {
            task.cancel()
        }
        tasks.clear()
        addTask(CheckDisplayTimeoutTask(popup))
        log("initPopupTasks size: ${tasks.size}")
    }

    /**
     * 获取优先级最大的弹窗
     */
    private fun maximumPriorityPopup(): IPopupView? {
        // Linear scan with a strict comparison, so on ties the earliest popup in list order wins.
        // For example, priorities [5, 9, 9] return the first 9, and an empty list returns null.
        var maxPopup: IPopupView? = null
        val iterator: Iterator<IPopupView> = mPopups.popupList.iterator()
        if (iterator.hasNext()) {
            maxPopup = iterator.next()
            if (iterator.hasNext()) {
                var maxPriority: Int
                maxPriority = maxPopup.popupInfo.priority
                do {
                    val popup = iterator.next()
                    val priority: Int = popup.popupInfo.priority
                    if (maxPriority < priority) {
                        maxPriority = priority
                        maxPopup = popup
                    }
                } while (iterator.hasNext())
            }
        }
        return maxPopup
    }

    private fun setEnableShowNextWhenDismiss(enableShowNextWhenDismiss: Boolean) {
        mEnableShowNextWhenDismiss = enableShowNextWhenDismiss
        log("setEnableShowNextWhenDismiss: $enableShowNextWhenDismiss")
    }

    /**
     * 是否有外部或内部弹框显示
     * 条件[hasExternalPopupShown]或[hasInternalPopupShown]
     */
    fun hasPopupShown(): Boolean {
        return hasInternalPopupShown() || hasExternalPopupShown()
    }

    /**
     * 是否有外部弹框显示
     * 条件[externalPopupDetector]
     */
    fun hasExternalPopupShown(): Boolean {
        // The detector is called with null; a missing detector or any result other than true
        // counts as no external popup.
        return externalPopupDetector?.onResult(null) == true
    }

    /**
     * 是否有内部弹框显示
     */
    fun hasInternalPopupShown(): Boolean {
        return mCurrPopup != null
    }

    fun isAttached(): Boolean {
        return mOwnerRef.get() != null
    }

    fun getLifeCycleOwner(): LifecycleOwner? {
        return mOwnerRef.get()
    }

    /**
     * 移除指定弹框
     */
    fun <T : IPopupView> remove(popupView: T) {
        remove(popupView.popupInfo.popupId)
    }

    /**
     * 移除指定弹框
     */
    fun remove(popupId: String) {
        log("removePopup: $popupId")
        // Removing first and then dismissing means the dismiss callback no longer finds this popup
        // in the group.
        mPopups.remove(popupId)?.dismiss()
    }

    /**
     * 尝试显示指定弹窗
     * @param popupId 弹窗id
     * @param checkHasPopupShown 是否检查 目前有没有弹框显示
     * @param checkPriority 是否检查优先级
     */
    fun tryShow(popupId: String, checkHasPopupShown: Boolean = false, checkPriority: Boolean = true) {
        val nextPopup = mPopups.get(popupId)
        log("initPopupViews tryShow $popupId, checkHasPopupShown: $checkHasPopupShown, checkPriority: $checkPriority, nextPopup: $nextPopup")
        if (nextPopup == null) {
            log("no popupId: $popupId")
            return
        }
        if (nextPopup.isShown()) {
            log("$nextPopup is shown")
            return
        }
        // When nothing is showing, the priority stays MIN_VALUE and the check passes. With current
        // priority 5, a next popup of 3 is ignored, while 5 or more goes on to show without
        // dismissing the current one.
        if (checkPriority) {
            val showingPopupView = showingPopupView
            var currPopupPriority = Int.MIN_VALUE
            if (showingPopupView != null) {
                val info = showingPopupView.popupInfo
                if (info != null) {
                    currPopupPriority = info.priority
                }
            }
            if (currPopupPriority != Int.MIN_VALUE && nextPopup.popupInfo.priority < currPopupPriority) {
                log("nextPopup priority: ${nextPopup.popupInfo.priority} < $currPopupPriority, ignore show")
                return
            }
        }
        // Off by default, so tryShow can show a popup on top of a current one that passed the
        // priority check.
        if (checkHasPopupShown) {
            if (hasPopupShown()) {
                log("hasPopupShown:true")
                return
            }
        }
        // The destroyed check sits inside the callback because shouldShow may answer after the
        // lifecycle has ended.
        nextPopup.shouldShow { shouldShow ->
            if (shouldShow && !isDestroyed()) {
                log("nextPopup show")
                nextPopup.show()
            }
        }
    }

    /**
     * 获取当前显示的弹窗
     */
    val showingPopupView: IPopupView?
        get() = mCurrPopup

    /**
     * 当前弹窗是否显示
     * @param popupId 弹窗id
     */
    fun isShown(popupId: String?): Boolean {
        // An unknown id counts as not shown.
        return mPopups.get(popupId)?.isShown()
                ?: false
    }

    /**
     * 从优先级最大的弹窗开始，显示下一个弹框
     */
    fun showNext() {
        log("showNext")
        // The highest-priority popup is only the starting point; the candidate is another popup
        // found by the overload. With [A(9), B(5), C(7)], A is the start and B is tried first. The
        // stop condition ends looping once the search comes back to A.
        val popup = maximumPriorityPopup()
        val nextPopupId = popup?.popupInfo?.popupId
        showNext(nextPopupId) { it == nextPopupId }
    }

    /**
     * 显示下一个弹窗
     * @param beforePopupId 将要显示的弹窗，前一个弹窗id
     * @param stopCondition 循环检查时，若遇到的弹窗id符合条件则停止
     */
    fun showNext(beforePopupId: String?, stopCondition: ((String?) -> Boolean)?) {
        val beforePopup: IPopupView? = mPopups.get(beforePopupId)
        if (beforePopup == null) {
            log("showNext beforePopup is NULL")
            if (!beforePopupId.isNullOrEmpty()) {
                onShowNextFinish()
            }
            return
        }
        // The global flag, which dismissAll turns off, and the per-popup flag can each end
        // chaining.
        if (!mEnableShowNextWhenDismiss) {
            log("showNext globalShowNextWhenDismiss: $mEnableShowNextWhenDismiss")
            onShowNextFinish()
            return
        }
        if (!beforePopup.popupInfo.showNextWhenDismiss) {
            log("showNext showNextWhenDismiss: ${beforePopup.popupInfo.showNextWhenDismiss}")
            onShowNextFinish()
            return
        }

        var nextPopup: IPopupView? = null
        // The candidate is the first popup in list order with priority no higher than the previous
        // one, not the next-highest. With [A(9), B(5), C(7)] and C as the previous popup, A is
        // skipped and B is chosen.
        for (popup in mPopups.popupList) {
            if (popup.popupInfo.priority <= beforePopup.popupInfo.priority && popup != beforePopup) {
                nextPopup = popup
                break
            }
        }
        // An already shown candidate ends the search without trying further popups.
        if (nextPopup == null || nextPopup.isShown()) {
            log("checkShowNext $nextPopup, isShown: ${nextPopup?.isShown()}")
            if (nextPopup == null) {
                onShowNextFinish()
            }
            return
        }

        nextPopup.shouldShow { show: Boolean ->
            log("checkShowNext result: $show, $nextPopup")
            if (!show) {
                //未拦截，递归检查显示
                if (isLoopMode && (stopCondition == null || !stopCondition(nextPopup.popupInfo.popupId))) {
                    showNext(nextPopup.popupInfo.popupId, stopCondition)
                }
                return@shouldShow
            }

            if (isDestroyed()) {
                return@shouldShow
            }

            nextPopup.show()
        }
    }

    /**
     * 显示下一个弹窗结束，停止
     */
    private fun onShowNextFinish() {}

    /**
     * 查找指定弹窗的信息
     */
    fun findPopupInfo(popupId: String): PopupInfo? {
        return mPopups.get(popupId)?.popupInfo
    }

    /**
     * 强制显示弹窗
     */
    fun forceShow(popupId: String) {
        val next = mPopups.get(popupId)
        log("forceShow $popupId")
        when {
            next == null -> {
                log("no popupId: $popupId")
            }
            next.isShown() -> {
                log("$next is shown")
            }
            else -> {
                // Set before shouldShow so the popup's own check can see it; it is cleared only in
                // onPopupShow, so it stays set if shouldShow declines.
                next.popupInfo.isForceShow = true
                next.shouldShow { shouldShow ->
                    if (shouldShow && !isDestroyed()) {
                        next.show()
                    }
                }
            }
        }
    }

    /**
     * 依次向弹窗分发事件，直到某一个弹窗消耗
     */
    open fun sendEvent(event: PopupEvent) {
        log("sendEvent: $event")
        // Dispatch stops at the first popup that consumes the event, so list order decides which
        // popup sees it first.
        for (popup in mPopups.popupList) {
            if (popup.onReceiveEvent(event)) {
                break
            }
        }
    }

    /**
     * Inner so it can use mHandler; the task posts itself as the delayed dismissal of its popup.
     */
    private inner class CheckDisplayTimeoutTask(popup: IPopupView) : IPopupView.Task(popup, mHandler) {
        override fun start() {
            Logger.log(TAG, "CheckDisplayTimeoutTask start")
            // A showRemainTime of zero or less means no timeout.
            if (popup.popupInfo.showRemainTime <= 0) {
                return
            }
            // Removing before posting makes a restart replace the pending dismissal instead of
            // stacking a second one.
            handler.removeCallbacks(this)
            handler.postDelayed(this, popup.popupInfo.showRemainTime)
        }

        override fun doRun() {
            // A timeout goes through the normal dismiss path, so the callbacks, task cleanup and
            // chaining all apply.
            popup.dismiss()
        }
    }

    fun dismiss(popupId: String?, reason: String? = null) {
        log("dismiss $popupId reason: $reason")
        // An unknown or null id does nothing; the reason is only logged.
        mPopups.get(popupId)?.dismiss()
    }

    /**
     * 分发触摸事件
     */
    fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        // Every popup in the group can claim the touch, not only the current one.
        for (popupView in mPopups.popupList) {
            if (popupView.onTouchEvent(event)) {
                return true
            }
        }

        // An unconsumed ACTION_DOWN counts as user activity. For example, with showRemainTime
        // 10000 the current popup now closes 10000 ms after this touch.
        if (event.action == MotionEvent.ACTION_DOWN) {
            //重新开始当前弹窗的显示超时计时
            mCurrPopup?.popupInfo?.tasks?.forEach {
                if (it is CheckDisplayTimeoutTask) {
                    it.start()
                }
            }
        }

        return false
    }

    fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        if (keyEvent == null) {
            return false
        }

        val popups = mPopups.popupList
        val currPopup = mCurrPopup

        // The current popup gets the key first; the loop below skips it so it is not asked twice.
        if (currPopup?.dispatchKeyEvent(keyEvent) == true) {
            return true
        }

        for (popupView in popups) {
            if (popupView == currPopup) {
                continue
            }
            if (popupView.dispatchKeyEvent(keyEvent)) {
                return true
            }
        }

        //重新开始当前弹窗的显示超时计时
        mCurrPopup?.popupInfo?.tasks?.forEach {
            // Unlike touch handling, any unconsumed key event restarts the timeout, whatever its
            // action.
            if (it is CheckDisplayTimeoutTask) {
                it.start()
            }
        }

        return false
    }

    fun dismissAll(): Boolean {
        // Only mCurrPopup is checked; with no current popup, nothing in the group is dismissed.
        if (!hasInternalPopupShown()) {
            log("dismissAll, no popup showing")
            return false
        }

        val popups = mPopups.popupList
        log("dismissAll size: ${popups.size}, currentPopup: ${mCurrPopup?.popupInfo?.popupId}")
        // With chaining off, each dismiss callback reaches showNext, which returns early instead
        // of starting another popup.
        setEnableShowNextWhenDismiss(false)

        for (p in popups) {
            p.dismiss()
        }

        //还原继续显示
        setEnableShowNextWhenDismiss(true)
        return true
    }

    /**
     * 生命周期 ON_START 时分发给各弹窗
     */
    protected fun dispatchOnStart() {
        // After ON_DESTROY, start and stop events are ignored until reset clears the flag.
        if (isDestroyed()) {
            return
        }
        for (popupView in mPopups.popupList) {
            popupView.dispatchOnStart()
        }
    }

    /**
     * 生命周期 ON_STOP 时分发给各弹窗
     */
    protected fun dispatchOnStop() {
        if (isDestroyed()) {
            return
        }
        for (popupView in mPopups.popupList) {
            popupView.dispatchOnStop()
        }
    }

    /**
     * Atomic so the getAndSet in dispatchOnDismiss lets teardown run once.
     */
    private val mDestroyed = AtomicBoolean()
    private fun isDestroyed(): Boolean {
        return mDestroyed.get()
    }

    /**
     * 生命周期 ON_DESTROY 时关闭并清空所有弹窗
     */
    protected fun dispatchOnDismiss() {
        if (mDestroyed.getAndSet(true)) {
            return
        }
        log("onDestroy")
        // mDestroyed is already true here, so these dismiss callbacks skip showNext.
        for (popupView in mPopups.popupList) {
            popupView.dismiss()
        }

        mPopups.clear()
        // Clearing the owner makes isAttached false, so attach is needed before this manager
        // follows a lifecycle again.
        mOwnerRef.clear()
        mContainerView = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        log("onStateChanged: $event")
        when (event) {
            Lifecycle.Event.ON_START -> {
                dispatchOnStart()
            }
            Lifecycle.Event.ON_STOP -> {
                dispatchOnStop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The observer is removed before teardown, so this owner sends no further events.
                source.lifecycle.removeObserver(this)
                dispatchOnDismiss()
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * The shared instance returned by get; because it is the shared instance, attach keeps its
         * default log tag.
         */
        @SuppressLint("StaticFieldLeak")
        private val sInstance: PopupManager = PopupManager()

        private const val KEY_POPUP_SHOW = "popup_show_"
        @JvmStatic
        fun get(): PopupManager {
            return sInstance
        }
    }
}
