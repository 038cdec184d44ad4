/*
 * Shows a spinner image with an optional caption, and keeps the spinner's animation running only
 * while the view is visible and attached. The ls_icon_src and ls_title XML attributes set the
 * initial image and caption. An absent or empty caption collapses the caption to GONE.
 * setVisibility and onDetachedFromWindow start and stop the animation, and init does the same for
 * the starting visibility.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R

class LoadingSpinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * inflate with attachToRoot true returns the root, so this holds the LoadingSpinnerView
     * itself.
     */
    private val mView: View
    private val mSpinnerIv: ImageView
    private val mSpinnerCaptionsTv: TextView

    fun startSpinnerAnimation() {
        // A new animation is loaded on each call, so every show restarts it from the beginning.
        mSpinnerIv.startAnimation(
            AnimationUtils.loadAnimation(
                context, R.anim.refresh_loading_anim
            )
        )
    }

    fun stopSpinnerAnimation() {
        mSpinnerIv.clearAnimation()
    }

    fun setLoadViewSize(dp: Float) {
        if (context == null) {
            return
        }
        // Width and height get the same pixel value, so the spinner stays square.
        mSpinnerIv.layoutParams.width = context.dp2px(dp)
        mSpinnerIv.layoutParams.height = context.dp2px(dp)
    }

    fun setText(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            mSpinnerCaptionsTv.visibility = GONE
        } else {
            mSpinnerCaptionsTv.visibility = VISIBLE
        }
        // A null caption is stored as an empty string.
        mSpinnerCaptionsTv.text = text ?: ""
    }

    fun setText(@StringRes resId: Int) {
        // Both -1 and 0 mean no caption: the text is cleared and the view collapses.
        if (resId == -1 || resId == 0) {
            mSpinnerCaptionsTv.visibility = GONE
            mSpinnerCaptionsTv.text = ""
        } else {
            mSpinnerCaptionsTv.visibility = VISIBLE
            mSpinnerCaptionsTv.setText(resId)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both stop the animation, so it never runs while hidden.
        if (visibility == VISIBLE) {
            startSpinnerAnimation()
        } else {
            stopSpinnerAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation once the view leaves the window.
        stopSpinnerAnimation()
    }

    init {
        mView = LayoutInflater.from(context).inflate(R.layout.item_loading_spinner_view, this, true)
        mSpinnerIv = mView.findViewById(R.id.spinner_iv)
        mSpinnerCaptionsTv = mView.findViewById(R.id.spinner_title_tv)
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LoadingSpinnerView)
        try {
            if (array.hasValue(R.styleable.LoadingSpinnerView_ls_icon_src)) {
                mSpinnerIv.setImageDrawable(array.getDrawable(R.styleable.LoadingSpinnerView_ls_icon_src))
            }
            if (array.hasValue(R.styleable.LoadingSpinnerView_ls_title)) {
                mSpinnerCaptionsTv.setText(array.getText(R.styleable.LoadingSpinnerView_ls_title))
                mSpinnerCaptionsTv.visibility = VISIBLE
            } else {
                mSpinnerCaptionsTv.visibility = GONE
            }
        } finally {
            // Recycled in finally so the typed array is returned even if reading a value throws.
            array.recycle()
        }
        // Matches the animation to the visibility the view was inflated with, since setVisibility
        // may not have run yet.
        if (visibility == VISIBLE) {
            startSpinnerAnimation()
        } else {
            stopSpinnerAnimation()
        }
    }
}
