/*
 * Shows or hides the inflated layout with a 300 ms scale animation and, after a hide ends, shows
 * it again 5 s later if it is still meant to be hidden. handleAnimation records the requested
 * state in isCurrentAppear, cancels any pending reappear and posts the animation to the
 * main-thread handler. The hide animation's end action calls scheduleDelayAnimation, whose
 * runnable calls handleDelayedAnimation, which calls handleAnimation(true) again. Detaching drops
 * all queued work, and attaching replays the recorded state.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleObserver
import com.mivano.databox.uikit.databinding.LayoutBottomCircleCreateBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads

class BottomCircleCreateView : RelativeLayout, LifecycleObserver {

    private val binding: LayoutBottomCircleCreateBinding =
        LayoutBottomCircleCreateBinding.inflate(LayoutInflater.from(context), this, true)

    // 使用线程安全的标记管理当前状态
    private val isCurrentAppear = AtomicBoolean(true)

    // 使用独立的延迟Handler
    private val handler = Handler(Looper.getMainLooper())

    // 标记是否安排了延迟任务
    private var isDelayScheduled = false

    private val delayRunnable = Runnable {
        handleDelayedAnimation()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    @Synchronized
    fun handleAnimation(isAppear: Boolean) {
        // A repeated request for the recorded state is ignored, so two hide calls in a row start
        // only one shrink.
        if (isCurrentAppear.get() == isAppear) {
            return
        }

        // 原子操作更新状态
        isCurrentAppear.set(isAppear)

        // A new request cancels a pending reappear, so the 5 s countdown restarts only after the
        // next shrink ends.
        if (isDelayScheduled) {
            handler.removeCallbacks(delayRunnable)
            isDelayScheduled = false
        }

        handler.post {
            if (isAppear) {
                // 出现动画
                binding.root.visibility = View.VISIBLE
                binding.root.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .start()
            } else {
                // 消失动画
                binding.root.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(300)
                    .withEndAction {
                        binding.root.visibility = View.GONE
                        // 动画完成后安排延迟任务
                        scheduleDelayAnimation()
                    }
                    .start()
            }
        }
    }

    /**
     * isCurrentAppear is checked again here, so a show requested while the shrink runs means no
     * reappear is scheduled.
     */
    fun scheduleDelayAnimation() {
        if (!isCurrentAppear.get() && !isDelayScheduled) {
            handler.postDelayed(delayRunnable, 5000)
            isDelayScheduled = true
        }
    }

    fun handleDelayedAnimation() {
        // Cleared before handleAnimation runs, because the runnable has already fired and no
        // longer needs removing.
        isDelayScheduled = false
        if (!isCurrentAppear.get()) {
            handleAnimation(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token removes every posted animation and the pending reappear runnable.
        handler.removeCallbacksAndMessages(null)
        isDelayScheduled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the current state when detaching dropped its queued animation: a hide runs
        // again (which also schedules the reappear), and an appear shows the hidden view.
        val appear = isCurrentAppear.get()
        if (!appear || binding.root.visibility != View.VISIBLE) {
            // The stored state is flipped first so the early return in handleAnimation doesn't
            // skip the replay.
            isCurrentAppear.set(!appear)
            handleAnimation(appear)
        }
    }

}
