/*
 * Binds a conversation row whose body shows a message's files as photos. It follows the same chain
 * as the file-list helper. The parent convert sets the time, status, alignment and avatar. The
 * file-list overload then passes the list to ShareFileCardHelper.bindPhotoList along with the file
 * handler for that message. handleMore is not overridden, so the parent returns null and the info
 * line stays hidden for these rows.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.view.View
import android.view.ViewGroup

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.conversation.ConversationHelper
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothFileListItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R

class ConversationMessageItemBothImageDoubleHolderHelper(
    callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback
) : ConversationMessageItemBothHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ConversationMessageItemObject, adapter: ConversationMessageListAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "1425915191")) {
            surgeonFlag!!.`surgeon$dispatch`("1425915191", arrayOf(this, helper, item, adapter))
            return
        }
        super.convert(helper, item, adapter)
        if (item is ConversationMessageBothFileListItemObject) {
            // The smart cast selects the file-list overload below, not this method again.
            convert(helper, item, adapter)
        }
    }

    fun convert(
        helper: BaseViewHolder, item: ConversationMessageBothFileListItemObject,
        adapter: ConversationMessageListAdapter
    ) {
        if (InstrumentAPI.support(surgeonFlag, "365418012")) {
            surgeonFlag!!.`surgeon$dispatch`("365418012", arrayOf(this, helper, item, adapter))
            return
        }

        // The as cast throws ClassCastException if the layout's layoutContent view is not a
        // ViewGroup.
        ShareFileCardHelper.bindPhotoList(
            helper.getView<View>(R.id.layoutContent) as ViewGroup,
            item.fileList,
            ConversationHelper.getConversationFileHandler(item.messageId),
            object : ShareFileCardHelper.ClickCallback {
                // Tapping any photo reports the whole message item rather than the single file.
                override fun onClickFile(fileObject: FileObject) {
                    if (InstrumentAPI.support(surgeonFlag, "1407127702")) {
                        surgeonFlag!!.`surgeon$dispatch`("1407127702", arrayOf(this, fileObject))
                        return
                    }
                    callback.onConversationMessageItemClick(item)
                }
            })
    }

    companion object {
        // Hot-patch hook set by the Surgeon runtime
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

}
