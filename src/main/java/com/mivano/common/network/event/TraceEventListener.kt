/*
 * Times each OkHttp call and reports how it ended to a BaseNetworkMonitor. callStart records a
 * start instant, responseHeadersEnd keeps the response, and callEnd or callFailed turn the elapsed
 * time into milliseconds and report it with that response. Because the Factory builds a new
 * listener for every call, the start time and response fields belong to one call only.
 */
package com.mivano.common.network.event

import com.mivano.common.monitor.BaseNetworkMonitor
import com.mivano.common.network.dns.HttpClientDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 埋点汇报eventListener
 */
class TraceEventListener private constructor(
    val baseNetworkMonitor: BaseNetworkMonitor,
    val dns: Dns,
) : EventListener() {

    /**
     * Stays null when a call fails before response headers arrive, so a failure report can carry a
     * null response.
     */
    private var response: Response? = null
    private var startNs: Long = 0L

    override fun callStart(call: Call) {
        startNs = System.nanoTime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        this.response = response
    }

    override fun callEnd(call: Call) {
        // toMillis truncates, e.g. 1,500,900,000 ns elapsed gives 1500 ms.
        val ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        baseNetworkMonitor.reportCallEnd(ms, call, response,HttpClientDns.isEnableHttpClientDns(dns,call))
    }

    override fun callFailed(call: Call, ioe: IOException) {
        val ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        baseNetworkMonitor.reportCallFailed(ms, call, ioe, response,HttpClientDns.isEnableHttpClientDns(dns,call))
        // Only an HttpClientDns instance gets the failed call and its exception recorded.
        if(dns is HttpClientDns){
            dns.recordError(call,ioe)
        }
    }

    class Factory(
        val baseNetworkMonitor: BaseNetworkMonitor,
        val dns: Dns,
    ) : EventListener.Factory {

        override fun create(call: Call): EventListener {
            return TraceEventListener(baseNetworkMonitor, dns)
        }
    }
}
