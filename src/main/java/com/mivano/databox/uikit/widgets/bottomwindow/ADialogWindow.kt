/*
 * Builds a bottom dialog view for an activity and lets subclasses fill and style it.
 * performInflateView inflates the shared base layout, raises it above a shown navigation bar,
 * sends key events from the content layout to the back listener, then calls addContent and
 * onDialogWindowAttached in that order. The set and find helpers search the owning activity, so
 * they reach dialog views only after the returned root has been added to that activity's
 * hierarchy.
 */
package com.mivano.databox.uikit.widgets.bottomwindow

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.wireless.security.aopsdk.replace.android.view.Display
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.databox.uikit.R

import kotlin.jvm.JvmField

/**
 * ownActivity is both the context given to onDialogWindowAttached and the scope of every view
 * lookup below.
 */
abstract class ADialogWindow(var ownActivity: Activity) {

    companion object {

        const val DEFAULT_SHADOW_COLOR = 0x60000000
    }

    lateinit var contentView: View

    var isNeedShadowView: Boolean = false

    @JvmField var shadowColor: Int = DEFAULT_SHADOW_COLOR

    @JvmField var onDialogBackListener: View.OnKeyListener? = null

    @JvmField var onDialogCancelListener: OnCancelListener? = null

    abstract fun onDialogWindowAttached(context: Context, view: View)

    abstract fun addContent(inflater: LayoutInflater, parent: ViewGroup?, dialogContent: LinearLayout)

    abstract fun backgroundShadowColor(shadowColor: Int): ADialogWindow

    abstract fun setShadowViewOutsideCanDismiss(shadeView: View, canDismiss: Boolean)

    fun destroy() {
        // Only notifies the cancel listener and removes no view; with no listener set it does
        // nothing.
        onDialogCancelListener?.onCancel()
    }

    fun performInflateView(activity: Activity, inflater: LayoutInflater, parent: FrameLayout?): View {
        // attachToRoot is false, so parent only supplies the root's layout params and the caller
        // must add the returned view itself.
        val dialogRoot = inflater.inflate(R.layout.base_dialog_window, parent, false)
        dialogRoot.apply {
            val dialogLayout = findViewById<View>(R.id.dialog_view_content) as LinearLayout
            // The root's bottom margin becomes the navigation bar height so the dialog sits above
            // the bar; the cast expects FrameLayout params from parent.
            if (isShowingNavigationBar(activity)) {
                (layoutParams as FrameLayout.LayoutParams).bottomMargin =
                    ImmersiveStatusBarUtil.getNavigationBarHeight(activity)
            }

            dialogLayout.setOnKeyListener { v, keyCode, event ->
                // Returns the back listener's result, so the key event is consumed only when that
                // listener handles it; otherwise it keeps propagating.
                onDialogBackListener?.onKey(v, keyCode, event) ?: false
            }

            // Content is added before the attach hook so that hook sees the filled layout; the
            // view passed there is the inflated root, not the content layout.
            addContent(inflater, parent, dialogLayout)
            onDialogWindowAttached(ownActivity, this)
        }

        return dialogRoot
    }

    fun getContext(): Context = ownActivity

    fun <T : View> findViewByIdForJava(resId: Int): T = ownActivity.findViewById<T>(resId)

    /**
     * Both lookups search the whole activity view tree, not only this dialog's root.
     */
    fun <T : View> findViewById(resId: Int): T = findViewByIdForJava(resId)

    fun setText(resId: Int, text: String) {
        findViewByIdForJava<TextView>(resId).text = text
    }

    fun setTextColor(resId: Int, textColor: Int) {
        findViewByIdForJava<TextView>(resId).setTextColor(textColor)
    }

    fun setImageDrawable(resId: Int, drawable: Drawable) {
        findViewByIdForJava<ImageView>(resId).setImageDrawable(drawable)
    }

    fun setImageBitmap(resId: Int, bitmap: Bitmap) {
        findViewByIdForJava<ImageView>(resId).setImageBitmap(bitmap)
    }

    fun setOnClickListener(resId: Int, listener: View.OnClickListener) {
        // Clicks go through setOnClickWithTracking rather than the plain click setter.
        findViewByIdForJava<View>(resId).setOnClickWithTracking(listener)
    }

    fun enableShadowView(shadowColor: Int) {
        val rootView = findViewByIdForJava<View>(R.id.dialog_view_content)
        rootView.apply {
            // The returned dialog is not used here; the content layout is then painted with the
            // color and passed as the shade view with outside dismiss enabled.
            backgroundShadowColor(shadowColor)
            setBackgroundColor(shadowColor)
            setShadowViewOutsideCanDismiss(rootView, true)
        }
    }

    fun setOnCancelListener(listener: OnCancelListener) {
        this@ADialogWindow.onDialogCancelListener = listener
    }

    fun setOnBackListener(listener: View.OnKeyListener) {
        this@ADialogWindow.onDialogBackListener = listener
    }

    // The navigation bar is treated as shown when the visible frame is not the real screen height minus the status bar.
    fun isShowingNavigationBar(activity: Activity): Boolean {
        val r = Rect()
        try {
            val decorView = activity.window.decorView
            decorView.getWindowVisibleDisplayFrame(r)
        } catch (ex: ClassCastException) {
            ex.printStackTrace()
            return false
        }
        val windowVisibleHeight = r.height()
        val statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(activity)
        // For example, a real height of 2400 and a status bar of 80 give 2320; a visible frame of
        // 2320 returns false, one of 2200 returns true.
        return if (windowVisibleHeight == calcRealHeight(activity) - statusBarHeight) {
            false
        } else {
            true
        }
    }

    fun calcRealHeight(context: Context): Int {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        Display.getRealSize(wm.defaultDisplay, point)
        // The y of the point filled from the default display is the height the visible frame is
        // compared against.
        return point.y
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
