/*
 * Binds a message row that shows a photo list from a file-list message and supplies a text for
 * files beyond the shown limit. convert runs the parent's binding first. For file-list items it
 * then passes the whole fileList to ShareFileCardHelper.bindPhotoList, with a per-message file
 * handler and a click callback. handleMore overrides a hook declared by the parent type and
 * returns a formatted string or null.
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

class ConversationMessageItemBothPhotoHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback) :
    ConversationMessageItemBothHolderHelper(callback) {

    companion object {
        /**
         * Number of files counted as shown, and handleMore reports only the excess beyond it.
         * Nothing here limits what bindPhotoList receives.
         */
        const val MAX_SHOW_LIMIT = 3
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

    override fun handleMore(
        context: ComponentActivity,
        item: ConversationMessageBothItemObject
    ): String? {
        return if (item is ConversationMessageBothFileListItemObject) {
            val fileCount = item.fileList.size
            // Example: 5 files give 5 - 3 = 2 as the format argument. Three or fewer files,
            // including an empty list, give null.
            if (fileCount > MAX_SHOW_LIMIT) {
                context.getString(R.string.conversation_file_more_size, fileCount - MAX_SHOW_LIMIT)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageBothFileListItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        // Unlike the single-image and video helpers, this passes the full list with no empty
        // check.
        ShareFileCardHelper.bindPhotoList(
            helper.getView<ViewGroup>(R.id.layoutContent),
            item.fileList,
            ConversationHelper.getConversationFileHandler(item.messageId),
            object : ShareFileCardHelper.ClickCallback {
                override fun onClickFile(fileObject: FileObject) {
                    callback.onConversationMessageItemClick(item)
                }
            })
    }
}
