/*
 * Reports analytics for reading one file. onEntry records the start time and reports page entry.
 * onLeave turns the elapsed time into whole seconds, sends it as a duration click and then reports
 * page leave. Every event uses the fixed page name and SPM code, plus arguments that EBookHelper
 * builds from the file.
 */
package com.mivano.databox.ebook.trace

import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmHost
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ReaderPageTraceControl(val fileObject: FileObject) : SpmHost,
    ReaderTraceCallback {

    /**
     * Stays null until onEntry runs, and onLeave does not clear it, so a second onLeave still
     * measures from the same entry.
     */
    private var lastTime: Long? = null

    fun onEntry() {
        lastTime = System.currentTimeMillis()
        trackPageEnter()
    }

    fun onLeave() {
        // Integer division truncates, so 2500 ms becomes 2 seconds; this is null when onEntry
        // never ran.
        val durationTime = lastTime?.let { (System.currentTimeMillis() - it) / 1000 }
        trackPageLeave(durationTime)
    }

    /**
     * 开始阅读埋点
     */
    fun trackPageEnter() {
        SpmUtil.trackPageEnter(this, pageName, pageSpmCnt, pageArgs)
    }

    /**
     * 离开页面
     */
    fun trackPageLeave(durationInSeconds: Long?) {
        // With no recorded entry, no duration click is sent, but the page leave below is still
        // reported.
        durationInSeconds?.let {
            onTraceClick("Button-click_duration_time", mapOf("time" to durationInSeconds.toString()))
        }
        SpmUtil.trackPageLeave(this, pageName, pageSpmCnt, pageArgs)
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
        // Extras are merged into the map returned by getPageArgs, and a key in extras replaces the
        // base value with the same key.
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
        // Performance events go through the same click call as business events and differ only by
        // event name.
        SpmUtil.click(pageSpmCnt, pageName, eventName, temp)
    }
}
