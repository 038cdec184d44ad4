/*
 * Callback contract for the cloud file picker, reporting selected FileObjects and whether the list
 * load succeeded.
 */
package com.mivano.databox.filepages.document.select

import com.mivano.databox.filecore.idl.`object`.file.FileObject

interface CloudFileSelectListener {
    /**
     * 返回选择的文件列表
     */
    fun selectStatus(selectList: List<FileObject>?)

    /**
     * 拉取列表是否成功
     */
    fun loadStatus(isSuccess: Boolean, errorCode: Int = 0, errorMessage: String? = null)
}
