/*
 * Wraps BigImageView so that scrolls over an image that cannot pan are passed to an
 * OnSlidingListener. A GestureDetector sees every touch event this view intercepts. When the shown
 * image view cannot pan, the detector's scroll callback hands the distances to the listener. If
 * the listener returns true, this view intercepts the gesture. Panning is checked with canScroll
 * for a SubsamplingScaleImageView, or with the view's own canScroll for a PreviewImageViewTouch.
 */
package com.mivano.databox.core.imageview.biv.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.mivano.databox.core.imageview.imagezoom.PreviewImageViewTouch
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class CustomBigImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BigImageView(context, attrs, defStyleAttr) {

    @JvmField
    var mSlidingListener: OnSlidingListener? = null

    @JvmField
    val mGestureDetector: GestureDetector

    init {
        mGestureDetector = GestureDetector(context, getGestureListener(), null)
        // setPreferredBitmapConfig is static, so building any instance changes the config for
        // every SubsamplingScaleImageView in the process; HARDWARE bitmaps exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.HARDWARE)
        } else {
            SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
        }
    }

    fun setSlidingListener(listener: OnSlidingListener) {
        this.mSlidingListener = listener
    }

    private fun getGestureListener(): GestureDetector.OnGestureListener {
        return GestureListener()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A true result comes from the listener's onSliding through onScroll; intercepting then
        // takes the rest of the gesture away from the child image view.
        return if (mGestureDetector.onTouchEvent(ev)) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    // SSIV 是否可移动
    fun canScroll(v: SubsamplingScaleImageView): Boolean {
        // Zoomed in past 1 with a minimum scale below 1 counts as pannable without any geometry
        // check.
        if (v.scale > 1.0f && v.minScale < 1.0f) return true
        val vWidth = v.width.toFloat()
        val vHeight = v.height.toFloat()
        // Before layout the view has no size, so nothing can overflow it.
        if (vWidth <= 0 || vHeight <= 0) {
            return false
        }
        val sWidth = v.sWidth.toFloat()
        val sHeight = v.sHeight.toFloat()
        // The source's far corner is mapped to view coordinates, with width and height swapped for
        // 90 and 270 rotations; for example, in a 1080x1920 view a corner mapped to (1500, 1800)
        // has x > 1080, so the image overflows and can pan.
        val center = if (v.appliedOrientation == SubsamplingScaleImageView.ORIENTATION_90 || v.appliedOrientation == SubsamplingScaleImageView.ORIENTATION_270) {
            v.sourceToViewCoord(sHeight, sWidth)
        } else {
            v.sourceToViewCoord(sWidth, sHeight)
        }
        return center != null && (center.x > vWidth || center.y > vHeight)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // With no listener set, scrolling keeps the default handling.
            val listener = mSlidingListener ?: return super.onScroll(e1, e2, distanceX, distanceY)
            val v = mainView
            if (v == null) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            } else {
                if (v is SubsamplingScaleImageView) {
                    if (!canScroll(v)) {
                        // The listener's result becomes onScroll's result and then decides the
                        // interception.
                        return listener.onSliding(distanceX, distanceY)
                    }
                } else if (v is PreviewImageViewTouch) {
                    if (!v.canScroll()) {
                        return listener.onSliding(distanceX, distanceY)
                    }
                }
            }
            // Other view types, and images that can pan, get the default result.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * @return 如果处理了移动返回true
     */
    interface OnSlidingListener {
        /**
         * Returns true when the listener handled the movement.
         */
        fun onSliding(distanceX: Float, distanceY: Float): Boolean
    }
}
