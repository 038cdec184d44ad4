package com.mivano.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard: hiding it, and the height it last had (kept for the next start).
 */
object KeyboardUtils {

    private const val KEY_DEF_KEYBOARD_HEIGHT = "pref_key_def_keyboard_height"

    /**
     * Used until a keyboard has been measured.
     */
    private const val DEFAULT_KEYBOARD_HEIGHT_DP = 260

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view: View = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun closeSoftKeyboard(context: Context?) {
        (context as? Activity)?.let { hideKeyboard(it) }
    }

    @JvmStatic
    fun closeSoftKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows the keyboard when it is hidden, hides it when it is shown.
     */
    @JvmStatic
    fun toggleSoftInput(context: Context?) {
        context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @JvmStatic
    fun getDefKeyboardHeight(context: Context): Int {
        val fallback = (DEFAULT_KEYBOARD_HEIGHT_DP * context.resources.displayMetrics.density).toInt()
        return PreferenceUtils.getInt(KEY_DEF_KEYBOARD_HEIGHT, fallback)
    }

    @JvmStatic
    fun setDefKeyboardHeight(context: Context, height: Int) {
        PreferenceUtils.setInt(KEY_DEF_KEYBOARD_HEIGHT, height)
    }
}
