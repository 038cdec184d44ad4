/*
 * Asks the account module's shouldLimitDownloadByQuotaExhausted on every call; nothing is cached.
 */
package com.mivano.databox.transferpage

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi

object IsLimitDownloadProvider : () -> Boolean {
    override fun invoke(): Boolean =
        AccountModuleApi.instance.shouldLimitDownloadByQuotaExhausted()
}
