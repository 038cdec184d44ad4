/*
 * Writes app log lines to logcat under the tag "Databox". info and infoParts log at info level,
 * while log and debug log at debug level.
 */
package unnamed

import android.util.Log

/**
 * The app's log: each call's parts are written as one line, a Throwable part with its stack.
 */
object Logger {

    private const val TAG = "Databox"

    @JvmStatic
    fun info(vararg parts: Any?) {
        Log.i(TAG, join(parts))
    }

    @JvmStatic
    fun infoParts(vararg parts: Any?) {
        Log.i(TAG, join(parts))
    }

    @JvmStatic
    fun log(vararg parts: Any?) {
        Log.d(TAG, join(parts))
    }

    @JvmStatic
    fun debug(vararg parts: Any?) {
        Log.d(TAG, join(parts))
    }

    @JvmStatic
    fun warn(vararg parts: Any?) {
        Log.w(TAG, join(parts))
    }

    @JvmStatic
    fun error(vararg parts: Any?) {
        Log.e(TAG, join(parts))
    }

    @JvmStatic
    fun logError(vararg parts: Any?) {
        Log.e(TAG, join(parts))
    }

    /**
     * Parts are joined with single spaces. A null part prints as "null", and a Throwable part
     * becomes its full stack trace text.
     */
    private fun join(parts: Array<out Any?>): String = parts.joinToString(" ") {
        if (it is Throwable) Log.getStackTraceString(it) else it.toString()
    }
}
