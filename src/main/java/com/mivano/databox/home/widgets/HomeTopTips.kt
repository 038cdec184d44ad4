/*
 * Shows a tip bar with an optional icon and title read from XML attributes. show() fades the bar
 * in while sliding it left from 10dp. It also starts an icon wiggle that begins once the entry
 * animation ends and then reschedules itself from its end listener. The newest wiggle animator is
 * kept in a field so that detaching, reattaching and gone() can cancel or restart the loop.
 */
package com.mivano.databox.home.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.databox.home.R
import com.mivano.databox.home.databinding.LayoutHomeTopTipBinding
import com.mivano.databox.library.util.dp2px

class HomeTopTips @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ANIMATOR_SHOW_DURATION = 300L
        const val ANIMATOR_ICON_DURATION = 1200L
        const val ANIMATOR_ICON_GAP = 300L
    }

    var binding: LayoutHomeTopTipBinding

    private var repeatObjectAnimator: ObjectAnimator? = null

    init {
        binding = LayoutHomeTopTipBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTopTips)
        try {
            setTipIcon(typedArray.getDrawable(R.styleable.HomeTopTips_tip_icon))
            setTipTitle(typedArray.getText(R.styleable.HomeTopTips_tip_title))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A null or empty title hides the TextView rather than leaving an empty line.
     */
    fun setTipTitle(title: CharSequence?) {
        val textView: TextView = binding.tvTipTitle
        if (title.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = title
        }
    }

    /**
     * A null drawable hides the icon so it takes no space.
     */
    fun setTipIcon(drawable: Drawable?) {
        val imageView: ImageView = binding.ivTipIcon
        if (drawable == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(drawable)
        }
    }

    fun show() {
        // Returning early when the bar is already visible stops repeated calls from stacking extra
        // wiggle loops. It also means show() only animates after the view has been hidden.
        if (this.visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE

        val alphaValuesHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val translationXValuesHolder: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat(
                "translationX",
                dp2px(context, 10f).toFloat(),
                0f
            )
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            alphaValuesHolder,
            translationXValuesHolder
        )
        objectAnimator.duration = ANIMATOR_SHOW_DURATION

        val iconView: ImageView = binding.ivTipIcon
        // The show duration becomes the icon's start delay, so the wiggle starts only after the
        // fade-in has finished.
        startIconAnimator(iconView, objectAnimator.duration)
        objectAnimator.start()
    }


    /**
     * Each run moves the icon from -3dp to +3dp and back over 1200 ms. The end listener then
     * starts a fresh run after a 300 ms delay. The loop ends only when this check finds the view
     * GONE; an INVISIBLE view keeps looping.
     */
    fun startIconAnimator(targetView: View, lastDuration: Long) {
        if (visibility == View.GONE) {
            return
        }
        var tempTranslationXSize = dp2px(context, 3f)
        // The start position is set right away so the icon already rests at -3dp during the start
        // delay instead of jumping when the run begins.
        targetView.translationX = -tempTranslationXSize.toFloat()
        val leftToRightValuesHolder: PropertyValuesHolder =
            PropertyValuesHolder.ofFloat(
                "translationX",
                -tempTranslationXSize.toFloat(),
                tempTranslationXSize.toFloat(),
                -tempTranslationXSize.toFloat()
            )
        val objectAnimator: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(targetView, leftToRightValuesHolder)
        // Only the newest run is stored, since each earlier run has already ended before it
        // started this one.
        repeatObjectAnimator = objectAnimator
        objectAnimator.duration = ANIMATOR_ICON_DURATION
        objectAnimator.startDelay = lastDuration
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startIconAnimator(targetView, ANIMATOR_ICON_GAP)
            }
        })
        objectAnimator.start()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The loop restarts only if an animator exists and is not running, as after a detach
        // cancelled it. When no animator was ever created, the null-safe check yields null, which
        // is not false, so nothing starts.
        if (visibility == View.VISIBLE && repeatObjectAnimator?.isStarted == false) {
            startIconAnimator(binding.ivTipIcon, ANIMATOR_ICON_GAP)
        }
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed first so the cancel does not schedule another run.
        repeatObjectAnimator?.removeAllListeners()
        repeatObjectAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    fun gone() {
        // Visibility is set before cancelling because cancel still fires onAnimationEnd. The
        // resulting startIconAnimator call then sees GONE and returns instead of scheduling
        // another run.
        visibility = View.GONE
        repeatObjectAnimator?.cancel()
    }

}
