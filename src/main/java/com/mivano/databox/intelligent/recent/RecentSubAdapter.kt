/*
 * A list adapter for the recent sub page. When the key is the recent-listening type, it maps every
 * file type to the audio row layout. It then sends both binding and recycling of rows to one
 * shared RecentListeningViewHolder. For any other key, it defers to IntelligentSubAdapter. Every
 * row, whatever the key, gets an extra visibility call on its more button after the base binding.
 */
package com.mivano.databox.intelligent.recent

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.intelligent.recent.holder.RecentListeningViewHolder
import com.mivano.databox.intelligent.subpage.IntelligentSubAdapter

class RecentSubAdapter(viewModelStoreOwner: ViewModelStoreOwner, keyType: String) : IntelligentSubAdapter(viewModelStoreOwner, keyType) {

    /**
     * A single instance shared by all rows, created in initViewHolders. Until then it is null and
     * the ?. calls skip it.
     */
    private var mRecentListeningViewHolder: RecentListeningViewHolder? = null

    init {
        // keyType is fixed at construction. The same comparison is repeated in startConvert and
        // onViewRecycled, so those three places must agree.
        if (keyType == IntelligentTypeEnum.TYPE_RECENT_LISTENING.type) {
            // 音乐
            for (fileType in FileTypeEnum.values()) {
                // Every FileTypeEnum value shares item_audio, so a listening list draws each file
                // as an audio row whatever its type.
                addItemType(fileType.value, R.layout.item_audio)
            }
        }
    }

    override fun initViewHolders() {
        super.initViewHolders()

        mRecentListeningViewHolder = RecentListeningViewHolder().apply {
            setRefreshDownloadInfo(false)
        }
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        super.convert(helper, documentItem)

        // Runs after super.convert, so this visibility setting for the more button overrides
        // whatever the base binding set.
        helper.setGone(R.id.dt_file_more, false)
    }

    override fun startConvert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        // 音乐item应用自己的ViewHolder
        if (keyType == IntelligentTypeEnum.TYPE_RECENT_LISTENING.type) {
            // The listening holder binds the row in place of the base adapter's binding.
            mRecentListeningViewHolder?.convert(helper, documentItem, this)
        } else {
            super.startConvert(helper, documentItem)
        }
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        if (keyType == IntelligentTypeEnum.TYPE_RECENT_LISTENING.type) {
            // Mirrors startConvert, so the holder that bound a listening row also handles its
            // recycling, and the base recycling is skipped.
            mRecentListeningViewHolder?.onViewRecycled(helper)
        } else {
            super.onViewRecycled(helper)
        }
    }
}
