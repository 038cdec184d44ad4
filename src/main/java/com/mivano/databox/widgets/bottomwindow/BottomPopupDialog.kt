/*
 * Shows a BottomWindow's view as a popup over an Activity by adding it to the window's decor view
 * and animating its content in and out. The setters return the dialog for chaining and must run
 * before show(). setContentLayout must run before the resource-based animation setters and before
 * attach, because it sets ownActivity and they read it. attach adds the view, fills in default
 * animations and routes the back key and cancel events to dismiss(). dismiss() plays the out
 * animation, then posts removal of the view and runs the dismiss listener, sharing the isShown and
 * dismissing flags with attach.
 */
package com.mivano.databox.widgets.bottomwindow

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.mivano.databox.R

import unnamed.BottomWindow

class BottomPopupDialog(val dialogWindow: BottomWindow) {

    private lateinit var decorView: FrameLayout
    private lateinit var contentView: FrameLayout
    private var popupView: View? = null
    lateinit var dialogContent: View
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    private var isShown = false
    /**
     * Blocks repeated dismiss() calls while the out animation runs; it is cleared only in the
     * posted removal.
     */
    private var dismissing = false
    /**
     * Measured in pixels and applied to the popup's left and right padding; both spans are read
     * only in attach, so changing them after show() has no effect.
     */
    private var horizontalSpan = 0
    private var bottomSpan = 0
    lateinit var ownActivity: Activity
    lateinit var layoutInflater: LayoutInflater
    private var attachListener: (BottomWindow) -> Unit = {}
    private var dismissListener: () -> Unit = {}

    /**
     * Runs the configuration block and then shows the dialog.
     */
    infix fun show(call: BottomPopupDialog.() -> Unit): BottomPopupDialog {
        // The block runs with this dialog as receiver, so its setters take effect before attach.
        call()
        show()
        return this
    }



    fun show() {
        attach(dialogWindow)
        isShown = true
    }

    fun setPadding(horizontalSpan: Int, bottomSpan: Int) = apply {
        setHorizontalSpan(horizontalSpan)
        setBottomSpan(bottomSpan)
    }

    fun setShadowColor(shadowColor: Int) = apply {
        dialogWindow.setShadowEnabled(true)
        dialogWindow.setShadowColor(shadowColor)
    }

    fun setBottomSpan(span: Int) = apply {
        bottomSpan = span
    }

    fun setDefaultShadow() =apply {
        setShadowColor(0x60000000)
    }

    /**
     * Requires attach to have run, since dialogContent is uninitialized before it.
     */
    fun dismiss() {
        if (dismissing) {
            return
        }
        dismissing = true

        // Each call installs a fresh listener, replacing any set on a shared outAnimation earlier.
        outAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Removal is posted to the decor view's queue instead of running inside the
                // animation callback.
                decorView.post {
                    decorView.removeView(popupView)
                    dismissing = false
                    isShown = false
                    dismissListener()
                }
            }
            override fun onAnimationStart(animation: Animation) {

            }
        })
        dialogContent.startAnimation(outAnimation)

    }

    fun setHorizontalSpan(span: Int) = apply {
        horizontalSpan = span
    }

    /**
     * Needs ownActivity, so setContentLayout must come first or this throws.
     */
    fun setInAnimation(animRes: Int) = apply {
        inAnimation = AnimationUtils.loadAnimation(ownActivity, animRes)
    }

    fun setInAnimation(inAnimation: Animation) = apply {
        this.inAnimation = inAnimation
    }

    fun attach(dialogWindow: BottomWindow) {
        // The cast assumes the decor view is a FrameLayout.
        decorView = ownActivity.window.decorView as FrameLayout
        contentView = decorView.findViewById<FrameLayout>(android.R.id.content)
        layoutInflater = LayoutInflater.from(ownActivity)
        popupView = dialogWindow.createView(ownActivity, layoutInflater, decorView)
        // Top padding stays 0, e.g. spans 16 and 24 give padding (16, 0, 16, 24).
        popupView?.setPadding(horizontalSpan, 0, horizontalSpan, bottomSpan)
        decorView.addView(popupView)
        // The bottom in/out defaults are loaded only where no animation was set earlier.
        inAnimation = inAnimation ?: AnimationUtils.loadAnimation(ownActivity, R.anim.dialog_bottom_in)
        outAnimation = outAnimation ?: AnimationUtils.loadAnimation(ownActivity, R.anim.dialog_bottom_out)
        dialogContent = dialogWindow.getContentView()
        dialogContent.startAnimation(inAnimation)
        popupView?.requestFocus()
        // Only the back key's release dismisses and is consumed by returning true; other keys and
        // the press event are not consumed.
        dialogWindow.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else false
        })
        dialogWindow.setOnCancelListener(object : BottomWindow.CancelListener {
            override fun onCancel() {
                dismiss()
            }
        })
        // Runs last, after the view is added and the handlers are set.
        attachListener(dialogWindow)
    }

    fun isShown() = isShown


    fun setContentLayout(@LayoutRes layoutRes: Int) = apply {
        ownActivity = dialogWindow.getActivity()
        // With a null parent, the inflater does not apply the root's layout params.
        val inflate = LayoutInflater.from(ownActivity).inflate(layoutRes, null)
        dialogWindow.setContentView(inflate)

    }

    fun setAttachListener(attachListener: (BottomWindow) -> Unit) = apply {
        this@BottomPopupDialog.attachListener = attachListener
    }

    fun setOnDismissListener(block:()->Unit) = apply {
        dismissListener = block
    }

    fun setOutAnimation(animRes: Int) = apply {
        outAnimation = AnimationUtils.loadAnimation(ownActivity, animRes)
    }

    fun setOutAnimation(outAnimation: Animation) = apply {
        this.outAnimation = outAnimation
    }

    /**
     * Changes only the flag; the view is neither added nor removed.
     */
    fun setShown(shown: Boolean) {
        isShown = shown
    }
}
