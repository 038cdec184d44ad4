/*
 * Shows a popup at the bottom of an Activity by adding the view inflated by an ADialogWindow
 * straight onto the window's decor view. Calls such as layout, spans, animation setters, shadow
 * and listeners are chained first. show() then runs init, which inflates, pads and attaches the
 * root, starts the in animation and routes Back and cancel events to dismiss(). dismiss() plays
 * the out animation and detaches the root only when it ends. layout() must come first, because it
 * sets ownActivity, which init and the resource-id animation setters read.
 */
package com.mivano.databox.uikit.widgets.bottomwindow

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import com.mivano.databox.uikit.R

class BottomPopupDialog {
    private lateinit var decorView: FrameLayout
    private var contentView: FrameLayout? = null
    private var dialogRoot: View? = null
    lateinit var dialogContent: View
    lateinit var layoutInflater: LayoutInflater
    lateinit var ownActivity: Activity
    private var horizontalSpan: Int = 0
    private var bottomSpan: Int = 0

    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null

    private var attachListener: ((ADialogWindow) -> Unit) = {}
    private var dismissListener: (() -> Unit) = {}

    /**
     * Set while the out animation runs and cleared when the root is removed, so repeated dismiss
     * calls during the animation do nothing.
     */
    private var dismissing = false
    var isShown = false

    /**
     * Applies the configuration block to this instance, then shows it, for example show {
     * layout(id); spans(24, 16) }.
     */
    inline fun show(block: BottomPopupDialog.() -> Unit): BottomPopupDialog {
        block(this)
        show()
        return this
    }

    fun show() {
        init(dialogWindow)
        isShown = true
    }

    fun dismiss() {
        if (dismissing) {
            return
        }
        dismissing = true
        outAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Removal, flag reset and the dismiss listener run as a task posted to the decor
                // view rather than inside the animation callback itself.
                decorView.post {
                    decorView.removeView(dialogRoot)
                    dismissing = false
                    isShown = false
                    dismissListener.invoke()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        dialogContent.startAnimation(outAnimation)
    }

    fun init(dialogWindow: ADialogWindow) {
        // Throws ClassCastException if the activity's decor view is not a FrameLayout.
        this.decorView = ownActivity.window.decorView as FrameLayout
        this.contentView = decorView.findViewById(android.R.id.content) as FrameLayout?
        this.layoutInflater = LayoutInflater.from(ownActivity)
        this.dialogRoot = dialogWindow.performInflateView(ownActivity, layoutInflater, decorView)
        // Insets the root by horizontalSpan on left and right and by bottomSpan at the bottom;
        // spans(24, 16) gives 24 px on each side and 16 px at the bottom.
        this.dialogRoot?.setPadding(horizontalSpan, 0, horizontalSpan, bottomSpan)
        this.decorView.addView(dialogRoot)

        // The default animations are loaded here only where no custom animation was set.
        this.inAnimation = this.inAnimation ?: AnimationUtils.loadAnimation(ownActivity, R.anim.dialog_bottom_in)
        this.outAnimation = this.outAnimation ?: AnimationUtils.loadAnimation(ownActivity, R.anim.dialog_bottom_out)
        // Both animations play on the window's content view, not on the padded root.
        this.dialogContent = dialogWindow.contentView
        this.dialogContent.startAnimation(inAnimation)

        // Focus on the root lets key events reach the Back listener set below.
        this.dialogRoot?.requestFocus()
        dialogWindow.setOnBackListener { _, keyCode, event ->
            return@setOnBackListener if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else false
        }
        dialogWindow.setOnCancelListener(object : ADialogWindow.OnCancelListener {
            override fun onCancel() {
                this@BottomPopupDialog.dismiss()
            }
        })
        // The attach callback runs last, after the view is attached and both listeners are set.
        this.attachListener.invoke(dialogWindow)
    }

    fun onAttach(dialogWindow: (ADialogWindow) -> Unit): BottomPopupDialog {
        this.attachListener = dialogWindow
        return this
    }

    fun onDismiss(block: () -> Unit): BottomPopupDialog {
        this.dismissListener = block
        return this
    }

    fun inAnimation(animationResId: Int): BottomPopupDialog {
        // Reads ownActivity, so this throws unless layout() was called first.
        this.inAnimation = AnimationUtils.loadAnimation(ownActivity, animationResId)
        return this
    }

    fun inAnimation(animation: Animation): BottomPopupDialog {
        this.inAnimation = animation
        return this
    }

    fun outAnimation(animationResId: Int): BottomPopupDialog {
        this.outAnimation = AnimationUtils.loadAnimation(ownActivity, animationResId)
        return this
    }

    fun outAnimation(animation: Animation): BottomPopupDialog {
        this.outAnimation = animation
        return this
    }

    fun defaultShadowColor(): BottomPopupDialog = backgroundShadowColor(0x60000000)

    fun backgroundShadowColor(shadowColor: Int): BottomPopupDialog {
        // Turns the shadow view on before passing the colour to the window.
        this.dialogWindow.isNeedShadowView = true
        this.dialogWindow.backgroundShadowColor(shadowColor)
        return this
    }

    val dialogWindow: ADialogWindow

    fun horizontalSpan(span: Int): BottomPopupDialog {
        this.horizontalSpan = span
        return this
    }

    fun bottomSpan(span: Int): BottomPopupDialog {
        this.bottomSpan = span
        return this
    }

    fun spans(
        horizontalSpan: Int,
        bottomSpan: Int
    ): BottomPopupDialog {
        horizontalSpan(horizontalSpan)
        bottomSpan(bottomSpan)
        return this
    }

    fun layout(@LayoutRes layoutResId: Int): BottomPopupDialog {
        // Takes the activity from the window, so every later step inflates and loads resources
        // against it.
        this.ownActivity = dialogWindow.ownActivity
        dialogWindow.contentView =
            LayoutInflater.from(this.ownActivity).inflate(layoutResId, null)
        return this
    }

    constructor(dialogWindow: ADialogWindow) {
        this.dialogWindow = dialogWindow
    }
}
