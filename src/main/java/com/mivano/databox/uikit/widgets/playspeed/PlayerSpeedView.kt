/*
 * Horizontal snapping picker of playback speeds with a confirm button. When a scroll comes to
 * rest, the index of the snapped item goes to callback.onSpeedChanged, and the button sends
 * onSpeedConfirm. The host sets callback and calls updateCurrentSpeedIndex to scroll to a speed
 * and highlight it. Scrolling alone never moves the highlight.
 */
package com.mivano.databox.uikit.widgets.playspeed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.util.RxUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.uikit.databinding.ViewPlaySpeedBinding
import kotlin.jvm.JvmOverloads

class PlayerSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlaySpeedBinding = ViewPlaySpeedBinding.inflate(LayoutInflater.from(context), this)
    private val speedAdapter = PlayerSpeedAdapter()
    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)


    init {
        // Equal side padding lets the first and last items reach the middle, for example with
        // 1080px width and 60dp equal to 180px, each side gets (1080 - 180) / 2 = 450px.
        binding.speedRecyclerView.setPadding((DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric()) - context.dp2px(60f)) / 2, 0 , (DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric()) - context.dp2px(60f)) / 2, 0)
        // Without this, items would be cut off inside the padding instead of scrolling through it.
        binding.speedRecyclerView.clipToPadding = false
        binding.speedRecyclerView.clipChildren = false
        binding.speedRecyclerView.layoutManager = linearLayoutManager
        binding.speedRecyclerView.adapter = speedAdapter
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(binding.speedRecyclerView)
        binding.speedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 当滚动停止时，获取中间项的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns the child nearest the snap point, or null when there are no
                    // children.
                    val snapView = helper.findSnapView(linearLayoutManager)
                    snapView?.let {
                        val position = recyclerView.getChildAdapterPosition(it)
                        if (position != RecyclerView.NO_POSITION) {
                            // Reports on every idle state with a valid position.
                            callback?.onSpeedChanged(position)
                        }
                    }
                }
            }
        })
        RxUtil.setOnShakeProofClickListener(binding.btnConfirmSpeed) {
            callback?.onSpeedConfirm()
        }
    }

    /**
     * Both steps are needed, because scrolling does not change the highlight and the adapter does
     * not scroll.
     */
    fun updateCurrentSpeedIndex(currentSpeedIndex: Int) {
        binding.speedRecyclerView.scrollToPosition(currentSpeedIndex)
        speedAdapter.updateCurrentSpeedIndex(currentSpeedIndex)
    }

    /**
     * Events are dropped while this is null.
     */
    var callback: OnCallBack? = null

    companion object {
        /**
         * Each pair holds a speed factor and its label, and adapter positions and callback indices
         * are indexes into this list, so position 2 means 1.25f.
         */
        val speedData = listOf(0.75f to "0.75x", 1f to "1x", 1.25f to "1.25x", 1.5f to "1.5x", 1.75f to "1.75x", 2f to "2x")
    }

    interface OnCallBack {
        fun onSpeedChanged(speedIndex: Int)

        fun onSpeedConfirm()
    }
}
