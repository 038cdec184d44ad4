/*
 * Binds a preview row without calling the base binding, so no file details are filled in here. The
 * row gets a click listener only when PreviewFileConfig.enableFullScreen accepts the item.
 */
package com.mivano.databox.preview.recyclerview

import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.preview.PreviewFileConfig

class PreviewPunishViewHolder(mCallback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(mCallback) {

    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject?,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        // When this is false, this method attaches no listener to the row.
        if(PreviewFileConfig.enableFullScreen(item)){
            setOnItemClickListener(helper.itemView, onItemClickListener, helper, adapter)
        }
    }

}
