/*
 * Keeps the root folder and the currently open folder of a document tree as LiveData, and answers
 * whether a folder is the root. The root starts as a folder built by createFolder, and the current
 * folder stays null until setCurrentFile is called. Every root check compares against whatever
 * rootFile holds, so calling setRootFile changes their answers.
 */
package com.mivano.databox.biz.document.manager

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.FolderFileObject
import kotlin.jvm.JvmStatic
import unnamed.ResourceUtil
import unnamed.UserManager

class DocumentTreeViewModel : ViewModel() {

    /**
     * Built when the view model is constructed, so its drive id is read from UserManager at that
     * moment.
     */
    private val rootFile = MutableLiveData<FileObject>(createFolder())
    private val currentFile = MutableLiveData<FileObject?>(null)

    val rootFileData: MutableLiveData<FileObject>
        get() = rootFile

    val currentFileData: FileObject?
        get() = currentFile.value

    val rootDriveId: String?
        get() = rootFile.value?.driveId

    val currentFileId: String?
        get() = currentFile.value?.fileId

    val currentFileName: String?
        get() = currentFile.value?.name

    /**
     * 是否为根目录
     */
    val isCurrentFileRoot: Boolean
        get() = if (currentFile.value == rootFile.value) {
            true
        } else {
            // Different objects still count as root when their fileIds match; a null current
            // folder or null fileId gives false.
            currentFile.value?.fileId?.let { it == rootFile.value?.fileId } == true
        }

    /**
     * 当前目录的父目录是否为根目录
     */
    val isParentFileRoot: Boolean
        get() {
            // With no current folder, or one whose parent id is null or empty, the parent is
            // treated as the root.
            val item = currentFile.value ?: return true
            if (TextUtils.isEmpty(item.parentFileId)) {
                return true
            }
            return item.parentFileId == rootFile.value?.fileId
        }

    fun isRootFile(fileObject: FileObject?): Boolean {
        // Unlike isCurrentFileRoot this has no object-equality check, and a null argument or null
        // fileId always gives false.
        return fileObject?.fileId?.let { it == rootFile.value?.fileId } == true
    }

    fun setRootFile(file: FileObject) {
        rootFile.value = file
    }

    fun setCurrentFile(file: FileObject) {
        currentFile.value = file
    }

    companion object {

        /**
         * 构建目录Folder，fileId默认为root
         *
         * @return 目录
         */
        @JvmStatic
        fun createFolder(
            fileId: String = "root",
            fileName: String? = ResourceUtil.getString(R.string.dt_root_filename)
        ): FolderFileObject {
            val result = FolderFileObject()
            val driveId = UserManager.getInstance().driveId
            result.driveId = driveId
            result.fileId = fileId
            result.name = fileName
            return result
        }
    }
}
