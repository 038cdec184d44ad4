/*
 * Shows a toast-like message as a focusable PopupWindow placed near the top centre of a host view
 * and removed after a delay. A Builder collects the text, subtitle colour, extra top offset,
 * delay, click listener and the inflated content view, and the constructor copies these into that
 * view. Each show overload finds a host view and passes it to show(View), which posts both the
 * display and a timed dismiss on that view. While the popup is shown over an activity context,
 * that activity's window is dimmed with FLAG_DIM_BEHIND, and dismiss clears the flag again.
 */
package com.mivano.databox.uikit.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.uikit.R

class CustomToastPopupWindow private constructor(private val builder: Builder) :
    PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    private val mContext: Context? = builder.context
    /**
     * Read in both showAtLocation and dismiss, so set it before showing and leave it unchanged
     * until dismissal; otherwise the dim flag can be added and never cleared.
     */
    var isTranslucentBackground: Boolean = true

    init {
        animationStyle = R.style.CustomToast
        builder.view.setOnClickWithTracking {
            val listener = builder.listener
            // A listener returning false dismisses the toast and true keeps it open. With no
            // listener set, a click dismisses it.
            if (listener == null || !listener.onClick(this)) {
                dismiss()
            }
        }

        val tvTitle = builder.view.findViewById<TextView>(R.id.tv_toast_title)
        tvTitle.text = builder.title

        val tvSubTitle = builder.view.findViewById<TextView>(R.id.tv_toast_sub_title)
        // With no subtitle, the subtitle view keeps the layout's own visibility, and the subtitle
        // colour is applied only in this branch.
        if (builder.subTitle != null) {
            tvSubTitle.text = builder.subTitle
            tvSubTitle.setTextColor(ContextCompat.getColor(builder.context, builder.subTitleColorRes))
            tvSubTitle.visibility = View.VISIBLE
        }
    }

    /**
     * View.post runs the display from the view's message queue, once the view is attached. The
     * timed dismiss is posted in the same call, so delayMillis counts from here. The y offset is
     * the toast_margin_top dimension plus additionalTopPixel: for example, 40 px plus 12 px places
     * the toast 52 px from the top. Always returns true, even when showAtLocation later skips the
     * display.
     */
    fun show(parent: View): Boolean {
        parent.post {
            showAtLocation(
                parent,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                ContextUtils.getDimensionPixelOffset(R.dimen.toast_margin_top) + builder.additionalTopPixel
            )
        }
        parent.postDelayed({
            dismiss()
        }, builder.delayMillis)
        return true
    }

    /**
     * Returns false and shows nothing when the dialog has no window.
     */
    fun show(dialog: Dialog): Boolean {
        return dialog.window?.decorView?.let {
            show(it)
        } ?: false
    }

    fun show(activity: Activity): Boolean {
        return activity.window?.decorView?.let {
            show(it)
        } ?: false
    }

    /**
     * Uses the fragment's root view when the fragment exists and its view has been created;
     * otherwise falls back to the activity's decor view.
     */
    fun show(fragment: Fragment?, activity: Activity): Boolean {
        return fragment?.view?.let {
            show(it)
        } ?: show(activity)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // Display is skipped when isActivityActive reports the context inactive, and the dim is
        // added only after the popup is shown.
        if (!isActivityActive(mContext)) return
        super.showAtLocation(parent, gravity, x, y)
        mContext.let {
            if (it is Activity && isTranslucentBackground) {
                it.window?.also { window ->
                    val lp = window.attributes
                    // The dim applies to the host activity's window, not to the popup, and only
                    // when the context is an Activity.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.attributes = lp
                }
            }
        }
    }

    override fun dismiss() {
        if (!isActivityActive(mContext)) return
        mContext.let {
            if (it is Activity && isTranslucentBackground) {
                it.window?.also { window ->
                    val lp = window.attributes
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    window.attributes = lp
                }
            }
        }
        // The dim flag is cleared before the popup itself is removed.
        super.dismiss()
    }

    open class Builder(context: Context) {
        /**
         * Open so that the builder subclasses can supply another layout; the popup uses whichever
         * view this resolves to.
         */
        internal open val view: View = LayoutInflater.from(context).inflate(R.layout.popup_toast_custom, null)

        internal var listener: OnToastClickListener? = null
        internal var title: CharSequence? = null
        internal var subTitle: String? = null
        internal var additionalTopPixel: Int = 0
        /**
         * Two seconds by default.
         */
        internal var delayMillis: Long = 2 * 1000
        internal var subTitleColorRes = R.color.ui_context_secondary
        val context: Context = context

        fun titleText(text: CharSequence) = apply {
            this.title = text
        }

        fun subtitleColor(@ColorRes subTitleColorRes: Int) = apply {
            this.subTitleColorRes = subTitleColorRes
        }

        fun subTitleText(text: String) = apply {
            this.subTitle = text
        }

        fun additionalToastMarginTopPixel(marginTop: Int) = apply {
            additionalTopPixel = marginTop
        }

        fun delayMillis(delayMillis: Long) = apply {
            this.delayMillis = delayMillis
        }

        // toast 的 onClick，默认实现是处理完直接 dismiss，此返回值用于拦截取消该默认行为
        fun listener(listener: OnToastClickListener) = apply {
            this.listener = listener
        }

        /**
         * Every popup built from one builder wraps that builder's single view instance.
         */
        fun build(): CustomToastPopupWindow {
            return CustomToastPopupWindow(this)
        }
    }

    /**
     * Changes only the inflated layout. Any layout used here must contain tv_toast_title and
     * tv_toast_sub_title, because the constructor looks up both and writes to them.
     */
    class ImmersiveHighlightSubtitleToastBuilder(context: Context) : Builder(context) {
        override val view: View =
            LayoutInflater.from(context).inflate(R.layout.toast_custom_immersive_highlight_subtitle, null)
    }

    class ActionToastBuilder(context: Context) : Builder(context) {
        override val view: View =
            LayoutInflater.from(context).inflate(R.layout.toast_custom_action_subtitle, null)
    }

    fun interface OnToastClickListener {
        fun onClick(popupWindow: CustomToastPopupWindow): Boolean
    }
}
