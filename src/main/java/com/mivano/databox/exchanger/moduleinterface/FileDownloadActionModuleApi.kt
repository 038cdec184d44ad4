/*
 * Defines the cross-module contract for saving and downloading files, looked up at runtime through
 * ModuleApiFactory. A caller can store a working file list, ask whether the save bottom sheet may
 * be used for a given list, and then build that sheet. The set, get and clear methods act on one
 * current list kept by the implementer. A single VideoFileObject can be stored, read back, checked
 * and downloaded at a chosen VideoQualityLevel.
 */
package com.mivano.databox.exchanger.moduleinterface

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.exchanger.core.IModuleApi
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.video.VideoQualityLevel

/**
 * 文件下载等功能的跨模块接口
 */
interface FileDownloadActionModuleApi : IModuleApi {

    companion object {
        /**
         * Kotlin callers read the instance as a property; Java keeps getInstance().
         */
        @get:JvmName("instance")
        val instance: FileDownloadActionModuleApi?
            get() = getInstance()

        @JvmStatic
        fun getInstance(): FileDownloadActionModuleApi? {
            return ModuleApiFactory.get(FileDownloadActionModuleApi::class.java)
        }

    }

    /**
     * 配置当前需执行操作的文件列表
     */
    fun setFileDownloadActionFiles(fileObjectList: List<FileObject>)

    /**
     * 获取当前需要执行操作文件列表
     */
    fun getFileDownloadActionFiles(): List<FileObject>

    /**
     * 清空当前需要执行操作文件列表
     */
    fun clearFileDownloadActionFiles()

    /**
     * 判断当前是否可以使用文件保存弹窗
     */
    fun canUseFileDownActionDialogFragment(fileObjectList: List<FileObject>): Boolean

    /**
     * 展示文件保存弹窗
     */
    fun fileDownActionDialogFragment(fileObjectList: List<FileObject>): BaseBottomSheetDialogFragment

    /**
     * 获取文件下载VideoFileObject
     */
    fun getSingleVideoFile(): VideoFileObject?

    /**
     * 设置文件下载VideoFileObject
     */
    fun updateSingleVideoFile(fileObject: VideoFileObject)

    /**
     * 是否正常的单视频文件
     */
    fun isNormalSingleVideoFile(): Boolean

    /**
     * 下载视频文件
     */
    fun downloadVideo(videoFileObject: VideoFileObject, qualityLevel: VideoQualityLevel)
}
