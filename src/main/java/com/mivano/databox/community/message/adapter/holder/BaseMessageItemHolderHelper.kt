/*
 * Gives message holder helpers a shared adapter callback and a convert hook that binds one list
 * item into a view holder.
 */
package com.mivano.databox.community.message.adapter.holder

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.message.adapter.MessageListAdapter
import com.mivano.databox.community.message.adapter.objects.MessageItemObject

/**
 * Base class of MessageItemHolderHelper.
 */
abstract class BaseMessageItemHolderHelper constructor(
    val callback: MessageListAdapter.MessageListAdapterCallback
) {
    /**
     * Empty by default, so a subclass that doesn't override it leaves the row unbound.
     */
    open fun convert(
        helper: BaseViewHolder,
        item: MessageItemObject,
        adapter: MessageListAdapter
    ) {
    }
}
