package com.mivano.databox.home.service.idl.model

// S2C
/**
 * 签到中返回
 */
data class ActivitySignInRewardResultResponse(
    val notice: String?,
    val subNotice: String?,
    val bottleId: String?,
    val bottleName: String?,
    val bottleShareId: String?,
    val goodsId: String?,
    val action: String?
)
