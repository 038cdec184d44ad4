package com.mivano.databox.home.service.idl.model

/**
 * 签到文案描述
 */
data class AppWidgetSignInDescriptionResponse(

    /**
     * 描述文字的颜色主题
     */
    val textColorTheme: String?,

    /**
     * 描述文字
     */
    val text: String?,

    /**
     * 文本前的ICON图片
     */
    val icon: String?
)
