/*
 * Declares the search module's contract: a reactive file search under a parent folder, and opening
 * a search dialog over a FragmentActivity. The implementation comes from ModuleApiFactory and may
 * be null.
 */
package com.mivano.databox.exchanger.moduleinterface

import androidx.fragment.app.FragmentActivity
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.filecore.idl.model.FileModel
import io.reactivex.Single

interface SearchPageModuleApi : IModuleApi {
    companion object {
        /**
         * Kotlin callers read the instance as a property; Java keeps getInstance().
         */
        @get:JvmName("instance")
        val instance: SearchPageModuleApi?
            get() = getInstance()

        @JvmStatic
        fun getInstance(): SearchPageModuleApi? {
            return ModuleApiFactory.get(SearchPageModuleApi::class.java)
        }
    }

    /**
     * Results arrive through the returned Single, and both driveId and keywords may be passed as
     * null.
     */
    fun searchFilesSingle(
        parentFileId: String,
        driveId: String?,
        keywords: List<String>?
    ): Single<List<FileModel>>

    /**
     * Every argument after activity defaults to null, so Kotlin callers pass only the ones they
     * know.
     */
    fun openSearchDialogInActivity(
        activity: FragmentActivity,
        queryText: String? = null,
        appName: String? = null,
        targetAppId: Int? = null,
        parentFileId: String? = null,
    )
}
