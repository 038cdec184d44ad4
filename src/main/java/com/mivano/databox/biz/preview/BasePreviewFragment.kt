/*
 * Shows pages in a horizontal RecyclerView that snaps to one page at a time, and tells subclasses
 * through onPageSelected which page the scroll has settled on. Touches go through up to three item
 * touch listeners in the order they are added: one passes events to the adapter for the view
 * holder under the finger, one feeds a vertical-scroll detector, and one feeds a single-tap
 * detector. The two detectors exist only when the host context implements their listener
 * interfaces, and onAttach must create them before onCreateView runs. The scroll listener keeps a
 * flag that says whether the list rests between pages, and the adapter listener reads it.
 */
package com.mivano.databox.biz.preview

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseFragment
import com.mivano.databox.biz.preview.recyclerview.PreviewAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import kotlin.math.abs

abstract class BasePreviewFragment : BaseFragment() {

    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    /**
     * Null unless the attached context is a VerticalScrollListener; onCreateView reads it once, so
     * setting it later adds no listener.
     */
    var startDetector: VerticalScrollDetector? = null
    var singleTapDetector: TapGestureDetector? = null
    /**
     * True while the horizontal offset is not a whole multiple of the list width, meaning a page
     * change is still in progress.
     */
    private var midPageScroll = false

    /**
     * Looks up the view holder under the touch point and, for a BaseViewHolder, returns the
     * adapter's consumeImageBack result. The vertical-scroll listener uses a true result to skip
     * its detector; an empty spot or a missing adapter gives false.
     */
    private fun interceptTouch(ev: MotionEvent): Boolean {
        val current = recyclerView
        val vh = current?.findChildViewUnder(ev.x, ev.y)?.let { it -> current.getChildViewHolder(it) }
        current?.adapter?.also {
            if (vh != null && vh is BaseViewHolder) {
                return (it as PreviewAdapter).consumeImageBack(vh)
            }
        }
        return false
    }

    /**
     * Forwards the event to the PreviewAdapter for the view holder under the point. Returns false
     * when there is no such holder or the adapter is another type.
     */
    private fun dispatchTouch(ev: MotionEvent): Boolean {
        val current = recyclerView
        val vh = current?.findChildViewUnder(ev.x, ev.y)?.let { it -> current.getChildViewHolder(it) }
        current?.adapter?.also {
            if (vh != null && it is PreviewAdapter && vh is BaseViewHolder) {
                return it.dispatchViewTouch(vh, ev)
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context serves as both the Context and the listener, so the detector reports to
        // the activity and not to this fragment.
        if (context is VerticalScrollDetector.VerticalScrollListener) {
            startDetector = VerticalScrollDetector(context, context)
        }
        if (context is TapGestureDetector.TapListener) {
            singleTapDetector = TapGestureDetector(context, context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_layout_preview, container, false)
        recyclerView = root.findViewById(R.id.recycler_view)
        recyclerView?.also { recyclerView ->
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With a width of 1080, an offset of 2160 selects page 2 and clears the flag,
                    // while an offset of 2000 only marks the list as mid-page. onPageSelected can
                    // run again for the same page on each exact-multiple callback.
                    val offset = recyclerView.computeHorizontalScrollOffset()
                    val width = recyclerView.width
                    if (offset % width == 0) {
                        midPageScroll = false
                        onPageSelected(offset / width)
                    } else {
                        midPageScroll = true
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // While between pages the adapter is not asked, so the RecyclerView keeps the
                    // gesture and finishes its own scroll.
                    if (midPageScroll) {
                        return false
                    }
                    return dispatchTouch(e)
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    // After interception the rest of the gesture arrives here; it still goes to
                    // the adapter, and the result is ignored because this method returns nothing.
                    dispatchTouch(e)
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
            // Copied into a local val so the listener below captures a non-null detector.
            val startDetector = this.startDetector
            if (startDetector != null) {
                recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // When the adapter reports true, the event skips the detector and this
                        // listener does not intercept.
                        if (interceptTouch(e)) {
                            return false
                        }
                        return startDetector.handleTouchEvent(e)
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        startDetector.handleTouchEvent(e)
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
            val singleTapDetector = this.singleTapDetector
            if (singleTapDetector != null) {
                recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        return singleTapDetector.handleTouchEvent(e)
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        singleTapDetector.handleTouchEvent(e)
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
            // The snap helper makes flings settle on page boundaries, so the exact-multiple check
            // in onScrolled can fire.
            PagerSnapHelper().also {
                it.attachToRecyclerView(recyclerView)
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Callback method to be invoked when a new page becomes selected.
     *
     * @param currentPosition Position index of the new selected page.
     */
    abstract fun onPageSelected(currentPosition: Int)

    /**
     * Runs a GestureDetector with itself as the gesture listener and passes only single-tap-up
     * events on to the TapListener, whose return value becomes the detector's result.
     */
    class TapGestureDetector(val context: Context, val listener: TapListener) : GestureDetector.SimpleOnGestureListener() {
        private val detector: GestureDetector = GestureDetector(context, this)
        fun handleTouchEvent(ev: MotionEvent): Boolean {
            return detector.onTouchEvent(ev)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return listener.onSingleTapUp(e)
        }

        interface TapListener {
            fun onSingleTapUp(event: MotionEvent): Boolean
        }
    }

    /**
     * Runs a GestureDetector with itself as the gesture listener and reports only scrolls that are
     * mainly vertical.
     */
    class VerticalScrollDetector(val context: Context, val listener: VerticalScrollListener) : GestureDetector.SimpleOnGestureListener() {
        private val detector: GestureDetector = GestureDetector(context, this)

        fun handleTouchEvent(ev: MotionEvent): Boolean {
            return detector.onTouchEvent(ev)
        }

        override fun onScroll(
            downEvent: MotionEvent,
            currentEvent: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val durDistanceY = abs(currentEvent.y - downEvent.y)
            val durDistanceX = abs(currentEvent.x - downEvent.x)
            // Only moves over 80 px from the down point that are mostly vertical count. For
            // example, a total dy of -100 and dx of 30 pass, while dy 90 and dx 120 do not.
            if (durDistanceY > SCROLL_THRESHOLD && durDistanceY > durDistanceX) {
                // The listener gets the per-event distanceY, not the total measured from the down
                // point.
                return listener.onVerticalScroll(distanceY)
            }
            return false
        }

        interface VerticalScrollListener {
            fun onVerticalScroll(distanceY: Float): Boolean
        }

        companion object {
            // 上下滑动的最小距离阈值
            private const val SCROLL_THRESHOLD = 80
        }
    }
}
