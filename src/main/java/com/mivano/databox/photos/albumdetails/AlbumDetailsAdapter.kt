/*
 * Shows album photos and videos as thumbnails in a RecyclerView grid and tracks which of them the
 * user has selected. On attach, the adapter keeps the RecyclerView, creates its inflater and Glide
 * request builder, measures the shorter screen side, and applies the span count for the current
 * show mode. onCreateViewHolder uses that inflater, so attaching must come first. Each bound view
 * stores its item in a tag, and the click handlers read that tag to toggle selection in multiple
 * mode or to pass the item to the listener otherwise. Selection changes go into selectedData and
 * are reported as counts, and binding near the end of the list asks the listener for more data.
 */
package com.mivano.databox.photos.albumdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.GlideRequests
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.photos.R
import com.mivano.databox.photos.`object`.VideoFileAlbumItem
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.mivano.databox.uikit.widgets.FixedSizeBitmapDrawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mcxiaoke.koi.ext.dpToPx
import kotlin.math.max
import kotlin.math.min

class AlbumDetailsAdapter(val listener: AlbumDetailsListener?) :
    RecyclerView.Adapter<AlbumDetailsAdapter.PhotoViewHolder>() {

    interface AlbumDetailsListener {
        //点击照片
        fun clickItem(item: AlbumItemInterface)

        //长按照片
        fun longClickItem(item: AlbumItemInterface, position: Int): Boolean

        //选择照片值发生变化
        fun onChangeSelectedQuantity(selectedQuantity: Int, dataQuantity: Int)

        /**
         * Called from onBindViewHolder when one of roughly the last five rows is bound, so it can
         * fire many times while scrolling.
         */
        fun onLoadMoreData()

        /**
         * Returning true blocks adding the item to the selection; the default never blocks.
         */
        fun interceptSelectPhoto(item: AlbumItemInterface, selectedCount: Int): Boolean = false
    }

    /**
     * Holds the items shown; getData returns this list itself.
     */
    private val data = ArrayList<AlbumItemInterface>()

    private lateinit var inflater: LayoutInflater

    //查看模式
    private var showMode = AlbumSettings.getAlbumDetailsShowMode()

    //是否是多选模式
    private var isMultiple = false

    private var isUnselectedIconShow = false

    //已经选择的数据
    private val selectedData = LinkedHashSet<AlbumItemInterface>()

    private var recyclerView: RecyclerView? = null

    private var requests: GlideRequests? = null

    var useDefaultThumbnailUrl = false

    /**
     * Stays 0 until the first attach, then holds the shorter screen side used to size thumbnail
     * requests.
     */
    private var widthPixels = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        inflater = LayoutInflater.from(recyclerView.context)
        //初始化requests
        requests = GlideExt.buildGlideRequest(recyclerView.context)
        if (widthPixels == 0) {
            // Using the shorter side keeps the size the same in portrait and landscape.
            widthPixels = min(DisplayMetrics.getwidthPixels(recyclerView.resources.displayMetrics), DisplayMetrics.getheightPixels(recyclerView.resources.displayMetrics))
        }
        // Only takes effect when the layout manager is a GridLayoutManager.
        changeShowMode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = inflater.inflate(R.layout.item_album_details, parent, false)
        val holder = PhotoViewHolder(view)
        holder.itemView.setOnClickWithTracking { v ->
            (v.getTag(R.id.tag_item_data) as? AlbumItemInterface)?.apply {
                //限制可以多选的数量
                if (isMultiple) {
                    // remove returning true means the item was selected and is now deselected;
                    // otherwise the interceptor may veto the add, and return@apply then skips both
                    // the refresh and the count report.
                    if (!selectedData.remove(this)) {
                        if (listener?.interceptSelectPhoto(this, selectedData.size) == true) return@apply
                        selectedData.add(this)
                    }
                    notifyItemChanged(data.indexOf(this))
                    onChangeSelectedQuantity()
                } else {
                    listener?.clickItem(this)
                }
            }
        }
        holder.itemView.setOnLongClickListener { v ->
            (v.getTag(R.id.tag_item_data) as? AlbumItemInterface)?.run {
                // Returns the listener's result, or false when there is no listener; a view
                // without an item tag consumes the long press by returning true.
                listener?.longClickItem(this, holder.adapterPosition) ?: false
            } ?: true
        }
        return holder
    }

    /**
     * 选择一个范围
     */
    fun selectRange(start: Int, end: Int, selected: Boolean) {
        val size = data.size
        // Indexes outside the data are skipped, so a range such as -2..3 only touches items 0 to
        // 3.
        for (i in start..end) {
            if (i in 0 until size) {
                if (selected) {
                    selectedData.add(data[i])
                } else {
                    selectedData.remove(data[i])
                }
            }
        }
        // Refreshes the rows from start to end, one notification per call, before reporting the
        // new count.
        notifyItemRangeChanged(start, end - start + 1)
        onChangeSelectedQuantity()
    }

    fun isSelected(position: Int): Boolean {
        val size = data.size
        return if (position in 0 until size) {
            itemIsSelected(data[position])
        } else {
            false
        }
    }

    /**
     * The lookup depends on the items' equals and hashCode.
     */
    fun itemIsSelected(item: AlbumItemInterface): Boolean = selectedData.contains(item)

    fun setUnselectedIconShow(isShow: Boolean) {
        isUnselectedIconShow = isShow
    }

    fun changeShowMode(showMode: AlbumDetailsShowMode) {
        if (this.showMode == showMode) {
            return
        }
        this.showMode = showMode
        changeShowMode()
        // Before the first attach there is nothing to redraw; onAttachedToRecyclerView applies the
        // mode later.
        if (recyclerView != null) {
            notifyDataSetChanged()
        }
    }

    //更新数据
    fun setData(data: List<AlbumItemInterface>): Boolean {
        val lastSize = this.data.size
        this.data.clear()
        this.data.addAll(data)
        // A new list can shrink the total count, so the count is reported again while selecting.
        if (isMultiple) {
            onChangeSelectedQuantity()
        }
        notifyDataSetChanged()
        // Returns whether the list shrank; for example, going from 50 items to 30 returns true.
        return data.size < lastSize
    }

    fun getData(): Collection<AlbumItemInterface> = data

    /** 设置多选模式
    true代表多选，false代表单选
     itemOfSelected 默认选中的item
    返回是否成功改变了模式*/
    fun setMultipleMode(isMultiple: Boolean, itemOfSelected: AlbumItemInterface? = null): Boolean {
        if (isMultiple == this.isMultiple) {
            return false
        }
        this.isMultiple = isMultiple
        // If there was an old selection, every row may show a stale tick, so it gets a full
        // refresh. Otherwise only the preselected row is redrawn.
        val hadSelectedPhoto: Boolean = selectedData.isNotEmpty()
        if (hadSelectedPhoto) {
            selectedData.clear()
        }
        itemOfSelected?.let {
            selectedData.add(it)
            if (!hadSelectedPhoto) {
                notifyItemChanged(data.indexOf(it))
            }
        }
        if (hadSelectedPhoto) {
            notifyDataSetChanged()
        }
        // The count is reported only when entering multiple mode, including the preselected item.
        if (isMultiple) {
            onChangeSelectedQuantity()
        }
        return true
    }

    fun isMultipleMode() = isMultiple

    fun setAllItemSelected(isSelected: Boolean) {
        if (isSelected) {
            // Adding the data to the set skips items that are already selected.
            this.selectedData.addAll(data)
        } else {
            this.selectedData.clear()
        }
        notifyDataSetChanged()
        onChangeSelectedQuantity()
    }

    fun getSelectedItems(): Set<AlbumItemInterface> = selectedData

    fun onChangeSelectedQuantity() {
        listener?.onChangeSelectedQuantity(selectedData.size, data.size)
    }

    fun changeShowMode() {
        (recyclerView?.layoutManager as? GridLayoutManager)?.apply {
            // BIG mode shows one column; other modes read the span count from a resource, or use 3
            // without a context.
            this.spanCount = if (showMode == AlbumDetailsShowMode.BIG) 1 else getSpanCount(recyclerView?.context)
        }
    }

    private fun getSpanCount(context: Context?): Int =
        context?.resources?.getInteger(R.integer.album_standard_view_span_count) ?: 3

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = data[position]
        // Holders are reused, so the click listeners read the current item from this tag and not
        // from a captured position.
        holder.itemView.setTag(R.id.tag_item_data, item)

        // Selection marks appear only in multiple mode; the unselected ring also needs
        // setUnselectedIconShow(true).
        if (isMultiple) {
            if (selectedData.contains(item)) {
                //选中状态
                holder.fgPhoto.visibility = View.VISIBLE
                holder.imgSelected.visibility = View.VISIBLE
                holder.imgSelected.updateViewType("tick_border")
            } else if (isUnselectedIconShow) {
                holder.fgPhoto.visibility = View.INVISIBLE
                holder.imgSelected.visibility = View.VISIBLE
                holder.imgSelected.updateViewType("bright_empty_with_shadow")
            } else {
                //未选中
                holder.fgPhoto.visibility = View.INVISIBLE
                holder.imgSelected.visibility = View.GONE
            }
        } else {
            holder.fgPhoto.visibility = View.INVISIBLE
            holder.imgSelected.visibility = View.GONE
        }

        if (item is VideoFileAlbumItem) {
            with(holder) {
                tvVideoDuration.visibility = View.VISIBLE
                imgVideoDuration.visibility = View.VISIBLE
                tvVideoDuration.text = DateUtil.formatVideoTime(item.duration)
            }
        } else {
            with(holder) {
                tvVideoDuration.visibility = View.GONE
                imgVideoDuration.visibility = View.GONE
            }
        }

        //加载缩略图
        requests?.let {
            // A non-grid layout manager counts as one column and gets full-width sizing.
            val spanCount = (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            (holder.imgPhoto.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                //判断高度是否正确
                if (showMode != AlbumDetailsShowMode.BIG || item.height <= 0 || item.width <= 0) {
                    it.dimensionRatio = "1"
                } else {
                    it.dimensionRatio = "${item.width}:${item.height}"
                }
            }
            // useDefaultThumbnailUrl switches from the MIDDLE-size path to the file object's own
            // thumbnail field.
            val thumbnailUrl = if (useDefaultThumbnailUrl) item.fileObject?.thumbnail else item.getThumbnailPath(ThumbnailSizeTypeEnum.MIDDLE)
            val errorDrawableSize = holder.imgPhoto.dpToPx(24)
            val errorDrawable = FixedSizeBitmapDrawable(
                R.drawable.file_icon_system_image,
                errorDrawableSize,
                errorDrawableSize,
                ContextUtils.getDrawable(R.color.ui_common_bg_color)
            )
            it.load(thumbnailUrl)?.error(errorDrawable)?.placeholder(R.color.ui_divider_tertiary)?.transition(DrawableTransitionOptions.withCrossFade())?.run {
                when {
                    spanCount <= 1 -> {
                        if (item.height > 0 && item.width > 0) {
                            val realWidthPixels = min(widthPixels, item.width)
                            // Scales the width down to the screen and keeps the ratio; for
                            // example, 4000x3000 on a 1080 screen requests 1080x810.
                            override(realWidthPixels, realWidthPixels * item.height / item.width)
                        } else {
                            override(widthPixels, widthPixels)
                        }
                    }
                    else -> {
                        // Each cell gets an equal square; for example, 1080 pixels across 3 spans
                        // requests 360x360.
                        override(widthPixels / spanCount, widthPixels / spanCount)
                    }
                }
            }?.into(holder.imgPhoto)
        }

        // With 20 items this fires for positions 15 to 19; with 4 items the max clamps the limit
        // to 0, so positions 1 to 3 fire.
        if (position > max(itemCount - 6, 0)) {
            listener?.onLoadMoreData()
        }
    }

    override fun getItemCount() = data.size

    /**
     * Each view is looked up once per holder and reused on every bind.
     */
    class PhotoViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val imgPhoto: ImageView = item.findViewById(R.id.imgPhoto)
        val fgPhoto: View = item.findViewById(R.id.fgPhoto)
        val imgSelected: CommonIndicator = item.findViewById(R.id.imgSelected)
        val tvVideoDuration: TextView = item.findViewById(R.id.tvVideoDuration)
        val imgVideoDuration: View = item.findViewById(R.id.imgVideoDuration)
    }

}
