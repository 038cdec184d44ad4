/*
 * Tracks the soft keyboard height from inside a RelativeLayout and reports when it opens, closes
 * or changes size. On each global layout pass it compares the bottom of the window's visible frame
 * with a saved screen height. When the difference changes it calls the subclass hooks and any
 * OnResizeListener. Positive heights are saved through KeyboardUtils so a later instance starts
 * from them. The context must be an Activity, or no measuring happens. The owner should call
 * onDestroy to remove the layout observer.
 */
package io.alicloud.databox.note.toolbar.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.RelativeLayout

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.mivano.common.util.KeyboardUtils

import io.alicloud.databox.note.R

import kotlin.math.abs

abstract class BaseSoftKeyboardSizeWatchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val ID_CHILD = R.id.doc_keyboardview
    private var oldH = -1
    private var nowH = -1
    var screenHeight = 0
    private var orientationChanged = false
    var isSoftKeyboardPop: Boolean = false

    var softKeyboardHeight = 0
    private var onGlobalLayoutListener: OnGlobalLayoutListener? = null
    interface OnResizeListener {
        fun onSoftPop(keyboardHeight: Int)
        fun onSoftClose()
    }

    var onResizeListener: OnResizeListener? = null
    init {
        // Starts from the last saved height, so subclasses can size their content before the
        // keyboard is ever shown.
        softKeyboardHeight = KeyboardUtils.getDefKeyboardHeight(context)
        onGlobalLayoutListener =
            OnGlobalLayoutListener {
                val activity = context as? Activity ?: return@OnGlobalLayoutListener
                val r = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(r)
                // The baseline is read on the first pass and again after a configuration change.
                // Example: a baseline of 2000 and a frame bottom of 1200 give nowH = 800, which
                // counts as the keyboard being open.
                if (screenHeight == 0 || orientationChanged) {
                    screenHeight = r.bottom
                    orientationChanged = false
                }
                //计算键盘高度
                nowH = abs(screenHeight - r.bottom)
                //第一次布局时只记录高度
                if (oldH == -1) {
                } else if (nowH != oldH) {
                    //如果两次高度不一致
                    if (nowH > 0) { //如果软件盘显示出来了
                        //回调
                        this@BaseSoftKeyboardSizeWatchLayout.isSoftKeyboardPop = true
                        onSoftKeyboardPop(nowH)
                        onResizeListener?.onSoftPop(nowH)
                    } else { //如果软件盘关闭了
                        //回调
                        this@BaseSoftKeyboardSizeWatchLayout.isSoftKeyboardPop = false
                        onSoftKeyboardClose()
                        onResizeListener?.onSoftClose()
                    }
                }
                // oldH is updated on every pass, so callbacks fire only on a change. A resize
                // while open, such as 800 to 850, fires the pop path again.
                oldH = nowH
            }
        // A failed registration is only printed, so the constructor does not throw.
        kotlin.runCatching {
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }.onFailure { e -> e.printStackTrace() }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (newConfig != null) {
            // This only sets a flag. The next layout pass reads the new screen height as the
            // baseline.
            orientationChanged = true
        }
        super.onConfigurationChanged(newConfig)
    }

    open fun onSoftKeyboardPop(keyboardHeight: Int) {
        softKeyboardHeight = keyboardHeight
        // The listener only calls this with nowH > 0. A direct call with zero or less still stores
        // the height but skips persisting it and the hook.
        if (keyboardHeight > 0) {
            KeyboardUtils.setDefKeyboardHeight(context, softKeyboardHeight)
            onSoftKeyboardHeightChanged(keyboardHeight)
        }
    }

    open fun onSoftKeyboardClose() {

    }

    /**
     * This runs once after inflation with the stored height, and again on every positive pop.
     */
    abstract fun onSoftKeyboardHeightChanged(keyboardHeight: Int)//键盘高度改变

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // can only host one direct child
        val childCount = childCount
        // childCount is read before the add, so this passes for the first and second child and
        // throws on a third.
        check(childCount <= 1) { "can host only one direct child" }
        if (child == null) throw IllegalStateException("Cannot add a null child view to a ViewGroup")
        val childView = child
        super.addView(childView, index, params)
        // Because childCount was read before super.addView, 0 here means the first child was just
        // added, and 1 means the second.
        when (childCount) {
            0 -> {
                // NO_ID is -1, so a child without an id gets ID_CHILD; one with its own id keeps it.
                if (childView.id < 0) childView.id = ID_CHILD
                // update layoutParams rule
                val lp = childView.layoutParams as LayoutParams
                lp.addRule(ALIGN_PARENT_BOTTOM)
                childView.layoutParams = lp
            }
            1 -> {
                val keyboardView = childView
                // update layoutParams rule
                val lp = keyboardView.layoutParams as LayoutParams
                // Above the other child, the first one added, by whichever id it has.
                lp.addRule(ABOVE, getChildAt(1 - indexOfChild(keyboardView)).id)
                keyboardView.layoutParams = lp
            }
        }
    }

    /**
     * Gives the subclass the saved or default height before any keyboard measurement exists.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        onSoftKeyboardHeightChanged(softKeyboardHeight)
    }

    open fun onDestroy() {
        onResizeListener = null
        // This also clears onResizeListener, so no callbacks reach the old listener after this
        // call.
        if (onGlobalLayoutListener != null) {
            kotlin.runCatching {
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            }.onFailure { e -> e.printStackTrace() }
        }
        onGlobalLayoutListener = null
    }

}
