/*
 * Wraps one child view and paints a highlight around it while the container is focused, selected
 * or activated: a shadow drawable behind everything, then a shape overlay chosen by contentShape
 * (rectangle with dimmer and outline, circle, or outline with an idle fill), then an optional
 * centered indicator on top. Styled attributes are read once in init and fix the shape, aspect
 * ratio, outline and indicator. Measure and layout size the child to a padded rectangle derived
 * from the aspect ratio, or to a centered square for the circle shape. Selecting starts a
 * main-thread timer that reports a hover if the view is still selected after hoverDuration, and
 * size changes mark cached shadow bounds and the gradient for rebuilding.
 */
package com.lordaren.ktv.plugin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.buildaar.R
import kotlin.math.max

/**
 * 用于给内部视图提供统一的可选中样式。可实现选框或者拓展选中状态下的效果，比如呈现阴影等
 * @property drawIndicator Boolean 是否绘制选中状态
 * @property shadowPadding Rect 阴影图片的内边距
 * @property hoverTargetId Int 悬停目标的id
 * @property hoverDuration Long 悬停需要保持的时长才认为有效
 * @property hoverHandler Handler
 * @property hoverRunnable Runnable
 * @property cardInfo String 调试使用的信息，方便区分已创建的视图
 * @property outlineEnabled Boolean
 * @property dimmerEnabled Boolean
 * @property dimmerColor Int
 * @property backgroundColor Int
 * @property noBackground Boolean
 * @property exactSize Boolean
 * @property scaleFactor Float
 * @property outlinePaint Paint
 * @property outlineWidth Float
 * @property outlineColor Int
 * @property outlineCornerRadius Float
 * @property shadowDirty Boolean 是否需要更新绘制区域坐标
 * @property shadowPaint Paint
 * @property shadowDrawable Drawable?
 * @property indicator Drawable?
 * @property indicatorPosition Int
 * @property fillPaint Paint
 * @property selectionListener OnSelectionStateChangeListener?
 * @property hoverListener OnSelectHoverListener?
 * @property visibleListener OnVisibleChangeListener?
 * @property contentAspectRadio Float
 * @property contentShape Int
 * @property radialPaint Paint?
 * @property radialPath Path?
 */
class FocusShadowContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    //region Fields

    var contentAspectRadio = 0.0f
    /**
     * Selects the drawing, measuring and layout path: 0 and 2 use the rectangle path, 1 the circle
     * path; 0 draws a dimmer and outline, 2 draws an outline when highlighted and a fill
     * otherwise.
     */
    private var contentShape = 0
    var noBackground = false
    var exactSize = false
    private var scaleFactor =1.0f
    private val outlinePaint = Paint()
    private var outlineWidth = 0.0f
    /**
     * The setter keeps outlinePaint in step, so assigning a color later takes effect on the next
     * draw.
     */
    var outlineColor: Int = 0
        set(value) {
            field = value
            outlinePaint.color = value
        }
    var outlineCornerRadius = 0.0f

    private var indicator: Drawable? = null
    private var indicatorPosition = 0

    private var selectionListener: OnSelectionStateChangeListener? = null
    private var hoverListener: OnSelectHoverListener? = null
    private var visibleListener: OnVisibleChangeListener? = null

    private val shadowPaint = Paint()
    private var shadowDrawable: Drawable? = null
    /**
     * Set on size change or new shadow drawable; updateShadowBounds recomputes the enlarged bounds
     * only while this is true, then clears it.
     */
    private var shadowDirty = false
    private var shadowPadding = Rect()

    private val fillPaint = Paint()

    var drawIndicator = true

    private var radialPaint: Paint? = null
    private var radialPath: Path? = null

    var dimmerEnabled: Boolean
    private var dimmerColor: Int
    private var backgroundColor: Int

    /**
     * Captures this view's id at selection time; hoverRunnable compares against it, so changing
     * the id before the delay ends suppresses the hover callback.
     */
    private var hoverTargetId = View.NO_ID
    var hoverDuration = 1500L
    /**
     * Bound to the main looper, so the hover callback runs on the UI thread no matter where
     * setSelected is called.
     */
    private val hoverHandler = Handler(Looper.getMainLooper())
    /**
     * Checked when the delay ends rather than cancelled on deselection: a card deselected in the
     * meantime reports nothing.
     */
    private val hoverRunnable = Runnable {
        if (isSelected && id == hoverTargetId) {
            hoverListener?.onHoverSelected()
        }
    }
    var cardInfo = ""

    var outlineEnabled: Boolean

    //endregion

    //region Init

    init {

        dimmerEnabled = true
        dimmerColor = if (useDarkTheme) {
            Color.RED
        } else {
            Color.argb(25, 0, 0, 0)
        }
        backgroundColor = Color.argb(76, 0, 0, 0)

        outlineEnabled = true

        setWillNotDraw(false)

        context.obtainStyledAttributes(attrs, R.styleable.GeneralCardContainer).apply {
            contentAspectRadio = getFloat(R.styleable.GeneralCardContainer_contentAspectRadio, 1f)
            contentShape = getInt(R.styleable.GeneralCardContainer_contentShape, 0)

            noBackground = getBoolean(R.styleable.GeneralCardContainer_nullbackground, false)

            exactSize = getBoolean(R.styleable.GeneralCardContainer_exactSize, false)
            scaleFactor = getFloat(R.styleable.GeneralCardContainer_scaleFactor, 1.0f)
            defaultOutlineWidth = 10f
            outlineWidth = getDimension(R.styleable.GeneralCardContainer_outlineWidth, defaultOutlineWidth)
            // Default is 10 px from defaultOutlineWidth, so the corner radius below defaults to
            // 1.1 * 15 - 10 / 2 = 11.5.
            outlineColor = getColor(R.styleable.GeneralCardContainer_outlineColor, Color.parseColor("#CCFFFFFF"))
            outlineCornerRadius = getDimension(R.styleable.GeneralCardContainer_outlineCornerRadius, 1.1f * 15 - outlineWidth/2f)
            indicator = getDrawable(R.styleable.GeneralCardContainer_indicator)
            indicatorPosition = getInt(R.styleable.GeneralCardContainer_indicatorPosition, 0)
        }.recycle()

        // This local shadows the property and overwrites the paint color the setter just applied:
        // the styled color survives only when the dark theme is off and noBackground is true.
        val outlineColor = if (useDarkTheme) 0x6600FFFF else if (noBackground) outlineColor else 0xCCFFFFFF.toInt()
        outlinePaint.apply {
            color = outlineColor
            style = Paint.Style.STROKE
            strokeWidth = outlineWidth
            isAntiAlias = true
        }

        shadowPaint.apply {
            style = Paint.Style.FILL
            color = dimmerColor
            isAntiAlias = true
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            color = backgroundColor
            isAntiAlias = true
        }

        // The shadow drawable is loaded only for the rectangle shapes and only when a background
        // is wanted; circles rely on the radial gradient path instead.
        if ((contentShape == 0 || contentShape == 2) && !noBackground) {
            setShadowDrawableResource(R.drawable.lb_rect_card_shadow)
        }

        // Turned off so outlines, indicators and children laid out with insets are not cut at the
        // padding edge.
        setClipToPadding(false)
        setClipChildren(false)
    }

    //endregion

    //region Drawing

    private fun drawOutline(canvas: Canvas?) {
        // While not highlighted, the whole padded rounded rectangle is filled with
        // backgroundColor; once highlighted, the fill is dropped and only the stroke is drawn.
        if (!hasFocusState()) {
            val fillPath = Path().apply {
                addRoundRectPath(this, paddingLeft.toFloat(),
                        paddingTop.toFloat(),
                        width.toFloat() - paddingRight,
                        height.toFloat() - paddingBottom,
                        outlineCornerRadius, outlineCornerRadius
                )
            }
            canvas?.apply {
                this.drawPath(fillPath, fillPaint)
            }
            return
        }

        if (outlineEnabled) {
            val outlinePath = Path().apply {
                // A stroke is centered on its path, so insetting by half the width keeps a 10 px
                // stroke entirely inside the padded box.
                addRoundRectPath(
                        this,
                        paddingLeft + outlineWidth / 2,
                        paddingTop + outlineWidth / 2,
                        width.toFloat() - paddingRight - outlineWidth / 2,
                        height.toFloat() - paddingBottom - outlineWidth / 2,
                        outlineCornerRadius, outlineCornerRadius
                )
            }
            canvas?.apply {
                drawPath(outlinePath, outlinePaint)
            }
        }
    }

    private fun drawCircleShadow(canvas: Canvas?) {
        if (!hasFocusState()) {
            return
        }

        val shadowPath = Path()
        val outerRadius = height / 2f
        val cx = width / 2f
        val cy = height / 2f

        // The fill stops where the stroke's inner edge begins: with height 200, outlineWidth 10
        // and offset 0, the fill radius is 90 and the stroke at radius 95 covers 90 to 100.
        shadowPath.addCircle(cx, cy, outerRadius - shadowOffset - outlineWidth, Path.Direction.CW)

        canvas?.apply {
            drawPath(shadowPath, shadowPaint)
        }

        shadowPath.reset()
        shadowPath.addCircle(cx, cy, outerRadius - shadowOffset - outlineWidth/2, Path.Direction.CW)

        canvas?.apply {
            drawPath(shadowPath, outlinePaint)
        }
    }

    private fun drawShape(canvas: Canvas?) {
        when (contentShape) {
            0 -> drawRectShadow(canvas)
            1 -> drawCircleShadow(canvas)
            2 -> drawOutline(canvas)
        }
    }

    private fun drawShadowDrawable(canvas: Canvas) {
        if (shadowDrawable == null) {
            return
        }
        if (!hasFocusState()) {
            return
        }

        // Without drawable padding the shadow simply matches the view bounds; with padding it is
        // enlarged on every side and shifted up-left so it spills beyond the view.
        if (shadowPadding.isEmpty) {
            shadowDrawable?.setBounds(0, 0, width, height)
            shadowDrawable?.draw(canvas)
        } else {
            updateShadowBounds()

            canvas.save()
            canvas.translate(-shadowPadding.left.toFloat(), -shadowPadding.top.toFloat())
            shadowDrawable?.draw(canvas)
            canvas.restore()
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        val drawable = indicator
        if (hasFocusState() && drawable != null && drawIndicator) {
            // Position 1 centers the indicator in the whole content box; any other value uses the
            // left half. With width 400 and padding 10 on each side, the half spans x 10 to 200.
            if (indicatorPosition == 1) {
                drawIndicatorAt(canvas, drawable, paddingLeft, paddingTop, this.width - paddingRight, this.height - paddingBottom)
            } else {
                val leftWidth = (this.width - paddingLeft - paddingRight) /2
                drawIndicatorAt(canvas, drawable, paddingLeft, paddingTop, leftWidth + paddingLeft, this.height - paddingBottom)
            }
        }
    }

    /**
     * Order sets the z-order: shadow behind the background and children, shape overlay and
     * indicator over the children.
     */
    override fun draw(canvas: Canvas) {
        drawShadowDrawable(canvas)
        super.draw(canvas)
        drawShape(canvas)
        drawIndicator(canvas)
    }

    //endregion

    //region Life

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (this.childCount != 1) {
            Logger.warn("GeneralCardContainer", "Invalid usage: GeneralCardContainer is a simpler wrapper for *one* view")
        }

        // Any contentShape other than 0 or 2 takes the circle path.
        if (contentShape == 0 || contentShape == 2) {
            layoutRect(changed, l, t, r, b)
        } else {
            layoutCircle(changed, l, t, r, b)
        }

        if (debug) {
            Logger.debug("GeneralCardContainer", "==============Layout===========")
            Logger.debug("GeneralCardContainer", "    $l, $t, $r, $b, ${r - l} x ${b - t}")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding is cleared on the view itself, so it stays at zero after this measure pass too.
        if (exactSize) {
            setPadding(0, 0, 0, 0)
        }

        if (contentShape == 0 || contentShape == 2) {
            measureRect(widthMeasureSpec, heightMeasureSpec)
        } else {
            measureCircle(widthMeasureSpec, heightMeasureSpec)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the circle shape uses the radial gradient; the dirty flag is set for every shape
        // because drawable bounds depend on the size.
        if (contentShape == 1) {
            updateShadowShader(w, h)
        }
        shadowDirty = true
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        Logger.info("GeneralCardContainer", "onVisibilityChanged() called with: changedView = $changedView, visibility = $visibility")
        // visibility is that of changedView, which may be an ancestor, so the listener reflects
        // the latest change anywhere up the hierarchy rather than this view's effective
        // visibility.
        if (visibility == View.VISIBLE) visibleListener?.onVisibleChanged(true) else visibleListener?.onVisibleChanged(false)
        super.onVisibilityChanged(changedView, visibility)
    }

    //endregion

    //region Dynamic

    fun setNeedDrawIndicator(needDraw: Boolean) {
        drawIndicator = needDraw
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        // The listener fires only on a real change and before super.setSelected, so isSelected
        // still holds the old value during the callback.
        if (isSelected != selected) {
            selectionListener?.onSelectionStateChanged(this, selected)
        }
        // Each call with true, even when already selected, restarts the hover timer from zero.
        if (selected) {
            hoverTargetId = this.id
            hoverHandler.removeCallbacks(hoverRunnable)
            hoverHandler.postDelayed(hoverRunnable, hoverDuration)
        }
        super.setSelected(selected)
    }

    fun setSelectionIndicator(id: Int, position: Int) {
        // No invalidate here: the new indicator appears on the next redraw.
        indicator = context?.resources?.getDrawable(id)
        indicatorPosition = position
    }

    fun setShadowDrawableResource(drawableId: Int) {
        shadowDrawable = resources.getDrawable(drawableId)
        // Cleared first so padding from a previously set drawable does not carry over.
        shadowPadding.set(0, 0, 0, 0)
        shadowDrawable?.getPadding(shadowPadding)
        shadowDirty = true
    }

    private fun updateShadowShader(w: Int, h: Int) {
        if (radialPaint == null) {
            radialPaint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.FILL
            }
        }
        if (radialPath == null) {
            radialPath = Path()
        }

        val cx = w / 2f
        val cy = h / 2f
        val radius = max(cx, cy)

        // Gradient stops scale with the radius: for w 200, h 100 and shadowOffset 10, radius is
        // 100 and the stops are 0, 0.85, 0.93 and 1.
        val stops = floatArrayOf(0f, (radius - shadowOffset * 1.5f) / radius, (radius - shadowOffset + 3) / radius, 1.0f)

        radialPaint?.shader = RadialGradient(cx, cy, radius, shadowColors, stops, Shader.TileMode.CLAMP)

        radialPath?.apply {
            reset()
            addCircle(cx, cy, radius, Path.Direction.CW)
        }
    }

    private fun measureCircle(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight
        // The height ignores heightMeasureSpec and makes the content square: width 300 with
        // padding 10 on each side gives a 280 content width and a measured height of 300.
        val height: Int = paddingTop + contentWidth + paddingBottom

        val circleContentW = contentWidth - shadowOffset * 2

        if (childCount != 1) {
            Logger.debug("GeneralCardContainer", "Invalid usage: GeneralCardContainer is a simpler wrapper for *one* view")
        }

        val wc = MeasureSpec.makeMeasureSpec(circleContentW, MeasureSpec.EXACTLY)
        val hc = MeasureSpec.makeMeasureSpec(circleContentW, MeasureSpec.EXACTLY)

        for (i in 0 until childCount) {
            getChildAt(i).measure(wc, hc)
        }
        setMeasuredDimension(width, height)
    }

    private fun addRoundRectPath(path: Path, left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float) {
        path.addRoundRect(left, top, right, bottom, rx, ry, Path.Direction.CW)
    }

    private fun updateShadowBounds() {
        val drawable = shadowDrawable
        // Enlarges the bounds by the drawable's own padding, so 200 x 100 with 20 px padding on
        // each side becomes 240 x 140; the caller's translate lines the content part up with the
        // view.
        if (drawable != null && !shadowPadding.isEmpty && shadowDirty) {
            val w = width + shadowPadding.left + shadowPadding.right
            val h = height + shadowPadding.top + shadowPadding.bottom
            drawable.setBounds(0, 0, w, h)
            shadowDirty = false
        }
    }

    private fun drawRectShadow(canvas: Canvas?) {
        if (!hasFocusState()) {
            return
        }

        if (dimmerEnabled) {
            val dimmerPath = Path()
            // Inset by the full outline width so the dimmer lies inside the stroke instead of
            // under it.
            addRoundRectPath(dimmerPath,
                    paddingLeft + if (outlineEnabled) outlineWidth else 0f,
                    paddingTop + if (outlineEnabled) outlineWidth else 0f,
                    width.toFloat() - paddingRight - if (outlineEnabled) outlineWidth else 0f,
                    height.toFloat() - paddingBottom - if (outlineEnabled) outlineWidth else 0f,
                    outlineCornerRadius, outlineCornerRadius
            )
            canvas?.apply {
                drawPath(dimmerPath, shadowPaint)
            }
        }

        if (outlineEnabled) {
            val outlinePath = Path()
            addRoundRectPath(outlinePath,
                    paddingLeft + outlineWidth / 2,
                    paddingTop + outlineWidth / 2,
                    width.toFloat() - paddingRight - outlineWidth / 2,
                    height.toFloat() - paddingBottom - outlineWidth / 2,
                    outlineCornerRadius, outlineCornerRadius
            )
            canvas?.apply {
                drawPath(outlinePath, outlinePaint)
            }
        }
    }

    private fun measureRect(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (debug) {
            Logger.debug("GeneralCardContainer", "============Measure=======")
            Logger.debug("GeneralCardContainer", "    ${MeasureSpec.toString(widthMeasureSpec)} , ${MeasureSpec.toString(heightMeasureSpec)}")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight
        // With exactSize the height comes straight from the spec; otherwise width 400, padding 10
        // on each side and ratio 1.5 give content 380 x 253 (380 / 1.5 truncated) and a total
        // height of 273.
        val contentHeight: Int = if (exactSize) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (contentWidth / contentAspectRadio).toInt()
        }
        val height: Int = paddingTop + contentHeight + paddingBottom

        if (debug) {
            Logger.debug("GeneralCardContainer", "    measureChild($cardInfo):")
            Logger.debug("GeneralCardContainer", "        total: $width x $height")
            Logger.debug("GeneralCardContainer", "        aspectRadio: $contentAspectRadio")
            Logger.debug("GeneralCardContainer", "        padding: $paddingLeft, $paddingTop, $paddingRight, $paddingBottom")
            Logger.debug("GeneralCardContainer", "        content: $contentWidth x $contentHeight")
        }
        // Children are measured with exact specs of the full outer size; layoutRect then places
        // them inside the padding.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

        setMeasuredDimension(width, height)
    }

    /**
     * item是否处于获取焦点、选中或激活状态
     * @return whether the item has focus state
     */
    private fun hasFocusState(): Boolean {
        // A single gate for every highlight drawing step and the indicator.
        return isFocused || isSelected || isActivated
    }

    private fun drawIndicatorAt(canvas: Canvas, drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        val w = right - left
        val h = bottom - top
        if (debug) {
            Logger.debug("GeneralCardContainer","drawable indicator($dw x $dh) in ($left, $top $right, $bottom}")
        }
        // An indicator as large as the box or larger in either dimension is skipped rather than
        // scaled.
        if (dh >= h || dw >= w) {
            Logger.debug("GeneralCardContainer","indicator too large")
            return
        }
        // Centers using intrinsic size: box 200 x 100 with a 40 x 20 drawable gives bounds from
        // left + 80, top + 40 to left + 120, top + 60.
        val indicatorLeft = left + (w - dw) / 2
        val indicatorTop = top + (h - dh) / 2
        drawable.setBounds(indicatorLeft, indicatorTop, left + (w + dw) / 2, top + (h + dh) / 2)
        drawable.draw(canvas)
    }

    private fun layoutCircle(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The child is a square whose side follows the width only: 300 wide with padding 10 on
        // each side and offset 0 gives a 280 square at (10, 10).
        val childWidth = r  -l  - paddingLeft - paddingRight - shadowOffset * 2
        val startX = paddingLeft + shadowOffset
        val startY = paddingTop + shadowOffset
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(startX, startY, startX + childWidth, startY + childWidth)
        }
    }

    private fun layoutRect(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val width = r - l
        val height = b - t

        // Every child gets the same padded box, so extra children are stacked on top of one
        // another.
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            val left = paddingLeft
            val right = width - paddingRight
            val top = paddingTop
            val bottom = height - paddingBottom
            if (debug) {
                Logger.debug("GeneralCardContainer","     layout child $i: ${left}, ${top}, ${right}, ${bottom}, ${right - left}x ${bottom - top}")
            }
            child.layout(left, top, right, bottom)
        }
    }

    //endregion

    //region Listeners

    fun setOnSelectHoverListener(listener: OnSelectHoverListener?) {
        hoverListener = listener
    }

    fun setOnSelectionStateChangeListener(listener: OnSelectionStateChangeListener?) {
        selectionListener = listener
    }

    var onVisibleChangeListener: OnVisibleChangeListener?
        get() = visibleListener
        set(listener) {
            visibleListener = listener
        }

    interface OnSelectionStateChangeListener {
        fun onSelectionStateChanged(cardView: View, inSelection: Boolean)
    }

    interface OnSelectHoverListener {
        fun onHoverSelected()
    }

    interface OnVisibleChangeListener {
        fun onVisibleChanged(viable: Boolean)
    }

    /**
     * Shared by all instances; none of these has a setter in this class, and debug gates the extra
     * measure and layout logging.
     */
    companion object {
        private var debug = false
        private var useDarkTheme = false
        private var shadowOffset = 0
        private var defaultOutlineWidth = 10f
        private val shadowColors = intArrayOf(
                Color.BLACK,
                0x9E000000.toInt(),
                0x50000000.toInt(),
                0x00000000.toInt()
        )
    }

    //endregion
}
