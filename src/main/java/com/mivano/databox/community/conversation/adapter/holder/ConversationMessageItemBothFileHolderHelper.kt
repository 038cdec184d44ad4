/*
 * Binds a conversation row whose body is a list of shared files. convert runs the parent chain
 * first, which sets the time, status, alignment, avatar and info line. It then renders the files
 * into layoutContent through ShareFileCardHelper.bindFileList. The parent's bindInfo calls the
 * open handleMore, so this class's override supplies the count of extra files once the list
 * exceeds MAX_SHOW_LIMIT. Tapping a file card or the info line reports the whole message through
 * the callback.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothFileListItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R

class ConversationMessageItemBothFileHolderHelper(
    callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback
) : ConversationMessageItemBothHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ConversationMessageItemObject, adapter: ConversationMessageListAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "-387945793")) {
            surgeonFlag!!.`surgeon$dispatch`("-387945793", arrayOf(this, helper, item, adapter))
            return
        }
        super.convert(helper, item, adapter)
        if (item is ConversationMessageBothFileListItemObject) {
            // The smart cast makes this call resolve to the file-list overload below, not back to
            // this override.
            convert(helper, item, adapter)
        }
    }

    companion object {
        /**
         * Threshold above which handleMore reports how many files are left over.
         */
        const val MAX_SHOW_LIMIT = 3

        // Hot-patch hook set by the Surgeon runtime
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

    override fun handleMore(context: ComponentActivity, item: ConversationMessageBothItemObject): String? {
        if (InstrumentAPI.support(surgeonFlag, "1727222767")) {
            return surgeonFlag!!.`surgeon$dispatch`("1727222767", arrayOf(this, context, item)) as String?
        }
        if (item is ConversationMessageBothFileListItemObject) {
            val sum = item.fileList.size

            // Example: with 5 files the string is formatted with 5 - 3 = 2. With 3 or fewer files
            // this returns null, and bindInfo hides tvInfo.
            if (sum > MAX_SHOW_LIMIT) {
                return context.getString(R.string.conversation_file_more_size, sum - MAX_SHOW_LIMIT)
            }
        }

        return null
    }

    fun convert(
        helper: BaseViewHolder, item: ConversationMessageBothFileListItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        if (InstrumentAPI.support(surgeonFlag, "665483172")) {
            surgeonFlag!!.`surgeon$dispatch`("665483172", arrayOf(this, helper, item, adapter))
            return
        }

        // The as cast throws if the row layout's layoutContent view is not a ViewGroup. The file
        // handler is looked up for this item's messageId.
        ShareFileCardHelper.bindFileList(
            helper.getView<View>(R.id.layoutContent) as ViewGroup,
            item.fileList,
            ConversationHelper.getConversationFileHandler(item.messageId),
            object : ShareFileCardHelper.ClickCallback {
                // The tapped fileObject is not passed on; tapping any file reports the message
                // item as a whole.
                override fun onClickFile(fileObject: FileObject) {
                    if (InstrumentAPI.support(surgeonFlag, "858616846")) {
                        surgeonFlag!!.`surgeon$dispatch`("858616846", arrayOf(this, fileObject))
                        return
                    }
                    callback.onConversationMessageItemClick(item)
                }
            })
    }
}
