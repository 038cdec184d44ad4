/*
 * Callback for reporting named business and performance events, with optional string extras that
 * default to empty.
 */
package com.mivano.databox.ebook.trace

interface ReaderTraceCallback {

    /**
     * 业务事件
     */
    fun onTraceClick(ctrlName: String?, extras: Map<String, String>? = emptyMap())

    /**
     * 性能事件
     */
    fun onTracePerformance(eventName: String?, extras: Map<String, String>? = emptyMap())

}
