package com.mivano.databox.gallery

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.library.util.dp2px
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal pager of cards: one card a page with the neighbours peeking in, a capped fling,
 * cards away from the centre drawn smaller, and an optional timed advance. Configure with the
 * chained calls, then call [setUp].
 */
class GalleryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var flingSpeed = 0
    private var pageMarginDp = 0
    private var leftPageVisibleWidthDp = 0
    private var animFactor = 0f
    private var animType = ANIM_TYPE_SCALE
    private var isAutoPlay = false
    private var interval = 0
    private var startPosition = 0

    private val autoPlayTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (count > 1) {
                smoothScrollToPosition((currentPosition() + 1) % count)
            }
            postDelayed(this, interval.toLong())
        }
    }

    /** The largest horizontal fling speed, in pixels per second. */
    fun initFlingSpeed(speed: Int): GalleryRecyclerView = apply { flingSpeed = speed }

    /** The gap between cards and the width of a neighbour that shows beside a card, both in dp. */
    fun initPageParams(pageMargin: Int, leftPageVisibleWidth: Int): GalleryRecyclerView = apply {
        pageMarginDp = pageMargin
        leftPageVisibleWidthDp = leftPageVisibleWidth
    }

    /** How much smaller a card one page away from the centre is drawn (0.1f: 90%). */
    fun setAnimFactor(factor: Float): GalleryRecyclerView = apply { animFactor = factor }

    /** [ANIM_TYPE_SCALE] scales both ways; [ANIM_TYPE_SCALE_Y] scales the height only. */
    fun setAnimType(type: Int): GalleryRecyclerView = apply { animType = type }

    fun autoPlay(auto: Boolean): GalleryRecyclerView = apply { isAutoPlay = auto }

    /** Milliseconds between two advances when auto play is on. */
    fun intervalTime(time: Int): GalleryRecyclerView = apply { interval = time }

    fun initPosition(position: Int): GalleryRecyclerView = apply { startPosition = position }

    fun setUp(): GalleryRecyclerView = apply {
        addItemDecoration(PageDecoration())
        if (onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(this)
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                animateCards()
            }
        })
        scrollToPosition(startPosition)
        post { animateCards() }
        removeCallbacks(autoPlayTask)
        if (isAutoPlay && interval > 0) {
            postDelayed(autoPlayTask, interval.toLong())
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (flingSpeed <= 0) {
            return super.fling(velocityX, velocityY)
        }
        val vx = velocityX.coerceIn(-flingSpeed, flingSpeed)
        val vy = velocityY.coerceIn(-flingSpeed, flingSpeed)
        return super.fling(vx, vy)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlayTask)
        super.onDetachedFromWindow()
    }

    private fun currentPosition(): Int {
        val center = width / 2
        var best = NO_POSITION
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val distance = abs((child.left + child.right) / 2 - center)
            if (distance < bestDistance) {
                bestDistance = distance
                best = getChildAdapterPosition(child)
            }
        }
        return if (best == NO_POSITION) 0 else best
    }

    private fun animateCards() {
        if (width == 0) return
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val pageWidth = child.width.takeIf { it > 0 } ?: continue
            val offset = min(abs((child.left + child.right) / 2f - center) / pageWidth, 1f)
            val scale = 1f - animFactor * offset
            child.scaleY = scale
            if (animType == ANIM_TYPE_SCALE) {
                child.scaleX = scale
            }
        }
    }

    /** Sizes each card to the width less both peeking neighbours and the gaps. */
    private inner class PageDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val margin = context.dp2px(pageMarginDp.toFloat())
            val side = context.dp2px((pageMarginDp + leftPageVisibleWidthDp).toFloat())
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            view.layoutParams.width = parent.width - 2 * side
            outRect.left = if (position == 0) side else margin / 2
            outRect.right = if (position == count - 1) side else margin / 2
        }
    }

    companion object {
        const val ANIM_TYPE_SCALE = 0
        const val ANIM_TYPE_SCALE_Y = 1
    }
}
