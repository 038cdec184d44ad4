/*
 * Defines a configuration lookup base class whose getters all return the caller's default unless a
 * subclass overrides them, so the base class behaves as an empty config. The static
 * getInterfaceImpl obtains the active implementation from the ConfigBaseManager singleton.
 */
package com.alibaba.android.dingtalk.config.base

import android.content.pm.PackageManager
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey

abstract class ConfigInterface {

    companion object {
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class,
                ClassNotFoundException::class,
                IllegalAccessException::class,
                InstantiationException::class)
        /**
         * This propagates the lookup exceptions declared above, and also the RuntimeException
         * thrown when no implementation is found.
         */
        fun getInterfaceImpl(): ConfigInterface {
            return ConfigBaseManager.instance.getConfigImpl()
        }
    }

    /**
     * 获取配置值,String
     */
    open fun getLemonStringValue(configKey: ConfigKey, defValue: String): String {
        // The base class ignores the key, so for example a call passing "x" always gets "x" back.
        return defValue
    }

    /**
     * 获取配置值,Boolean
     */
    open fun getLemonBooleanValue(configKey: ConfigKey, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 获取配置值,String
     */
    open fun getLemonStringValue(configKey: ConfigKey, orgId: Long, defValue: String): String {
        // The orgId-scoped variant ignores both key and orgId in the base class.
        return defValue
    }

    /**
     * 获取配置值,Boolean
     */
    open fun getLemonBooleanValue(configKey: ConfigKey, orgId: Long, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 清除缓存
     */
    open fun clearMemoryCache() {
        // This does nothing in the base class, since the base class keeps no cache.
        return
    }

}
