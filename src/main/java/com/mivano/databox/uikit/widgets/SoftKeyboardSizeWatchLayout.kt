/*
 * A RelativeLayout that detects the soft keyboard showing or hiding by measuring how far the bound
 * window's visible frame falls short of a stored full height. A global layout listener is added on
 * attach and removed on detach. On each layout pass it compares that gap with the previous one and
 * reports changes through onResizeListener. bindWindow must be called first, or the listener
 * returns without measuring. Each detected keyboard height is handed to KeyboardUtils as the new
 * default.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.RelativeLayout

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.mivano.common.util.KeyboardUtils

import kotlin.math.abs

class SoftKeyboardSizeWatchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    var isSoftKeyboardPop = false
    var onResizeListener: OnResizeListener? = null
    private var orientationChanged = false
    var screenHeight = 0//应用屏幕的高度

    private var window: Window? = null
    private var oldH = -1
    private var nowH = -1
    var softKeyboardHeight = KeyboardUtils.getDefKeyboardHeight(context)

    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        window?.decorView?.getWindowVisibleDisplayFrame(rect) ?: return@OnGlobalLayoutListener
        // The full height is taken from the first measured frame, or the first after a
        // configuration change, assuming the keyboard is hidden then.
        if (screenHeight == 0 || orientationChanged) {
            screenHeight = rect.bottom
            orientationChanged = false
        }
        // Example: screenHeight 2000 and rect.bottom 1200 give nowH 800, reported as a pop; a
        // later bottom of 2000 gives 0, reported as a close.
        nowH = abs(screenHeight - rect.bottom)
        // oldH of -1 means the first pass only records a baseline, and an unchanged gap fires
        // nothing.
        if (oldH != -1 && nowH != oldH) {
            if (nowH > 0) {
                //软键盘弹起
                isSoftKeyboardPop = true
                onSoftKeyboardPop(nowH)
                onResizeListener?.onSoftPop(nowH)
            } else {
                isSoftKeyboardPop = false
                onResizeListener?.onSoftClose()
            }
        }
        oldH = nowH
    }

    fun bindWindow(window: Window?) {
        this.window = window
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // This sets the flag so the next layout pass re-reads screenHeight for the new frame size.
        if (newConfig?.orientation != null) {
            //屏幕方向切换时
            orientationChanged = true
        }
        super.onConfigurationChanged(newConfig)
    }

    fun onSoftKeyboardPop(keyboardHeight: Int) {
        softKeyboardHeight = keyboardHeight
        // A height of zero is kept in softKeyboardHeight but is not stored as the default.
        if (keyboardHeight > 0) {
            KeyboardUtils.setDefKeyboardHeight(context, softKeyboardHeight);
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runCatching {
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }.exceptionOrNull()?.printStackTrace()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (onGlobalLayoutListener != null) {
            runCatching {
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    interface OnResizeListener {
        fun onSoftPop(keyboardHeight: Int)
        fun onSoftClose()
    }

}
