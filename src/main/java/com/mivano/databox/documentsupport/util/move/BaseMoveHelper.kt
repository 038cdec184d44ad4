/*
 * Decides which top-level special folders are greyed out and which files may be picked during a
 * folder or file selection flow. Folder checks read the active parameters from
 * BaseSelectFileParamDataCenter, so updateSelectFileParams must run before them; with no
 * parameters set, every folder reports disabled. File checks combine an optional share-support
 * check with case-insensitive type black and white lists. The album helpers accept only names the
 * mime utility treats as image or video.
 */
package com.mivano.databox.documentsupport.util.move

import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.launch.ShareLaunchManager

object BaseMoveHelper {

    /**
     * 选择目录过程中目录是否置灰不可点。
     */
    fun checkTopFolderDisable(fileObject: FileObject?): Boolean {
        val selectFileParams = BaseSelectFileParamDataCenter.getSelectFileParams()
        val selectMode = selectFileParams?.selectMode

        // Starts disabled, so a null fileObject or a missing selection mode greys the folder out.
        var disable = true
        if (fileObject != null && selectMode != null) {
            disable = when (fileObject) {
                is SpecialFolderFileObject -> {
                    // Drive ids are compared against the module APIs in order; the first match
                    // picks the branch.
                    when (fileObject.driveId) {
                        MainModuleApi.instance?.safeBoxDriveId() -> {
                            // 分享转存、非目录选择模式或接口参数不支持时，保险箱不可用
                             selectMode == BaseSelectModeEnum.MODE_SHARE_RECEIVE
                                     || !selectMode.isFolderSelectMode()
                                     || (selectFileParams != null && !selectFileParams.isSupportToSafeBox)
                        }
                        MainModuleApi.instance?.albumDriveId() -> {
                            // 分享转存、非目录选择模式或接口参数不支持时，相册不可用
                            disable = selectMode == BaseSelectModeEnum.MODE_SHARE_RECEIVE
                                    || !selectMode.isFolderSelectMode()
                                    || (selectFileParams != null && !selectFileParams.isSupportToAlbum)
                            // 来源为相册时，相册目录同样置灰不可点
                            if (!disable && selectFileParams?.fromDriveId == MainModuleApi.instance?.albumDriveId()) {
                                // Moving or copying from the album into the album is blocked even
                                // when every other condition allows it.
                                disable = true
                            }
                            disable
                        }
                        // Since selectMode is non-null here, selectFileParams is also non-null, so
                        // this reduces to the inverse of isSupportToBackup.
                        AccountModuleApi.instance.backupDriveId() -> {
                            // 根据接口参数是否支持复制/移动到备份空间来判断是否可点
                            (selectFileParams != null && !selectFileParams.isSupportToBackup)
                        }
                        else -> false
                    }
                }
                else -> {
                    // 非特殊目录均可点
                    false
                }
            }
        }

        return disable
    }

    /**
     * 拦截选择目录过程中目录置灰不可点的点击。
     */
    fun interceptTopFolderDisableClick(fileObject: FileObject?):Boolean{
        // Returning true tells the caller the click was consumed after the toast is shown, so it
        // should not navigate.
        if(checkTopFolderDisable(fileObject)){
            CustomToast.showToast(R.string.move_to_current_folder_disable)
            return true
        }
        return false
    }

    fun checkFileSelectable(
        typeBlackList: List<String>?,
        typeWhiteList: List<String>?,
        fileObject: FileObject?,
        checkShared: Boolean?
    ): Boolean {
        // 检查是否可以被分享
        val shared = if (checkShared == true) {
            // The share check runs only when checkShared is exactly true; a null or false flag
            // leaves shared as true.
            ShareLaunchManager.checkSupportFileObjectShareResult(
                fileObject,
                true,
                getShareTypeByDriveId(fileObject)
            )
        } else true
        // Folders are matched by their type string, other files by extension. For example, an
        // extension of JPG still matches a list entry of jpg because the comparison ignores case.
        val fileType = if (fileObject?.type == "folder") fileObject.type else fileObject?.fileExtension

        // When both lists are non-empty, the blacklist branch wins and the whitelist is never
        // consulted. A null fileType fails either list.
        return when {
            // 白名单和黑名单都为空,不过滤文件类型
            typeWhiteList.isNullOrEmpty() && typeBlackList.isNullOrEmpty() -> shared
            // 黑名单不为空时,不命中黑名单才可选
            !typeBlackList.isNullOrEmpty() -> shared && fileType != null && typeBlackList.none {
                it.equals(fileType, true)
            }
            // 白名单不为空时,命中白名单才可选
            !typeWhiteList.isNullOrEmpty() -> shared && fileType != null && typeWhiteList.any {
                it.equals(fileType, true)
            }
            // 白名单和黑名单都为空,则不过滤文件类型
            else -> shared
        }
    }

    fun getShareTypeByDriveId(fileObject: FileObject?): ShareType {
        // A file on the resource drive is shared as PUBLIC; any other drive id yields PRIVACY.
        return if (fileObject?.driveId == AccountModuleApi.instance.resourceDriveId()) {
            ShareType.PUBLIC
        } else {
            ShareType.PRIVACY
        }
    }

    /**
     * 相册复制/移动到相册需要根据文件类型确定
     */
    fun checkSupportToAlbumByFileType(fileList: List<DocumentItem>?):Boolean{
        // A null or empty list returns false. A single folder, or any non-image, non-video name,
        // makes the whole list unsupported.
        return if (fileList.isNullOrEmpty()) false else {
            fileList.all { it.isFolder().not() && (FileMimeTypeUtil.isPdsImageFile(it.getName()) || FileMimeTypeUtil.isPdsVideoFile(it.getName())) }
        }
    }
    fun checkSupportToAlbumByName(nameList: List<String>?):Boolean{
        return if (nameList.isNullOrEmpty()) false else {
            // Same rule as the DocumentItem version, but without a folder check, since only names
            // are given.
            nameList.all { FileMimeTypeUtil.isPdsImageFile(it) || FileMimeTypeUtil.isPdsVideoFile(it) }
        }
    }
    fun filterSupportToAlbumByName(nameList: List<String>?): List<String> {
        return if (nameList.isNullOrEmpty()) emptyList() else {
            // Keeps only the image or video names, in their original order.
            nameList.filter { FileMimeTypeUtil.isPdsImageFile(it)||FileMimeTypeUtil.isPdsVideoFile(it) }
        }
    }
}
