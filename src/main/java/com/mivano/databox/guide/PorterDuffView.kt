/*
 * Draws a full-size dimming mask with transparent holes cut over given rectangles and circles, and
 * places a text tip beside each hole plus one action button. Shapes enter through setShapes or the
 * add methods; notifyChanged drops child views, picks the button anchor and sets visibility. On
 * each draw, dispatchDraw paints the mask into an offscreen layer, clears each hole, and inflates
 * missing tips and the button as children, which are then drawn on top. tipViewMap and the
 * button's view id stop those children from being inflated again on later draws, until clearShapes
 * or notifyChanged removes them. The view consumes every touch, so views beneath it get none.
 */
package com.mivano.databox.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.R
import com.mivano.databox.library.util.dp2px
import com.mcxiaoke.koi.ext.dpToPx

class PorterDuffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One paint serves both the mask and the holes; dispatchDraw switches its color and xfermode
     * each frame and resets the xfermode to null at the end.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // 存储要绘制的图形列表
    private val shapesToDraw = mutableListOf<Shape>()
    /**
     * Keyed by shape id, so shapes sharing an id get only one tip, the one drawn first.
     */
    private val tipViewMap = mutableMapOf<String, View>()

    /**
     * When still null at draw time, showPorterTipBtn lets the first shape drawn take the button,
     * placed with the height/5 fallback margin.
     */
    var buttonAnchorId: String? = null

    /**
     * Called after the button click has already set this overlay to GONE.
     */
    var listener: View.OnClickListener? = null

    init {
        // 设置控件背景为透明
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 添加要绘制的图形
     */
    fun setShapes(shape: List<Shape>) {
        // Clearing first drops old tips so stale ids in tipViewMap cannot suppress the new ones.
        // Radii and coordinates passed here are used as pixels, while the add methods convert
        // radii from dp.
        clearShapes()
        shapesToDraw.addAll(shape)
        notifyChanged()
    }

    /**
     * 便捷方法：添加矩形
     */
    fun addRectangle(
        id: String,
        rect: RectF,
        cornerRadius: Float = 0f, // 直角
        direction: String = Shape.TOP,
        description: String = ""
    ) {
        // The add methods only append and show the view; they neither pick an anchor nor drop
        // existing children, so call notifyChanged afterwards.
        visibility = View.VISIBLE
        // rect is used as given, in pixels; only cornerRadius is converted from dp.
        shapesToDraw.add(
            Shape.Rectangle(
                id = id,
                rect = rect,
                cornerRadius = dp2px(context, cornerRadius).toFloat(),
                direction = direction,
                description = description
            )
        )
    }

    /**
     * 便捷方法：添加圆形
     */
    fun addCircle(
        id: String,
        centerX: Float,
        centerY: Float,
        radius: Float,
        direction: String = Shape.TOP,
        description: String = "",
        secondDesc: String? = null
    ) {
        visibility = View.VISIBLE
        // radius is converted from dp, while centerX and centerY are used as pixels.
        shapesToDraw.add(
            Shape.Circle(
                id = id,
                centerX = centerX,
                centerY = centerY,
                radius = dp2px(context, radius).toFloat(),
                direction = direction,
                description = description,
                secondDesc = secondDesc
            )
        )
    }

    /**
     * 清除所有图形
     */
    fun clearShapes() {
        // Visibility is left as it is; a later notifyChanged with no shapes is what turns the view
        // GONE.
        shapesToDraw.clear()
        tipViewMap.clear()
        removeAllViews()
        invalidate()
    }

    fun notifyChanged() {
        // Dropping the children makes the next draw inflate tips and the button again, positioned
        // for the current shapes and anchor.
        removeAllViews()
        tipViewMap.clear()
        if (shapesToDraw.isNotEmpty()) {
            if (buttonAnchorId == null || shapesToDraw.none { it.id == buttonAnchorId }) {
                // Defaults the button anchor to the last shape, but only if no anchor is set or
                // the set one matches no shape.
                buttonAnchorId = shapesToDraw.last().id
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        invalidate()
    }

    /**
     * The layer keeps CLEAR confined to the mask pixels, so each hole shows the content under this
     * view once the layer is composited.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 在离屏图层上绘制
        val checkpoint = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 绘制半透明背景
        mPaint.color = ContextCompat.getColor(context, R.color.mask_overlay)
        mPaint.xfermode = null
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)

        // 设置PorterDuff模式为CLEAR以创建透明区域
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // 绘制所有图形
        shapesToDraw.forEach { shape ->
            when (shape) {
                is Shape.Rectangle -> {
                    // Under CLEAR the paint color is ignored and the rounded rect's pixels become
                    // fully transparent in the layer.
                    canvas.drawRoundRect(
                        shape.rect,
                        shape.cornerRadius,
                        shape.cornerRadius,
                        mPaint
                    )
                    // Children are added from inside drawing; addView requests a new layout and
                    // redraw, and that later pass shows them at their computed positions.
                    showTipForShape(shape) // 显示提示
                    showPorterTipBtn(shape) // 显示提示btn
                }

                is Shape.Circle -> {
                    canvas.drawCircle(shape.centerX, shape.centerY, shape.radius, mPaint)
                    showTipForShape(shape) // 显示提示
                    showPorterTipBtn(shape) // 显示提示btn
                }
            }
        }

        // 重置xfermode
        mPaint.xfermode = null

        // 调用父类dispatchDraw确保子View正常绘制
        super.dispatchDraw(canvas)
        // Children were drawn after the xfermode was reset, so tips and the button are not erased
        // by the holes.
        canvas.restoreToCount(checkpoint)
    }

    /**
     * 为指定图形显示提示视图
     */
    private fun showTipForShape(shape: Shape) {
        // Tip views are added during drawing, so this map is the only thing that stops each redraw
        // from inflating another tip for the same id. Only clearShapes and notifyChanged empty it.
        if (tipViewMap[shape.id] != null) return

        val inflater = LayoutInflater.from(context)
        val tipView =
            inflater.inflate(R.layout.layout_item_porter_duff_tip, this, false)

        val lineLeft = tipView.findViewById<LinearLayout>(R.id.line_left)
        val lineTop = tipView.findViewById<LinearLayout>(R.id.line_top)
        val lineRight = tipView.findViewById<LinearLayout>(R.id.line_right)
        val lineBottom = tipView.findViewById<LinearLayout>(R.id.line_bottom)
        val tvFirst = tipView.findViewById<TextView>(R.id.tv_first)
        val tvSecond = tipView.findViewById<TextView>(R.id.tv_second)

        // Only the connector line on the side facing the hole is shown: a TOP tip sits above the
        // hole and shows its bottom line, a LEFT tip shows its right line, and so on. Any other
        // direction string shows none.
        lineRight.visibility = if (shape.direction == Shape.LEFT) View.VISIBLE else View.GONE
        lineBottom.visibility = if (shape.direction == Shape.TOP) View.VISIBLE else View.GONE
        lineLeft.visibility = if (shape.direction == Shape.RIGHT) View.VISIBLE else View.GONE
        lineTop.visibility = if (shape.direction == Shape.BOTTOM) View.VISIBLE else View.GONE

        tvFirst.text = shape.description
        // addRectangle never sets secondDesc, so its tips always hide the second line.
        if (shape.secondDesc.isNullOrEmpty()) {
            tvSecond.visibility = View.GONE
        } else {
            tvSecond.visibility = View.VISIBLE
            tvSecond.text = shape.secondDesc
        }
        // Params are set before addView so the first layout already uses this gravity and these
        // margins.
        configureLayoutParamsForShape(tipView, shape)
        addView(tipView)
        // 记录已添加的提示视图
        tipViewMap[shape.id] = tipView
    }

    /**
     * 为锚点图形显示提示按钮
     */
    private fun showPorterTipBtn(shape: Shape) {
        // Non-anchor shapes stop here; with no anchor set every shape passes, and the next check
        // keeps only the first.
        if (buttonAnchorId != null && buttonAnchorId != shape.id) return
        // The button's text view id serves as a marker, so at most one button is inflated between
        // resets of the children.
        if (findViewById<View>(R.id.porter_tip_btn) != null) return
        val marginTopBottomOffset = if (shape.id == buttonAnchorId) {
            // For LEFT or RIGHT the smaller of the distance from the bottom edge to the hole top
            // and the hole bottom is used: height 2000, rectTop 350, rectBottom 450 gives
            // min(1650, 450) = 450, plus 16dp.
            when (shape.direction) {
                // With END|BOTTOM gravity this is a bottom margin: height 2000, hole top 1500,
                // density 3 gives 500 + 336 = 836, leaving 112dp between the button and the hole
                // top.
                Shape.TOP -> {
                    (height - shape.rectTop).toInt() + dpToPx(112)
                }

                // Gravity is END|TOP here, so the offset is measured from the top: a circle at
                // centerY 600 with radius 60 ends at 660, giving 660 + 112dp.
                Shape.BOTTOM -> {
                    (shape.rectBottom).toInt() + dpToPx(112)
                }

                else -> {
                    (height - shape.rectTop).coerceAtMost(shape.rectBottom)
                        .toInt() + dpToPx(16)
                }
            }
        } else {
            // Reached only when buttonAnchorId is null; the margin then falls back to height/5.
            null
        }

        val inflater = LayoutInflater.from(context)
        val btnView = inflater.inflate(R.layout.layout_item_porter_tip_btn, this, false)
        val btnTextView = btnView.findViewById<TextView>(R.id.porter_tip_btn)

        // The overlay hides itself before forwarding the view, leaving shapes and children in
        // place.
        btnTextView.setOnClickWithTracking { view ->
            visibility = View.GONE
            listener?.onClick(view)
        }
        val layoutParams = btnView.layoutParams as FrameLayout.LayoutParams
        layoutParams.let {
            it.gravity = if (shape.direction == Shape.BOTTOM) {
                Gravity.END or Gravity.TOP
            } else {
                Gravity.END or Gravity.BOTTOM
            }
            // Top and bottom margins are set to the same value; FrameLayout places the child from
            // the margin on its gravity side.
            val topBottomMargin = marginTopBottomOffset ?: height / 5
            it.topMargin = topBottomMargin
            it.bottomMargin = topBottomMargin
            // An eighth of this view's width, e.g. 135px for a width of 1080.
            it.rightMargin = width / 8
        }
        btnView.layoutParams = layoutParams
        addView(btnView)
    }

    /**
     * 设置提示视图的布局参数
     */
    private fun configureLayoutParamsForShape(tipView: View, shape: Shape) {
        // Every branch reads the measured size, so the tip is measured first; inflating with this
        // as root gives FrameLayout.LayoutParams, which the cast relies on.
        val layoutParams = tipView.layoutParams as FrameLayout.LayoutParams
        val margin = dp2px(context, 6f) // 提示视图与洞的间隙

        // Measure the view to get its dimensions BEFORE configuring layout params
        // 提前测量 tipView，确保宽高数据可用（解决测量时机问题）
        measureTipView(tipView)
        when (shape) {
            is Shape.Rectangle -> {
                val rect = shape.rect

                val centerX = rect.centerX().toInt()
                val centerY = rect.centerY().toInt()

                when (shape.direction) {
                    Shape.TOP -> {
                        layoutParams.gravity = Gravity.START or Gravity.BOTTOM
                        // Gravity BOTTOM counts from the bottom edge: height 2000, rect.top 1500,
                        // margin 18 gives 518, so the tip ends 18px above the hole.
                        layoutParams.bottomMargin =
                            height - rect.top.toInt() + margin // in pixels
                        // Centers the tip over the hole, clamped at 0: centerX 100 with a
                        // 300px-wide tip gives -50, which becomes 0.
                        layoutParams.leftMargin =
                            (centerX - tipView.measuredWidth / 2).coerceAtLeast(0)
                    }

                    Shape.LEFT -> {
                        layoutParams.gravity = Gravity.END or Gravity.TOP
                        // Gravity END counts from the right edge, so the tip ends margin px left
                        // of the hole's left side.
                        layoutParams.rightMargin =
                            width - rect.left.toInt() + margin // in pixels
                        layoutParams.topMargin =
                            (centerY - tipView.measuredHeight / 2).coerceAtLeast(0)
                    }

                    Shape.RIGHT -> {
                        layoutParams.gravity = Gravity.START or Gravity.TOP
                        layoutParams.leftMargin =
                            rect.right.toInt() + margin // in pixels
                        layoutParams.topMargin =
                            (centerY - tipView.measuredHeight / 2).coerceAtLeast(0)
                    }

                    Shape.BOTTOM -> {
                        layoutParams.gravity = Gravity.START or Gravity.TOP
                        layoutParams.topMargin = rect.bottom.toInt() + margin
                        layoutParams.leftMargin =
                            (centerX - tipView.measuredWidth / 2).coerceAtLeast(0)
                    }
                }
            }

            is Shape.Circle -> {
                val radius = shape.radius.toInt()

                when (shape.direction) {
                    Shape.TOP -> {
                        layoutParams.gravity = Gravity.START or Gravity.BOTTOM
                        // Example: height 2000, centerY 800, radius 60, margin 18 gives 2000 - 722
                        // = 1278, so the tip ends at y 722, 18px above the circle's top at 740.
                        layoutParams.bottomMargin =
                            height - (shape.centerY.toInt() - radius - margin)
                        layoutParams.leftMargin =
                            (shape.centerX.toInt() - tipView.measuredWidth / 2).coerceAtLeast(0)
                    }

                    Shape.LEFT -> {
                        layoutParams.gravity = Gravity.END or Gravity.TOP
                        // The tip ends margin px left of the circle's leftmost point at centerX -
                        // radius.
                        layoutParams.rightMargin = width - (shape.centerX.toInt() - radius) + margin
                        layoutParams.topMargin =
                            (shape.centerY.toInt() - tipView.measuredHeight / 2).coerceAtLeast(0)
                    }

                    Shape.RIGHT -> {
                        layoutParams.gravity = Gravity.START or Gravity.TOP
                        layoutParams.leftMargin = shape.centerX.toInt() + radius + margin
                        layoutParams.topMargin =
                            (shape.centerY.toInt() - tipView.measuredHeight / 2).coerceAtLeast(0)
                    }

                    Shape.BOTTOM -> {
                        layoutParams.gravity = Gravity.START or Gravity.TOP
                        layoutParams.topMargin = shape.centerY.toInt() + radius + margin
                        layoutParams.leftMargin =
                            (shape.centerX.toInt() - tipView.measuredWidth / 2).coerceAtLeast(0)
                    }
                }
            }
        }

        // A direction outside the four constants matches no branch and leaves gravity and margins
        // as inflated.
        tipView.layoutParams = layoutParams
    }

    /**
     * 提前测量提示视图的宽高
     */
    private fun measureTipView(tipView: View) {
        // AT_MOST on this width lets long text wrap within it, while UNSPECIFIED height lets the
        // tip take its natural height.
        val screenWidth = DisplayMetrics.getwidthPixels(resources.displayMetrics)
        tipView.measure(
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Children still receive touches first through normal dispatch, so the button stays clickable
     * while everything beneath this view, holes included, gets nothing.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 拦截所有触摸事件
        return true
    }

    /**
     * Returns without calling super, so no click listener set on this view itself runs.
     */
    override fun performClick(): Boolean {
        return true
    }

    /**
     * Each kind exposes its vertical extent through rectTop and rectBottom, which the button
     * placement uses without caring about the kind.
     */
    sealed class Shape {
        abstract val id: String
        abstract val rectTop: Float
        abstract val rectBottom: Float
        abstract val direction: String
        abstract val description: String
        abstract var secondDesc: String?

        data class Rectangle(
            override val id: String,
            val rect: RectF,
            val cornerRadius: Float,
            override val direction: String, // TOP, LEFT, RIGHT, BOTTOM
            override val description: String,
            override var secondDesc: String? = null
        ) : Shape() {

            override val rectTop: Float
                get() = rect.top
            override val rectBottom: Float
                get() = rect.bottom
        }

        data class Circle(
            override val id: String,
            val centerX: Float,
            val centerY: Float,
            val radius: Float,
            override val direction: String, // TOP, LEFT, RIGHT, BOTTOM
            override val description: String,
            override var secondDesc: String? = null
        ) : Shape() {

            /**
             * The circle's extent is its bounding box: centerY 600 with radius 60 spans 540 to
             * 660.
             */
            override val rectTop: Float
                get() = centerY - radius
            override val rectBottom: Float
                get() = centerY + radius
        }

        companion object {
            /**
             * direction is matched by string equality against these four values.
             */
            const val TOP = "TOP"
            const val LEFT = "LEFT"
            const val RIGHT = "RIGHT"
            const val BOTTOM = "BOTTOM"
        }
    }
}
