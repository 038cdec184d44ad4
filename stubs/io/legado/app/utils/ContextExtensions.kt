// Stands in for the legado reader engine's helpers (io.legado, not served): preferences, toasts,
// sharing, the clipboard and services on a Context, and the system settings they read.
@file:JvmName("ContextExtensionsKt")

package io.legado.app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal var engineContext: Context? = null

val GSON: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

/** The app's default preferences; the engine keeps the application context it is first given. */
@Suppress("DEPRECATION")
fun getDefaultSharedPreferences(context: Context): SharedPreferences {
    if (engineContext == null) engineContext = context.applicationContext
    return PreferenceManager.getDefaultSharedPreferences(context)
}

fun Context.getPrefString(key: String, defValue: String? = null): String? =
    getDefaultSharedPreferences(this).getString(key, defValue)

fun Context.getPrefInt(key: String, defValue: Int = 0): Int =
    getDefaultSharedPreferences(this).getInt(key, defValue)

val sysConfiguration: Configuration
    get() = Resources.getSystem().configuration

/** The screen-off time-out of the system settings, in milliseconds. */
val sysScreenOffTime: Int
    get() = engineContext?.let {
        Settings.System.getInt(it.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 0)
    } ?: 0

fun Context.toastOnUi(message: CharSequence?) {
    val show = { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}

fun Context.startForegroundServiceCompat(intent: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}

fun Context.share(text: String, title: String = "") {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, text)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.sendToClip(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

fun Context.loadAnimation(animRes: Int): Animation = AnimationUtils.loadAnimation(this, animRes)

fun buildMainHandler(): Handler = Handler(Looper.getMainLooper())

/** The height of the navigation bar, from the system dimension; 0 where it has none. */
val Activity.navigationBarHeight: Int
    get() {
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

/** Where the navigation bar sits: at the bottom in portrait, at the side in landscape. */
val Activity.navigationBarGravity: Int
    get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Gravity.END
    } else {
        Gravity.BOTTOM
    }
