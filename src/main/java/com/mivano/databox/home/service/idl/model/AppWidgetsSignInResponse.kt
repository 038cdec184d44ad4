package com.mivano.databox.home.service.idl.model

// AppWidgets接口返回的签到信息
data class AppWidgetsSignInResponse(
    val code: String?,                                    // 签到接口返回码
    val logoIcon: String?,                                // logo图标
    val background: String?,                              // 白天背景
    val darkBackground: String?,                          // 夜晚背景
    val button: AppWidgetSignInButtonResponse?,            // 签到按钮
    val description: AppWidgetSignInDescriptionResponse?,  // 激励文案
    val action: String?,                                  // 跳转链接
    val currentTask: AppWidgetSignInCurrentTaskResponse?,  // 当前任务
    val title: String?,                                   // 签到页面标题
    val signInDay: Int?,                                  // 签到的天数
    val monthText: String?,                               // 月份文案
    val dayText: String?,                                 // 日期文案
    val isSignIn: Boolean?                                // 用户是否已经签到过
)
