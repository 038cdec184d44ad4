/*
 * Creates the ConfigInterface implementation that the app manifest names in its meta-data, by
 * reflection through the class's no-argument constructor.
 */
package com.alibaba.android.dingtalk.config.base.core

import android.text.TextUtils

import com.alibaba.android.dingtalk.config.base.ConfigInterface
import com.alibaba.android.dingtalk.config.base.util.ApplicationUtils

internal object ClassPathConfig {

    /**
     * 获取manifest中注册的类配置
     */
    fun getConfigImpl(): ConfigInterface? {
        val metaData = ApplicationUtils.getApplicationInfo()?.metaData ?: return null

        // The first matching key returns at once, and a null key ends the whole search with null.
        metaData.keySet()
            .forEach { key ->
                key ?: return null
                // Example: "$Classpath:ConfigInterface:a.b.Impl" splits into three parts and
                // yields a new a.b.Impl.
                key.split(":")
                    .takeIf { TextUtils.equals("\$Classpath", it[0]) }
                    ?.let {
                        if (TextUtils.equals(
                                ConfigInterface::class.java.simpleName,
                                it[1]
                            ) && !TextUtils.isEmpty(it[2])
                        ) {
                            return Class.forName(it[2]).newInstance() as ConfigInterface
                        }
                    }
            }
        return null
    }
}
