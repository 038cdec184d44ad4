/*
 * Binds LuckyBottleModel rows and draws their selection state, asking the listener for the select
 * mode and the selected ids. Name, time, logo and save status are filled by
 * LuckyBottleRecordShowHelper. A row click toggles selection in select mode and refreshes that
 * row; otherwise it opens sharing. Stable ids are taken from each model's id.
 */
package com.mivano.databox.community.luckybottle.record

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleModel
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class LuckyBottleRecordListAdapter(val listListener: LuckyBottleRecordListListener) :
    BaseQuickAdapter<LuckyBottleModel, BaseViewHolder>(R.layout.layout_lucky_bottle_record_list_item) {
    init {
        // Stable ids depend on the getItemId override below.
        setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: LuckyBottleModel?) {
        // A null item leaves the holder's views as they were.
        if (item == null) return
        
        val ivLogo = helper.getView<ImageView>(R.id.ivLogo)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvCreateTime = helper.getView<TextView>(R.id.tvCreateTime)
        val tvSaveStatus = helper.getView<TextView>(R.id.tvSaveStatus)

        LuckyBottleRecordShowHelper.bindLuckyBottleRecordItem(item, ivLogo, tvName, tvCreateTime, tvSaveStatus)

        val ivChoice: CommonIndicator? = helper.getView<CommonIndicator>(R.id.iconSelect)
        val layoutContainer: View? = helper.getView<View>(R.id.layoutRoot)
        val isSelected = isItemSelected(item)

        if (listListener.getSelectStatus()) {
            ivChoice?.visibility = View.VISIBLE
            // A selected row shows "tick" and an unselected one shows "empty". updateViewType runs
            // only when the type changes.
            val imageType = if (isSelected) "tick" else "empty"
            if (ivChoice?.viewType != imageType) {
                ivChoice?.updateViewType(imageType)
            }

            layoutContainer?.isSelected = isSelected
        } else {
            // INVISIBLE keeps the indicator's space, so rows keep their layout when select mode is
            // left.
            ivChoice?.visibility = View.INVISIBLE
            layoutContainer?.isSelected = false
        }

        // The click handler is set again on each bind, so it always acts on the item currently
        // bound to the holder.
        RxUtil.setOnShakeProofClickListener(helper.getView<View>(R.id.layoutRoot)) {
            setClick(item)
        }
    }

    interface LuckyBottleRecordListListener {
        fun getSelectStatus(): Boolean
        fun getSelectItemIds(): List<Long>
        fun openShareItem(item: LuckyBottleModel)
        fun changeSelectedItems(clickItemId: Long)
    }

    fun isItemSelected(item: LuckyBottleModel): Boolean {
        // This is a linear contains over the listener's id list, run once per bound row.
        return listListener.getSelectItemIds().contains(item.id)
    }

    /**
     * 点击事件处理：选择模式下切换选中状态，否则打开分享
     */
    fun setClick(item: LuckyBottleModel) {
        if (listListener.getSelectStatus()) {
            // An item with a null id returns from setClick without any change.
            listListener.changeSelectedItems(item.id ?: return)
            notifyItemChanged(findPositionByFileId(item.id))
        } else {
            listListener.openShareItem(item)
        }
    }

    override fun getItemId(position: Int): Long {
        if (position >= 0 && position < data.size) {
            // The id is folded through Long.hashCode, so id 5 gives 5 and a null id gives 0.
            // Positions outside data fall back to super.
            return (data[position].id?.hashCode() ?: 0).toLong()
        }
        return super.getItemId(position)
    }

    /**
     * Linear scan returning the first index whose id equals fileId, or -1 when there is none. A
     * null fileId matches an item with a null id.
     */
    fun findPositionByFileId(fileId: Long?): Int {
        val itemCount = data.size
        var itemIndex: Int
        itemIndex = 0
        while (itemIndex < itemCount) {
            if (data[itemIndex].id == fileId) {
                return itemIndex
            }
            itemIndex++
        }
        return -1
    }
}
