/*
 * Draws the image into an offscreen layer, then masks that layer with a cached bitmap of a filled
 * rounded rectangle using DST_IN, so only pixels inside the rounded shape remain. Corner radii
 * come from XML attributes at construction or from setRound. Both setRound and size changes drop
 * the cached mask, and onDraw rebuilds it at the current size.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mivano.databox.uikit.R

class RoundedCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * DST_IN keeps the already drawn image only where the mask bitmap has alpha, scaled by that
     * alpha.
     */
    private var paint = Paint()
    /**
     * The default paint fills the mask opaque, and only its alpha matters to DST_IN.
     */
    private var framePaint = Paint()
    /**
     * Cached mask; null means the next onDraw must rebuild it.
     */
    private var frameBitmap: Bitmap? = null
    /**
     * Holds x and y radius pairs per corner in the order addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private val mRids = FloatArray(8)

    init {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        var topLeft = 0f
        var topRight = 0f
        var bottomRight = 0f
        var bottomLeft = 0f
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView)
            // Radii read before a failure are kept, the rest stay 0
            runCatching {
                topLeft = attributes.getDimension(R.styleable.RoundedCornerImageView_topLeft, 0f)
                topRight = attributes.getDimension(R.styleable.RoundedCornerImageView_topRight, 0f)
                bottomLeft = attributes.getDimension(R.styleable.RoundedCornerImageView_bottomLeft, 0f)
                bottomRight = attributes.getDimension(R.styleable.RoundedCornerImageView_bottomRight, 0f)
            }.onFailure {
                it.printStackTrace()
            }
            // runCatching absorbs a failed read, so recycle is still reached.
            attributes.recycle()
        }
        setRound(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Each corner gets the same x and y radius, e.g. setRound(16f, 16f, 0f, 0f) rounds only the
     * top two corners.
     */
    fun setRound(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        mRids[0] = topLeft
        mRids[1] = topLeft
        mRids[2] = topRight
        mRids[3] = topRight

        mRids[4] = bottomRight
        mRids[5] = bottomRight

        mRids[6] = bottomLeft
        mRids[7] = bottomLeft
        frameBitmap = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A mask built for the old size would no longer match the view bounds.
        frameBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        // The layer isolates the image, so DST_IN clips only it and not what lies beneath the
        // view; restore then composites the masked result.
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        if (frameBitmap == null) {
            val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val frameCanvas = Canvas(frame)
            val path = Path()
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), mRids, Path.Direction.CCW)
            frameCanvas.drawPath(path, framePaint)
            frameBitmap = frame
        }
        frameBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        canvas.restore()
    }
}
