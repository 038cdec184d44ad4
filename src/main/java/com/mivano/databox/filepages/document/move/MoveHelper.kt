/*
 * Defines the mode strings for the file and folder picker and launches the picker activity. start
 * stores the parameters in a shared static field before the activity is launched with the same
 * parameters. checkFileSelectable decides whether a file may be picked, using optional black and
 * white extension lists and an optional share check whose share type depends on the file's drive.
 */
package com.mivano.databox.filepages.document.move

import android.content.Context

import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.share.launch.ShareLaunchManager

import kotlin.jvm.JvmStatic

object MoveHelper {

    /**
     * 单选文件
     */
    const val MODE_SINGLE_SELECT_FILE = "single_select_file"

    /**
     * 多选文件
     */
    const val MODE_MULTIPLE_SELECT_FILE = "multiple_select_file"

    /**
     * 选择解压目录
     */
    const val MODE_SELECT_UNCOMPRESS = "select_uncompress"

    /**
     * 选择文件夹
     */
    const val MODE_SELECT_FOLDER = "select_folder"

    /**
     * 选择数据目标文件夹
     */
    const val MODE_SELECT_FOLDER_FOR_UPLOAD_LINK = "select_folder_for_upload_link"

    /**
     * 同区复制
     */
    const val MODE_SELECT_COPY = "select_copy"

    /**
     * 同区移动
     */
    const val MODE_MOVE = "move"

    /**
     * 跨区复制
     */
    const val MODE_CROSS_DRIVE_COPY = "cross_drive_copy"

    /**
     * 跨区移动
     */
    const val MODE_CROSS_DRIVE_MOVE = "cross_drive_move"

    @JvmStatic
    var selectParams: SelectFileParams? = null

    fun start(context: Context?, selectFileParams: SelectFileParams) {
        // A null context does nothing, and selectParams keeps its previous value.
        context ?: return
        selectParams = selectFileParams
        context.apply {
            startActivity(DocumentMoveActivity.setIntent(this, selectFileParams))
        }
    }

    @JvmStatic
    fun checkFileSelectable(
        typeBlackList: List<String>?,
        typeWhiteList: List<String>?,
        fileObject: FileObject?,
        checkShared: Boolean?
    ): Boolean {
        // Only an explicit true runs the share check; false or null treat the file as shareable.
        val canShared = if (checkShared == true) {
            ShareLaunchManager.checkSupportFileObjectShareResult(fileObject, true, getShareTypeByDriveId(fileObject))
        } else {
            true
        }
        // Folders are matched against the lists by the literal type "folder" and files by their
        // extension; a null fileObject gives a null extension.
        val extension = if (fileObject?.type == "folder") {
            fileObject?.type
        } else {
            fileObject?.fileExtension
        }
        // The black list wins when both lists are set: with black list [pdf] and white list [doc],
        // a doc file passes and a PDF does not. Matching ignores case, and a null extension never
        // passes either list.
        return if (typeWhiteList.isNullOrEmpty() && typeBlackList.isNullOrEmpty()) {
            // 过滤类型列表、白名单都未设置时，根据是否可以分享判断是否可选
            canShared
        } else if (typeBlackList.isNullOrEmpty().not()) {
            // 过滤类型列表设置时，按过滤列表过滤
            extension != null && canShared && typeBlackList?.any {
                it.equals(extension, true)
            } == false
        } else {
            // 过滤类型白名单列表设置时，按白名单列表过滤
            extension != null && canShared && typeWhiteList?.any {
                it.equals(extension, true)
            } == true
        }
    }

    fun getShareTypeByDriveId(fileObject: FileObject?): ShareType {
        // Files on the account's resource drive use PUBLIC sharing; files on any other drive use
        // PRIVACY.
        return if (fileObject?.driveId == AccountModuleApi.getInstance().resourceDriveId()) ShareType.PUBLIC else ShareType.PRIVACY
    }
}
