/*
 * A horizontal pull-to-refresh container. A leftward drag on the content child slides it, together
 * with a header placed to its right, until release either springs both back or parks them at the
 * refresh offset. The touch handlers, the animator callbacks and refreshFinish share state through
 * isRefreshing, canRefresh and distanceXY. Each state change goes through configHeaderView, which
 * updates the header text and notifies the listener. Once refreshing starts, touches are dropped
 * until refreshFinish's slide-back animation ends.
 */
package com.tencent.karaokecar.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.le.log.LLog
import com.tencent.karaokecar.view.RefreshHeaderView

class RefreshLayout : PercentConstraintLayout {
	private val TAG = RefreshLayout::class.java.simpleName
	private var READY_REFRESH = 0
	private val CAN_REFRESH = 1
	private val ON_REFRESH = 2
	private val ON_FINISH = 3
	private val readyText: String = "左拉开始刷新"
	private val refreshOkText: String = "松开开始刷新"
	private val refreshingText: String = "加载中..."
	private val refreshSuc: String = "刷新成功！"
	private val refreshFail: String = "刷新失败！"
	/**
	 * This is the header's width as a fraction of its height, and also the fraction of the layout
	 * height used for maxDist. For example, a 520 px tall layout gives maxDist 300 and refreshDist
	 * 150.
	 */
	private val headerWidthPercentBaesHeight: Float = 1f * 300 / 520//头视图的宽比上高
	private var minDist: Float = 0f
	private var donwXY: PointF = PointF(0f, 0f)
	private var maxDistance: PointF = PointF(0f, 0f)
	private var maxDist: Float = 300f
	private var refreshDist: Float = maxDist / 2
	private var distanceXY: PointF = PointF(0f, 0f)
	private var listener: RefreshStateListender? = null
	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		// The system touch slop. Drags shorter than this are ignored, both for interception and
		// for moving the views.
		minDist = ViewConfiguration.get(context).scaledTouchSlop * 1f
		headerView = RefreshHeaderView(context)
		val params = PercentConstraintLayout.LayoutParams(0, 0)
		params.percentLayoutInfo.widthPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(headerWidthPercentBaesHeight, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)
		// The header's left edge is constrained to this layout's right edge, so at zero
		// translation it sits past the right side and only shows as it is translated left.
		params.leftToRight = this.id
		params.percentLayoutInfo.heightPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.94f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)
		params.topToTop = this.id
		headerView!!.layoutParams = params
		this.addView(headerView)
		LLog.d(TAG, "headerView $headerView  id ${headerView!!.id}")
	}

	private var headerView: RefreshHeaderView? = null
	private var mTarget: View? = null

	interface RefreshStateListender {
		fun onCanRefresh(headerView: View?)
		fun onReadyRefresh(headerView: View?)
		fun onRefresh(headerView: View?)
		fun onFinish(headerView: View?, isSuccess: Boolean)
	}

	var needToRefresh = false
		/**
		 * The JVM name is renamed because the generated setter would clash with the explicit
		 * setNeedToRefresh below.
		 */
		@JvmName("needToRefreshSet") set

	fun setNeedToRefresh(need: Boolean) {
		needToRefresh = need
	}

	/**
	 * This reads and writes the header's height percent of the layout height.
	 */
	var usedHeightPercent: Float
		get() = (headerView!!.layoutParams as PercentConstraintLayout.LayoutParams).percentLayoutInfo.heightPercent.percent
		@JvmName("usedHeightPercentSet") set(value) = setUsedHeightPercent(value)
	private var isRefreshing = false
	private var canRefresh = false
	fun setRefreshStateListener(listener: RefreshStateListender?) {
		this.listener = listener
	}

	private fun configHeaderView(text: String, state: Int) {
		this.configHeaderView(text, state, false);
	}

	/**
	 * The header text is always updated. The listener callback matching the state runs only when a
	 * listener is set.
	 */
	private fun configHeaderView(text: String, state: Int, isSuc: Boolean) {
		headerView!!.setText(text)
		if (listener != null) {
			if (state == READY_REFRESH) {
				listener?.onReadyRefresh(headerView)
			} else if (state == CAN_REFRESH) {
				listener?.onCanRefresh(headerView)
			} else if (state == ON_REFRESH) {
				listener?.onRefresh(headerView)
				headerView!!.startLoading()
			} else if (state == ON_FINISH) {
				listener?.onFinish(headerView, isSuc)
				headerView!!.cancelLoading()
			}
		}
	}

	/**
	 * The loop has no break, so mTarget becomes the last child that is not the header. It is
	 * resolved once and kept.
	 */
	private fun ensureTarget() {
		if (mTarget == null) {
			for (i in 0..(childCount - 1)) {
				var childAt = getChildAt(i)
				if (headerView!!.equals(childAt)) {
					continue
				}
				mTarget = childAt
				LLog.d(TAG, "mTarget ${mTarget} ")
			}
		}
	}

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// Returning false here drops every touch event, including those meant for children, while
		// a refresh is running.
		if (isRefreshing) {
			return false
		}
		return super.dispatchTouchEvent(ev)
	}

	override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
		if (event != null) {
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					donwXY = PointF(event.x, event.y)
				}
				MotionEvent.ACTION_MOVE -> {
					val distance = PointF(event.x, event.y)
					distance.offset(-donwXY.x, -donwXY.y)
					// The layout intercepts only once the finger has moved left by at least the
					// slop and refreshing is enabled. A rightward move never intercepts.
					return (-distance.x >= minDist && needToRefresh)
				}
				MotionEvent.ACTION_UP -> {
					// distanceXY is written only by onTouchEvent and is reset to zero after each
					// up, so this only holds if this layout was already handling the gesture.
					return (-distanceXY.x >= minDist && needToRefresh)
				}
			}
		}
		return false
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		if (mTarget == null) ensureTarget()
		// maxDist and refreshDist are recomputed on every layout pass, which overwrites any value
		// set earlier through setMaxDistance.
		setMaxDistance((bottom - top) * headerWidthPercentBaesHeight)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		if (mTarget == null) ensureTarget()
	}

	@SuppressLint("ObjectAnimatorBinding")
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		if (event != null) {
			when (event.action) {
				MotionEvent.ACTION_MOVE -> {
					val newDist = PointF(event.x, event.y)
					newDist.offset(-donwXY.x, -donwXY.y)
					distanceXY = newDist
					var translationXAbs = Math.abs(newDist.x)
					// The views move only while the drag is between the slop and maxDist. Past
					// maxDist they stay at their last offset rather than being clamped.
					if (translationXAbs >= minDist && translationXAbs <= maxDist && !isRefreshing) {
						LLog.d(TAG, "onTouchEvent  translationX ${mTarget?.translationX} width ${mTarget?.width} headerView ${headerView!!.translationX} width ${headerView!!.width} height ${headerView!!.height}")
						mTarget?.translationX = distanceXY.x
						headerView!!.translationX = distanceXY.x
						// Crossing half of maxDist switches the header to the release prompt and
						// arms canRefresh. Moving back below it disarms canRefresh again.
						if (translationXAbs > refreshDist) {
							this.configHeaderView(refreshOkText, CAN_REFRESH)
							canRefresh = true
						} else {
							this.configHeaderView(readyText, READY_REFRESH)
							canRefresh = false
						}
					}
				}
				MotionEvent.ACTION_UP -> {
					var translationXAbs = Math.abs(distanceXY.x)
					// The release offset is clamped, so with maxDist 300 a 400 px drag animates
					// from -300.
					if (translationXAbs > maxDist) {
						translationXAbs = maxDist
					}
					// A finger that comes back within the slop still leaves the views at their
					// last offset, so they slide back from there without refreshing.
					if (translationXAbs <= minDist) {
						translationXAbs = Math.abs(headerView!!.translationX)
						canRefresh = false
					}
					// If the header is also at zero, nothing is animated.
					if (translationXAbs > minDist) {
						if (!canRefresh && !isRefreshing) {
							// Below the threshold, both views slide from the release offset back
							// to zero over 500 ms.
							ObjectAnimator.ofFloat(mTarget, "translationX", -translationXAbs, 0f)
								.setDuration(500)
								.start()
							ObjectAnimator.ofFloat(headerView, "translationX", -translationXAbs, 0f)
								.setDuration(500)
								.start()
						} else {
							if (!isRefreshing) {
								ObjectAnimator.ofFloat(mTarget, "translationX", -translationXAbs, -refreshDist)
									.setDuration(500)
									.start()
								// Above the threshold, both views settle at -refreshDist. Only
								// when the header animation ends does the layout enter refreshing
								// and notify onRefresh.
								val translationAcimator = ObjectAnimator.ofFloat(headerView, "translationX", -translationXAbs, -refreshDist).setDuration(500)
								translationAcimator.addListener(object : AnimatorListenerAdapter() {
									override fun onAnimationEnd(animation: Animator) {
										configHeaderView(refreshingText, ON_REFRESH)
										isRefreshing = true
										canRefresh = false
									}
								})
								translationAcimator.start()
							}
						}
					}
					// Clearing this keeps a stale distance from reaching the next
					// onInterceptTouchEvent up check.
					distanceXY = PointF(0f, 0f)
				}
			}
		}
		// Every event reaching this layout is consumed, so children get none of this gesture.
		return true
	}

	@SuppressLint("ObjectAnimatorBinding")
	public fun refreshFinish(suc: Boolean) {
		LLog.d(TAG, "refreshFinish suc ${suc} isRefreshing ${isRefreshing}")
		if (isRefreshing) {
			if (suc) {
				configHeaderView(refreshSuc, ON_FINISH, suc)
				needToRefresh = false
			} else {
				configHeaderView(refreshFail, ON_FINISH, suc)
			}
			val translationFinishAcimator = ObjectAnimator.ofFloat(mTarget, "translationX", -refreshDist, 0f)
			// The result text stays visible for 500 ms before a 200 ms slide back to zero.
			translationFinishAcimator.setDuration(200).setStartDelay(500)
			translationFinishAcimator.start()
			val translationFinishAcimator1 = ObjectAnimator.ofFloat(headerView, "translationX", -refreshDist, 0f)
			translationFinishAcimator1.setDuration(200).setStartDelay(500)
			translationFinishAcimator1.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					// isRefreshing is cleared only after the slide finishes, so touches stay
					// blocked during the whole finish animation.
					isRefreshing = false
					canRefresh = false
				}
			})
			translationFinishAcimator1.start()
		}
	}

	fun setMaxDistance(dist: Float) {
		maxDist = dist
		// The refresh threshold and the parked offset are always half of the maximum drag.
		refreshDist = maxDist / 2
	}

	fun isRefreshing(): Boolean {
		return isRefreshing
	}

	fun setUsedHeightPercent(height:Float){
		val params = headerView!!.layoutParams as PercentConstraintLayout.LayoutParams
		if (Math.abs(params.percentLayoutInfo.heightPercent.percent - height) > 0.00001f){
			params.percentLayoutInfo.heightPercent.percent = height
			headerView!!.requestLayout()
		}
	}

	/**
	 * This starts a refresh from code. Outside a drag distanceXY is zero, so both views animate
	 * from 0 to -refreshDist in 200 ms. Refreshing starts when the header animation ends.
	 */
	fun showRefresh() {
		var translationXAbs = Math.abs(distanceXY.x)
		if (translationXAbs > maxDist) {
			translationXAbs = maxDist
		}
		if (!isRefreshing) {
			ObjectAnimator.ofFloat(mTarget, "translationX", -translationXAbs, -refreshDist)
				.setDuration(200)
				.start()
			val translationAcimator = ObjectAnimator.ofFloat(headerView, "translationX", -translationXAbs, -refreshDist).setDuration(200)
			translationAcimator.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					configHeaderView(refreshingText, ON_REFRESH)
					isRefreshing = true
					canRefresh = false
				}
			})
			translationAcimator.start()
		}
	}
}
