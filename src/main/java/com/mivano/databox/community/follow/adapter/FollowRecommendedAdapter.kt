/*
 * Shows a list of recommended users to follow in a RecyclerView, using a horizontal or a vertical
 * card layout depending on the attached layout manager. setRecommendedList replaces the whole
 * list, and binding the last row asks the view model for more when canLoadMore is set. Row and
 * follow-button clicks go to the optional listener when there is one; otherwise the follow button
 * calls follow or unfollow on the view model. onAttachedToRecyclerView must run before any holder
 * is created, because it sets the inflater, the recycler view and the image requests.
 */
package com.mivano.databox.community.follow.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.GlideRequests
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.follow.FollowListViewModel
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.service.idl.FollowItem

import kotlin.math.max

class FollowRecommendedAdapter(
        val viewModel: FollowListViewModel,
        val canLoadMore: Boolean,
        val listener: OnClickListener? = null
) : RecyclerView.Adapter<FollowRecommendedAdapter.AbsItemHolderView>() {

    /**
     * Rows are bound by index into this list, so it is the single source of truth for what is
     * shown.
     */
    private val recommendedData = mutableListOf<FollowItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setRecommendedList(recommendedList: Collection<FollowItem>) {
        // The list is cleared and then refilled with the given elements, so later changes to the
        // caller's collection do not reach the adapter.
        recommendedData.clear()
        recommendedData.addAll(recommendedList)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own mutable list, not a copy; changes made through it are not followed
     * by a notify call.
     */
    fun getRecommendedList() = recommendedData

    private lateinit var inflater: LayoutInflater
    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until the adapter is attached; while it is null, the safe-call chain in bind
     * loads no avatar.
     */
    private var requests: GlideRequests? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        this.requests = GlideExt.buildGlideRequest(recyclerView.context)
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsItemHolderView {
        return when {
            // viewType is ignored and the layout manager is checked on each creation, so every
            // holder has the same layout. For example, a horizontal LinearLayoutManager gives
            // horizontal cards, and a grid or vertical manager gives vertical cards.
            recyclerView.layoutManager.run {
                this is LinearLayoutManager && orientation == LinearLayoutManager.HORIZONTAL
            } -> {
                HorizontalItemHolderView(parent)
            }
            else -> {
                VerticalItemHolderView(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: AbsItemHolderView, position: Int) {
        holder.bind(recommendedData[position])

        // With 5 items the threshold is max(3, 0) = 3, so only position 4 triggers a load. With 1
        // item the threshold is max(-1, 0) = 0, so position 0 never triggers one. The load call
        // repeats each time the last row is bound.
        if (position > max(itemCount - 2, 0) && canLoadMore) {
            viewModel.loadMoreRecommendedList()
        }
    }

    override fun getItemCount() = recommendedData.size

    abstract inner class AbsItemHolderView(view: View) : RecyclerView.ViewHolder(view) {
        private val imgCover = itemView.findViewById<ImageView>(R.id.imgCover)
        private val tvName = itemView.findViewById<TextView>(R.id.tvName)
        private val tvContext = itemView.findViewById<TextView>(R.id.tvContext)
        private val btnSubscription = itemView.findViewById<TextView>(R.id.btnSubscription)

        open fun bind(item: FollowItem) {
            // An empty userId hides the row but keeps its space, because INVISIBLE is used rather
            // than GONE.
            if (item.userId.isEmpty()) {
                itemView.visibility = View.INVISIBLE
                return
            } else {
                // Holders are recycled, so visibility must be restored after a hidden item used
                // the same holder.
                itemView.visibility = View.VISIBLE
            }
            if (item.avatar != null) {
                requests
                    ?.load(item.avatar)
                    ?.circleCrop()
                    ?.placeholder(R.drawable.default_avatar)
                    ?.into(imgCover)
            } else {
                imgCover.setImageResource(R.drawable.default_avatar)
            }
            tvName.text = item.nickName
            tvContext.text = item.description
            // The selected state and the label both follow isFollowing, so the button reflects the
            // current follow state.
            btnSubscription.isSelected = item.isFollowing
            when {
                item.isFollowing -> btnSubscription.setText(R.string.follow_followed)
                else -> btnSubscription.setText(R.string.follow_go)
            }

            RxUtil.setOnShakeProofClickListener(itemView) {
                // Only handle the click when the view is hosted by an Activity
                it.context as? Activity ?: return@setOnShakeProofClickListener
                listener ?: return@setOnShakeProofClickListener
                listener.onClickRecommendedItem(item)
            }

            RxUtil.setOnShakeProofClickListener(btnSubscription) {
                // A listener takes over the button completely, and the view model is used only
                // when there is no listener.
                if (listener != null) {
                    listener.onClickRecommendedItemSubscription(item)
                    return@setOnShakeProofClickListener
                }
                when {
                    item.isFollowing -> viewModel.unfollowUser(item)
                    else -> viewModel.followUser(item)
                }
            }
        }
    }

    inner class HorizontalItemHolderView(parent: ViewGroup) : AbsItemHolderView(
        inflater.inflate(R.layout.item_follow_list_recommended_h, parent, false)
    )

    inner class VerticalItemHolderView(parent: ViewGroup) : AbsItemHolderView(
        inflater.inflate(R.layout.item_follow_list_recommended_v, parent, false)
    ) {
        private val tvNumber = itemView.findViewById<TextView>(R.id.tvNumber)

        override fun bind(item: FollowItem) {
            super.bind(item)
            // The number view is hidden on every bind, after the shared fields are filled.
            tvNumber.visibility = View.GONE
        }
    }

    interface OnClickListener {
        fun onClickRecommendedItem(item: FollowItem)
        fun onClickRecommendedItemSubscription(item: FollowItem)
    }

}
