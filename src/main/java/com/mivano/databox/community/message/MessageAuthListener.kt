/*
 * Receives connection and auth callbacks from the DPS SDK. Only a connection status change does
 * anything, and it just traces the new status under TAG. Device status, auth code failure,
 * kickout, local login and cookie refresh callbacks do nothing.
 */
package com.mivano.databox.community.message

import com.alibaba.dingpaas.base.DPSAuthListener
import com.alibaba.dingpaas.base.DPSConnectionStatus
import com.mivano.common.log.TraceUtil

class MessageAuthListener: DPSAuthListener {
    companion object {
        const val TAG = "MessageDPSAuthListener"
    }

    override fun onConnectionStatusChanged(aimConnectionStatus: DPSConnectionStatus?) {
        TraceUtil.trace(TAG, "OnConnectionStatusChanged = $aimConnectionStatus")
    }

    override fun onDeviceStatus(type: Int, deviceType: Int, status: Int, time: Long) {

    }

    override fun onGetAuthCodeFailed(code: Int, message: String?) {

    }

    override fun onKickout(reason: String?) {

    }

    override fun onLocalLogin() {

    }

    override fun onMainServerCookieRefresh(cookie: String?) {

    }
}
