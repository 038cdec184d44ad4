/*
 * Listener that receives the connection state and transport flags on each network change.
 */
package com.mivano.common.util.network

fun interface OnNetworkStateChangedCallback {
    fun onNetWorkStateChanged(isNetworkConnect: Boolean, isWifiConnect: Boolean, isMobileConnect: Boolean, isVPN: Boolean)
}
