/*
 * Draws an image whose bottom edge is cut along a quadratic curve. onDraw renders the image into
 * an offscreen layer. It erases everything outside a path that runs down the left side, curves
 * across a bottom band and returns up the right side. It then optionally fills the kept region
 * with a foreground color. The band height comes from a styled ratio, and updateControlOffset
 * moves the curve's control point and redraws.
 */
package com.mivano.databox.home.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mivano.databox.home.R

/**
 * 底部边缘为二次贝塞尔曲线的图片视图
 *
 * mHeightOffsetRatio: 底部留出高度与视图高度的比例
 * mControlOffset: 控制点偏移量与留出高度的比例
 *
 */
class BezierRectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_HEIGHT_OFFSET_RATIO = 0.1f
        const val DEFAULT_OFFSET = 1.0f
        @JvmField
        val PORTER_DUFF_MODE_DES_OUT = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    private val mPaint = Paint()
    private val mSrcPath = Path()
    private val mClipPath = Path()
    private val mRectF = RectF()
    /**
     * A value of 0 puts the control point on the band's top line, giving a flat edge, and 1 puts
     * it on the view's bottom edge.
     */
    private var mControlOffset = DEFAULT_OFFSET
    private var mHeightOffsetRatio = DEFAULT_HEIGHT_OFFSET_RATIO
    private var mForegroundColor: Int? = null

    init {
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BezierRectImageView)
        try {
            mHeightOffsetRatio = typedArray.getFloat(R.styleable.BezierRectImageView_offset_height_ratio,
                DEFAULT_HEIGHT_OFFSET_RATIO
            )
            val foregroundColorId = R.styleable.BezierRectImageView_foregroundColor
            if (typedArray.hasValue(foregroundColorId)) {
                mForegroundColor = typedArray.getColor(foregroundColorId, Color.TRANSPARENT)
            }
        } finally {
            typedArray.recycle()
        }

    }

    fun updateControlOffset(offset: Float) {
        if (offset == mControlOffset) return
        mControlOffset = offset
        invalidate()
    }

    fun getHeightOffsetRatio(): Float = mHeightOffsetRatio

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()

        mRectF.set(0F, 0F, width, height)
        // The offscreen layer limits the DST_OUT erase to this view's own pixels instead of
        // punching through to whatever is drawn behind it.
        canvas.saveLayer(mRectF, null)
        super.onDraw(canvas)
        mSrcPath.reset()
        mSrcPath.addRect(mRectF, Path.Direction.CW)


        mClipPath.reset()
        val heightOffset = mHeightOffsetRatio * height
        // With height 200, ratio 0.1 and offset 1.0, heightOffset is 20 and tempY is 20 + 180 =
        // 200. The curve's midpoint then reaches (180 + 2·200 + 180) / 4 = 190.
        val tempY = mControlOffset * heightOffset + (height - heightOffset)
        mClipPath.lineTo(0f, height - heightOffset)
        mClipPath.quadTo((width - 0f) / 2, tempY, width, height - heightOffset) //控制点的纵坐标
        mClipPath.lineTo(width, 0f)
        mClipPath.moveTo(0f, 0f)
        mSrcPath.op(mClipPath, Path.Op.DIFFERENCE)
        mPaint.color = Color.BLACK
        // 擦除曲线以下的区域
        mPaint.xfermode = PORTER_DUFF_MODE_DES_OUT
        canvas.drawPath(mSrcPath, mPaint)
        // The xfermode is cleared so the foreground fill below draws normally instead of erasing.
        mPaint.xfermode = null

        if (mForegroundColor != null) {
            mSrcPath.reset()
            mSrcPath.addRect(mRectF, Path.Direction.CW)
            // INTERSECT keeps only the area above the curve, so the foreground color never covers
            // the erased region.
            mSrcPath.op(mClipPath, Path.Op.INTERSECT)
            mPaint.color = mForegroundColor!!
            canvas.drawPath(mSrcPath, mPaint)
        }

        canvas.restore()
    }

}
