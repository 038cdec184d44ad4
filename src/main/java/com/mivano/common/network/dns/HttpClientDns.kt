/*
 * Resolves host names for OkHttp, sending whitelisted hosts through an HTTPDNS service and every
 * other host to the system resolver. The companion's init builds one shared instance from
 * preferences or explicit arguments. Until that succeeds, getClientDns hands out Dns.SYSTEM. At
 * run time, recordError counts connect and timeout failures per host in a concurrent map. Once a
 * host reaches three failures, lookup degrades it to system DNS, and HttpDnsManager persists it.
 * The next init seeds those persisted hosts at the threshold, so they start out degraded.
 */
package com.mivano.common.network.dns

import android.content.Context

import com.alibaba.sdk.android.httpdns.HTTPDNSResult
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.NetType
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector
import com.mivano.common.AppSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext

import java.io.IOException
import java.net.ConnectException
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Call
import okhttp3.Dns

class HttpClientDns private constructor(
    private val httpDnsService: HttpDnsService,
    private val httpDnsWhiteList: Set<String>,
    httpDnsLocalBlackList: List<String>?
) : Dns {

    companion object {
        private const val TAG = "HttpClientDns"
        /**
         * Stays null whenever init returns early, which makes getClientDns fall back to
         * Dns.SYSTEM.
         */
        private var httpDns: HttpClientDns? = null
        private const val DEGRADED_THRESHOLD_CONNECT_EXCEPTION = 3
        /**
         * Every HTTPDNS query asks for both address families, and lookup then keeps only one of
         * them based on the current network.
         */
        private var requestIpType : RequestIpType = RequestIpType.both


        fun getClientDns(): Dns {
            return this.httpDns ?: Dns.SYSTEM
        }

        fun isHttpDns(clientDns: Dns): Boolean {
            return clientDns is HttpClientDns
        }

        /**
         * True only for an HttpClientDns whose whitelist holds the call's host and whose failure
         * count for that host is below three.
         */
        fun isEnableHttpClientDns(clientDns: Dns, call: Call): Boolean {
            if (clientDns is HttpClientDns) {
                return clientDns.enableHttpDns(call.request().url.host)
            }
            return false
        }

        /**
         * Enablement comes from HttpDnsManager.getEnable, which is the remote switch xor the local
         * repair flag. When disabled, this returns without touching httpDns.
         */
        fun init(context: Context) {
            val sp = AppSharedPreferences.getPrefs()
            if (!HttpDnsManager.getEnable(sp)) {
                TraceUtil.trace("$TAG disable")
                return
            }

            init(
                context,
                HttpDnsManager.getDnsAccountId(sp),
                HttpDnsManager.getDnsList(sp, HttpDnsManager.KEY_DNS_WHITE_LIST),
                HttpDnsManager.getDnsList(sp, HttpDnsManager.KEY_DNS_DEGRADED_LIST)
            )
        }

        /**
         * Needs a non-empty account id and whitelist, or nothing is created. configHttpDns must
         * run before HttpDns.getService so the service picks up the config.
         */
        fun init(context: Context, accountId: String?, dnsWhiteList: List<String>?, httpDnsLocalBlackList:List<String>?) {
            if (accountId.isNullOrEmpty() || dnsWhiteList.isNullOrEmpty()) {
                TraceUtil.trace("$TAG disable accountId or dnsWhiteList is empty")
                return
            }
            HttpDnsManager.configHttpDns(accountId)
            val httpDnsService = HttpDns.getService(context, accountId)
            this.httpDns = HttpClientDns(httpDnsService, dnsWhiteList.toSet(), httpDnsLocalBlackList)
        }
    }


    /**
     * Maps a host to its count of connect and timeout failures. ConcurrentHashMap lets lookup and
     * recordError use it from different threads.
     */
    private val hostBlackTraceMap = ConcurrentHashMap<String, Int>()

    init {
        TraceUtil.trace("$TAG init httpDnsWhiteList=$httpDnsWhiteList httpDnsLocalBlackList=${httpDnsLocalBlackList}")
        // Hosts degraded earlier start at the threshold, so they skip HTTPDNS right away
        if (!httpDnsLocalBlackList.isNullOrEmpty()) {
            httpDnsLocalBlackList.forEach {
                hostBlackTraceMap[it] = DEGRADED_THRESHOLD_CONNECT_EXCEPTION
            }
        }
    }


    /**
     * Makes the same decision lookup makes before querying HTTPDNS.
     */
    private fun enableHttpDns(hostname: String): Boolean {
        return httpDnsWhiteList.contains(hostname) && !checkBlackTimes(hostname)
    }

    /**
     * For example, if a whitelisted host gets both ipv6s and ips back on a v4-only network, the
     * IPv6 branch is skipped and the IPv4 addresses are returned. If no usable addresses come
     * back, the code falls through to the system lookup.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        if (httpDnsWhiteList.contains(hostname)) {
            if (checkBlackTimes(hostname)) {
                TraceUtil.trace("$TAG hostname=$hostname is degraded")
                return Dns.SYSTEM.lookup(hostname)
            } else {
                val httpDnsResult: HTTPDNSResult? =
                    httpDnsService.getHttpDnsResultForHostSync(hostname, requestIpType)
                // The detected network type gates each family, so on NetType.v4 any IPv6 results
                // are ignored.
                val currentNetwork = HttpDnsNetworkDetector.getInstance().getNetType(AppContext.get())
                val ipv6Enable = currentNetwork == NetType.v6 || currentNetwork == NetType.both
                val ipv4Enable = currentNetwork == NetType.v4 || currentNetwork == NetType.both
                val dnsResultV6 = httpDnsResult?.ipv6s
                val dnsResultV4 = httpDnsResult?.ips
                val resultAddressList = mutableListOf<InetAddress>()
                // IPv6 results are preferred; IPv4 is used only when no usable IPv6 result exists
                if (!dnsResultV6.isNullOrEmpty() && ipv6Enable) {
                    dnsResultV6.forEach {
                        // The entries are IP literals, so getAllByName turns each one into an
                        // address without another DNS query.
                        resultAddressList.addAll(InetAddress.getAllByName(it).toList())
                    }
                } else if (!dnsResultV4.isNullOrEmpty() && ipv4Enable) {
                    dnsResultV4.forEach {
                        resultAddressList.addAll(InetAddress.getAllByName(it).toList())
                    }
                }
                if (resultAddressList.isNotEmpty()) {
                    TraceUtil.trace("$TAG hostname=$hostname httpDnsResult $resultAddressList")
                    return resultAddressList
                }
            }
        }
        TraceUtil.trace("$TAG hostname=$hostname disable httpdns")
        return Dns.SYSTEM.lookup(hostname)
    }

    /**
     * Only ConnectException and SocketTimeoutException are counted, and any other IOException is
     * ignored. Every failure at or past the third appends the host to the persisted degraded list
     * again.
     */
    fun recordError(call: Call, ioe: IOException) {
        if (ioe is ConnectException || ioe is SocketTimeoutException) {
            val host = call.request().url.host
            val connectExceptionTimes = recordErrorTimes(host)

            if (connectExceptionTimes >= DEGRADED_THRESHOLD_CONNECT_EXCEPTION) {
                HttpDnsManager.insertLocalDegradedList(host)
            }
        }
    }

    /**
     * A host seeded from the degraded list starts at three, so this returns true from its first
     * lookup.
     */
    private fun checkBlackTimes(hostname: String): Boolean {
        return (hostBlackTraceMap[hostname] ?: 0) >= DEGRADED_THRESHOLD_CONNECT_EXCEPTION
    }

    private fun recordErrorTimes(host: String): Int {
        // compute increments atomically, and an absent host starts at 1. For example, a count of 2
        // becomes 3, the threshold.
        val newValue = hostBlackTraceMap.compute(host) { _, oldValue -> (oldValue?.plus(1)) ?: 1 }!!
        return newValue
    }
}
