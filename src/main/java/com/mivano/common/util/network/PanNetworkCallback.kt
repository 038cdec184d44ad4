/*
 * Registers itself once as the default-network callback and passes each change to the listeners
 * kept in a map keyed by tag. A capabilities change reports connected, with wifi, cellular and VPN
 * flags read from the transports. Losing the default network reports all four flags false.
 */
package com.mivano.common.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.ConcurrentHashMap

/**
 * Watches the default network and tells each callback, by its tag, whether there is a connection and over what.
 */
object PanNetworkCallback : ConnectivityManager.NetworkCallback() {

    private val callbacks = ConcurrentHashMap<String, OnNetworkStateChangedCallback>()
    /**
     * Prevents a second registerDefaultNetworkCallback with the same object, which
     * ConnectivityManager refuses. It also lets unRegister return early when nothing is
     * registered.
     */
    private var registered = false

    @JvmStatic
    fun register(context: Context) {
        if (registered) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(this)
        registered = true
    }

    @JvmStatic
    fun unRegister(context: Context) {
        if (!registered) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.unregisterNetworkCallback(this)
        registered = false
    }

    @JvmStatic
    fun addNetworkChangedCallback(tag: String, callback: OnNetworkStateChangedCallback) {
        // Adding under a tag that is already present replaces the earlier listener.
        callbacks[tag] = callback
    }

    @JvmStatic
    fun removeNetworkChangedCallback(tag: String) {
        callbacks.remove(tag)
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        notifyAll(
            true,
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        )
    }

    override fun onLost(network: Network) {
        notifyAll(false, false, false, false)
    }

    private fun notifyAll(isNetworkConnect: Boolean, isWifiConnect: Boolean, isMobileConnect: Boolean, isVPN: Boolean) {
        // Listeners run on the thread ConnectivityManager delivers callbacks on, which is not
        // necessarily the main thread.
        callbacks.values.forEach { it.onNetWorkStateChanged(isNetworkConnect, isWifiConnect, isMobileConnect, isVPN) }
    }
}
