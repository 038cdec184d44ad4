/*
 * Binds a conversation message row that shows one image from a file-list message. The generic
 * convert first runs the parent's binding. Only when the item is a file-list item does it call the
 * typed convert. That method hands the first file, a file handler for the message id and a click
 * callback to ShareFileCardHelper.bindImageSingle.
 */
package com.mivano.databox.community.conversation.adapter.holder

import androidx.constraintlayout.widget.ConstraintLayout
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothFileListItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R

class ConversationMessageItemBothImageSingleHolderHelper(callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback) :
    ConversationMessageItemBothHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: ConversationMessageItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        super.convert(helper, item, adapter)
        // Items of any other type get only the parent's binding, and the layoutContent view is not
        // touched.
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
        // An empty fileList binds nothing, which also keeps fileList[0] from throwing.
        if (fileList.isNotEmpty()) {
            val fileObject = fileList[0]
            ShareFileCardHelper.bindImageSingle(
                helper.getView<ConstraintLayout>(R.id.layoutContent),
                fileObject,
                ConversationHelper.getConversationFileHandler(item.messageId),
                object : ShareFileCardHelper.ClickCallback {
                    // The clicked file is ignored, so any click reports the whole message item.
                    override fun onClickFile(fileObject: FileObject) {
                        callback.onConversationMessageItemClick(item)
                    }
                })
        }
    }
}
