/*
 * Opens the client's app market detail page from the given activity. It passes an
 * UpdateYunpanClientCallback, so the bridge reply is sent when that callback is invoked.
 */
package com.mivano.databox.tinyapp.extension

import android.app.Activity
import com.mivano.common.util.IntentUtil
import com.github.lzyzsd.jsbridge.NativeCallFunction

suspend fun updateYunpanClient(
    activity: Activity,
    bridgeCallback: NativeCallFunction?,
    impl: YunPanAppApiImpl
) {
    IntentUtil.launchYunPanInAppMarketDetail(
        activity,
        UpdateYunpanClientCallback(bridgeCallback, impl)
    )
}
