/*
 * Scrolls a single-line text horizontally with a linear Scroller whenever the text is wider than
 * the space between the compound paddings. Each onDraw checks whether a scroll should start or
 * stop. startScroll resets the state and calls resumeScroll, which starts a scroll from mXPaused
 * to the end of the text, after an optional delay. When a scroll ends, computeScroll either resets
 * the view (SCROLL_ONCE) or starts a new pass with the text entering from the right edge.
 * isPaused, mXPaused, mFirst, mStartPending and mScrollDone are the state these calls share.
 */
package com.mivano.databox.transferpage.progressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller

import androidx.appcompat.widget.AppCompatTextView

/**
 * <p>自定义跑马灯样式TextView</p>
 *
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatTextView(context, attrs, defStyle) {
    /**
     * Created on first use by resumeScroll and set as the TextView's scroller; while it is null,
     * pause, stop and computeScroll do nothing.
     */
    @JvmField
    var mScroller: Scroller? = null
    /**
     * Scroll X that the next pass starts from: 0 on a fresh start, the scroller's current X after
     * a pause, or minus the view width when a forever loop restarts.
     */
    @JvmField
    var mXPaused = 0
    /**
     * True while no scroll is running; resumeScroll returns early unless it is true, and it turns
     * false only when a scroll actually starts.
     */
    @JvmField
    var isPaused = true
    /**
     * While true, resumeScroll waits scrollFirstDelay milliseconds before starting; computeScroll
     * clears it so later loops start at once.
     */
    @JvmField
    var mFirst = true
    /**
     * Milliseconds for scrolling the whole text width; a shorter distance gets a proportional
     * share.
     */
    @JvmField
    var rndDuration: Int = ROLLING_INTERVAL_DEFAULT
    @JvmField
    var scrollMode: Int = SCROLL_FOREVER
    @JvmField
    var scrollFirstDelay: Int = FIRST_SCROLL_DELAY_DEFAULT
    /**
     * Set while a delayed start is posted, so onDraw does not call startScroll again before it
     * runs.
     */
    private var mStartPending = false
    /**
     * Set when a SCROLL_ONCE pass ends, so onDraw never starts another pass.
     */
    private var mScrollDone = false

    init {
        // One line with no ellipsis lets the line grow wider than the view, so it can be measured
        // and scrolled.
        setSingleLine()
        ellipsize = null
    }

    /**
     * 是否需要跑马灯
     */
    fun canMarquee(): Boolean {
        var isWidthExcess = false
        try {
            // Any exception, such as layout being null before the first layout pass, leaves the
            // result false. Example: a 300 px line in 200 px of space gives true.
            val maxWidth = (width - compoundPaddingLeft
                    - compoundPaddingRight)
            val lineWidth = layout.getLineWidth(0)
            if (maxWidth > 0 && lineWidth > maxWidth) {
                isWidthExcess = true
            }
        } catch (e: Exception) {
            // ignore
        }
        return isWidthExcess
    }

    /**
     * 开始跑马灯
     */
    fun startScroll() {
        // Forcing isPaused to true keeps resumeScroll from returning early on a view that is
        // already scrolling.
        mXPaused = 0
        isPaused = true
        mFirst = true
        resumeScroll()
    }


    /**
     * 继续跑马灯
     */
    fun resumeScroll() {
        if (!isPaused) {
            return
        }
        setHorizontallyScrolling(true)
        if (mScroller == null) {
            mScroller = Scroller(context, LinearInterpolator())
            setScroller(mScroller)
        }
        val scrollingLen: Int = calculateScrollingLen()
        // Empty text measures 0 wide, so the view stays paused and nothing scrolls.
        if (scrollingLen <= 0) {
            return
        }
        val distance = scrollingLen - mXPaused
        // Example: rndDuration 10000, text width 400 and mXPaused 100 give distance 300 and
        // duration 7500. A loop restart in a 200 px view starts at -200 and gives distance 600 and
        // duration 15000.
        val duration = (rndDuration * distance * 1.0 / scrollingLen).toInt()
        if (mFirst) {
            val handler = Handler(Looper.getMainLooper())
            mStartPending = true
            handler.postDelayed({
                mStartPending = false
                mScroller?.startScroll(mXPaused, 0, distance, 0, duration)
                invalidate()
                isPaused = false
            }, scrollFirstDelay.toLong())
        } else {
            mScroller?.startScroll(mXPaused, 0, distance, 0, duration)
            invalidate()
            isPaused = false
        }
    }

    /**
     * 暂停跑马灯
     */
    fun pauseScroll() {
        if (null == mScroller) {
            return
        }
        if (isPaused) {
            return
        }
        isPaused = true
        // The position is saved before the abort so that resumeScroll continues from the same
        // point.
        mXPaused = mScroller!!.currX
        mScroller!!.abortAnimation()
    }


    /**
     * 停止跑马灯
     */
    private fun stopScroll() {
        if (null == mScroller) {
            return
        }
        isPaused = true
        // A zero-length scroll to X 0 puts the text back at its start position.
        mScroller!!.startScroll(0, 0, 0, 0, 0)
    }

    fun calculateScrollingLen(): Int {
        val tp = paint
        val rect = Rect()
        val strText = text.toString()
        // The painted bounds of the text, measured with the view's paint, are the distance of one
        // full pass.
        tp.getTextBounds(strText, 0, strText.length, rect)
        return rect.width()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (null == mScroller) {
            return
        }
        // Pausing sets isPaused before aborting, so an aborted scroll does not count as finished
        // here.
        if (mScroller!!.isFinished && !isPaused) {
            if (scrollMode == SCROLL_ONCE) {
                stopScroll()
                mScrollDone = true
            } else {
                isPaused = true
                // A negative X shifts the text one view width to the right, so the next pass
                // enters from the right edge.
                mXPaused = -1 * width
                mFirst = false
                resumeScroll()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A scroll starts only if the text is too wide, nothing is running or pending, and no
        // SCROLL_ONCE pass has finished. A running scroll stops once the text fits.
        if (canMarquee() && isPaused && !mStartPending && !mScrollDone) {
            startScroll()
        } else if (!canMarquee() && !isPaused) {
            stopScroll()
        }
        super.onDraw(canvas)
    }

    companion object {
        /**
         * 默认跑马灯时间
         */
        const val ROLLING_INTERVAL_DEFAULT = 10000
        /**
         * 首次滚动真实初始默认延迟
         */
        const val FIRST_SCROLL_DELAY_DEFAULT = 0
        /**
         * 一直滚动
         */
        const val SCROLL_FOREVER = 100
        /**
         * 滚动一次
         */
        const val SCROLL_ONCE = 101
    }

}
