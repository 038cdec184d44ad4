/*
 * Holds a sent or received message that carries a list of files, and picks its row layout from
 * what kinds of files are in the list.
 */
package com.mivano.databox.community.conversation.adapter.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject

class ConversationMessageBothFileListItemObject(
    messageId: String,
    messageCreateAt: Long,
    isMind: Boolean,
    sendId: String,
    sendAvatarUrl: String? = null,
    status: Status? = null,
    val fileList: List<FileObject>
) : ConversationMessageBothItemObject(
    messageId, messageCreateAt, isMind, sendId, sendAvatarUrl, status
) {
    override fun getItemType(): Int {
            val fileCount = fileList.size
            // Each check compares a count of one file type to the list size. For example, 2 images
            // give TYPE_BOTH_IMAGE_DOUBLE, 3 videos give TYPE_BOTH_VIDEO, and 1 image with 1 video
            // gives TYPE_BOTH_FILE. An empty list passes the image check with count 0, so it gives
            // TYPE_BOTH_PHOTO.
            return if (fileList.filterIsInstance(ImageFileObject::class.java).size == fileCount) {
                when (fileCount) {
                    1 -> TYPE_BOTH_IMAGE_SINGLE
                    2 -> TYPE_BOTH_IMAGE_DOUBLE
                    else -> TYPE_BOTH_PHOTO
                }
            } else if (fileList.filterIsInstance(VideoFileObject::class.java).size == fileCount) {
                TYPE_BOTH_VIDEO
            } else {
                TYPE_BOTH_FILE
            }
        }
}
