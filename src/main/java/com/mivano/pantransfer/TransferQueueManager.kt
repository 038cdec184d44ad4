/*
 * Ties the download queue to Wi-Fi. While the callback is registered, every network change resumes
 * the queue if Wi-Fi is connected and pauses it otherwise.
 */
package com.mivano.pantransfer

import com.mivano.common.log.TraceUtil
import com.mivano.common.util.network.OnNetworkStateChangedCallback
import com.mivano.common.util.network.PanNetworkCallback

object TransferQueueManager {

    fun addNetworkCallback() {
        TraceUtil.trace("TransferQueueManager add network callback")
        // Registered under the class's simple name, the same key that removeNetworkCallback uses.
        PanNetworkCallback.addNetworkChangedCallback(TransferQueueManager::class.java.simpleName, object : OnNetworkStateChangedCallback {
            override fun onNetWorkStateChanged(isNetworkConnect: Boolean, isWifiConnect: Boolean, isMobileConnect: Boolean, isVPN: Boolean) {
                if (isWifiConnect) {
                    TaskManager.resumeDownloadQueue()
                } else {
                    TaskManager.pauseDownloadQueue()
                }
            }
        })
    }

    fun removeNetworkCallback() {
        TraceUtil.trace("TransferQueueManager remove network callback")
        PanNetworkCallback.removeNetworkChangedCallback(TransferQueueManager::class.java.simpleName)
    }

}
