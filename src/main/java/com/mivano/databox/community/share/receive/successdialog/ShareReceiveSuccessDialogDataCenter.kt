/*
 * Holds one pending set of success-dialog arguments in process-wide mutable fields, so that one
 * screen can store them under a tag and a later screen can read them back and then wipe them.
 * updateData overwrites every field at once, the getters read the fields, and clearAllData sets
 * them all to null. A second updateData before the read replaces the first set, including its tag,
 * so only the most recently stored set can ever be found.
 */
package com.mivano.databox.community.share.receive.successdialog

import com.mivano.common.spm.SpmEntity
import com.mivano.databox.community.share.model.ShareCopyResultModel
import com.mivano.databox.filecore.ShareType

object ShareReceiveSuccessDialogDataCenter {
    /**
     * Key that a reader compares with the tag it was handed, to confirm that the stored set
     * belongs to it; it is null after clearAllData.
     */
    @JvmField
    var mTag: String? = null
    @JvmField
    var mShareType: ShareType? = null
    @JvmField
    var mCurrentDriveId: String? = null//调用方的上下文id
    @JvmField
    var mTargetFolderId: String? = null
    @JvmField
    var mTargetFolderName: String? = null
    @JvmField
    var mShareCopyResultModel: ShareCopyResultModel? = null
    @JvmField
    var mSpmEntity: SpmEntity? = null

    fun updateData(
        tag: String?,
        shareType: ShareType?,
        currentDriveId: String?,
        targetFolderId: String?,
        targetFolderName: String?,
        shareCopyResultModel: ShareCopyResultModel?,
        spmEntity: SpmEntity?
    ) {
        mTag = tag
        mShareType = shareType
        mCurrentDriveId = currentDriveId
        mTargetFolderId = targetFolderId
        mTargetFolderName = targetFolderName
        mShareCopyResultModel = shareCopyResultModel
        mSpmEntity = spmEntity
    }

    fun getTag(): String? {
        return mTag
    }

    fun getShareType(): ShareType? {
        return mShareType
    }

    fun getCurrentDriveId(): String? {
        return mCurrentDriveId
    }

    fun getTargetFolderId(): String? {
        return mTargetFolderId
    }

    fun getTargetFolderName(): String? {
        return mTargetFolderName
    }

    fun getShareCopyResultModel(): ShareCopyResultModel? {
        return mShareCopyResultModel
    }

    fun getSpmEntity(): SpmEntity? {
        return mSpmEntity
    }

    /**
     * Resets every field to null so that a later lookup by the same tag finds no match and cannot
     * show stale data a second time.
     */
    fun clearAllData() {
        mTag = null
        mShareType = null
        mCurrentDriveId = null
        mTargetFolderId = null
        mTargetFolderName = null
        mShareCopyResultModel = null
        mSpmEntity = null
    }
}
