/*
 * Supplies the binding step that every conversation row helper shares. Subclasses override convert
 * and call up the chain to here, where IM items get their time label. Each method and getter first
 * asks InstrumentAPI whether the companion's surgeonFlag hook handles its id. If it does, the call
 * goes to surgeon$dispatch with the receiver and arguments, and the normal body is skipped.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.widget.TextView

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageIMItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.receive.R

abstract class BaseConversationMessageItemHolderHelper(
    callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback
) {

    /**
     * Callback that subclasses use to report item taps; the getter can return a callback supplied
     * by the hook instead of the stored one.
     */
    val callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback = callback
        get() {
            if (InstrumentAPI.support(surgeonFlag, "727495693")) {
                return surgeonFlag!!.`surgeon$dispatch`("727495693", arrayOf(this)) as ConversationMessageListAdapter.ConversationMessageListAdapterCallback
            }
            return field
        }

    open fun convert(helper: BaseViewHolder, item: ConversationMessageItemObject, adapter: ConversationMessageListAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "-1114547635")) {
            surgeonFlag!!.`surgeon$dispatch`("-1114547635", arrayOf(this, helper, item, adapter))
            return
        }
        // Only IM items carry timeFormat, so other item types leave tvTime untouched. The ?. skips
        // layouts where getView returns null.
        if (item is ConversationMessageIMItemObject) {
            helper.getView<TextView>(R.id.tvTime)?.text = item.timeFormat
        }
    }

    companion object {
        // Hot-patch hook set by the Surgeon runtime
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

}
