// Stands in for the legado reader engine's debouncer (io.legado, not served): runs the function
// once per burst of calls, at its start (leading), its end (trailing) or both, a burst ending after
// wait milliseconds without a call.
package io.legado.app.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class Debounce<T>(
    var wait: Long = 0L,
    var leading: Boolean = false,
    var trailing: Boolean = true,
    private val func: () -> T
) {
    private val handler = Handler(Looper.getMainLooper())
    private var lastCallTime = 0L
    private var result: T? = null
    private val trailingRun = Runnable {
        if (trailing) result = func()
        lastCallTime = 0L
    }

    fun invoke(): T? {
        val now = SystemClock.uptimeMillis()
        val inBurst = lastCallTime != 0L && now - lastCallTime < wait
        lastCallTime = now
        handler.removeCallbacks(trailingRun)
        if (!inBurst && leading) {
            result = func()
        }
        handler.postDelayed(trailingRun, wait)
        return result
    }
}
