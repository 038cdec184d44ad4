/*
 * Lists share links, each with a name, share time, expiry status, a logo and a selection tick, and
 * lets the owning screen change that list. Rows get stable ids from the hash of the share id, and
 * every row uses one layout. Each mutator (prepend, remove, refresh) edits the backing list in
 * place and then redraws everything with notifyDataSetChanged. Selection state lives on each
 * ShareLinkItem; the adapter only reads it when binding and when collecting the selected items.
 */
package com.mivano.databox.biz.share.adapter

import android.content.Context
import android.text.format.DateUtils
import android.widget.ImageView

import com.mivano.databox.R
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.widgets.CommonIndicator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import kotlin.math.abs

import unnamed.DensityUtil
import unnamed.ResourceUtil
import unnamed.TimeFormatUtil

/**
 * 分享列表适配器类
 */
class ShareManageAdapter(context: Context) :
    BaseMultiItemQuickAdapter<ShareLinkItem, BaseViewHolder>(emptyList()) {

    private val context: Context

    init {
        this.context = context
        setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
        addItemType(0, R.layout.layout_share_list_item)

    }

    override fun getItemId(position: Int): Long {
        // Positions outside the data, such as the load-more row, fall back to the base adapter's
        // id.
        if (position < 0 || position >= data.size) return super.getItemId(position)

        val item: ShareLinkItem = data[position]

        // A link keeps the same row id across reloads as long as its share id is unchanged.
        return item.shareLinkModel.shareId.hashCode().toLong()
    }

    /**
     * 增加分享了一个新的分享链接
     */
    fun prependItem(shareLinkItem: ShareLinkItem) {
        // Inserting at index 0 puts the newest share first.
        mData.add(0, shareLinkItem)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ShareLinkItem?) {

        if (item == null) return

        val shareLinkModel = item.shareLinkModel

        holder.addOnClickListener(R.id.layoutRoot)

        // Example: shareName "a.txt" with 3 file ids shows "a.txt 等 3 个文件"; with one id only the
        // name is shown.
        if (shareLinkModel.fileIdList.size > 1) {
            holder.setText(
                R.id.tvName,
                shareLinkModel.shareName + " 等 " + shareLinkModel.fileIdList.size + " 个文件"
            )
        } else {
            holder.setText(R.id.tvName, shareLinkModel.shareName)
        }
        holder.setText(R.id.tvShareTime, TimeFormatUtil.formatCreateTime(shareLinkModel.createdAt))

        // A blank or missing expiration means the link never expires. Only otherwise are the
        // deleted, frozen, expired and remaining-time states checked, in that order.
        if (shareLinkModel.expiration.isNullOrBlank()) {
            holder.setTextColor(R.id.tvShareStatus, ResourceUtil.getColor(R.color.ui_context_tertiary))
            holder.setText(R.id.tvShareStatus, ResourceUtil.getString(R.string.never_expired))
        } else {
            val expiration = TimeFormatUtil.parseTime(item.shareLinkModel.expiration)

            if (item.isDeleted()) {
                holder.setTextColor(R.id.tvShareStatus, ResourceUtil.getColor(R.color.ui_red_primary))
                holder.setText(R.id.tvShareStatus, R.string.file_deleted)
            } else if (item.isFrozen()) {
                holder.setTextColor(R.id.tvShareStatus, ResourceUtil.getColor(R.color.ui_red_primary))
                holder.setText(R.id.tvShareStatus, R.string.file_frozen)
            } else if (expiration < System.currentTimeMillis()) {
                holder.setTextColor(R.id.tvShareStatus, ResourceUtil.getColor(R.color.ui_theme_primary))
                holder.setText(R.id.tvShareStatus, R.string.share_link_expired)
            } else {

                // Reached only while the expiration is still ahead. An empty delta string is shown
                // as almost expired in red. Otherwise the time left sets the color: 10 hours is
                // within DAY_IN_MILLIS and shows red, while 2 days shows the tertiary color.
                val format: String = TimeFormatUtil.formatTimeDelta(
                    TimeFormatUtil.parseTime(item.shareLinkModel.expiration)
                )
                if (format.isEmpty()) {
                    holder.setTextColor(R.id.tvShareStatus, ResourceUtil.getColor(R.color.ui_red_primary))
                    holder.setText(R.id.tvShareStatus, R.string.almost_expired)
                } else {
                    // 一天以内红色
                    if (abs(System.currentTimeMillis() - expiration) <= DateUtils.DAY_IN_MILLIS) {
                        holder.setTextColor(
                            R.id.tvShareStatus,
                            ResourceUtil.getColor(R.color.ui_red_primary)
                        )
                    } else {
                        holder.setTextColor(
                            R.id.tvShareStatus,
                            ResourceUtil.getColor(R.color.ui_context_tertiary)
                        )
                    }
                    // The delta text comes first, followed by the expired_after string.
                    holder.setText(
                        R.id.tvShareStatus,
                        format + ResourceUtil.getString(R.string.expired_after)
                    )
                }
            }
        }

        // The logo is chosen in priority order: deleted, frozen, a non-blank thumbnail, folder,
        // then the file's own icon. Deleted and frozen apply here even when the expiration is
        // blank.
        if (item.isDeleted()) {
            holder.setImageResource(R.id.ivLogo, R.drawable.file_icon_system_default)
        } else if (item.isFrozen()) {
            holder.setImageResource(R.id.ivLogo, R.drawable.file_icon_warning)
        } else if (!item.fileObject?.thumbnail.isNullOrBlank()) {
            // Loaded with Glide and given 4 dp rounded corners, converted to pixels for the row's
            // context.
            Glide.with(holder.itemView.context).load(shareLinkModel.firstFile.thumbnail)
                .transform(
                    RoundedCorners(
                        DensityUtil.dp2px(
                            holder.itemView.context, 4f
                        )
                    )
                )
                .into(holder.getView(R.id.ivLogo) as ImageView)
        } else if (item.fileObject?.isFolder() == true) {
            holder.setImageResource(R.id.ivLogo, R.drawable.file_icon_folder_list)
        } else {
            // Precondition: fileObject must be non-null when this branch is reached, since !!
            // throws otherwise.
            holder.setImageResource(R.id.ivLogo, item.fileObject!!.getIconResId())
        }

        holder.addOnClickListener(R.id.layoutSelect)

        (holder.getView(R.id.iconSelect) as CommonIndicator).run {
            val selectedType: String = if (item.isSelected()) "tick" else "empty"

            // Updating only on change leaves an indicator alone when a rebind finds it already in
            // the right state.
            if (selectedType != this.viewType) {
                this.updateType(selectedType)
            }
        }
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns the selected links in list order, or an empty list when none is selected.
     */
    fun getSelectedItems(): List<ShareLinkItem> {
        val selected: MutableList<ShareLinkItem> = mutableListOf()

        mData.forEach { shareLinkItem ->
            val link = shareLinkItem as ShareLinkItem

            if (link.isSelected()) {
                selected.add(link)
            }
        }

        return selected
    }

    fun removeItem(shareLinkItem: ShareLinkItem) {
        mData.remove(shareLinkItem)
        notifyDataSetChanged()
    }

    fun removeItems(items: List<ShareLinkItem>) {
        mData.removeAll(items)
        notifyDataSetChanged()
    }

    fun refreshItem(shareLinkItem: ShareLinkItem) {
        // indexOf matches by equals, so the passed item replaces the equal entry at the same
        // position; an item not in the list is ignored.
        val index = mData.indexOf(shareLinkItem)

        if (index < 0 || index >= mData.size) return

        mData.removeAt(index)
        mData.add(index, shareLinkItem)

        notifyDataSetChanged()
    }
}
