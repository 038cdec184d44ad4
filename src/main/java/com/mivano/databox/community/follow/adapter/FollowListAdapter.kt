/*
 * Shows a followed-users list in a RecyclerView as a header row, one row per FollowItem and a
 * trailing footer that hosts a nested FollowRecommendedAdapter. Positions are offset by one for
 * the header, so row p shows data[p - 1] and the footer sits at data.size + 1. When data is empty,
 * the single row is the footer. onAttachedToRecyclerView must run before any holder is created,
 * because holders inflate through the lateinit inflater. Recommended items pass through
 * recommendedData, which the footer takes and then clears.
 */
package com.mivano.databox.community.follow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.GlideRequests
import com.mivano.common.util.DateUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.follow.FollowListViewModel
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.service.idl.FollowItem

import kotlin.math.max

class FollowListAdapter(
        val viewModel: FollowListViewModel,
        val listener: OnClickListener,
        val innerListener : FollowRecommendedAdapter.OnClickListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    interface OnClickListener {
        fun onClickItem(item: FollowItem)
        fun onClickItemMenu(item: FollowItem)
        /** 点击了“更多推荐”按钮 */
        fun onClickRecommendedMore()
    }
    private var requests : GlideRequests? = null
    private lateinit var inflater : LayoutInflater
    private lateinit var context : Context
    var recommendedData : Collection<FollowItem>? = null
    private val data = mutableListOf<FollowItem>()
    /**
     * Replaces the whole list and redraws every row, including the header and footer.
     */
    fun setListData(listData: Collection<FollowItem>){
        data.clear()
        data.addAll(listData)
        notifyDataSetChanged()
    }
    /**
     * The footer is always the last position (position 0 when data is empty), so only that row is
     * rebound to take the new list.
     */
    fun setRecommendedList(recommendedList: Collection<FollowItem>){
        recommendedData = recommendedList
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Sets the Glide requests, context and inflater that every holder and bind relies on.
     */
    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        requests = GlideExt.buildGlideRequest(recyclerView.context)
        context = recyclerView.context
        inflater = LayoutInflater.from(recyclerView.context)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return if(viewType == itemViewTypeHeader){
            HeaderHolderView(parent)
        }else if (viewType == itemViewTypeFooter){
            FooterHolderView(parent)
        }else{
            ItemHolderView(parent)
        }
    }
    /**
     * Paging check, for example 10 items give itemCount 12 and threshold max(9, 1) = 9, so binding
     * position 10 (the last item) loads more. With one item the threshold is 1, so loading is
     * never triggered from here.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if(holder is ItemHolderView){
            // Subtracts one to skip the header. An index outside data skips the bind.
            val itemData = data.getOrNull(position - 1) ?: return
            if(position > max(itemCount - 3, 1)){
                viewModel.loadMoreSubscribedList()
            }
            holder.bind(itemData)
        }else if(holder is FooterHolderView){
            holder.bind()
        }
    }
    /**
     * Matches by userId and adds one for the header. A miss gives -1 + 1 = 0, which is turned into
     * -1.
     */
    fun getItemPosition(item : FollowItem) : Int{
        return (data.indexOfFirst {  it.userId == item.userId } +1).let {
            if(it > 0) it else -1
        }
    }
    override fun getItemCount(): Int {
        // Header plus items plus footer. An empty list keeps only the footer.
        return if(data.isNotEmpty()) data.size + 2 else 1
    }
    private val itemViewTypeHeader = 1
    @JvmField
    var itemViewTypeItem = 0
    private val itemViewTypeFooter = 2
    /**
     * Checked in this order so that an empty list maps position 0 to the footer instead of the
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        return if(data.isEmpty() || position > data.size){
            itemViewTypeFooter
        }else if(position == 0){
            itemViewTypeHeader
        }else{
            itemViewTypeItem
        }
    }
    inner class HeaderHolderView(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(inflater.inflate(R.layout.item_follow_list_header, parent, false))
    inner class FooterHolderView(parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(inflater.inflate(R.layout.item_follow_list_footer, parent, false)){
        val recommendedRecyclerView = itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val btnMore = itemView.findViewById<View>(R.id.btnMore)
        init {
            RxUtil.setOnShakeProofClickListener(btnMore) {
                listener.onClickRecommendedMore()
            }
        }
        /**
         * recommendedData is consumed once it reaches the nested adapter. A later rebind with null
         * data and an existing adapter therefore keeps what is already shown.
         */
        fun bind() {
            val recommendedList = recommendedData
            val oldAdapter = recommendedRecyclerView.adapter as? FollowRecommendedAdapter
            if(oldAdapter != null && recommendedList == null){
                return
            }
            if(recommendedList != null && recommendedList.isNotEmpty()){
                itemView.visibility = View.VISIBLE
                val adapter = oldAdapter ?: FollowRecommendedAdapter(viewModel, false, innerListener).also {
                    recommendedRecyclerView.adapter = it
                }
                adapter.setRecommendedList(recommendedList)
                recommendedData = null
            }else{
                oldAdapter?.setRecommendedList(emptyList())
                itemView.visibility = View.GONE
            }
        }
    }
    inner class ItemHolderView(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder(inflater.inflate(R.layout.item_follow_list, parent, false)){
        val imgCover = itemView.findViewById<ImageView>(R.id.imgCover)
        val hasMessage = itemView.findViewById<View>(R.id.hasMessage)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvContext = itemView.findViewById<TextView>(R.id.tvContext)
        val tvDateTime = itemView.findViewById<TextView>(R.id.tvDateTime)
        val btnMore = itemView.findViewById<View>(R.id.btnMore)
        /**
         * Holders are reused, so every field, including visibility and listeners, is reset on each
         * bind.
         */
        fun bind(item : FollowItem){
            if(item.avatar == null){
                imgCover.setImageResource(R.drawable.default_avatar)
            }else{
                // If requests is still null (not attached), the avatar load is silently skipped.
                requests?.load(item.avatar)?.circleCrop()?.placeholder(R.drawable.default_avatar)?.into(imgCover)
            }
            hasMessage.visibility = if(item.hasUnreadMessage) View.VISIBLE else View.GONE
            tvName.text = item.nickName
            tvContext.text = item.latestActivity?.getDisplayContext(context) ?: item.latestMessage
            val updateDate = item.updateDate
            // A missing or zero date hides the text but keeps its space through INVISIBLE.
            if(updateDate == null || updateDate == 0L){
                tvDateTime.visibility = View.INVISIBLE
            }else{
                tvDateTime.visibility = View.VISIBLE
                val fromNow = DateUtil.formatGeneralTimeDelta(updateDate)
                // An empty time delta is shown as the just-now string.
                tvDateTime.text = if (fromNow.isNullOrEmpty()) {
                    context.getString(R.string.just_now)
                } else {
                    context.getString(R.string.share_subscription_time_format, fromNow)
                }
            }
            // Listeners are reattached on every bind so that clicks report the item currently
            // bound, not one from an earlier reuse.
            RxUtil.setOnShakeProofClickListener(itemView) {
                listener.onClickItem(item)
            }
            RxUtil.setOnShakeProofClickListener(btnMore) {
                listener.onClickItemMenu(item)
            }
        }
    }
}
