/*
 * Binds a message row that shows one video from a file-list message and supplies a text counting
 * the files not shown. convert runs the parent's binding first. For file-list items it then passes
 * the first file, a file handler for the message id and a click callback to
 * ShareFileCardHelper.bindVideo. handleMore overrides the parent's hook and compares the list size
 * against MAX_SHOW_LIMIT.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothFileListItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R

class ConversationMessageItemBothVideoHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback) :
    ConversationMessageItemBothHolderHelper(callback) {

    companion object {
        /**
         * Only one video is bound, so every file after the first counts toward the "more" text.
         */
        const val MAX_SHOW_LIMIT = 1
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        super.convert(helper, item, adapter)
        if (item is ConversationMessageBothFileListItemObject) {
            convert(helper, item, adapter)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageBothFileListItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        val fileList = item.fileList
        // An empty list binds nothing, which avoids an out-of-range read of fileList[0].
        if (fileList.isNotEmpty()) {
            val fileObject = fileList[0]
            ShareFileCardHelper.bindVideo(
                helper.getView<ViewGroup>(R.id.layoutContent),
                fileObject,
                ConversationHelper.getConversationFileHandler(item.messageId),
                object : ShareFileCardHelper.ClickCallback {
                    // Any click forwards the whole item, not the clicked file.
                    override fun onClickFile(fileObject: FileObject) {
                        callback.onConversationMessageItemClick(item)
                    }
                })
        }
    }

    override fun handleMore(
        context: ComponentActivity,
        item: ConversationMessageBothItemObject
    ): String? {
        return if (item is ConversationMessageBothFileListItemObject) {
            val fileCount = item.fileList.size
            // Example: 4 files give 4 - 1 = 3 as the format argument. A single file or an empty
            // list gives null, and so does any item that is not a file-list item.
            if (fileCount > MAX_SHOW_LIMIT) {
                context.getString(R.string.conversation_file_more_size, fileCount - MAX_SHOW_LIMIT)
            } else {
                null
            }
        } else {
            null
        }
    }
}
