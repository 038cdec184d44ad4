/*
 * Reports listening analytics for a reading service on one file. onStart records the start time,
 * keeping the first one across repeated calls, and reports page entry. onDestroy turns the elapsed
 * time into whole seconds and clears the start so a later onStart begins a new span. It then
 * reports that time twice: once as a general listen-time click and once under a name that carries
 * the current voice. Events share the page identity and arguments of the reading-page tracker.
 */
package com.mivano.databox.ebook.trace

import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmHost
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ReaderServiceTraceControl(val fileObject: FileObject) : SpmHost,
    ReaderTraceCallback {

    private var lastTime: Long? = null

    fun onStart() {
        // A repeated onStart before onDestroy keeps the earlier time, so the measured span covers
        // the whole session.
        if (lastTime == null) {
            lastTime = System.currentTimeMillis()
        }
        trackPageEnter()
    }

    /**
     * 服务销毁，上报收听时长
     */
    fun onDestroy(currentVoice: String?) {
        // Stays null if onStart never ran, and then neither report below sends anything.
        var durationTime: Long? = null
        lastTime?.let {
            durationTime = (System.currentTimeMillis() - it) / 1000
            // Cleared so the next onStart records a fresh start instead of reusing this one.
            lastTime = null
        }
        trackServiceDestroy(durationTime)
        // Voice-specific report: for voice "a" and 90 seconds it sends
        // "Button-click_book_listen_time_a" with time "90".
        trackServiceDestroy(durationTime, currentVoice)
    }

    private fun trackPageEnter() {
        SpmUtil.trackPageEnter(this, pageName, pageSpmCnt, pageArgs)
    }

    /**
     * 上报收听时长
     */
    fun trackServiceDestroy(durationInSeconds: Long?) {
        durationInSeconds?.let {
            onTraceClick("Button-click_book_listen_time", mapOf("time" to durationInSeconds.toString()))
        }
    }

    /**
     * 按音色上报收听时长
     */
    fun trackServiceDestroy(durationInSeconds: Long?, voice: String?) {
        // Both a voice and a duration are needed for the event name and value, otherwise nothing
        // is sent.
        if (voice == null || durationInSeconds == null) {
            return
        }
        onTraceClick("Button-click_book_listen_time_${voice}", mapOf("time" to durationInSeconds.toString()))
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b46833157"
    }

    override fun getPageName(): String {
        return "Page_book_SDK"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        return EBookHelper.baseTraceArgs(fileObject)
    }

    override fun onTraceClick(ctrlName: String?, extras: Map<String, String>?) {
        TraceUtil.trace("ReaderTraceClick ", ctrlName, extras)
        // Extras overwrite base arguments that have the same key before the click is sent.
        val temp = pageArgs
        if (!extras.isNullOrEmpty()) {
            temp.putAll(extras)
        }
        SpmUtil.click(pageSpmCnt, pageName, ctrlName, temp)
    }

    override fun onTracePerformance(eventName: String?, extras: Map<String, String>?) {
        TraceUtil.trace("ReaderTracePerformance ", eventName, extras)
        val temp = pageArgs
        if (!extras.isNullOrEmpty()) {
            temp.putAll(extras)
        }
        SpmUtil.click(pageSpmCnt, pageName, eventName, temp)
    }
}
