/*
 * Binds face groups, each wrapped with merging and selection flags, into cards and keeps that list
 * in step with later changes. convert loads the cover twice, once as a round avatar and once
 * blurred behind it, then fills in the name and image count, wires the click listeners, dims
 * merging groups and reports an exposure event. Clicks, long presses and expired cover URLs go to
 * the Listener. The data methods find entries by groupId in order to replace or remove one, or
 * rebuild the whole list with the merging flags set.
 */
package com.mivano.databox.biz.discovery.faces

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mivano.databox.R
import com.mivano.databox.glide.GaussBlur
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.FaceItemListHelper
import unnamed.FaceItemWrapper
import unnamed.ResourceUtil

/**
 * 人物列表 Adapter
 *
 */
open class FacesAdapter(open val listener: Listener) :
    BaseQuickAdapter<FaceItemWrapper, BaseViewHolder>(R.layout.layout_discovery_faces_item) {

    override fun convert(helper: BaseViewHolder, wrappedItem: FaceItemWrapper) {
        val item = wrappedItem.item

        loadCover(item, helper)

        bindNameAndInfo(helper, item)

        bindClickListeners(helper, wrappedItem)

        // Must run after bindClickListeners, because setting a click listener makes the card
        // clickable again; in the other order, merging cards would still respond to taps.
        applyItemState(helper, wrappedItem)

        AnalyticsTracker.trackExposure(
            itemView = helper.itemView,
            pageName = "Page_people_list",
            eventName = "Exposure-people_list",
            objectType = item.groupId,
            attributes = AnalyticsUtil.buildFaceAttributes(item)
        )
    }

    open fun bindClickListeners(helper: BaseViewHolder, item: FaceItemWrapper) {
        helper.getView<View>(R.id.card_root).setOnClickListener {
            onItemClick(helper, item)
        }
        helper.getView<View>(R.id.card_root).setOnLongClickListener {
            onItemLongClick(helper, item)
        }
    }

    private fun bindNameAndInfo(helper: BaseViewHolder, item: ImageFacesItem) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvInfo = helper.getView<TextView>(R.id.tv_info)

        // INVISIBLE instead of GONE keeps the name's space, so cards with and without names keep
        // the same layout.
        if (item.groupName.isNullOrBlank()) {
            tvName.visibility = View.INVISIBLE
        } else {
            tvName.visibility = View.VISIBLE
            tvName.text = item.groupName
        }

        val infoText = String.format(
            ResourceUtil.getString(R.string.discovery_section_item_info),
            item.imageCount
        )
        tvInfo.text = infoText
    }

    private fun loadCover(item: ImageFacesItem, helper: BaseViewHolder) {
        val context = helper.itemView.context

        Glide.with(context).load(item.groupCoverUrl)
            .circleCrop()
            .into(helper.getView<ImageView>(R.id.iv_avatar))

        // Same URL as the avatar, here blurred with GaussBlur to fill the backdrop.
        Glide.with(context).load(item.groupCoverUrl)
            .transform(GaussBlur(context))
            .into(helper.getView<ImageView>(R.id.iv_mask))

        // The expires parameter is read as seconds and compared in milliseconds; for expires 100
        // the cover counts as expired once the clock passes 100000 ms. A missing or non-numeric
        // value skips the check, and an expired URL triggers onCoverExpired on every bind.
        val expire = Uri.parse(item.groupCoverUrl).getQueryParameter("x-oss-expires")?.toLongOrNull()
        expire?.run {
            if (System.currentTimeMillis() > this * 1000) {
                listener.onCoverExpired()
            }
        }
    }

    private fun applyItemState(helper: BaseViewHolder, wrappedItem: FaceItemWrapper) {
        // Both branches set every property because view holders are reused, so a card last bound
        // as merging must be fully restored.
        if (wrappedItem.isMerging) {
            // 正在合并
            helper.getView<TextView>(R.id.tv_name).alpha = 0.18F
            helper.getView<TextView>(R.id.tv_info).setTextColor(ResourceUtil.getColor(R.color.ui_background_tertiary_blur))
            helper.getView<ImageView>(R.id.iv_avatar).alpha = 0.3F
            helper.getView<ImageView>(R.id.iv_mask).alpha = 0.5F

            helper.getView<CardView>(R.id.card_root).isClickable = false
            helper.getView<CardView>(R.id.card_root).isLongClickable = false
        } else {
            helper.getView<TextView>(R.id.tv_name).alpha = 1F
            helper.getView<TextView>(R.id.tv_info).setTextColor(ResourceUtil.getColor(R.color.ui_background_primary))
            helper.getView<ImageView>(R.id.iv_avatar).alpha = 1F
            helper.getView<ImageView>(R.id.iv_mask).alpha = 1F

            helper.getView<CardView>(R.id.card_root).isClickable = true
            helper.getView<CardView>(R.id.card_root).isLongClickable = true
        }
    }

    open fun onItemClick(helper: BaseViewHolder, item: FaceItemWrapper) {
        listener.onItemClicked(item)
    }

    open fun onItemLongClick(helper: BaseViewHolder, item: FaceItemWrapper): Boolean {
        listener.onItemLongClicked(item)
        // Returns true, so the long press is reported as consumed.
        return true
    }

    interface Listener {

        /**
         * 封面地址过期失效
         */
        fun onCoverExpired()

        /**
         * 列表 item 被选中
         */
        fun onItemSelected(item: FaceItemWrapper)

        /**
         * 列表 item 被点击
         */
        fun onItemClicked(item: FaceItemWrapper)

        /**
         * 列表 item 被长按
         */
        fun onItemLongClicked(item: FaceItemWrapper)

    }

    /**
     * 根据选中的 groupId 寻找在 data 集合中的位置 position
     * @param  groupId 人物分组 id
     * @return 成功时返回所在 data 集合的位置 (int)，失败时返回 -1
     */
    fun findPositionByGroupId(groupId: String): Int {
        // Scans a copy of the list and returns the first matching index, or -1 when no entry has
        // that groupId.
        val data = ArrayList<FaceItemWrapper>(data)

        for (i in data.indices) {
            val viewData = data[i]
            if (viewData.item.groupId == groupId) {
                return i
            }
        }

        return -1
    }

    /**
     * 更新 item 信息
     * @param item 人物信息
     * <note>
     *     当 data 集合中未能找到该 item 时不显示在 UI 中
     * </note>
     */
    fun updateItem(item: ImageFacesItem) {
        val position = findPositionByGroupId(item.groupId)
        if (position == -1) return

        // The new wrapper is built from the item alone; flags set on the old wrapper are not
        // copied here.
        data[position] = FaceItemWrapper(item)
        notifyItemChanged(position)
    }

    /**
     * 移除 data 集合中 groupId 对应的 item
     * @param groupId 人物分组 id
     */
    fun removeItem(groupId: String?) {
        // Null, blank or unknown ids are ignored without changing the list.
        if (groupId.isNullOrBlank())
            return

        val position = findPositionByGroupId(groupId)
        if (position == -1)
            return

        data.removeAt(position)

        notifyItemRemoved(position)
    }

    fun refreshData() {
        // Replaces the list with whatever FaceItemListHelper.refresh builds from the current data.
        setNewData(FaceItemListHelper.refresh(data))
    }

    /**
     * 根据 mergeInProcessHash 更新界面数据
     * @param data 原始数据
     * @param mergeInProcessHash 正在合并的人物分组 id
     */
    fun updateData(
        data: List<ImageFacesItem>,
        mergeInProcessHash: HashSet<String>
    ) {
        val facesList = ArrayList<FaceItemWrapper>()

        for (item in data) {
            val au = FaceItemWrapper(item)

            // With the set {g2} and items g1, g2, only g2's card is dimmed and stops responding to
            // taps.
            if (mergeInProcessHash.contains(item.groupId)) {
                au.isMerging = true
            }

            facesList.add(au)
        }

        replaceData(facesList)

    }

}
