/*
 * Shows a grid of album photos and videos from a private copy of the list given at construction,
 * and leaves all selection state to the MomentAdapterListener. Each bind stores the item as a view
 * tag, loads its thumbnail, shows or hides the video duration badge and draws the selection
 * indicator from the listener's mode and selection queries. In multi mode a tap toggles the item
 * through removeData and addData, rebinds that row and reports the new count; outside multi mode
 * the tap goes to clickItem. Long presses go to longClickItem along with the position bound at the
 * time.
 */
package com.mivano.databox.photos.sharedalbum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MomentAdapter(context: Context,data:List<AlbumImageGridObject>,momentListener:MomentAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the selection set and mode; the adapter only queries it while binding and changes it
     * on taps. The tap handler uses removeData's result to decide whether the item should be added
     * instead.
     */
    interface MomentAdapterListener{
        fun isMultiMode():Boolean
        fun isUnselectedIconShow():Boolean
        fun containsItem(data:AlbumImageGridObject):Boolean
        fun removeData(data:AlbumImageGridObject):Boolean
        fun addData(data: AlbumImageGridObject)
        fun onChangeSelectedQuantity()

        /**
         * 长按事件
         */
        fun longClickItem(item: AlbumImageGridObject,position:Int): Boolean
        /**
         * 点击事件
         */
        fun clickItem(item: AlbumImageGridObject)
    }

    /**
     * Filled once in init from the constructor list, so later changes to that list are not seen
     * here; getItemCount and indexOf read only this copy.
     */
    var mData: MutableList<AlbumImageGridObject> = ArrayList()
    var mContext:Context?=null
    var mMomentListener:MomentAdapterListener?=null


    init {
        this.mContext=context
        this.mMomentListener=momentListener
        mData.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.item_album_details, parent, false)
        return PhotoViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPhotoViewHolder(position, holder as PhotoViewHolder)
    }

    private fun bindPhotoViewHolder(position: Int, holder: PhotoViewHolder) {
        val wrapObject = mData[position]
        // The click handlers read the item back from this tag rather than capturing wrapObject, so
        // a recycled view acts on whatever item it was last bound to.
        holder.itemView.setTag(R.id.tag_item_data, wrapObject)
        holder.itemView.setOnClickWithTracking {
            val item = it.getTag(R.id.tag_item_data) as? AlbumImageGridObject
            if (item != null) {
                if (mMomentListener?.isMultiMode() == true) {
                    // False means the item was not selected, so it is added; true means it was
                    // just deselected. With a null listener neither call happens.
                    if (mMomentListener?.removeData(item) == false) {
                        mMomentListener?.addData(item)
                    }
                    // Only this row is rebound, so its indicator shows the new state before the
                    // count callback runs.
                    val index = mData.indexOf(item)
                    notifyItemChanged(index)
                    mMomentListener?.onChangeSelectedQuantity()
                } else {
                    mMomentListener?.clickItem(item)
                }
            }
        }


        // Returns the listener's answer, false when there is no listener, and true (event
        // consumed) when the tag holds no item; position is the value captured at this bind.
        holder.itemView.setOnLongClickListener {
            val item = it.getTag(R.id.tag_item_data) as? AlbumImageGridObject
            item?.let { itemObject ->
                mMomentListener?.longClickItem(itemObject,position) ?: false
            } ?: kotlin.run {
                true
            }
        }

        (wrapObject as? AlbumImageGridObject)?.let {
            val context = mContext ?: holder.itemView.context
            context?.let {
                GlideExt.buildGlideRequest(it)
                    ?.load(wrapObject.imageItemWrapObject.fileObject?.thumbnail)
                    ?.error(wrapObject.imageItemWrapObject.fileObject?.iconResId)
                    ?.placeholder(R.color.ui_divider_tertiary)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(holder.imgPhoto)
                // The badge needs a fileObject with isForbiddenUseFile false; a null fileObject
                // compares as null rather than false, so the badge is hidden. Both branches set
                // visibility because a recycled holder keeps the previous item's state.
                if (wrapObject.imageItemWrapObject.isVideo && wrapObject.imageItemWrapObject.fileObject?.isForbiddenUseFile == false) {
                    holder.tvVideoDuration.visibility = View.VISIBLE
                    holder.imgVideoDuration.visibility = View.VISIBLE
                    holder.tvVideoDuration.text = DateUtil.formatVideoTime(wrapObject.imageItemWrapObject.duration)
                } else {
                    holder.tvVideoDuration.visibility = View.GONE
                    holder.imgVideoDuration.visibility = View.GONE
                }
            }
        }
        // Three states: in multi mode a selected item shows the overlay and tick; an unselected
        // one shows only an empty indicator when isUnselectedIconShow is true, else nothing;
        // outside multi mode both are hidden. fgPhoto uses INVISIBLE, keeping its layout space,
        // while imgSelected uses GONE.
        if (mMomentListener?.isMultiMode() == true) {
            if (mMomentListener?.containsItem(wrapObject) == true) {
                holder.fgPhoto.visibility = View.VISIBLE
                holder.imgSelected.visibility = View.VISIBLE
                holder.imgSelected.updateViewType("tick_border")
            } else {
                if (mMomentListener?.isUnselectedIconShow() == true) {
                    // 显示未选中按钮
                    holder.fgPhoto.visibility = View.INVISIBLE
                    holder.imgSelected.visibility = View.VISIBLE
                    holder.imgSelected.updateViewType("bright_empty_with_shadow")
                } else {
                    // 不显示未选中按钮
                    holder.fgPhoto.visibility = View.INVISIBLE
                    holder.imgSelected.visibility = View.GONE
                }
            }
        } else {
            holder.fgPhoto.visibility = View.INVISIBLE
            holder.imgSelected.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Looks up the five child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class PhotoViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val imgPhoto: ImageView = item.findViewById(R.id.imgPhoto)
        val fgPhoto: View = item.findViewById(R.id.fgPhoto)
        val imgSelected: CommonIndicator = item.findViewById(R.id.imgSelected)
        val tvVideoDuration: TextView = item.findViewById(R.id.tvVideoDuration)
        val imgVideoDuration: View = item.findViewById(R.id.imgVideoDuration)
    }
}
