/*
 * Turns subscription activity responses into list items and prepares their display text.
 * parseModels drops responses whose action is not in SUPPORT_TYPE and builds the rest through
 * safeParseObject, which falls back to buildSaveItem when the content has no share model. The two
 * handler overloads post-process a built list: one appends a bottom tip divider, the other
 * attaches user data or inserts a visible-time-range divider. Both may set showDivider to false on
 * an item, which changes the object that the caller's list also holds. getDisplayContext builds a
 * one-line description of a supported item, and getSpannableString colors and bolds one part of
 * it.
 */
package com.mivano.databox.receive.subscription.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.receive.subscription.ShareSubscriptionItemObject
import com.mivano.databox.receive.subscription.objects.ShareSubscriptionDividerFormatItemObject
import com.mivano.databox.receive.subscription.objects.ShareSubscriptionDividerItemObject
import com.mivano.databox.receive.subscription.objects.ShareSubscriptionDividerUserItemObject
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.receive.subscription.service.idl.ListShareSubscriptionItemActivityResponse
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import org.json.JSONObject

object ShareSubscriptionObjectHelper {

    // 支持处理的列表底部文案code
    const val SUPPORT_LIST_BOTTOM_TIP_CODE_VISIBLE = "visible_time_range_reached"
    /**
     * When the bottom tip has this code, the first handler appends a user divider instead of a
     * plain divider; the other code gets no special branch here.
     */
    const val SUPPORT_LIST_BOTTOM_TIP_CODE_FOLLOW = "follow_required"

    // 支持的普通动态类型
    const val SUPPORT_TYPE_SHARE_CREATE = "sharelink.create"
    const val SUPPORT_TYPE_SHARE_ALBUM_CREATE = "sharelink.album.create"
    const val SUPPORT_TYPE_SHARE_PHOTO_COLLECTION_CREATE = "sharelink.photo_collection.create"
    const val SUPPORT_TYPE_SHARE_NEW_FILE = "sharelink.has.new.file"
    const val SUPPORT_TYPE_SHARE_ALBUM_NEW_FILE = "sharelink.album.has.new.file"

    /**
     * The only actions accepted by checkNotSupportAction; parseModels and getDisplayContext both
     * go through that check.
     */
    val SUPPORT_TYPE = setOf(
        SUPPORT_TYPE_SHARE_CREATE,
        SUPPORT_TYPE_SHARE_NEW_FILE,
        SUPPORT_TYPE_SHARE_ALBUM_CREATE,
        SUPPORT_TYPE_SHARE_ALBUM_NEW_FILE,
        SUPPORT_TYPE_SHARE_PHOTO_COLLECTION_CREATE
    )

    /**
     * 1. 列表为空：返回空列表
     * 2. 底部文案为空：不处理
     * 3. 否则追加底部文案分割线，并隐藏原最后一项的分割线
     */
    fun handler(
        items: List<ShareSubscriptionItemObject>?,
        bottomTipCode: String?,
        bottomTipText: String?
    ): List<ShareSubscriptionItemObject> = with(items) {
        if (this.isNullOrEmpty()) return emptyList()

        // A missing tip text returns the input list itself, not a copy.
        if (bottomTipText.isNullOrEmpty()) return this

        // This is a shallow copy, so the items in it are the same objects as in the input list.
        val mutableItems = this.toMutableList()

        val lastIndex = size - 1
        val lastItem = this[lastIndex]

        if (bottomTipCode == SUPPORT_LIST_BOTTOM_TIP_CODE_FOLLOW) {
            // The user divider gets its userData later, from the second handler, when the list is
            // viewed by someone other than its owner.
            mutableItems.add(ShareSubscriptionDividerUserItemObject(bottomTipText))
        } else {
            mutableItems.add(ShareSubscriptionDividerItemObject(bottomTipText))
        }

        // The last activity's own divider is hidden, so it does not draw a second line above the
        // appended tip divider.
        if (lastItem is ShareSubscriptionActivityItemObject) {
            val actionItem = lastItem
            actionItem.showDivider = false
        }
        return mutableItems
    }

    fun handler(
        items: List<ShareSubscriptionItemObject>?,
        isMine: Boolean,
        userData: FollowItem?
    ): List<ShareSubscriptionItemObject> = with(items) {
        // The current time is read once, so every item is measured against the same moment.
        val now = System.currentTimeMillis()
        val visibleTimeRange = userData?.homepageVisibleTimeRangeInMillis
        val visibleTimeRangeTip = userData?.homepageVisibleTimeRangeText

        if (this.isNullOrEmpty()) return emptyList()

        // For another user's list, the user data is only attached to any user divider already
        // present; no time-range divider is inserted.
        if (!isMine && userData != null) {
            // 他人可见：添加到列表foot分割线

            forEach {
                if (it is ShareSubscriptionDividerUserItemObject) {
                    it.userData = userData
                }
            }

            return this
        }

        // A time-range divider needs the owner's view, a range and non-empty tip text; without all
        // three the list comes back unchanged.
        if (!isMine ||
            visibleTimeRange == null ||
            visibleTimeRangeTip.isNullOrEmpty()
        ) {
            return this
        }

        val mutableItems = this.toMutableList()
        // This finds the first non-top activity older than the range. For example, with items [A
        // (top), B (1 hour old), C (10 days old), D] and a 7-day range, the index is 2.
        val lastItemIndex = indexOfFirst {
            it is ShareSubscriptionActivityItemObject
                    && !it.isTop()
                    && (now - it.gmtModified > visibleTimeRange)
        }
        // This is the item just above the boundary, B in that example. When the index is 0 or -1,
        // getOrNull gets a negative index and returns null, so no divider is hidden.
        val lastLastItem = getOrNull(lastItemIndex - 1)
        if (lastLastItem is ShareSubscriptionActivityItemObject) {
            lastLastItem.showDivider = false
        }
        if (lastItemIndex > -1) {
            // The divider is inserted before the first expired item, which gives [A, B, divider,
            // C, D] in the example.
            mutableItems.add(
                lastItemIndex,
                ShareSubscriptionDividerFormatItemObject(
                    R.string.share_subscription_divider_time_line,
                    visibleTimeRangeTip
                )
            )
        }

        return mutableItems
    }

    /**
     * 动态数据转换（过滤不支持的）
     */
    fun parseModels(
        data: List<ListShareSubscriptionItemActivityResponse>?,
        bindTop: Boolean = false
    ): List<ShareSubscriptionActivityItemObject> {
        if (data.isNullOrEmpty()) return emptyList()

        // Unsupported actions are filtered out before parsing, so their content is never read.
        val mutable = data
            .filterNot { checkNotSupportAction(it.action) }
            .map { safeParseObject(it) }
            .toMutableList()

        // Positions are bound after filtering, so each index and the total count refer to the kept
        // items only.
        if (bindTop) {
            mutable.forEachIndexed { index, item ->
                item.bindTopPosition(index, mutable.size)
            }
        }

        return mutable
    }

    fun safeParseObject(it: ListShareSubscriptionItemActivityResponse): ShareSubscriptionActivityItemObject {
        // A content string that is not valid JSON makes the JSONObject constructor throw, and the
        // exception propagates out of this method.
        val content = it.content
        val jsonObject = JSONObject(content)
        val shareLinkModel: ShareLinkModel? =
            JSON.parseObject(
                jsonObject.optString("share"),
                ShareLinkModel::class.java
            )
        // Drive files come either as full objects under drive_file_list, or as a list of ids that
        // all share one drive_id. If neither is present, the list is empty.
        val driveFileList = if (jsonObject.has("drive_file_list")) {
            JSON.parseArray(
                jsonObject.optString("drive_file_list"),
                SimpleDriveFile::class.java
            )
        } else if (jsonObject.has("file_id_list") && jsonObject.has("drive_id")) {
            val driveId = jsonObject.optString("drive_id")
            JSON.parseArray(jsonObject.optString("file_id_list"), String::class.java)
                .map { SimpleDriveFile(driveId, it) }
        } else {
            emptyList()
        }
        // A null result from fromModels becomes an empty list, so contentFileObjects is never
        // null.
        val fileObjects = FileObject.fromModels(
            JSON.parseArray(
                jsonObject.optString("file_list"),
                FileModel::class.java
            )
        ) ?: emptyList()

        // Without a share model, the item is built with an empty share and empty file lists, and
        // the parsed file lists are discarded.
        shareLinkModel
            ?: return buildSaveItem(it)

        return ShareSubscriptionActivityItemObject(
            sequenceId = it.sequenceId,
            action = it.action,
            creator = it.creator,
            gmtModified = it.created,
            displayContent = it.displayContent,
            shareModel = shareLinkModel,
            contentDriveFileIdList = driveFileList,
            likeCount = it.likeCount?.toLong() ?: 0,
            isLiked = it.isLiked ?: false,
            contentFileObjects = fileObjects,
            displayLikeCount = it.displayLikeCount,
            ipRegion = it.ipRegion
        )

    }

    /**
     * buildSaveItem copies only the response-level fields. Like the full item, it treats a missing
     * like count as 0 and a missing liked flag as false.
     */
    fun buildSaveItem(it: ListShareSubscriptionItemActivityResponse): ShareSubscriptionActivityItemObject {
        return ShareSubscriptionActivityItemObject(
            sequenceId = it.sequenceId,
            action = it.action,
            creator = it.creator,
            gmtModified = it.created,
            displayContent = it.displayContent,
            shareModel = null,
            contentDriveFileIdList = emptyList(),
            contentFileObjects = emptyList(),
            likeCount = it.likeCount?.toLong() ?: 0,
            isLiked = it.isLiked ?: false,
            displayLikeCount = it.displayLikeCount,
            ipRegion = it.ipRegion
        )
    }

    fun checkNotSupportAction(action: String): Boolean {
        return action !in SUPPORT_TYPE
    }

    fun getDisplayContext(context: Context, item: ShareSubscriptionActivityItemObject): SpannableString? = with(context) {
        // Only supported actions with a share model get text. For any other item the result is
        // null.
        if (checkNotSupportAction(item.action)) return null
        // The count comes from the drive file list, but the name and type come from the first
        // parsed file object. The two lists are filled independently.
        val fileSize = item.contentDriveFileIdList.size
        val firstFile = item.contentFileObjects.firstOrNull()
        val share = item.shareModel ?: return null

        // 多个的时候，默认就以文件为主
        var fileType = getString(
            when (fileSize) {
                // A specific image or video label is used only for exactly one file. Every other
                // count, including 0, uses the generic file label.
                1 -> when (firstFile) {
                    is ImageFileObject -> R.string.share_subscription_type_image
                    is VideoFileObject -> R.string.share_subscription_type_video
                    else -> R.string.share_subscription_type_file
                }

                else -> R.string.share_subscription_type_file
            }
        );
        var text: String? = null
        var highlightText: String? = null
        when (item.action) {
            SUPPORT_TYPE_SHARE_CREATE -> {
                // For example, 3 files with the first named a.jpg give the create prefix, then
                // "3个", the type, " a.jpg" and "等". Only a.jpg is highlighted.
                text = buildString {
                    append(
                        getString(R.string.share_activity_action_create)
                    )

                    if (fileSize == 1) {
                        append(fileType)
                        append(" ")
                        append(firstFile?.name ?: "")
                    } else {
                        append(fileSize)
                        append("个")
                        append(fileType)
                        append(" ")
                        append(firstFile?.name ?: "")
                        append("等")
                    }
                }
                // If there is no first file, the highlight is empty and the method returns null
                // below.
                highlightText = firstFile?.name ?: ""
            }

            SUPPORT_TYPE_SHARE_ALBUM_CREATE -> {
                text = buildString {
                    append(
                        getString(R.string.share_activity_action_create)
                    )

                    append(" ")
                    append(getString(R.string.share_album))
                    append(" ∙ ")
                    append(share.album?.name ?: "")
                }
                // The highlight repeats the album label and name exactly as appended, so the
                // indexOf in getSpannableString can find it.
                highlightText = "${getString(R.string.share_album)} ∙ ${share.album?.name ?: ""}"
            }

            SUPPORT_TYPE_SHARE_PHOTO_COLLECTION_CREATE -> {
                text = buildString {
                    append(
                        getString(R.string.share_activity_action_create)
                    )

                    append(" ")
                    append(getString(R.string.share_activity_album_compilation))
                }
                highlightText = getString(R.string.share_activity_album_compilation)
            }

            // Here the highlight is the share's display name instead of a file name.
            SUPPORT_TYPE_SHARE_NEW_FILE -> {
                text = buildString {
                    append(
                        getString(R.string.share_activity_action_update)
                    )

                    if (fileSize == 1) {
                        append(fileType)
                        append(" 至")
                        append(share.displayName)
                    } else {
                        append(fileSize)
                        append("个")
                        append(fileType)
                        append(" 至")
                        append(share.displayName)
                    }
                }
                highlightText = share.displayName
            }

            SUPPORT_TYPE_SHARE_ALBUM_NEW_FILE -> {
                text = buildString {
                    append(
                        getString(R.string.share_activity_action_add)
                    )

                    // The count is followed by a fixed photo unit, whatever file types the item
                    // holds.
                    append(fileSize)
                    append("张")
                    append("照片 到")
                    append(getString(R.string.share_album))
                    append(" ∙ ")
                    append(share.album?.name ?: "")
                }
                highlightText = "${getString(R.string.share_album)} ∙ ${share.album?.name ?: ""}"
            }

            else -> {}
        }

        // If either string is null or empty, no span is built and null is returned.
        if (text.isNullOrEmpty() || highlightText.isNullOrEmpty()) {
            return null
        }
        return getSpannableString(this, text, highlightText)
    }

    fun getSpannableString(
        context: Context,
        content: String,
        highLight: String
    ): SpannableString = with(context) {
        val span = content
        val str = SpannableString(span)
        // Only the first occurrence of the highlight is styled. For example, with content "created
        // file a.jpg" and highlight "a.jpg", start is 13 and end is 18.
        val start = span.indexOf(highLight)
        val end = start + highLight.length

        // INCLUSIVE_EXCLUSIVE lets the color extend over text inserted at the start of the range,
        // while the bold span below uses EXCLUSIVE_EXCLUSIVE and does not.
        str.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.ui_context_primary)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        str.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return str
    }
}
