/*
 * Adds a face-group header row to the discovery image list adapter. View type 2 inflates a header
 * layout wrapped in FaceHeadViewHolder, and every other type is created and bound by the parent
 * adapter. The header binds a ListFaceHeadItemObject taken from the inherited list and dims itself
 * while the inherited selection state is on. Taps on its title, more, edit and avatar views go to
 * the second listener.
 */
package com.mivano.databox.photos.ai_features.faces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.DiscoveryImageListAdapter
import com.mivano.databox.photos.ai_features.objects.ListFaceHeadItemObject

class FacesImageListAdapter(mListener: DiscoveryImageListAdapter.OnDiscoveryImageListListener,
                            val mFacesListener: OnDiscoveryFacesImageListListener) : DiscoveryImageListAdapter(mListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 2 is built here; any other value is passed to the parent adapter
        // unchanged.
        return if (viewType == 2) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_discovery_face_header, parent, false)
            FaceHeadViewHolder(v)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list are ignored rather than indexing list, which would throw.
        if (position < 0 || position >= itemCount) return
        when (holder) {
            is FaceHeadViewHolder -> {
                // The cast assumes every position bound to a FaceHeadViewHolder holds a
                // ListFaceHeadItemObject; any other item type throws ClassCastException.
                val data = list[position] as ListFaceHeadItemObject
                holder.update(data)
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    inner class FaceHeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // The header spans the full display width
            val layoutParams = view.layoutParams
            // The inflated width is overwritten with the display width in pixels. Because inflate
            // was given the parent with attachToRoot false, layoutParams is already set here.
            layoutParams.width = DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(view.context))
            view.layoutParams = layoutParams
        }

        /**
         * Each view is looked up on first access and then cached by its lazy delegate, so
         * findViewById runs at most once per view per holder.
         */
        private val headerLayoutRootDelegate = lazy { itemView.findViewById<ViewGroup>(R.id.header_layout_root) }
        private val nameTvDelegate = lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        private val infoTvDelegate = lazy { itemView.findViewById<TextView>(R.id.tv_info) }
        private val avatarIvDelegate = lazy { itemView.findViewById<ImageView>(R.id.iv_avatar) }
        private val moreIvDelegate = lazy { itemView.findViewById<ImageView>(R.id.iv_more) }
        private val editIvDelegate = lazy { itemView.findViewById<ImageView>(R.id.iv_edit) }
        val headerLayoutRoot: ViewGroup get() = headerLayoutRootDelegate.value
        private val nameTv: TextView get() = nameTvDelegate.value
        private val infoTv: TextView get() = infoTvDelegate.value
        private val avatarIv: ImageView get() = avatarIvDelegate.value
        val moreIv: ImageView get() = moreIvDelegate.value
        val editIv: ImageView get() = editIvDelegate.value

        fun update(item: ListFaceHeadItemObject) {
            // This is recomputed on every bind, so a recycled header picks up the current
            // selection state.
            headerLayoutRoot.alpha = if (mInSelectState) 0.4f else 1.0f
            // A null or whitespace-only group name falls back to a default string resource.
            if (item.data.groupName.isNullOrBlank()) {
                nameTv.setText(R.string.discovery_section_item_head)
            } else {
                nameTv.text = item.data.groupName
            }
            nameTv.setOnClickWithTracking {
                mFacesListener.onClickHeadTitle()
            }
            // INVISIBLE keeps the row's space when there are zero images, and the text is still
            // set below.
            if (item.data.imageCount == 0) {
                infoTv.visibility = View.INVISIBLE
            } else {
                infoTv.visibility = View.VISIBLE
            }
            // The resource string is used as a format pattern, and imageCount fills its
            // placeholder, so a count of 12 is written into it as 12.
            infoTv.text = ContextUtils.getString(R.string.discovery_section_item_info).format(item.data.imageCount)
            // Click listeners are reassigned on each bind, replacing those left from the
            // previously bound item.
            moreIv.setOnClickWithTracking {
                mFacesListener.onClickHeadMore()
            }
            editIv.setOnClickWithTracking {
                mFacesListener.onClickEditIcon()
            }
            avatarIv.setOnClickWithTracking {
                mFacesListener.onClickHeadAvatar()
            }
            // Each Glide step is null-checked. If any step returns null, the avatar keeps whatever
            // image it showed before.
            GlideExt.buildGlideRequest(itemView)?.run {
                load(item.data.groupCoverUrl)?.run {
                    circleCrop()?.run {
                        into(avatarIv)
                    }
                }
            }
        }
    }


    /**
     * Callbacks for the header's four tappable views. None of them receives the item or its
     * position.
     */
    interface OnDiscoveryFacesImageListListener {

        fun onClickHeadTitle()

        fun onClickHeadMore()

        fun onClickEditIcon()


        fun onClickHeadAvatar()
    }
}
