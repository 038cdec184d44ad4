/*
 * Layers a Lottie animation above a HollowCircleView and chains the two together. When the Lottie
 * animation starts, a delayed post starts the circle reveal 1.3 s later. When the reveal ends or
 * is cancelled, the onEnd passed to showAnimation runs. The children are added in order, so the
 * Lottie view draws on top of the dark overlay.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.mivano.databox.mediaplayer.R

class SuperHdStartingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val startMaskAnimationTime = 1300L
    private val animationRes = R.raw.super_hd_starting

    private val hollowCircleView = HollowCircleView(context)
    private val lottieAnimationView = LottieAnimationView(context)

    /**
     * The listener is registered once in init and reads this field when the reveal ends, so each
     * showAnimation call replaces the callback that will run.
     */
    private var onEnd: (() -> Unit)? = null

    init {
        addView(hollowCircleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        lottieAnimationView.setAnimation(animationRes)
        addView(lottieAnimationView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                postDelayed({
                    // If a reveal is already running, startAnimation returns without doing
                    // anything, and onEnd fires only for the reveal already in progress.
                    hollowCircleView.startAnimation { onEnd?.invoke() } // 1.3S 后开启遮罩动画
                }, startMaskAnimationTime)
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

        })
    }


    fun showAnimation(onEnd: (() -> Unit)?) {
        this.onEnd = onEnd
        this.visibility = VISIBLE
        lottieAnimationView.playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The circle child cancels its own animator on detach, which still triggers the stored
        // onEnd.
        lottieAnimationView.cancelAnimation()
    }
}
