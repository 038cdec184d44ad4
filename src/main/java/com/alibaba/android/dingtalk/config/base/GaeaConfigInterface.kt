/*
 * Registers a plugin class under a fixed module key; its only method returns its Boolean argument
 * unchanged.
 */
package com.alibaba.android.dingtalk.config.base

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("module_gaeaConfig")
class GaeaConfigInterface {
    fun identity(b: Boolean): Boolean {
        return b
    }

    companion object
}
