/*
 * Plays a Lottie animation that follows one transfer state shared by all instances: changeState
 * posts to the companion MutableLiveData, and each view whose context is a LifecycleOwner observes
 * it from construction. RUNNING loops the "Loop" marker range, PAUSED stops within that range, and
 * IDLE switches to the "Default" range. Colors come from the two resource fields, which are
 * resolved on attach or through updatePathColor and applied as value callbacks once the
 * composition has loaded.
 */
package com.mivano.databox.uikit.actionbar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.mivano.databox.uikit.R

/**
 * 应用内活跃传输状态动效
 */
class TransferStateVignette @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle) {

    enum class State {
        IDLE, PAUSED, RUNNING
    }

    companion object {
        @JvmField
        val liveData = MutableLiveData(State.IDLE)

        /**
         * 异步发布新的传输状态
         */
        fun changeState(state: State) {
            // postValue may be called from any thread; if several states are posted before the
            // main thread runs, observers get only the latest one.
            liveData.postValue(state)
        }
    }

    @JvmField
    var isVignetteRunning = false
    @JvmField
    var pathColorRes = R.color.ui_context_primary
    @JvmField
    var runningPathColorRes = android.R.color.transparent

    init {
        // A view whose context is not a LifecycleOwner never reacts to changeState.
        if (context is LifecycleOwner) {
            liveData.observe(context) {
                when (it) {
                    State.RUNNING -> run()
                    State.PAUSED -> pause()
                    State.IDLE -> idle()
                    else -> {
                        // ignore
                    }
                }
            }
        }
    }

    private fun run() {
        if (isVignetteRunning) return
        isVignetteRunning = true

        setMinAndMaxFrame("Loop")
        repeatCount = ValueAnimator.INFINITE
        playAnimation()
    }

    fun pause() {
        isVignetteRunning = false

        // The "Loop" range stays set, so a paused view cancels inside the loop range instead of
        // jumping to the "Default" range.
        setMinAndMaxFrame("Loop")
        cancelAnimation()
    }

    fun idle() {
        isVignetteRunning = false

        setMinAndMaxFrame("Default")
        cancelAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resources are resolved again on each attach, using the fields current at that moment.
        updateKeyPathColor()
    }

    fun updatePathColor(pathColorRes: Int, runningPathColorRes: Int) {
        this.pathColorRes = pathColorRes
        this.runningPathColorRes = runningPathColorRes
        updateKeyPathColor()
    }

    fun updateKeyPathColor() {
        updateKeyPathColor(ContextCompat.getColor(context, pathColorRes), ContextCompat.getColor(context, runningPathColorRes))
    }

    @SuppressLint("RestrictedApi")
    fun updateKeyPathColor(pathColor: Int, runningPathColor: Int) {
        addLottieOnCompositionLoadedListener {
            // The "**" KeyPath resolves every path in the composition; matches(name, depth)
            // compares the name at that depth, so "jianbian2" is checked at depth 1 and the other
            // names at depth 2.
            resolveKeyPath(KeyPath("**")).forEach { keyPath ->
                when {
                    keyPath.matches("描边 1", 2) -> {
                        // The lambda captures pathColor as passed, so changing the fields later
                        // has no effect until updateKeyPathColor is called again.
                        addValueCallback(keyPath, LottieProperty.STROKE_COLOR) { pathColor }
                    }
                    keyPath.matches("填充 1", 2) -> {
                        addValueCallback(keyPath, LottieProperty.COLOR) { pathColor }
                    }
                    keyPath.matches("jianbian1", 2) || keyPath.matches("jianbian2", 1) -> {
                        addValueCallback(keyPath, LottieProperty.COLOR_FILTER) { SimpleColorFilter(runningPathColor) }
                    }
                }
            }
        }
    }

}
