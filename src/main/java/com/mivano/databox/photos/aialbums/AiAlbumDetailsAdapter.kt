/*
 * Feeds a RecyclerView grid of remote album images. setData recomputes the cell height from the
 * screen width and the current column count, replaces the list and refreshes every row, and each
 * bind passes that height, the column count and the click listener to a
 * RemoteAlbumImageItemViewHolder. The holders call back into the adapter through AdapterCallback
 * for the view mode and the select-mode flag, and changeSelectAll keeps a caller-owned set of
 * selected items in step with the items' flags.
 */
package com.mivano.databox.photos.aialbums

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.recyclerview.AdapterCallback
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.RemoteAlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject

class AiAlbumDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterCallback {

    private val data = mutableListOf<AbstractAlbumItemObject>()

    // 图片的高度
    private var mImageHeight: Int = 0
    /**
     * Captured when the adapter is attached to a RecyclerView; until then getParentWidth treats
     * the width as 0.
     */
    private var context: Context? = null

    // 列数 默认三列
    private var mImageSpanCount = 3

    // 是否处于编辑模式
    private var mInSelectState = false
    private var mItemClickListener: RemoteAlbumImageItemViewHolder.OnItemClickListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = RemoteAlbumImageItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_remote_album_image, parent, false)
        )
        viewHolder.setAdapterCallback(this)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(onItemClickListener: RemoteAlbumImageItemViewHolder.OnItemClickListener) {
        mItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RemoteAlbumImageItemViewHolder
        // Only AlbumImageGridObject entries are passed to the holder; an item of any other type
        // skips updateData.
        val gridObject = data[position] as? AlbumImageGridObject
        if (gridObject != null) {
            viewHolder.updateData(
                gridObject,
                mImageHeight,
                null,
                mImageSpanCount,
                mItemClickListener
            )
        }
    }

    private fun calculateImageHeight(): Int {
        // Cell size: parent width minus the dividers between columns, split evenly
        val parentWidth = getParentWidth(context)
        // Integer division truncates, e.g. a 984px parent with a 6px divider and 3 columns gives
        // (984 - 6 * 2) / 3 = 324px per cell.
        return ((parentWidth - AlbumItemDecoration.getDividerWidth(context) * (mImageSpanCount - 1)) / mImageSpanCount)
    }

    private fun getParentWidth(context: Context?): Int {
        if (context == null) {
            return 0
        } else {
            // Screen width less 32dp, e.g. 1080px at density 3 gives 1080 - 96 = 984px.
            return DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(context)) - dp2px(
                context,
                32f
            )
        }
    }


    // 设置图片列数
    fun setSpanCount(value: Int) {
        // The cell height is recomputed only in setData, so a new column count reaches the rows on
        // the next setData call.
        mImageSpanCount = value
    }

    fun setData(data: List<AbstractAlbumItemObject>) {
        // Computed before the list is swapped, so every holder bound in this refresh gets the same
        // height.
        mImageHeight = calculateImageHeight()
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun setInSelectState(inSelectState: Boolean) {
        mInSelectState = inSelectState
    }

    override fun getViewMode(): AlbumViewMode? {
        return AlbumViewMode.NORMAL
    }

    override fun getIsInSelectMode(): Boolean {
        return mInSelectState
    }

    fun changeSelectAll(isSelect: Boolean, selectedData: MutableSet<AlbumItemInterface>) {
        for (albumItem in data) {
            // Every item's flag is set, but only grid objects add or remove their wrapped item in
            // selectedData; the adapter is not notified here.
            albumItem.setSelected(isSelect)
            if (albumItem is AlbumImageGridObject) {
                if (isSelect) {
                    selectedData.add(albumItem.imageItemWrapObject)
                } else {
                    selectedData.remove(albumItem.imageItemWrapObject)
                }
            }
        }
    }
}
