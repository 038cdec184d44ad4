package com.mivano.databox.account.event.user

import java.io.Serializable

/**
 * title:
 * 额度用尽通知
 */
class QuotaExhaustedEvent constructor(
    val code: String,
    val displayMessage: String? = null,
    val scene: String? = null,
    val analysisCode: String? = null,
) : Serializable {
}
