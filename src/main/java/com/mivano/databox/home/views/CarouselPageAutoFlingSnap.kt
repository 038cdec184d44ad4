/*
 * Epoxy horizontal carousel that snaps one page at a time and advances itself every five seconds.
 * Attaching to a window cancels any pending runnable and posts a new AutoFlingRunnable after the
 * gap, while detaching cancels it. Each run moves to the next item only if the carousel is idle
 * and shown, has at least two items, and its context is a resumed AppCompatActivity. At the last
 * item it jumps back to the first, and after each tick it reposts itself unless it returned early.
 */
package com.mivano.databox.home.views

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    saveViewState = true
)
class CarouselPageAutoFlingSnap @JvmOverloads constructor(context: Context) :
    Carousel(context) {

    var autoFlingRunnable: AutoFlingRunnable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling the old runnable first keeps a reattach from starting a second loop alongside
        // the first.
        autoFlingRunnable?.let {
            removeCallbacks(it)
        }
        autoFlingRunnable = AutoFlingRunnable(this).also {
            postDelayed(it, AUTO_FLING_GAP_TIME)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoFlingRunnable?.let {
            removeCallbacks(it)
        }
    }

    override fun getSnapHelperFactory(): SnapHelperFactory {
        return object : SnapHelperFactory() {
            override fun buildSnapHelper(context: Context?): SnapHelper {
                return PagerSnapHelper()
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun getDefaultSpacingBetweenItemsDp(): Int {
        return 0
    }

    inner class AutoFlingRunnable(val recyclerView: RecyclerView) : Runnable {

        override fun run() {
            val recyclerViewContext = recyclerView.context
            // A missing or non-linear layout manager ends the loop without reposting.
            val layoutManager = recyclerView.layoutManager ?: return
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            // Any context that is not an AppCompatActivity gives a null state, which canAutoFling
            // rejects. The loop still keeps reposting.
            val currentState =
                (recyclerViewContext as? AppCompatActivity)?.lifecycle?.currentState
            // Only a destroyed activity stops the loop for good; any other state just skips this
            // tick.
            if (currentState == Lifecycle.State.DESTROYED) {
                return
            }
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            if (canAutoFling(itemCount, currentState)) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Skipping while the list is dragging or settling keeps the auto advance from
                // fighting a scroll in progress.
                if (recyclerView.scrollState == SCROLL_STATE_IDLE) {
                    // Example with 3 items: positions 0 and 1 scroll smoothly to the next item,
                    // and position 2 jumps back to 0 without animation.
                    if (firstVisibleItemPosition < (itemCount - 1)) {
                        recyclerView.smoothScrollToPosition(firstVisibleItemPosition + 1)
                    } else {
                        recyclerView.scrollToPosition(0)
                    }
                }
            }
            // Reposting on the carousel itself lets onDetachedFromWindow cancel the pending run
            // with removeCallbacks.
            recyclerView.postDelayed(this, AUTO_FLING_GAP_TIME)
        }

        fun canAutoFling(itemCount: Int, currentState: Lifecycle.State?): Boolean {
            if (itemCount < MIN_FLING_ITEM_COUNT) {
                return false
            }
            if (currentState != Lifecycle.State.RESUMED) {
                return false
            }
            // isShown is false when this view or any ancestor is not visible, or when the view is
            // detached.
            if (!this@CarouselPageAutoFlingSnap.isShown) {
                return false
            }
            return true
        }
    }

    companion object {
        const val MIN_FLING_ITEM_COUNT = 2;
        const val AUTO_FLING_GAP_TIME = 5000L
    }
}
