/*
 * At app startup, this sets up Huawei push only on devices that SystemUtils reports as Huawei. On
 * those devices it runs the HMS auto-init and the AGConnect setup, then enables the PushProvider
 * component; on every other device it disables that component instead.
 */
package com.mivano.databox.launcher.optimizer

import android.content.Context
import androidx.startup.Initializer
import com.mivano.common.util.SystemUtils
import com.mivano.common.util.setComponentEnabled
import com.huawei.agconnect.AGConnectInstance
import com.huawei.hms.aaid.init.AutoInitHelper
import com.huawei.hms.support.api.push.PushProvider

class InitializerHuaweiPush : Initializer<InitializerHuaweiPush> {
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    override fun create(context: Context): InitializerHuaweiPush {
        if(SystemUtils.isHuawei()) {
            AutoInitHelper.doAutoInit(context)
            AGConnectInstance.initialize(context)
            context.setComponentEnabled(PushProvider::class.java, true)
        } else {
            context.setComponentEnabled(PushProvider::class.java, false)
        }
        // Every call returns the one shared companion instance, never a new object.
        return SINGLETON
    }

    companion object{
        var SINGLETON = InitializerHuaweiPush()
    }
}
