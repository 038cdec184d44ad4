package com.mivano.databox.home.service.idl.model

/**
 * 核心功能
 */
data class AppWidgetsCoreFeaturesItemResponse(

    /**
     * 唯一标识
     */
    val code: String?,

    /**
     * 模块对应图标
     */
    val icon: String?,

    /**
     * 模块名称
     */
    val name: String?,

    /**
     * 模块入口
     */
    val action: String?
)
