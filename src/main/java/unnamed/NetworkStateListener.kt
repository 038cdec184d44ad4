package unnamed

/**
 * Told when the wifi or mobile connection comes or goes.
 */
interface NetworkStateListener {
    fun onNetworkStateChanged(isWifiConnect: Boolean, isMobileConnect: Boolean)
}
