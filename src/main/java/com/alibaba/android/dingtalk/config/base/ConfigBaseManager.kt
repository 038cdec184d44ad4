/*
 * Provides a process-wide singleton that stores an application Context and resolves a
 * ConfigInterface implementation through ClassPathConfig on first request. init must run before
 * anything reads context, because it is lateinit.
 */
package com.alibaba.android.dingtalk.config.base

import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.android.dingtalk.config.base.core.ClassPathConfig

class ConfigBaseManager private constructor() {
    companion object {
        /**
         * A synchronized lazy initializer means every caller shares one instance.
         */
        val instance: ConfigBaseManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ConfigBaseManager()
        }
    }
    internal lateinit var context: Context
    /**
     * This field is public, so code may assign it directly, in which case getConfigImpl returns it
     * without a lookup.
     */
    @Volatile
    @JvmField
    var configImpl: ConfigInterface? = null

    fun init(context: Context) {
        this.context = context
    }

    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class,
            ClassNotFoundException::class,
            IllegalAccessException::class,
            InstantiationException::class)
    /**
     * Looks up the implementation once under the lock. If ClassPathConfig returns null, a
     * RuntimeException is thrown and the next call tries again.
     */
    fun getConfigImpl(): ConfigInterface {
        if (null == configImpl) {
            configImpl = ClassPathConfig.getConfigImpl()
        }
        return configImpl ?: throw RuntimeException("Can not found ConfigImpl")
    }
}
