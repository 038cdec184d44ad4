/*
 * Holds the app-wide, not per-user, SharedPreferences file and the key names stored in it. Callers
 * fetch the file with getPrefs and read or write values under these keys.
 */
package com.mivano.common

import android.content.Context
import android.content.SharedPreferences

import com.mivano.databox.library.AppContext

/**
 * 在Application层管理的SharedPreferences
 */
object AppSharedPreferences {

    /**
     * File name passed to getSharedPreferences. Changing it leaves values stored under the old
     * name unread.
     */
    const val PREFERENCES_NAME_APP = "yunpan_AppCacheData.sp"

    /**
     * 用户登录会话的有效时长
     */
    const val SP_USER_SESSION_VALID_TIME = "sp_key_user_session_valid_time"

    const val SP_VERSION_UPGRADE_LINK = "sp_version_upgrade_link"

    /**
     * HttpDNS的AccountId
     */
    const val SP_HTTP_DNS_ACCOUNT_ID = "sp_http_dns_account_id"

    /**
     * HttpDNS本地修复开关
     */
    const val SP_HTTP_DNS_LOCAL_REPAIR = "sp_http_dns_repair"

    /**
     * 接口白名单
     */
    const val SP_HTTP_DNS_WHITE_LIST = "sp_http_dns_white_list"

    /**
     * 降级的域名列表
     */
    const val SP_HTTP_DNS_DEGRADED_LIST = "sp_http_dns_degraded_list"

    /**
     * 是否启用HttpDNS
     */
    const val SP_HTTP_DNS_ENABLE = "sp_http_dns_enable"

    /**
     * 网关域名配置
     */
    const val SP_BRIDGE_CONTROLLER_APP_DOMAIN = "sp_bridge_controller_app_domain"

    /**
     * 应用内存的SharedPreferences
     */
    @JvmStatic
    fun getPrefs(): SharedPreferences {
        // Calls getSharedPreferences on each use. Android caches the instance per file name within
        // a process, so repeated calls share one object.
        return AppContext.get().getSharedPreferences(PREFERENCES_NAME_APP, Context.MODE_PRIVATE)
    }
}
