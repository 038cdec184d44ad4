/*
 * Runs each task once when the calling thread's looper queue next idles.
 */
package com.mivano.common.util

import android.os.Looper

object MainIdleTaskDispatcher {

    fun addTask(runnable: Runnable) {
        Looper.myQueue().addIdleHandler {
            runnable.run()
            false
        }
    }
}
