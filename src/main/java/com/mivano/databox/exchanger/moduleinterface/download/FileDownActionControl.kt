package com.mivano.databox.exchanger.moduleinterface.download

import androidx.lifecycle.LifecycleOwner
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * The callback parameter defaults to null, so a document can be bound without listening for the
 * download result.
 */
interface FileDownActionControl  {
    /**
     * 绑定
     * @param lifecycleOwner 生命周期
     * @param fileObject 文件基类
     * @param downloadCallback 下载回调
     */
    fun bindDocument(lifecycleOwner: LifecycleOwner, fileObject: FileObject, downloadCallback:((Boolean)-> Unit)? = null)
    //执行文件下载
    fun actionDownload()
    //文件下载过 打开文件
    fun actionOpenFileByExternalApp()
}
