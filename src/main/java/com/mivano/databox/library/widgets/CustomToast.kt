/*
 * Builds top-anchored custom toasts with a title, an optional subtitle and an optional icon, and
 * shows them while dropping a repeat of the latest title for about two seconds. The many overloads
 * resolve string resources through AppContext and all lead into the full showToast. That method
 * rejects empty or repeated titles, then shows the toast at once on the main thread or posts it to
 * MainLooperHandler. showToastInternal records the title, shows the toast and schedules the reset
 * that allows that title again. The immersive variants hand in a prebuilt toast from a second
 * layout, which replaces the standard builder.
 */
package com.mivano.databox.library.widgets

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mivano.common.R
import com.mivano.common.util.KeyboardUtils
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.SystemUtils
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import java.util.concurrent.TimeUnit

object CustomToast {

    /**
     * Suppression window after each shown toast: 2 seconds, which is 2000 ms.
     */
    private val MAX_REPETITION_GAP_TIME = TimeUnit.SECONDS.toMillis(2)

    /**
     * Holds the title of the latest shown toast, or is empty after its reset has run. Only the
     * latest title is kept, so titles A, B, A within two seconds all show. It is written only in
     * showToastInternal.
     */
    private var lastToastContent: String = ""

    /**
     * The subtitle and icon views are made visible only when values are given; otherwise they keep
     * the layout's own visibility. SRC_IN keeps the icon's shape and replaces its colors with
     * iconTint.
     */
    fun getToast(title: String, subtitle: String?, duration: Int, icon: Drawable?, @ColorInt iconTint: Int?): Toast {
        val context = AppContext.get()
        val toast = Toast(context)
        toast.duration = duration
        // Layout
        val viewToast = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)
        val tvTitle = viewToast.findViewById<TextView>(R.id.tv_toast_title)
        tvTitle.text = title
        if (!subtitle.isNullOrEmpty()) {
            viewToast.findViewById<TextView>(R.id.tv_toast_sub_title).apply {
                visibility = View.VISIBLE
                text = subtitle
            }
        }
        if (icon != null) {
            viewToast.findViewById<ImageView>(R.id.iv_toast_icon).apply {
                visibility = View.VISIBLE
                setImageDrawable(icon)
                if (iconTint != null) {
                    this.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
                }
            }
        }
        toast.view = viewToast
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0,
                context.resources.getDimensionPixelSize(R.dimen.toast_margin_top))
        return toast
    }

    /**
     * Works like getToast but uses the immersive layout, with no subtitle and no tint.
     */
    fun getImmersiveToast(title: String, duration: Int, icon: Drawable?): Toast {
        val context = AppContext.get()
        val toast = Toast(context)
        toast.duration = duration
        // Layout
        val viewToast = LayoutInflater.from(context).inflate(R.layout.toast_custom_immersive, null)
        val tvTitle = viewToast.findViewById<TextView>(R.id.tv_toast_title)
        tvTitle.text = title
        if (icon != null) {
            viewToast.findViewById<ImageView>(R.id.iv_toast_icon).apply {
                visibility = View.VISIBLE
                setImageDrawable(icon)
            }
        }
        toast.view = viewToast
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0,
                context.resources.getDimensionPixelSize(R.dimen.toast_margin_top))
        return toast
    }

    @JvmStatic
    fun showImmersiveToast(@StringRes titleRes: Int): Toast? =
            showImmersiveToast(titleRes, null)

    @JvmStatic
    fun showToast(@StringRes titleRes: Int): Toast? =
            showToast(titleRes, null)

    @JvmStatic
    fun showImmersiveToast(@StringRes titleRes: Int, @StringRes subtitleRes: Int?): Toast? =
            showImmersiveToast(titleRes, subtitleRes, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(@StringRes titleRes: Int, @StringRes subtitleRes: Int?): Toast? =
            showToast(titleRes, subtitleRes, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showImmersiveToast(@StringRes titleRes: Int, duration: Int = Toast.LENGTH_SHORT): Toast? =
            showImmersiveToast(titleRes, null, duration)

    /**
     * Because t is passed as customToast, the subtitle and icon passed on do not change what is
     * displayed. The title string is still passed so that the duplicate check can use it.
     */
    @JvmStatic
    @JvmOverloads
    fun showImmersiveToast(@StringRes titleRes: Int, @StringRes subtitleRes: Int?, duration: Int, icon: Drawable? = null, activity: Activity? = null): Toast? {
        val t = getImmersiveToast(AppContext.get().getString(titleRes), duration, icon)
        return showToast(AppContext.get().getString(titleRes), subtitleRes?.let { AppContext.get().getString(it) }, duration, icon, null, activity, t)
    }

    @JvmStatic
    @JvmOverloads
    fun showImmersiveToast(title: String, duration: Int = Toast.LENGTH_SHORT, icon: Drawable? = null, activity: Activity? = null): Toast? =
            showToast(title, null, duration, icon, null, activity, getImmersiveToast(title, duration, icon))

    /**
     * Resolves the resource ids and passes a null tint and a null customToast, so getToast builds
     * the view.
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(@StringRes titleRes: Int, @StringRes subtitleRes: Int?, duration: Int, icon: Drawable? = null, activity: Activity? = null): Toast? =
            showToast(AppContext.get().getString(titleRes), subtitleRes?.let { AppContext.get().getString(it) }, duration, icon, null, activity, null)

    @JvmStatic
    fun showToast(titleRes: String?) =
            showToast(titleRes, null)

    @JvmStatic
    fun showToast(title: String?, subtitle: String?) =
            showToast(title, subtitle, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(title: String?, subtitle: String?, duration: Int) =
            showToast(title, subtitle, duration, null)

    /**
     * Returns the toast only when it is shown synchronously on the main thread. It returns null
     * for a null or empty title, for a repeat inside the window, and whenever the toast is posted
     * from another thread.
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(title: String?, subtitle: String?, duration: Int, icon: Drawable?, iconTint: Int? = null, activity: Activity? = null, customToast: Toast? = null): Toast? {
        if (title.isNullOrEmpty()) {
            return null
        } else if (lastToastContent == title) { //over repetition
            return null
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return showToastInternal(title, subtitle, duration, icon, iconTint, activity, customToast)
            } else {
                // Off the main thread the call returns null right away, and the toast appears
                // later or not at all.
                MainLooperHandler.instance().post {
                    // The check is repeated because a toast with the same title may have been
                    // shown between the post and this run.
                    if (lastToastContent != title) {
                        showToastInternal(title, subtitle, duration, icon, iconTint, activity, customToast)
                    }
                }
            }
        }
        return null
    }

    /**
     * The title is recorded before show(), so a show that throws and is only logged still blocks
     * the same title for two seconds.
     */
    private fun showToastInternal(title: String, subtitle: String?, duration: Int, icon: Drawable?, iconTint: Int? = null, activity: Activity?, customToast: Toast? = null): Toast {
        handlePasswordInputCase(activity)
        val toast = customToast ?: getToast(title, subtitle, duration, icon, iconTint)
        lastToastContent = title
        try {
            toast.show()
        }catch (e: Throwable) {
            e.printStackTrace()
        }
        // Each shown toast schedules its own reset, which clears whatever title is current. For
        // example, if A is shown at 0 s and B at 1.5 s, A's reset at 2 s allows B again after only
        // 0.5 s.
        MainLooperHandler.instance().postDelayed({
            lastToastContent = ""
        }, MAX_REPETITION_GAP_TIME)
        return toast
    }

    // 华为手机 在密码输入框中 Toast 导致键盘闪退
    private fun handlePasswordInputCase(activity: Activity?) {
        if (activity == null) return

        if (SystemUtils.isHuawei()) {
            // Checks the focused view of the activity window first, then falls back to the first
            // focused view found in an open DialogFragment's dialog.
            var focusedWedge = activity.window?.decorView?.findFocus()
            if(focusedWedge == null && activity is FragmentActivity) {
                val fmsList = activity.supportFragmentManager.fragments
                        .filterIsInstance<DialogFragment>()
                        .mapNotNull { it.dialog?.window?.decorView?.findFocus() }
                focusedWedge = fmsList.firstOrNull { it != null }
            }

            if (focusedWedge != null && focusedWedge is EditText) {
                val inputType: Int = focusedWedge.inputType
                // Only these exact inputType values match. A password field whose type carries
                // extra flags is not hidden by this check.
                if (inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                        || inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        || inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) { //密码输入
                    KeyboardUtils.hideKeyboard(activity)
                }

            }
        }
    }

    /**
     * When run, builds a toast through makeToast only while isActivityActive reports true, and
     * keeps it so that cancel can dismiss it. Before run, or when the activity is inactive, toast
     * stays null and cancel does nothing. Each later run replaces the stored reference.
     */
    abstract class ToastCancelRunnable(val activity: Activity) : Runnable {
        var toast: Toast? = null

        fun cancel() {
            toast?.cancel()
        }

        override fun run() {
            if (activity.isActivityActive()) {
                this.toast = makeToast()
            }
        }

        abstract fun makeToast(): Toast?
    }

}
