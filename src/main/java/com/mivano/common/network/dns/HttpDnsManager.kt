/*
 * Stores the HTTPDNS settings in the app's shared preferences: enable switch, account id, host
 * whitelist, degraded host list and a local repair flag. updateOrangeValue writes the first three
 * from networkModuleDelegateImpl. HttpClientDns.init reads them back, and
 * HttpClientDns.recordError appends to the degraded list. Lists are kept as comma-separated
 * strings. networkRepair and closeHttpDns clear the degraded list and set the repair flag, and
 * both changes take effect on the next HttpClientDns.init.
 */
package com.mivano.common.network.dns

import android.content.SharedPreferences

import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.mivano.common.AppSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.networkModuleDelegateImpl
import com.mivano.common.util.DebugUtil
import com.mivano.common.util.network.NetworkUtil

object HttpDnsManager {

    private const val KEY_DNS_ACCOUNT_ID = "sp_http_dns_account_id"
    private const val KEY_DNS_ENABLE = "sp_http_dns_enable"
    const val KEY_DNS_DEGRADED_LIST = "sp_http_dns_degraded_list"
    const val KEY_DNS_WHITE_LIST = "sp_http_dns_white_list"
    private const val KEY_DNS_REPAIR = "sp_http_dns_repair"


    /**
     * Debug builds turn on SDK logging. The config uses HTTPS queries, keeps no cached or expired
     * IPs, re-resolves after network changes and skips HTTPDNS while NetworkUtil.isProxy() is
     * true.
     */
    fun configHttpDns(accountId: String) {
        if (DebugUtil.isDebug()) {
            HttpDnsLog.enable(true)
        }

        InitConfig.Builder()
            .setEnableHttps(true)
            .setEnableCacheIp(false)
            .setEnableExpiredIp(false)
            .setPreResolveAfterNetworkChanged(true)
            .setNotUseHttpDnsFilter { NetworkUtil.isProxy() }
            .buildFor(accountId)

    }

    /**
     * The enable value is stored as a string, and getEnable treats only "true" as on.
     */
    fun updateOrangeValue() {
        val dnsEnable = networkModuleDelegateImpl?.dnsEnable()
        val dnsId = networkModuleDelegateImpl?.dnsAccountId()
        val dnsList = networkModuleDelegateImpl?.dnsWhiteList()

        val sp = AppSharedPreferences.getPrefs().edit()
        sp.putString(KEY_DNS_ENABLE, dnsEnable)
        sp.putString(KEY_DNS_ACCOUNT_ID, dnsId)
        sp.putString(KEY_DNS_WHITE_LIST, dnsList)
        sp.apply()
    }

    /**
     * Flips the repair flag, for example false to true, which turns a remote "true" into disabled.
     * commit writes synchronously, so a later read sees the change.
     */
    fun networkRepair(): Boolean {
        val sp = AppSharedPreferences.getPrefs()
        val oldRepair = sp.getBoolean(KEY_DNS_REPAIR, false)
        val newRepair = !oldRepair

        TraceUtil.trace("HttpDnsManager, networkRepair newRepair=$newRepair")

        val spEdit = sp.edit()
        spEdit.remove(KEY_DNS_DEGRADED_LIST)
        spEdit.putBoolean(KEY_DNS_REPAIR, newRepair)
        spEdit.commit()

        return newRepair
    }

    /**
     * Forces the repair flag to false and returns its previous value.
     */
    fun closeHttpDns(): Boolean {
        val sp = AppSharedPreferences.getPrefs()
        val oldRepair = sp.getBoolean(KEY_DNS_REPAIR, false)
        val newRepair = false

        TraceUtil.trace("HttpDnsManager, networkRepair isRepair=$oldRepair")

        val spEdit = sp.edit()
        spEdit.remove(KEY_DNS_DEGRADED_LIST)
        spEdit.putBoolean(KEY_DNS_REPAIR, newRepair)
        spEdit.commit()

        return oldRepair
    }


    /**
     * Remote "true" with repair false means enabled, and remote "true" with repair true means
     * disabled. A missing remote value with repair true means enabled.
     */
    fun getEnable(preferences: SharedPreferences): Boolean {
        val enable = preferences.getString(KEY_DNS_ENABLE, null) == "true"

        // The repair flag inverts the remote switch
        val repair = preferences.getBoolean(KEY_DNS_REPAIR, false)
        return enable xor repair
    }

    /**
     * Appends without checking for duplicates, so "a.com" followed by "b.com" becomes
     * "a.com,b.com".
     */
    fun insertLocalDegradedList(host: String) {
        val sp = AppSharedPreferences.getPrefs()
        val oldHostBlackList: String = sp.getString(KEY_DNS_DEGRADED_LIST, "") ?: ""
        var newHostBlackList: String
        newHostBlackList = if (oldHostBlackList.isNotEmpty()) {
            "$oldHostBlackList,$host"
        } else {
            host
        }
        sp.edit().putString(KEY_DNS_DEGRADED_LIST, newHostBlackList).apply()
    }

    fun getDnsAccountId(preferences: SharedPreferences): String? {
        return preferences.getString(KEY_DNS_ACCOUNT_ID, "")
    }

    /**
     * Returns null for a missing or empty value, which HttpClientDns.init treats as no list. The
     * entries are split on commas and not trimmed.
     */
    fun getDnsList(preferences: SharedPreferences, key: String): List<String>? {
        val str = preferences.getString(key, "")
        return if (!str.isNullOrEmpty()) {
            str.split(",")
        } else null
    }
}
