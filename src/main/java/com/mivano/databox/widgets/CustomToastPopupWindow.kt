/*
 * Shows a focusable, toast-styled popup near the top of an activity, with a title, an optional
 * subtitle and an optional tap listener. Builder collects these values and inflates the content
 * view first, because the PopupWindow constructor needs that view before the init block fills in
 * the text. While isDimBehind is true and the context is an Activity, showAtLocation adds the
 * window's dim flag and dismiss clears it. showToast posts the display to the decor view and
 * schedules a dismiss two seconds later.
 */
package com.mivano.databox.widgets

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.mivano.databox.R

class CustomToastPopupWindow private constructor(builder: Builder) :
    PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    interface OnToastClickListener {
        /**
         * Receives the popup itself, so the listener can dismiss it.
         */
        fun onClick2(popupWindow: CustomToastPopupWindow)
    }

    /**
     * Read at both show and dismiss, so it must keep the same value across one display for the dim
     * flag to be removed again.
     */
    var isDimBehind: Boolean = true
    private val context: Context

    class Builder(val context: Context) {
        var listener: OnToastClickListener? = null
        var subtitle: String? = null
        var title: String? = null
        /**
         * Inflated once per Builder with no parent, so each popup built needs its own Builder.
         */
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.popup_toast_custom, null)

        fun withTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun withSubtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this
        }


        fun withListener(listener: OnToastClickListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): CustomToastPopupWindow {
            return CustomToastPopupWindow(this)
        }
    }

    init {
        setAnimationStyle(R.style.CustomToast)
        // Any tap on the content calls the listener; with no listener, the tap does nothing.
        contentView.setOnClickListener {
            if (builder.listener != null) {
                builder.listener!!.onClick2(this)
            }
        }
        val title = contentView.findViewById<TextView>(R.id.tv_toast_title)
        // A null title leaves the text empty.
        title.text = builder.title
        val subTitle = contentView.findViewById<TextView>(R.id.tv_toast_sub_title)
        // The subtitle view is made visible only when a subtitle was given; otherwise it keeps the
        // visibility set in the layout.
        if (builder.subtitle != null) {
            subTitle.text = builder.subtitle
            subTitle.visibility = View.VISIBLE
        }
        // Assigned last, but read only from dismiss and showAtLocation, which both run after
        // construction.
        context = builder.context
    }


    override fun dismiss() {
        // Clears the dim flag on the owning activity window before the normal dismissal.
        if (context is Activity && isDimBehind) {
            val window: Window? = (context as Activity).window
            if (window != null) {
                val lp: WindowManager.LayoutParams = window.attributes
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setAttributes(lp)
            }
        }
        super.dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The flag is added only after the superclass has shown the popup.
        if (context is Activity && isDimBehind) {
            val window: Window? = (context as Activity).window
            if (window != null) {
                val lp: WindowManager.LayoutParams = window.attributes
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setAttributes(lp)
            }
        }
    }

    fun showToast(activity: Activity) {
        val window: Window = activity.window
        val rootView = window.decorView
        // Posting runs the show on the decor view's message queue, after any work already queued
        // there.
        rootView.post(Runnable {
            showAtLocation(
                rootView,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,  // 水平居中偏移量
                activity.resources.getDimensionPixelSize(R.dimen.toast_margin_top) // 距离顶部偏移量
            )
        })
        // Dismissal is timed from this call, not from the moment the popup appears.
        rootView.postDelayed(Runnable {
            dismiss()
        }, 2000)
    }


}
