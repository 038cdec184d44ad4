/*
 * Shows a horizontal like button whose selected state and label follow updateLikeMessage, and
 * floats a random emoji above it each time startSpecialEffects runs. Each emoji is a new TextView
 * added to the window's content container, placed over this view's centre, and moved along a
 * random upward curve while it fades and scales. When its animation set ends, the emoji is removed
 * from the container. The size fields are filled in onSizeChanged, so effects started before the
 * first layout use zero sizes.
 */
package com.mivano.databox.uikit.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R

class LikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Counts started effects, and its parity picks the duration. Because of the post-increment,
     * the first effect gets 2000 ms and the second 2500 ms.
     */
    private var count = 0

    private var itemWidth = 0
    private var itemHeight = 0
    private var maxHeight = 0

    /**
     * Filter for updateLikeMessage: while this is null, every update is applied.
     */
    private var sequenceId : Long? = null

    private val texts = arrayListOf("😘", "💕", "✌", "🌸", "✨", "🎉", "👏", "🎊", "👍", "🎁")

    /**
     * Resolved lazily on the first effect, from the root of the hierarchy this view is in at that
     * moment.
     */
    private val container: ViewGroup by lazy { rootView.findViewById<ViewGroup>(android.R.id.content) }

    val tvLikeMessage: TextView

    private val inflater: LayoutInflater

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_like_view, this)
        gravity = Gravity.CENTER_VERTICAL
        tvLikeMessage = findViewById(R.id.tvLikeMessage)
        inflater = LayoutInflater.from(context)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // These are fixed dp values, so they do not depend on w or h.
        itemWidth = context.dp2px(20f)
        itemHeight = context.dp2px(28f)
        maxHeight = context.dp2px(160f)
    }

    fun setSequenceId(sequenceId: Long?) {
        this.sequenceId = sequenceId
    }

    fun updateLikeMessage(sequenceId : Long?, isLiked: Boolean, text: String?) {
        // Ignore updates that belong to a different sequence
        if (this.sequenceId != null && this.sequenceId != sequenceId) return

        // The selected state drives any state-list styling on this view and its children.
        this.isSelected = isLiked
        if (text.isNullOrEmpty()) {
            tvLikeMessage.setText(R.string.share_like_btn)
        } else {
            tvLikeMessage.text = text
        }
    }

    fun startSpecialEffects() {
        val tv = inflater.inflate(R.layout.layout_like_view_text, container, false) as TextView
        // Math.random() is in [0, 1), so the index is 0 to 9 and never equals texts.size.
        tv.text = texts[(Math.random() * texts.size).toInt()]

        // If the inflated params are not margin params, no view is added and no effect runs.
        val params = tv.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        val location = IntArray(2)
        val rootWidth = width
        getLocationInWindow(location)

        // Window x plus half the leftover width centres the item. For example, with x = 100, width
        // = 200 and itemWidth = 20, marginStart is 190.
        params.marginStart = location[0] + (rootWidth - itemWidth) / 2
        params.topMargin = location[1] - itemHeight
        container.addView(tv, params)

        val path = Path().apply {
            moveTo(0f, 0f)
            // The sign a sends the first control point to one side and the second to the other,
            // which gives the S-shaped sway.
            val a = if (Math.random() > .5) 1 else -1
            val c1 = a * rootWidth * Math.random()
            val c2 = - a * rootWidth * Math.random()
            // The end x is at most a quarter of the width either side of the start. For example,
            // with rootWidth = 200, it lies in [-50, 50).
            val c3 = rootWidth * (Math.random() - .5)
            cubicTo(
                (c1 / 2).toFloat(),
                (-maxHeight.toFloat() / 3),
                (c2 / 2).toFloat(),
                (-maxHeight.toFloat() / 3) * 2,
                (c3 / 2).toFloat(),
                -maxHeight.toFloat()
            )
        }

        // Moves translationX and translationY together along the path's points, starting from the
        // margin position.
        val xy = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, View.TRANSLATION_Y, path).apply {
            interpolator = LinearInterpolator()
        }

        // Fully visible within the first 5%, held, then fading out after 80%
        val alpha = ObjectAnimator.ofFloat(tv, View.ALPHA, 0f, 1f, 0f).apply {
            // Output 0.5 maps to the middle keyframe, alpha 1. For example, at t = 0.9 the output
            // is 0.75, so alpha is 0.5.
            interpolator = TimeInterpolator {
                if (it < 0.05f) {
                    it / 0.05f * 0.5f
                } else if (it > 0.8f) {
                    (1 + (it - 0.8f) / 0.2f) * 0.5f
                } else {
                    0.5f
                }
            }
        }

        // Pops up within the first 5%, shrinks back until 80%, then shrinks further
        val scaleX = ObjectAnimator.ofFloat(tv, View.SCALE_X, 1.0f, 1.5f, 1f, 0.8f).apply {
            // Each third of the output spans one keyframe segment. For example, at t = 0.425 the
            // output is 0.5, halfway from 1.5 to 1, so the scale is 1.25.
            interpolator = TimeInterpolator {
                if (it < 0.05f) {
                    it / 0.05f / 3
                } else if (it < 0.8f) {
                    (1 + (it - 0.05f) / 0.75f) / 3
                } else {
                    (2 + (it - 0.8f) / 0.2f) / 3
                }
            }
        }

        val scaleY = scaleX.clone().apply {
            // Uses the same values and interpolator as scaleX, so both axes scale uniformly.
            setProperty(View.SCALE_Y)
        }

        AnimatorSet().apply {
            playTogether(xy, alpha, scaleX, scaleY)
            duration = if (count++ % 2 == 0) 2_000 else 2_500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // Each emoji removes only its own TextView, so overlapping effects do not
                    // interfere.
                    container.removeView(tv)
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }.start()
    }
}
