/*
 * Keeps two folder positions for a document tree as LiveData: the context root where browsing
 * started and the node currently shown. Callers set the root first, then update the current node
 * as the user moves. The root checks compare the current node to the context root by reference, by
 * id, or by parent id and drive id. The other properties read fields from the current node and
 * return null when no node is set.
 */
package com.mivano.databox.documentsupport.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.util.isEqualById
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.ShareLinkFolderFileObject
import kotlin.jvm.JvmStatic

/**
 * 目录树 ViewModel：保存初始层级节点与当前层级节点。
 */
class DocumentTreeViewModel : ViewModel() {

  companion object {
    /**
     * 创建文件夹对象，未指定名称时使用根目录名称
     */
    @JvmStatic
    fun createFileObject(
      fileId: String,
      driveId: String,
      fileName: String? = ContextUtils.getString(R.string.dt_root_filename)
    ): FolderFileObject {
      val folderFileObject = FolderFileObject()
      folderFileObject.driveId = driveId
      folderFileObject.fileId = fileId
      folderFileObject.name = fileName
      return folderFileObject
    }
  }

  /**
   * 最开始的父节点层级
   */
  @JvmField
  val contextRoot: MutableLiveData<FileObject?> =
      MutableLiveData<FileObject?>(null)

  /**
   * 在目录树中设置初始层级节点
   */
  fun setContextRoot(file: FileObject) {
    contextRoot.value = file
  }

  fun getContextRoot(): FileObject? {
    return contextRoot.value
  }

  /**
   * 当前层级的节点
   */
  @JvmField
  val current: MutableLiveData<FileObject?> =
      MutableLiveData<FileObject?>(null)

  /**
   * Returns the same object as current, but typed as LiveData, so callers get no setter through
   * this method.
   */
  fun getCurrentFileLiveData(): LiveData<FileObject?> {
    return current
  }

  fun setCurrent(file: FileObject) {
    current.value = file
  }

  fun getCurrent(): FileObject? {
    return current.value
  }

  /**
   * 给定节点是否就是初始层级节点
   */
  fun isContextRoot(fileObject: FileObject?): Boolean {
    // A null argument gives false, even when contextRoot is also null.
    return if (fileObject == null) {
      false
    } else fileObject.isEqualById(contextRoot.value)
  }

  /**
   * 当前节点是否就是初始层级节点
   */
  val isCurrentContextRoot: Boolean get() {
    // Handles the case where both are null or are the same instance before the id comparison runs.
    if (current.value == contextRoot.value) {
      return true
    }
    return current.value.isEqualById(contextRoot.value)
  }

  /**
   * 是否为根目录：当前节点为空或 parentFileId 为空时返回 true，
   * 父节点为初始层级节点时也返回 true
   */
  fun isLastRoot(): Boolean {
    val current = current.value ?: return true
    // If contextRoot is drive d1 and file f1, a current node in d1 with parent f1 gives true. The
    // same parent id in drive d2 gives false unless parentFileId is empty.
    return if (TextUtils.isEmpty(current.parentFileId) || current.driveId == contextRoot.value?.driveId && current.parentFileId == contextRoot.value?.fileId) {
      true
    } else {
      false
    }
  }

  val currentFolderId get() = current.value?.fileId

  val currentDriveId get() = current.value?.driveId

  val currentFolderName get() = current.value?.name

  val isCurrentShareLinkFile get() = current.value is ShareLinkFolderFileObject

  val currentFolderShareId get():String? {
    // Returns null when no node is set or the node is not a folder.
    if (current.value is FolderFileObject) {
      return  (current.value as FolderFileObject).folderShareId
    }
    return null
  }
}
