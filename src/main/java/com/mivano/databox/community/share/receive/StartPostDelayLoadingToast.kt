package com.mivano.databox.community.share.receive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Shows the loading toast after one second, unless the scope was cancelled meanwhile.
 */
internal suspend fun startPostDelayLoadingToast(coroutineScope: CoroutineScope) {
    delay(1000L)
    if (coroutineScope.isActive) {
        // Posted through the handler, so the toast runnable runs on that handler's thread.
        ShareReceiveManager.handler.post(ShareReceiveManager.showToastRunnable)
    }
}
