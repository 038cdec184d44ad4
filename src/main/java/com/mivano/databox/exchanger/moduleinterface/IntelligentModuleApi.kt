/*
 * Gives other modules the intelligent-mode entry points: it builds pluggable SpmManualFragment
 * pages for backup and resource spaces from a drive id, and opens the consume page for a type and
 * source.
 */
package com.mivano.databox.exchanger.moduleinterface

import android.content.Context
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory

/**
 * 大脑
 */
interface IntelligentModuleApi : IModuleApi {

    /**
     * Only getInstance is offered here, with no instance property, so Kotlin callers also use
     * getInstance().
     */
    companion object {
        @JvmStatic
        fun getInstance(): IntelligentModuleApi? {
            return ModuleApiFactory.get(IntelligentModuleApi::class.java)
        }
    }

    /**
     * 创建备份空间大脑可拔插fragment
     */
    fun createBackupSpaceIntelligentModeFragment(fromDriveId: String): SpmManualFragment

    /**
     * 创建资源空间大脑可拔插fragment
     */
    fun createResourceIntelligentModeFragment(fromDriveId: String): SpmManualFragment

    /**
     * 拉起消费的页面
     * @param context Context
     * @param type 类型
     * @param sourceFrom 来源
     */
    fun launchConsumeContainer(context: Context?, type: String?, sourceFrom: String?)

}
