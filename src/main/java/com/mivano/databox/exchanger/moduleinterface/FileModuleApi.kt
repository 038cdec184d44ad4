/*
 * Exposes file services to other modules through ModuleApiFactory. It stores and reads a trans id
 * for a drive and file id pair, reads the getSupportTingWu flag, and lists a folder's files one
 * page at a time in a suspending call.
 */
package com.mivano.databox.exchanger.moduleinterface

import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.filecore.idl.`object`.file.SimpleListFilesResponseObject

/**
 * 定义文件对外提供的接口
 */
interface FileModuleApi : IModuleApi {

    companion object {

        /**

         * Kotlin callers read the instance as a property; Java keeps getInstance().

         */

        @get:JvmName("instance")

        val instance: FileModuleApi?

            get() = getInstance()

        @JvmStatic
        fun getInstance(): FileModuleApi? {
            return ModuleApiFactory.get(FileModuleApi::class.java)
        }

    }

    /**
     * 获取TransId
     */
    fun getTransId(driveId: String?, fileId: String?): String?

    /**
     * 设置TransId
     */
    fun putTransId(driveId: String, fileId: String, transId: String?)


    /**
     * 获取是否可以使用听悟
     */
    fun getSupportTingWu(): Boolean


    /**
     * Suspends, and reports failure inside the Result. Category defaults to null, so Kotlin
     * callers may leave it out.
     */
    suspend fun listOrderedFiles(
        driveId: String,
        parentId: String,
        marker: String?,
        category: String? = null
    ): Result<SimpleListFilesResponseObject>
}
