package com.mivano.databox.home.service.idl.model

// 获取幸运适瓶
data class ActivitySignLuckyBottomResultResponse(
    val bottleId: String?,
    val bottleName: String?,
    val bottleShareId: String?,
)
