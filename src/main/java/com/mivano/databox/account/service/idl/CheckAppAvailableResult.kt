package com.mivano.databox.account.service.idl

/**
 * allow may be null, which is kept apart from false.
 */
data class CheckAppAvailableResult(
    val allow: Boolean?,//是否可以使用
    val authorizeURL: String,//授权地址
    val previewURL: String,//试用地址
    val trialStatus: String = "",//试用状态
    val trialTimes: Int = 0,//周期内试用次数
    val nextAction: AppAvailableNextAction // 下一步动作
)
