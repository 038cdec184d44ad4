/*
 * Holds one page of a file listing. fromModel turns a ListFileResponse into FileObjects, keeps the
 * raw non-null FileModels, and copies the page marker and blocked count.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ListFileResponseObject {
    /**
     * 是否是本地数据
     */
    var isLocalData: Boolean = false

    /**
     * 下一页的 nextMarker
     */
    var nextMarker: String? = null
        private set

    /**
     * 文件列表
     */
    val files: MutableList<FileObject> = ArrayList()

    /**
     * 用传入的列表替换文件列表，传入 null 时清空
     */
    fun setFiles(files: List<FileObject>?) {
        // Clears in place, so the files list instance stays the same. fileModels is left
        // untouched.
        this.files.clear()
        if (files != null) {
            this.files.addAll(files)
        }
    }

    /**
     * 文件被屏蔽数量
     */
    var punishedFileCount: Int = 0
        private set

    companion object {
        fun fromModel(model: ListFileResponse?): ListFileResponseObject? {
            if (model == null) return null
            ListFileResponseObject().apply {
                model.files?.takeIf { it.isNotEmpty() }?.let { fileModelList ->
                    for (fileModel in fileModelList) {
                        // Models that convert to null are skipped here but still kept in
                        // fileModels, so the two lists can differ in length.
                        FileObject.fromModel(fileModel)?.let { files.add(it) }
                    }
                    fileModels.addAll(fileModelList.filterNotNull())
                }
                this.nextMarker = model.nextMarker
                // A missing count becomes 0. isLocalData is never set here and stays false.
                this.punishedFileCount = model.punishedFileCount ?: 0
                return this
            }
        }
    }

    val fileModels: MutableList<FileModel> = ArrayList()
}
