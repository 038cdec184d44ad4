/*
 * Utility functions over Android Context, Activity and Fragment that convert dp to pixels, read
 * and write the clipboard's plain text, query display metrics, CPU ABI and screen size, and check
 * whether an Activity or Fragment is still usable. Each extension function that Java code may call
 * has a top-level twin whose @JvmName gives it a distinct static name taking the receiver as a
 * parameter. The clipboard helpers catch exceptions and log them with Timber, so callers get an
 * empty string or false instead of an exception.
 */
package com.mivano.databox.library.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt
import timber.log.Timber

const val H5_CONTAINER_MAX_WIDTH_DP = 480f

/**
 * Multiplies by the display density and rounds to the nearest pixel; at density 2.75, 10dp gives
 * 27.5, which rounds to 28.
 */
fun Context.dp2px(dpValue: Float): Int {
    return TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics).roundToInt()
}

@JvmName("dp2pxOf")
fun dp2px(context: Context, dpValue: Float): Int = context.dp2px(dpValue)

fun Context.getClipboardPlainText(): String {
    var plainText: String? = null
    try {
        // The nullable cast lets a missing clipboard service fall through to an empty result.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = clipboardManager?.primaryClip
        // Only the first clip item is read; any exception here is logged and the result becomes an
        // empty string.
        val clipItem = clipData?.getItemAt(0)
        plainText = clipItem?.text?.toString()
    } catch (e: Exception) {
        Timber.e("getClipboardPlainText $e")
    }
    return plainText.orEmpty()
}

// Android 8.0 以上支持获取
fun Context.getClipboardPlainTextAndTime(): Pair<String, Long> {
    var plainText: String? = null
    var timeStamp: Long = 0
    try {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = clipboardManager?.primaryClip
        val clipItem = clipData?.getItemAt(0)
        plainText = clipItem?.text?.toString()
        // The clip timestamp is only read on API 26 and above; on older versions the pair carries
        // 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeStamp = clipData?.description?.timestamp ?: 0L
        }
    } catch (e: Exception) {
        Timber.e("getClipboardPlainText $e")
    }
    return (plainText ?: "") to timeStamp
}

fun Context.setClipboardPlainText(text: String): Boolean {
    var success = true
    try {
        // Any exception while setting the clip is caught and turned into a false result.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("plain string", text)
        clipboard.setPrimaryClip(clipData)
    } catch (e: Exception) {
        Timber.e("setClipboardPlainText $e")
        success = false
    }

    return success
}

/**
 * If the window manager is unavailable, the returned metrics keep their unfilled defaults.
 */
fun Context.getDefaultDisplayMetric(): DisplayMetrics {
    val info = DisplayMetrics()
    ((getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
        ?.defaultDisplay)
        ?.getMetrics(info)

    return info
}

@JvmName("defaultDisplayMetricOf")
fun getDefaultDisplayMetric(context: Context): DisplayMetrics = context.getDefaultDisplayMetric()

fun getSupportedABIS(): String {
    // Returns the first listed ABI, which is the device's preferred one.
    return Build.SUPPORTED_ABIS[0]
}

fun isX86(): Boolean {
    return getSupportedABIS().startsWith("x86")
}

/**
 * Any non-Activity context, or null, counts as inactive.
 */
fun Context?.isActivityActive(): Boolean {
    return this != null && this is Activity && !isDestroyed && !isFinishing
}

@JvmName("isContextActivityActive")
fun isActivityActive(context: Context?): Boolean = context.isActivityActive()

fun Fragment?.isFragmentActive(): Boolean {
    return this != null && isAdded
}

fun Context.isScreenLarge(): Boolean {
    val screenLayout = resources.configuration.screenLayout
    // The size bits are compared as ordered values, so both large and xlarge screens pass.
    return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

/**
 * H5 容器宽度不超过 [H5_CONTAINER_MAX_WIDTH_DP]
 */
fun Context.cappedH5ContainerWidth(originWidthPx: Int) =
    originWidthPx.coerceAtMost(dp2px(H5_CONTAINER_MAX_WIDTH_DP))

fun Context?.isSystemUiVisible(): Boolean {
    val activity = this as? Activity
    // A null context or a context that is not an Activity returns false.
    return activity?.isSystemUiVisible() ?: false
}

fun Activity.isSystemUiVisible(): Boolean {
    // Only the fullscreen flag is checked: the system UI counts as visible whenever that bit is
    // clear, whatever the other flags are.
    return window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0
}
