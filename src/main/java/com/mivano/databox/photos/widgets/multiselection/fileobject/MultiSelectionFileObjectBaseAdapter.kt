/*
 * Builds title, padding and image rows from the base adapter's list and binds each to its item.
 * Every holder sizes itself once in init from getRecyclerWidth, so cells stay square and rows span
 * the widened list. Binding reads the base adapter's mInSelectState, and clicks go both to the
 * base selection methods and to mListener.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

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
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.widgets.multiselection.MultiSelectionAdapter
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * Grid of FileObject thumbnails grouped under title rows, with multi-selection. Rows are sized for
 * gridSpanSize cells across the screen.
 */
open class MultiSelectionFileObjectBaseAdapter(
    val mListener: IOnInteractionListener,
    val gridSpanSize: Float
) : MultiSelectionAdapter<FileObject>() {

    /**
     * Both callbacks receive the select state as read at the moment of the click.
     */
    interface IOnInteractionListener {
        fun onItemClick(item: MultiSelectItemObject<FileObject>, isInSelectionMode: Boolean)
        fun onTitleItemClick(item: MultiSelectTitleObject<FileObject>, isSelectionModeOn: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AbstractMultiSelectionItemObject.TYPE_TITLE ->
                TitleViewHolder(inflater.inflate(R.layout.item_album_file_images_group_title, parent, false))
            AbstractMultiSelectionItemObject.TYPE_PADDING ->
                PaddingViewHolder(inflater.inflate(R.layout.item_multi_select_padding, parent, false))
            else -> ImageViewHolder(inflater.inflate(R.layout.item_multi_select_image, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions are skipped, and the safe casts leave a holder unbound when the
        // item type does not match; padding rows need no binding.
        if (position < 0 || position >= itemCount) return
        val item = list[position]
        @Suppress("UNCHECKED_CAST")
        when (holder) {
            is TitleViewHolder -> (item as? MultiSelectTitleObject<FileObject>)?.let { holder.update(it) }
            is ImageViewHolder -> (item as? MultiSelectItemObject<FileObject>)?.let { holder.update(it) }
        }
    }

    /**
     * At 1080 px wide with 2 dp as 6 px, this returns 1080 + 12 = 1092.
     */
    fun getRecyclerWidth(ctx: Context): Int {
        // The list runs past the right edge by two dividers, the right margin of the last cell.
        return ctx.getDefaultDisplayMetric().widthPixels + ctx.dp2px(ITEM_DIVIDER_SIZE) * 2
    }

    inner class ImageViewHolder(view: View) : BaseItemViewHolder(view) {
        private val layoutRoot: View by lazy(ImageViewHolderLayoutRoot(this))
        val thumbnail: ImageView by lazy(ImageViewHolderThumbnail(this))
        private val durationTv: TextView by lazy(ImageViewHolderDurationTv(this))
        private val selectedIndicator: CommonIndicator by lazy(ImageViewHolderSelectedIndicator(this))

        init {
            val layoutParams = view.layoutParams
            val padding = view.context.dp2px(ITEM_DIVIDER_SIZE)
            // Each cell takes its share of the list width less its right margin, and is square.
            layoutParams.width = (getRecyclerWidth(view.context) / gridSpanSize).toInt() - padding * 2
            layoutParams.height = layoutParams.width
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = padding * 2
                layoutParams.topMargin = padding
                layoutParams.bottomMargin = padding
            }
            view.layoutParams = layoutParams
        }

        fun update(item: MultiSelectItemObject<FileObject>) {
            GlideExt.buildGlideRequest(itemView)?.load(item.data.getThumbnailUrlByType())?.into(thumbnail)
            // Selected cells shrink to 93% in select state; the scale is set back to 1 otherwise
            // because holders are reused.
            val scale = if (mInSelectState && item.isSelected) 0.93f else 1.0f
            thumbnail.scaleX = scale
            thumbnail.scaleY = scale
            val data = item.data
            // Duration is shown only for videos and hidden for other files, so a reused holder
            // never keeps an old video's time.
            if (data is VideoFileObject) {
                durationTv.visibility = View.VISIBLE
                durationTv.text = DateUtil.formatVideoTime(data.duration)
            } else {
                durationTv.visibility = View.GONE
            }
            if (mInSelectState) {
                selectedIndicator.visibility = View.VISIBLE
                selectedIndicator.updateViewType(if (item.isSelected) "tick_border" else "bright_empty_with_shadow")
            } else {
                selectedIndicator.visibility = View.GONE
            }
            // In select state the click first toggles the item; the listener is told in either
            // mode.
            layoutRoot.setOnClickWithTracking {
                if (mInSelectState) {
                    onMultiSelectionItemClick(item)
                }
                mListener.onItemClick(item, mInSelectState)
            }
            layoutRoot.setOnLongClickListener {
                // A long press enters select state and selects the pressed item.
                if (!supportMultiSelectionToggle || mInSelectState) return@setOnLongClickListener false
                changeIsSelectState(true)
                // Only a not-yet-selected item is toggled, since toggling a selected one would
                // deselect it.
                if (!item.isSelected) {
                    onMultiSelectionItemClick(item)
                }
                true
            }
        }
    }

    inner class TitleViewHolder(view: View) : BaseTitleViewHolder(view) {
        val titleTv: TextView by lazy(TitleViewHolderTitleTv(this))
        val selectAllCi: CommonIndicator by lazy(TitleViewHolderSelectAllCi(this))

        init {
            // Title rows span the full widened list width rather than one cell.
            view.layoutParams = view.layoutParams.apply { width = getRecyclerWidth(view.context) }
        }

        fun update(item: MultiSelectTitleObject<FileObject>) {
            titleTv.text = item.title
            // The state is worked out at bind time and captured by the selector click, so that
            // click uses the state from the last bind.
            val state = when {
                item.isAllItemsSelected() -> MultiSelectionAdapter.TitleToggleState.ALL
                item.selectedItemsCount > 0 -> MultiSelectionAdapter.TitleToggleState.PARTIAL_SET
                else -> MultiSelectionAdapter.TitleToggleState.NONE
            }
            selectAllCi.visibility = if (mInSelectState) View.VISIBLE else View.GONE
            // A partly selected group shows the same empty indicator as an unselected one.
            selectAllCi.updateViewType(if (state == MultiSelectionAdapter.TitleToggleState.ALL) "tick" else "empty")
            selectAllCi.setOnClickWithTracking {
                onTitleSelectorClick(state, item)
            }
            itemView.setOnClickWithTracking {
                mListener.onTitleItemClick(item, mInSelectState)
            }
        }
    }

    inner class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Padding rows span the full list width too.
            view.layoutParams = view.layoutParams.apply { width = getRecyclerWidth(view.context) }
        }
    }

    companion object {
        /**
         * In dp; dp2px converts it for both the cell margins and the extra list width.
         */
        const val ITEM_DIVIDER_SIZE = 2f
    }
}
