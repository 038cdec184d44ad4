package com.mivano.databox.home.service.idl.model

/**
 * 当前签到任务
 */
data class AppWidgetSignInCurrentTaskResponse(

    /**
     * 任务类型
     */
    val type: String?,

    /**
     * 任务状态
     */
    val status: String?
)
