/*
 * Models one activity entry in a share subscription feed: its creator, action string, content
 * files, like state and optional pin position. getItemType picks a card layout from the action and
 * the kinds of attached files. The pin checks only give answers once bindTopPosition has set the
 * entry's index among the pinned items.
 */
package com.mivano.databox.receive.subscription

import android.content.Context
import android.text.SpannableString
import com.mivano.databox.account.user.isMineUserId
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.receive.subscription.utils.ShareSubscriptionObjectHelper
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import java.io.Serializable

/**
 * 动态的model
 */
class ShareSubscriptionActivityItemObject(
    val sequenceId: String,
    val action: String,
    val creator: ShareCreatorResponse,
    val gmtModified: Long,
    val displayContent: String?,
    var shareModel: ShareLinkModel?,
    val contentDriveFileIdList: List<SimpleDriveFile>,
    val contentFileObjects: List<FileObject>,
    var isLiked: Boolean,
    var likeCount: Long,
    var displayLikeCount: String?,
    val ipRegion: String? = "",
) : ShareSubscriptionItemObject(), Serializable {

    /**
     * 是不是我的动态
     */
    val isMine: Boolean
        get() {
            // Compares the creator's user id with the current account through isMineUserId.
            return creator.userId.isMineUserId()
        }

    /**
     * Stays null until bindTopPosition is called, and null means the entry is not pinned.
     */
    private var topPosition: Int? = null
    private var topTotalSize: Int = 0

    /**
     * 是否展示分隔线
     */
    var showDivider = true

    /**
     * 绑定它在置顶中的位置
     */
    fun bindTopPosition(position: Int, totalSize: Int) {
        topPosition = position
        topTotalSize = totalSize
    }

    /**
     * 文案
     */
    fun getDisplayContext(context: Context): SpannableString? {
        return ShareSubscriptionObjectHelper.getDisplayContext(context, this)
    }

    /**
     * 是否置顶
     */
    fun isTop(): Boolean {
        return topPosition != null
    }

    /**
     * 可置顶上移
     */
    fun canTopUp(): Boolean {
        return topPosition != null && topPosition!! > 0
    }

    /**
     * 可置顶下移
     */
    fun canTopDown(): Boolean {
        // With topTotalSize 3, positions 0 and 1 can move down, but position 2, the last, cannot.
        return topPosition != null && topPosition!! < topTotalSize - 1
    }

    /**
     * Example: an ordinary action with three ImageFileObjects passes the single and double checks
     * and returns TYPE_PHOTO_MORE, while one image mixed with one video returns TYPE_FILE.
     */
    override fun getItemType(): Int {
        val fileObjectList = contentFileObjects
        val fileSize = fileObjectList.size

        //相册创建时展示相册卡片
        if (action == "sharelink.album.create" && shareModel?.album != null) {
            return TYPE_ALBUM
        }

        // Album-update and photo-collection actions bypass the file checks and return
        // TYPE_PHOTO_MORE even with no files. An album-create action without an album also falls
        // through to these checks.
        if (action != "sharelink.album.has.new.file" &&
            action != "sharelink.photo_collection.create"
        ) {

            if (fileSize == 0) {
                return TYPE_UNKNOWN
            }

            //是图片
            val imageFileList = fileObjectList.filter { it is ImageFileObject }
            if (imageFileList.size == fileSize) {
                if (fileSize == 1) {
                    return TYPE_IMAGE_SINGLE
                }

                if (fileSize == 2) {
                    return TYPE_IMAGE_DOUBLE
                }

            } else {
                //是否全是视频
                val videoFileList = fileObjectList.filter { it is VideoFileObject }
                if (videoFileList.size == fileSize) {
                    return TYPE_VIDEO
                }
                return TYPE_FILE
            }
        }
        return TYPE_PHOTO_MORE
    }


    /**
     * Pin operations, each paired with the action string that names it.
     */
    enum class TopAction(val action: String) {
        /**
         * 置顶
         */
        TOP("pin"),
        TOP_UP("move_up"),
        TOP_DOWN("move_down"),
        TOP_TOP("move_to_top"),
        TOP_BOTTOM("move_to_bottom"),
        TOP_CANCEL("unpin")
    }

}
