package com.mivano.databox.home.service.idl.model

/**
 * 签到按钮数据
 */
data class AppWidgetSignInButtonResponse(

    /**
     * 按钮是否禁用：true-禁用、false-可用
     */
    val disabled: Boolean?,

    /**
     * 按钮文案
     */
    val text: String?
)
