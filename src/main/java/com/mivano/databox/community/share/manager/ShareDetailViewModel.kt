/*
 * Keeps one share's detail state in LiveData and runs the share's remote actions (cancel, message
 * fetch, expiration change, subscription change) as coroutines on viewModelScope. mShareItem is
 * the shared current share: the action methods read it and return at once if it is unset, so
 * loadShare or loadShareAndFile must run first. A successful expiration or subscription change
 * builds a new ShareModel and posts it to both mShareItem and mUpdateShareLinkItem. Failures
 * become toasts or go to ShareErrorHelper, and the derived shareValidDate and shareMessage streams
 * follow mShareItem.
 */
package com.mivano.databox.community.share.manager

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.exception.PanException
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareGetMessageRequest
import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import com.mivano.databox.community.service.idl.model.ShareSyncStatusUpdateRequest
import com.mivano.databox.community.service.idl.model.ShareUpdateRequest
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.idl.`object`.file.AlbumFolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.share.helper.ShareErrorHelper
import com.mivano.databox.share.model.ShareModel
import kotlinx.coroutines.launch

class ShareDetailViewModel : ViewModel() {

    /**
     * Public mutable fields for Java callers; the read-only getters below return these same
     * objects.
     */
    @JvmField
    val mShareItem = MutableLiveData<ShareModel>()
    @JvmField
    val mUpdateShareLinkItem = MutableLiveData<ShareModel>()
    @JvmField
    val mCancelShareLinkItem = MutableLiveData<ShareModel>()
    @JvmField
    val mFilesLiveData = MutableLiveData<Pair<ShareModel, List<FileObject>>>()
    @JvmField
    val mShareMessageLiveData = MutableLiveData<String>()
    val shareItem: LiveData<ShareModel>
        get() = mShareItem

    val cancelLiveData: LiveData<ShareModel>
        get() = mCancelShareLinkItem

    val updateShareLink: LiveData<ShareModel>
        get() = mUpdateShareLinkItem

    /**
     * Each read of this getter builds a new mapped LiveData, so an observer should keep the
     * instance it got.
     */
    val shareValidDate: LiveData<String>
        get() = mShareItem.map { ShareShowHelper.getExpirationText(it.shareLinkModel.expiration) }

    val shareFilesLiveData: LiveData<Pair<ShareModel, List<FileObject>>>
        get() = mFilesLiveData
    /**
     * Also rebuilt on every read. Yields (true, "") while the share is missing or the message is
     * null or empty, otherwise (isPublic, message).
     */
    val shareMessage: LiveData<Pair<Boolean, String>>
        get() = LiveDataUtils.combineLatest(mShareItem, mShareMessageLiveData) { shareModel, message ->
            if (shareModel == null || message.isNullOrEmpty()) {
                return@combineLatest (true to "")
            }
            return@combineLatest (shareModel.isPublic to message)
        }

    fun loadShare(shareModel: ShareModel) {
        mShareItem.value = shareModel
    }

    /**
     * A non-null shareItem skips the network: its link model is reused. Otherwise the share is
     * fetched by shareId, and an empty result ends the coroutine without posting anything.
     */
    fun loadShareAndFile(shareId: String, shareItem: ShareModel?) {
        viewModelScope.launch {
            try {
                val shareLinkModel = shareItem?.shareLinkModel ?: (CommunityRpc.shareGet(ShareSimpleRequest().apply {
                    this.shareId = shareId
                }).getOrNull() ?: return@launch)
                val shareModel = ShareModel(shareLinkModel)
                // Posted before the file fetch suspends, so observers of the share get it without
                // waiting for the preview files.
                mShareItem.value = shareModel
                mFilesLiveData.value = shareModel to shareModel.getDetailFileList()
            } catch (e: Exception) {
                // A thrown exception's own message is preferred; the generic network string is
                // shown only when that message is null or empty.
                if (!e.message.isNullOrEmpty()) {
                    CustomToast.showToast(e.message)
                } else {
                    CustomToast.showToast(R.string.update_network_fail)
                }
            }
        }
    }

    fun onShareCancel() {
        val shareItem = mShareItem.value ?: return
        viewModelScope.launch {
            val result = CommunityRpc.shareCancel(ShareSimpleRequest().apply {
                this.shareId = shareItem.shareId
            })
            if (result.isSuccess) {
                // Observers learn of a cancel only on success; mShareItem keeps the cancelled
                // share.
                mCancelShareLinkItem.value = shareItem
            }
            if (result.exceptionOrNull() != null) {
                CustomToast.showToast(R.string.update_network_fail)
            }
        }
    }

    @JvmOverloads
    fun onShareMessage(activity: Activity? = null, dialogFragment: DialogFragment? = null) {
        val shareItem = mShareItem.value ?: return
        viewModelScope.launch {
            val message = CommunityRpc.getShareMessage(ShareGetMessageRequest().apply {
                this.shareId = shareItem.shareId
            })
            if (message.isSuccess) {
                // A success is assumed to carry a non-null payload; its shareFullMsg feeds the
                // shareMessage pair.
                mShareMessageLiveData.value = message.getOrNull()!!.shareFullMsg
            }
            val exception = message.exceptionOrNull()
            if (exception != null) {
                ShareErrorHelper.handler(activity, dialogFragment, exception)
            }
        }
    }

    /**
     * The local model takes the expiration the server returns, not newExpiration as sent.
     */
    fun onShareUpdateValidDate(newExpiration: String) {
        val shareItem = mShareItem.value ?: return
        viewModelScope.launch {
            val result = CommunityRpc.shareUpdate(ShareUpdateRequest().apply {
                shareId = shareItem.shareId
                expiration = newExpiration
            })
            if (result.isSuccess) {
                // Mutates the current share's link model in place, then wraps it in a new
                // ShareModel so both LiveData fields get a fresh instance.
                val newShareModel = with(shareItem.shareLinkModel) {
                    expiration = result.getOrNull()!!.expiration
                    ShareModel(this)
                }
                mShareItem.value = newShareModel
                mUpdateShareLinkItem.value = newShareModel
            }
            result.exceptionOrNull()?.let { exception ->
                val defaultMessage = ContextUtils.getString(R.string.update_network_fail)
                // A PanException's displayMessage is shown when non-null; any other failure shows
                // the default network message.
                if (exception is PanException) {
                    CustomToast.showToast(exception.displayMessage ?: defaultMessage)
                } else {
                    CustomToast.showToast(defaultMessage)
                }
            }
        }
    }

    // Loads at most the first three files of the share for the detail preview
    suspend fun ShareModel.getDetailFileList(): List<FileObject> {
        // Branch order matters: an album wins over a photo collection, which wins over plain file
        // ids. When no branch applies, the else null becomes an empty list.
        val fileIdList = shareLinkModel.fileIdList
        return when {
            // 相册
            isAlbum -> listOf(
                AlbumFolderFileObject(
                    shareLinkModel.albumId,
                    FileObject.fromModels(shareLinkModel.album?.cover?.list)
                )
            )
            // 相簿文件类型
            isPhotoCollection -> {
                // Shadows the outer fileIdList. Each entry carries its own driveId, unlike the
                // plain branch, which uses the share's driveId.
                val fileIdList = with(ShareModel) { allDriveFileList }
                // The slice keeps at most three ids: 5 ids give indices 0..2, 2 ids give 0..1, and
                // 0 ids give an empty range.
                FileObject.fromModels(BatchOperationRpc.batchGetFile(fileIdList
                    .slice(0 until minOf(3, fileIdList.size))
                    .map { DocumentItem(it.driveId, it.fileId)
                    })
                    .getOrNull())
            }

            // 普通文件
            !fileIdList.isNullOrEmpty() -> {
                FileObject.fromModels(BatchOperationRpc.batchGetFile(fileIdList
                    .slice(0 until minOf(3, fileIdList.size))
                    .map { DocumentItem(shareLinkModel.driveId, it) }).getOrNull())
            }
            else -> null
        } ?: emptyList()
    }

    /**
     * Follows the same pattern as onShareUpdateValidDate. The expiration and both sync statuses
     * are copied from the response into the shared link model.
     */
    fun onShareUpdateSubscription(newStatus: Int) {
        val shareItem = mShareItem.value ?: return
        viewModelScope.launch {
            val result = CommunityRpc.updateSyncStatus(ShareSyncStatusUpdateRequest().apply {
                shareId = shareItem.shareId
                syncStatus = newStatus
            })
            if (result.isSuccess) {
                val newShareModel = with(shareItem.shareLinkModel) {
                    expiration = result.getOrNull()!!.expiration
                    currentSyncStatus = result.getOrNull()!!.currentSyncStatus
                    nextSyncStatus = result.getOrNull()!!.nextSyncStatus
                    ShareModel(this)
                }
                mShareItem.value = newShareModel
                mUpdateShareLinkItem.value = newShareModel
            }
            // Same error display as the expiration update: PanException text if present, else the
            // network failure string.
            result.exceptionOrNull()?.let { exception ->
                val defaultMessage = ContextUtils.getString(R.string.update_network_fail)
                if (exception is PanException) {
                    CustomToast.showToast(exception.displayMessage ?: defaultMessage)
                } else {
                    CustomToast.showToast(defaultMessage)
                }
            }
        }
    }

}
