/*
 * Extends the discovery image adapter with a face-group header row. View type 2 creates a
 * FaceHeadViewHolder, and convert binds that holder from a ListFaceHeadItemObject, while every
 * other row is left to the base adapter. The header's name, more, edit and avatar views forward
 * their clicks to the FacesActionListener given to the constructor. FacesImageListActivity
 * implements that listener and opens its rename, options or cover dialog in response.
 */
package com.mivano.databox.biz.discovery.faces

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mivano.databox.R
import com.mivano.databox.biz.discovery.DiscoveryImageListAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide

import unnamed.ContextUtils
import unnamed.DensityUtil
import unnamed.ListItem
import unnamed.ListFaceHeadItemObject

class FacesImageListAdapter(
  mListener: DiscoveryImageListAdapter.ItemClickListener,
  private val mFacesListener: FacesActionListener
) :
    DiscoveryImageListAdapter(mListener) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {

        // Only view type 2 is created here, and any other type falls through to the base adapter.
        val holder = when (viewType) {

            // Face group header row
            2 -> {

                val view = mLayoutInflater.inflate(R.layout.item_discovery_face_header, parent, false)
                FaceHeadViewHolder(view)
            }

            else -> {
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ListItem?) {
        // Dispatches on the holder's class rather than the item's, so the item must be a
        // ListFaceHeadItemObject whenever a header holder is bound.
        when (helper) {
            is FaceHeadViewHolder -> helper.bind(item as ListFaceHeadItemObject)
            else -> super.convert(helper, item)
        }
    }

    fun getFacesListener() = mFacesListener

    /**
     * None of the callbacks carry arguments, so the listener must use its own copy of the group,
     * as the activity does with faceGroup.
     */
    interface FacesActionListener {

        fun onOptionsClick()

        fun onAvatarClick()

        fun onEditClick()

        fun onTitleClick()
    }

    inner class FaceHeadViewHolder(view: View) :
        BaseListViewHolder<ListFaceHeadItemObject>(view) {

        /**
         * Sets the row width to the full display width in pixels, replacing the width taken from
         * the inflated layout.
         */
        init {
            val layoutParams = view.layoutParams
            layoutParams.width = DensityUtil.getDisplayMetrics(view.context).widthPixels
            view.layoutParams = layoutParams
        }

        override fun bind(item: ListFaceHeadItemObject) {
            super.bind(item)
            val tvName = getView(R.id.tv_name) as TextView
            // A null or blank name shows a fallback string resource instead.
            if (item.faceGroup.groupName.isNullOrBlank()) {
                tvName.setText(R.string.discovery_section_item_head)
            } else {
                tvName.text = item.faceGroup.groupName
            }
            tvName.setOnClickListener { mFacesListener.onTitleClick() }
            val tvInfo = getView(R.id.tv_info) as TextView
            // INVISIBLE keeps the info line's space when the group has no images, so the header
            // layout does not shift, and the text below is still formatted with the count.
            if (item.faceGroup.imageCount == 0) {
                tvInfo.visibility = View.INVISIBLE
            } else {
                tvInfo.visibility = View.VISIBLE
            }
            tvInfo.text =
                String.format(
                    ContextUtils
                        .getString(R.string.discovery_section_item_info),
                    item.faceGroup.imageCount
                )
            getView(R.id.iv_more).setOnClickListener {
                mFacesListener.onOptionsClick()
            }
            getView(R.id.iv_edit).setOnClickListener {
                mFacesListener.onEditClick()
            }
            getView(R.id.iv_avatar).setOnClickListener {
                mFacesListener.onAvatarClick()
            }
            // Loads the cover URL, cropped to a circle, into the same avatar view that takes the
            // cover-change click.
            Glide.with(getContext()).load(item.faceGroup.groupCoverUrl).circleCrop()
                .into(getView(R.id.iv_avatar) as ImageView)
        }
    }
}
