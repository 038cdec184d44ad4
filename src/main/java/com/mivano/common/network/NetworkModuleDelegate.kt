/*
 * Declares what the network layer needs from the app: tokens, login state, session actions and DNS
 * settings. The implementation is held in one top-level variable that only
 * setNetworkModuleDelegate can assign.
 */
package com.mivano.common.network

interface NetworkModuleDelegate {
    suspend fun fetchAccessToken(oldToken: String?): String?
    fun hasLoggedIn(): Boolean
    fun getOrangeConfigReferer() : String?
    fun dnsEnable() : String?
    fun dnsAccountId() : String?
    fun dnsWhiteList() : String?
    val accessToken: String
    val deviceId: String
    fun doLogin()
    fun doLogout()
    fun createSession()
    fun notifyQuotaExhausted(errCode: String, errMessage:String?, displayMessage:String?)
}


/**
 * This stays null until it is set, so a safe-call read before setup gets null.
 */
var networkModuleDelegateImpl: NetworkModuleDelegate? = null
    private set

fun setNetworkModuleDelegate(impl: NetworkModuleDelegate) {
    networkModuleDelegateImpl = impl
}
