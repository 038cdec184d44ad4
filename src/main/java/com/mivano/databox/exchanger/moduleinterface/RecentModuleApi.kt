/*
 * Gives access to the recent-items module through ModuleApiFactory for a suspending recent audio
 * lookup.
 */
package com.mivano.databox.exchanger.moduleinterface

import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory

interface RecentModuleApi : IModuleApi {

    companion object {
        @JvmStatic
        fun getInstance(): RecentModuleApi? {
            return ModuleApiFactory.get(RecentModuleApi::class.java)
        }
    }

    /**
     * The caller chooses T, and nothing here checks it against the type the implementation really
     * returns.
     */
    suspend fun <T> getRecentAudioList(): T?
}
