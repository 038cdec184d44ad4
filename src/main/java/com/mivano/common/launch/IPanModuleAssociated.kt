/*
 * Declares the callbacks a module receives as the app moves through launch, account, session, main
 * page, config and foreground or background events. PanModuleCacheDataManager fans each event out
 * to every registered implementation.
 */
package com.mivano.common.launch

import android.app.Activity

/**
 * Only onLogout has no default body, so every implementer must provide it, while the other hooks
 * default to no-ops.
 */
interface IPanModuleAssociated {
    /**
     * 应用启动时调用
     */
    fun onLaunch() {

    }

    /**
     * 用户登录成功后调用
     */
    fun onLogin() {

    }

    /**
     * 用户登出后调用
     */
    fun onLogout()

    /**
     * 用户清除App存储状态
     */
    fun onClearAccount() {

    }

    /**
     * 会话创建后调用，用于会话相关的初始化工作
     */
    fun onSessionCreate() {

    }

    /**
     * 主Activity的onCreate回调，用于页面级初始化
     */
    fun onMainPageCreate() {

    }

    /**
     * 本次更新orange下发配置
     */
    fun onOrangeLoaded() {

    }

    /**
     * 进入后台
     *
     * @param hasPendingBackgroundTask 应用退至后台前是否存在未执行完的任务
     */
    fun onEnterBackground(hasPendingBackgroundTask: Boolean) {

    }

    /**
     * 进入前台
     */
    fun onEnterForeground(activity: Activity?) {
    }

    /**
     * 首页内容加载完成
     */
    fun onHomeContentLoaded() {

    }

    /**
     * 主Activity的onHandleIntent回调
     */
    fun onMainHandleIntent() {

    }
}
