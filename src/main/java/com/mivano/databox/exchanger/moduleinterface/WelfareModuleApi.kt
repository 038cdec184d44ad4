/*
 * Declares the welfare module's navigation to the VIP centre and to a VIP task detail screen, and
 * both default to empty bodies that do nothing. Only getInstance() is offered for looking the
 * module up through ModuleApiFactory, and it may return null.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.content.Context
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory

interface WelfareModuleApi : IModuleApi {

    companion object {
        @JvmStatic
        fun getInstance(): WelfareModuleApi? {
            return ModuleApiFactory.get(WelfareModuleApi::class.java)
        }
    }

    fun nav2VipCentreActivity(context: Context?){}

    fun nav2VipTaskDetailActivity(activity: Context, vipTaskId: String?){}
}
