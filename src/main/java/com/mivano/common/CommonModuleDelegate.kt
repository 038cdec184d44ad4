/*
 * Global slots that outside code fills in so common code can reach user data, settings and hooks
 * through them. Every handler is a nullable function that stays null until injected, so callers
 * must check it before invoking. The two build fields hold "" and false until set.
 */
package com.mivano.common

import android.content.Context
import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.mivano.common.activity.BaseActivity

/**
 * 说明：common模块使用的委托，由外部注入实现
 */
object CommonModuleDelegate {
    /**
     * Plain values rather than functions, read as whatever was last assigned.
     */
    var buildConfigBuildID: String = ""
    var buildConfigDebug: Boolean = false

    // 获取用户id
    var userIdHandle: (() -> String)? = null

    // 获取用户昵称
    var nickNameHandle: (() -> String)? = null

    // 获取用户UTDID
    var userUtdIdHandle: (() -> String)? = null

    var userIdentifyHandle: (() -> String)? = null

    // 是否启用行为记录
    var enableBehaviorInfo: (() -> Boolean)? = null

    // 行为日志数量
    var behaviorLogCount: (() -> Int)? = null

    // 是否为预发布环境
    var isEnvPreRelease: (() -> Boolean)? = null

    var isUserIdentityMember: (() -> Boolean)? = null

    // 是否启用native Crash日志收集功能
    var enableNativeCrash: (() -> Boolean)? = null

    // 是否启用创可贴
    var isCrashBandageEnable: (() -> Boolean)? = null

    // 获取创可贴对应的配置
    var crashBandageSetting: (() -> String)? = null

    // 写入一条日志流内容
    var postLogHandle: ((jsonObject: JSONObject) -> Unit)? = null

    // 获取用户资源空间的ID
    var userResourceDriveIdHandle: (() -> String)? = null

    // 是否使用优酷播放器
    var useYoukuPlayerHandle: (() -> Boolean)? = null

    /**
     * Takes the activity, request code, result code and a non-null Intent, matching the shape of
     * an activity-result callback.
     */
    var UMShareAPIOnActivityResult: ((activity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent) -> Unit)? = null

    var UMShareAPIRelease: ((activity: BaseActivity) -> Unit)? = null

    /**
     * @deprecated 请使用 MainModuleApi.getInstance()?.navigate；除非你的模块无法直接依赖 core-exchanger
     */
    @Deprecated("请使用 MainModuleApi.getInstance()?.navigate；除非你的模块无法直接依赖 core-exchanger")
    var navigateHandle: ((Context, String) -> Unit)? = null
}
