/*
 * Turns local file records into the shared FileObject structure and formats a file's folder path
 * as a '>'-joined chain relative to the phone root. Upload filtering and upload requests go to
 * MainModuleApi, and are dropped quietly when no instance is available. A shared list of
 * activities lets callers register screens with pushActivity and removeActivity, then close them
 * all at once with finishAll.
 */
package com.mivano.databox.localfilepages

import android.app.Activity

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.fileobject.filetype.FolderFileType
import com.mivano.common.util.MimeUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

object LocalFileHelper {

    /**
     * Shared mutable state: it keeps strong references to each pushed activity until
     * removeActivity or finishAll drops it.
     */
    @JvmField
    val mActivityManagerList = mutableListOf<Activity>()

    fun buildLocalFileModel(fileId : String?, filePath: String?, fileSize : Long?,fileName : String?,
                            lastModified: Long?, mimeType : String?, isDirectory : Boolean,subFileOrFolderCount : Int = 0): LocalFileModel {
        return LocalFileModel(fileId = fileId, path = filePath, size = fileSize,
            name = fileName, updateTime = lastModified, mimeType = mimeType, isDirectory = isDirectory, subFileOrFolderCount = subFileOrFolderCount)
    }

    /**
     * 将本地文件对象转换成统一的数据结构
     */
    fun convertLocalFileModelToFileObject(item : LocalFileModel) : FileObject {
        // Folders get no extension; for files the extension comes from the path and also feeds
        // type detection on the next line.
        val fileExtension = if (item.isDirectory) null else MimeUtil.getFileNameExtension(item.path)
        // For folders this detected type is not used, since the folder branch builds its own
        // FolderFileType.
        var fileType = FileTypeDetector.fillFileTypeNotContainFolder(item.mimeType, fileExtension)
        val fileObject = if(item.isDirectory) {
            //文件夹
            FolderFileObject(FolderFileType())
        } else if(fileType.getFileType() == FileTypeEnum.IMAGE){
            //图片文件
            ImageFileObject(fileType)
        } else if(fileType.getFileType() == FileTypeEnum.VIDEO){
            //视频文件
            VideoFileObject(fileType)
        }else if(fileType.getFileType() == FileTypeEnum.AUDIO){
            //音频文件
            AudioFileObject(fileType)
        }
        else {
            //其他类型文件
            FileObject(fileType)
        }
        fileObject.apply {
            driveId = LocalFileConst.LOCAL_FILE_DRIVE_ID
            // Local files have no separate ID, so the path is used as both fileId and
            // parentFileId; a null path gives empty strings.
            parentFileId = item.path ?: ""
            this.fileId = item.path ?: ""
            // The model has only one timestamp, so updateTime fills all three time fields, or 0
            // when it is missing.
            createdAt = item.updateTime ?: 0L
            fileCreateAt = item.updateTime ?: 0L
            updatedAt = item.updateTime ?: 0L
            size = item.size ?: 0L
            name = item.name ?: ""
            type = if (item.isDirectory) "folder" else "file"
            this.thumbnail = ""
            category= ""
            this.fileExtension = fileExtension
            mimeType = item.mimeType
            url = item.path
            filePath = item.path
            this.dataFrom = 0
        }
        return fileObject
    }

    /**
     * Null or empty input returns at once; with no MainModuleApi instance the result is an empty
     * list, not the original one.
     */
    fun filterUploadFile(originalList : List<LocalFileModel>?, isOnlyMark : Boolean) : List<LocalFileModel> {
        if(originalList.isNullOrEmpty()) {
            return emptyList()
        }
        val mainApi = MainModuleApi.getInstance()
        return mainApi?.filterUploadedFile(originalList, isOnlyMark) ?: emptyList()
    }

    fun pushActivity(activity: Activity) {
        mActivityManagerList.add(activity)
    }

    fun removeActivity(activity : Activity) {
        mActivityManagerList.remove(activity)
    }

    /**
     * Finishes every registered activity in order, then empties the list so that finished
     * activities are not held.
     */
    fun finishAll() {
        for (activity in mActivityManagerList) {
            activity.finish()
        }
        mActivityManagerList.clear()
    }

    fun handleLocalFileUpload(uriList : ArrayList<String>, driveId : String, targetFolderId : String) {
        val mainApi = MainModuleApi.getInstance()
        // Converting to a set drops duplicate paths. If MainModuleApi has no instance, nothing is
        // uploaded and no error is raised.
        mainApi?.uploadFileByPath(uriList.toSet(), driveId, targetFolderId, null, null,null)
    }

    /**
     * 获取Adrive下的相对地址
     * 输入示例：/storage/emulated/0/AliYunPan/二级文件夹/三级文件夹a/四级文件夹/file.log
     * 输出示例：二级文件夹>三级文件夹a>四级文件夹
     */
    fun getAdriveRelativeLocalPath(fullLocalPath : String?) : String {
        // Trace with root /storage/emulated/0: /storage/emulated/0/A/B/f.log becomes A/B/f.log,
        // then A/B, then A>B. A single remaining segment is returned as it is.
        if(fullLocalPath.isNullOrEmpty()) return ""
        val rootPath = LocalFileConst.phoneRootFilePath
        //截取掉根路径
        var startPath = fullLocalPath.removePrefix(rootPath)
        if(startPath.startsWith("/")) {
            startPath = startPath.removePrefix("/")
        }
        // A trailing slash is removed first so that lastIndexOf finds the separator before the
        // last segment, not the end of the string.
        if(startPath.endsWith("/")) {
            startPath = startPath.removeSuffix("/")
        }
        val lastIndex = startPath.lastIndexOf('/')
        if(lastIndex != -1) {
            //去掉最后一级，只保留所在文件夹的路径
            startPath = startPath.substring(0, lastIndex)
        }
        return startPath.replace('/','>')
    }
}
