/*
 * Extends CrashHandler with onCaughtReporter, which returns a string map, and gives onCaughtCrash
 * an empty default body.
 */
package com.mivano.databox.crash

import com.alibaba.doraemon.crash.CrashHandler

interface CrashReporterHandler  : CrashHandler{
    fun onCaughtReporter(thread: Thread?, throwable: Throwable?) : Map<String,String>

    /**
     * The empty default means an implementer only has to supply onCaughtReporter.
     */
    override fun onCaughtCrash(thread: Thread, throwable: Throwable) {

    }
}
