/*
 * Wraps one recent-copy share link record for list display and reads each field straight from it.
 * Missing values come back as null, true or zero. It also keeps a mutable selection flag, but
 * equals and hashCode use only shareId, so changing the selection never changes how an item
 * matches in sets or maps.
 */
package com.mivano.databox.community.share.model

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.community.service.idl.model.ShareLinkRecentCopyModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R
import java.io.Serializable

class TransferredShareModel(
    private val shareLinkRecentCopyModel: ShareLinkRecentCopyModel
) : Serializable {

    companion object {
        /**
         * Returns null for a normal record. For an exception record the result is never null,
         * because the cover file's icon falls back to a generic one, so callers can treat any
         * non-null value as the signal to show an exception icon.
         */
        fun TransferredShareModel.getExceptionIconRes(): Int? {

            if (!isException()) return null

            val coverFileObject = getCoverFileObject()

            // Fall back to a generic image icon when the cover file is unknown
            return coverFileObject?.iconResId ?: R.drawable.file_icon_system_image
        }

        /**
         * A null input list yields an empty list; otherwise there is one wrapper per record, in
         * the same order.
         */
        fun mapper(items: List<ShareLinkRecentCopyModel>?): List<TransferredShareModel> = items?.map {
            TransferredShareModel(it)
        } ?: emptyList()
    }

    fun getShareLinkRecentCopyModel(): ShareLinkRecentCopyModel {
        return shareLinkRecentCopyModel
    }

    /**
     * The cover is the first entry of fileList, and a null or empty fileList passes null into
     * FileObject.fromModel.
     */
    fun getCoverFileObject(): FileObject? {
        return FileObject.fromModel(shareLinkRecentCopyModel.fileList?.firstOrNull())
    }

    private var isSelected = false

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun getShareId(): String? {
        return shareLinkRecentCopyModel.shareId
    }

    fun getShareUrl(): String? {
        return shareLinkRecentCopyModel.shareUrl
    }

    /**
     * Both a null and an empty expiration count as never expiring.
     */
    fun isNeverExpired(): Boolean {
        return shareLinkRecentCopyModel.expiration.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality compares the shareId itself. Two items with no shareId are equal.
        if (null == other || TransferredShareModel::class.java != other.javaClass) return false

        val that = other as TransferredShareModel
        return shareLinkRecentCopyModel.shareId == that.shareLinkRecentCopyModel.shareId
    }

    override fun hashCode(): Int {
        // A missing shareId hashes to 0, which stays consistent with equals treating two missing
        // shareIds as equal.
        return shareLinkRecentCopyModel.shareId?.hashCode() ?: 0
    }

    fun isPublic(): Boolean? {
        return shareLinkRecentCopyModel.isPublic
    }

    fun getGetThumbnail(): String? {
        return shareLinkRecentCopyModel.fileList?.firstOrNull()?.thumbnail
    }

    fun getCreatorName(): String? {
        return shareLinkRecentCopyModel.creatorName
    }

    fun getFileCount(): Int {
        return shareLinkRecentCopyModel.fileCount?.toInt() ?: 0
    }

    /**
     * Only a positive exStatus marks an exception, so zero or any negative value counts as normal.
     */
    fun isException(): Boolean {
        return shareLinkRecentCopyModel.exStatus > 0
    }
}
