/*
 * Audio list holder that reuses the list base holder and changes only how the file-size area is
 * refreshed.
 */
package com.mivano.databox.intelligent.subpage.holder

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.ListBaseViewHolder
import com.mivano.databox.intelligent.R

class IntelligentAudioViewHolder : ListBaseViewHolder(null) {

    /**
     * Hides the size separator dot and does not call super.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setVisible(R.id.v_file_size_split_dot, false)
    }
}
