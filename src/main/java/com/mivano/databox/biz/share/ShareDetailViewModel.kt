/*
 * Loads the file objects of one share link and hands them to observers as LiveData. loadFiles
 * requests the link's files by drive id and file id list. On success the models are converted with
 * FileObject.fromModels and published. A null response or an exception is logged and shown as a
 * network-failure toast, and the last published list stays as it was.
 */
package com.mivano.databox.biz.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.databox.R
import com.mivano.databox.biz.share.adapter.ShareLinkItem
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.`object`.file.FileObject

import unnamed.ApiClient
import unnamed.Logger
import unnamed.ToastUtil

class ShareDetailViewModel : ViewModel() {
    /**
     * Backing store; callers only get the read-only view returned by getFiles.
     */
    private val files = MutableLiveData<List<FileObject>>()

    fun getFiles(): LiveData<List<FileObject>> {
        return files
    }

    fun loadFiles(shareItem: ShareLinkItem) {
        // This local list shadows the property, so the callback and the final assignment reach the
        // property through a qualified this.
        val files = mutableListOf<FileObject>()

        ApiClient.getInstance()
            .getFilesByIds(shareItem.shareLinkModel.driveId,
                shareItem.shareLinkModel.fileIdList,
              object : AbstractApiEventListener<List<FileModel>>() {
                  override fun onSuccess(fileModels: List<FileModel>?) {
                      if (fileModels == null) {
                          Logger.error("ShareDetailViewModel", "loadFiles", "API error", "null response")
                          ToastUtil.show(R.string.update_network_fail)
                          return
                      }

                      this@ShareDetailViewModel.files.value =
                          FileObject.fromModels(fileModels)
                  }

                  override fun onException(code: String?, reason: String?) {
                      Logger.error("ShareDetailViewModel", "loadFiles", code, reason)
                      ToastUtil.show(R.string.update_network_fail)
                  }
              })

        // Assigned after the request call returns, so it replaces whatever the list held before
        // this load.
        this.files.value = files
    }
}
