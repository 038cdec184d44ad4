/*
 * Drives the personal-space album list: a RecyclerView adapter that turns a flat list of LineData
 * rows into gallery strips, tag strips, grid headers, photo cells and empty states. setData
 * replaces the rows and rebuilds two side lists of remote album objects and image models. Those
 * lists back selection, header refreshes and the window of file ids handed to preview.
 * getItemViewType maps each row to a LineType ordinal, and for remote album rows it also uses the
 * object's viewType; onCreateViewHolder picks a holder from that ordinal. onBindViewHolder feeds
 * the holder the span count, image height, view mode and listeners that updateViewMode and the
 * setters stored earlier, while the horizontal strips keep their scroll positions in a shared map
 * across recycling.
 */
package com.mivano.databox.photos.design.albumtab

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IntegerRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.monitor.BizLaunchMonitor
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DebugUtil
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.design.albumgallery.recycler.AlbumGalleryAdapter
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.design.remotealbum.RemoteAlbumTagsAdapter
import com.mivano.databox.photos.event.album.manualalbum.AlbumCreateEvent
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.recyclerview.AdapterCallback
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.AlbumNormalHeaderViewHolder
import com.mivano.databox.photos.recyclerview.OnSelectStateChangeListener
import com.mivano.databox.photos.recyclerview.RemoteImageHeaderViewHolder
import com.mivano.databox.photos.recyclerview.RemoteImageViewHolder
import com.mivano.databox.photos.recyclerview.RemoteNormalImageItemViewHolder
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumNormalHeaderObject
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject
import com.mivano.databox.photos.recyclerview.model.RemoteImageHeaderObject
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.AlbumUtils
import com.mivano.databox.photos.widgets.GridDensityMenuView
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.SectionTitleProvider
import com.mivano.pantransfer.util.BackUpSetting

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** 个人空间 相册adapter  */
class PersonalAlbumAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterCallback,
    SectionTitleProvider {

    /**
     * Passed to each RemoteImageViewHolder at bind time, so setting it after rows are bound
     * affects only rows bound later; may stay null.
     */
    private var mOnItemClickListener: RemoteImageViewHolder.OnItemClickListener? = null
    /**
     * Same as above for RemoteNormalImageItemViewHolder rows.
     */
    private var mOnNormalItemClickListener: RemoteNormalImageItemViewHolder.OnItemClickListener? = null
    /** Data list  */
    private var mDataList: MutableList<LineData> = ArrayList()

    /** Album view type  */
    private var mCurrentAlbumViewType: AlbumViewMode = AlbumSettings.getAlbumViewMode(false)

    /** Image span count  */
    private var mImageSpanCount = 3

    /** Image height  */
    private var mImageHeight = 0

    /** Adapter Action listener  */
    private var mAdapterActionListener: AdapterActionListener? = null

    /** Album 多选状态  */
    private var mInSelectState = false

    /**
     * Rebuilt from mDataList in saveToRemoteAlbumData, in adapter order; notifyItemHeaderUpdate
     * relies on the index gap between entries here, and setInSelectState clears selection across
     * it.
     */
    private val mRemoteAlbumDataList = ArrayList<AbstractAlbumItemObject>()
    /**
     * Image models taken from RemoteImageGridObject rows in the same pass; getPreviewFileIds reads
     * a window of file ids from it.
     */
    private val mRemoteImageDataList = ArrayList<SimpleRemoteAlbumModel>()

    /**
     * Set true when a gallery strip binds and false when an AlbumCreateEvent arrives, which
     * decides whether onViewRecycled keeps or drops the saved gallery scroll position.
     */
    private var mIsNeedToSaveState = false

    /**
     * Adapter position of the tag strip at its last bind.
     */
    private var mTagsPosition = -1

    /**
     * Device id whose tag gets selected after the tag strip next binds; reset to null once a
     * matching tag is found, so it applies once.
     */
    var filterDeviceId: String? = null

    /**
     * Holder choice follows getItemViewType; IMAGE_HEADER and the -1 returned for an out-of-range
     * position both fall to the else branch and get a RemoteImageHeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LineType.GALLERY.ordinal -> {
                GalleryViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_common_album, parent, false)
                )
            }
            LineType.ALBUM_HEADER.ordinal -> {
                RemoteHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_header_album, parent, false)
                )
            }
            LineType.ALBUM_TAGS.ordinal -> {
                AlbumTagsViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_common_album, parent, false)
                )
            }
            LineType.ALBUM_IMAGE.ordinal -> {
                RemoteImageViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_remote_album_image, parent, false)
                ).apply {
                    // Image cells read the view mode and select state back from the adapter
                    // through the AdapterCallback methods getViewMode and getIsInSelectMode.
                    setAdapterCallback(this@PersonalAlbumAdapter)
                }
            }
            LineType.ALBUM_EMPTY.ordinal -> {
                AlbumEmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_album_empty, parent, false)
                )
            }
            LineType.ALBUM_NORMAL_HEADER.ordinal -> {
                AlbumNormalHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_album_header, parent, false)
                )
            }
            LineType.ALBUM_NORMAL_ITEM.ordinal -> {
                RemoteNormalImageItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_remote_album_image_normal, parent, false)
                ).apply {
                    setAdapterCallback(this@PersonalAlbumAdapter)
                }
            }
            LineType.PERSONAL_ALBUM_EMPTY.ordinal -> {
                PersonalAlbumEmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_album_empty_view, parent, false)
                )
            }
            else -> {
                RemoteImageHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_album_header, parent, false)
                )
            }
        }
    }

    /**
     * Rows and side lists are replaced before notifying, so the optional action already sees the
     * new data; the page_album launch end is recorded on every call, after the action.
     */
    fun setData(data: List<LineData>, action: (() -> Unit)? = null) {
        mDataList.clear()
        mDataList.addAll(data)
        saveToRemoteAlbumData(data)
        notifyDataSetChanged()
        action?.invoke()
        BizLaunchMonitor.recordEnd(
            "page_album"
        )
    }

    /**
     * Each REMOTE_ALBUM row is tested against both types independently, so data that is both a
     * RemoteImageGridObject and an AbstractAlbumItemObject adds to both lists; rows of other types
     * are skipped.
     */
    fun saveToRemoteAlbumData(data: List<LineData>) {
        mRemoteImageDataList.clear()
        mRemoteAlbumDataList.clear()

        for (d in data) {
            if (d.type == LineType.REMOTE_ALBUM) {
                (d.data as? RemoteImageGridObject)?.run {
                    mRemoteImageDataList.add(imageItemWrapObject)
                }
                (d.data as? AbstractAlbumItemObject)?.run {
                    mRemoteAlbumDataList.add(this)
                }
            }
        }
    }

    /**
     * Dispatch is by holder class, not view type; a row whose data does not fit its holder's
     * expected type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDataList[position].data
        when(holder) {
            is GalleryViewHolder -> {
                // Generic element types are erased, so this cast checks only that the row data is
                // a List.
                val list = item as? List<AlbumItem>
                list?.let {
                    holder.bind(it)
                }
            }
            is AlbumTagsViewHolder -> {
                val list = item as? List<RemoteAlbumTag>
                list?.let {
                    holder.bind(it)
                }
            }
            is RemoteHeaderViewHolder -> {
                holder.bind()
            }
            is AlbumEmptyViewHolder -> {
                holder.bind()
            }
            is RemoteImageViewHolder -> {
                (item as? AbstractAlbumItemObject)?.run {
                    // Cell size comes from the values set by updateViewMode, so that call should
                    // happen before rows bind for cells to get the right height.
                    holder.updateData(
                        this,
                        mImageHeight,
                        mCurrentAlbumViewType,
                        mImageSpanCount,
                        mOnItemClickListener
                    )
                }
            }
            is RemoteNormalImageItemViewHolder -> {
                (item as? AbstractAlbumItemObject)?.run {
                    holder.updateData(
                        this,
                        mImageHeight,
                        mCurrentAlbumViewType,
                        mImageSpanCount,
                        mOnNormalItemClickListener
                    )
                }
            }
            is AlbumNormalHeaderViewHolder -> {
                val default = item as? AbstractAlbumItemObject
                // On a mismatch it calls DebugUtil.throwWhenDebug, reports through ExceptionUtil
                // and returns, leaving the holder with whatever it showed before.
                if (default !is AlbumNormalHeaderObject) {
                    DebugUtil.throwWhenDebug("Album bind view with error type object")
                    ExceptionUtil.report("Album bind view with error type object")
                    return
                }
                holder.bind(default)
            }
            is RemoteImageHeaderViewHolder -> {
                val default = item as? AbstractAlbumItemObject
                if (default !is RemoteImageHeaderObject) {
                    DebugUtil.throwWhenDebug("Album bind view with error type object")
                    ExceptionUtil.report("Album bind view with error type object")
                    return
                }
                // Unlike the normal header, this header is also given the current select state and
                // the action listener.
                holder.bind(default, mInSelectState, mAdapterActionListener)
            }
            is PersonalAlbumEmptyViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Strip scroll positions go into scrollStates so a strip rebuilt in another holder can restore
     * them in bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when(holder) {
            is AlbumTagsViewHolder -> {
                holder.saveScrollState()
            }
            is GalleryViewHolder -> {
                // After an AlbumCreateEvent the flag is false, so the stored gallery position is
                // cleared and the next bound strip starts from its beginning.
                if (mIsNeedToSaveState) {
                    holder.saveScrollState()
                } else {
                    holder.clearScrollState()
                }
                // Ends the AlbumCreateEvent subscription started in bind, so a recycled holder no
                // longer changes the flag.
                holder.dispose()
            }
            is RemoteImageViewHolder -> {
                holder.clear()
            }
        }
    }

    /** Get the view type  */
    override fun getItemViewType(position: Int): Int = if (position >= mDataList.size) -1
    else if (mDataList[position].type == LineType.REMOTE_ALBUM) {
        // Remote album rows choose a layout from the object's viewType: 1 gives ALBUM_IMAGE, 0
        // gives IMAGE_HEADER, 6 gives ALBUM_NORMAL_HEADER, and any other value, or data that is
        // not an AbstractAlbumItemObject, gives ALBUM_NORMAL_ITEM. For example viewType 6 fails
        // the first two checks and returns ALBUM_NORMAL_HEADER. A position past the end returns
        // -1.
        when ((mDataList[position].data as? AbstractAlbumItemObject)?.takeIf { it.viewType == 1 }) {
            null ->
                when ((mDataList[position].data as? AbstractAlbumItemObject)?.takeIf { it.viewType == 0 }) {
                    null ->
                        (mDataList[position].data as? AbstractAlbumItemObject)?.takeIf { it.viewType == 6 }
                            ?.let { LineType.ALBUM_NORMAL_HEADER.ordinal }
                            ?: LineType.ALBUM_NORMAL_ITEM.ordinal
                    else -> {
                        LineType.IMAGE_HEADER.ordinal
                    }
                }
            else -> LineType.ALBUM_IMAGE.ordinal
        }
    } else {
        // Other rows use their LineType ordinal directly, matching the branches in
        // onCreateViewHolder.
        mDataList[position].type.ordinal
    }

    override fun getItemCount(): Int = mDataList.size

    /**
     * Saved layout states of the gallery and tag strips, keyed by the companion constants and held
     * by the adapter so they outlive any one holder.
     */
    val scrollStates = mutableMapOf<String, Parcelable?>()

    /**
     * Horizontal strip of AlbumItem entries; each bind builds a new inner adapter and layout
     * manager, then restores the saved gallery position.
     */
    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        var dispose: Disposable? = null

        fun bind(data: List<AlbumItem>) {
            val context = recyclerView.context ?: itemView.context ?: return
            // Without an action listener no inner adapter is created, so the strip gets a null
            // adapter and shows no items.
            val adapter = mAdapterActionListener?.let { AlbumGalleryAdapter(it) }
            recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            adapter?.setList(data)
            // Restores the position last saved in onViewRecycled, if one is stored.
            scrollStates[SCROLL_KEY_GALLERY_STATE]?.let { parcelable ->
                recyclerView.layoutManager?.run {
                    onRestoreInstanceState(parcelable)
                }
            }
            // Marks the saved position as worth keeping; the subscription below clears the mark
            // when an album is created.
            mIsNeedToSaveState = true
            // Drops any subscription from an earlier bind of this holder so only one is live.
            dispose?.dispose()
            // Because of observeOn(Schedulers.io()) the flag is written on an IO thread; stream
            // errors are reported through ExceptionUtil.
            dispose = RxBusUtil.listen(AlbumCreateEvent::class.java)
                .observeOn(Schedulers.io())
                .subscribe({
                    mIsNeedToSaveState = false
                }, {
                    ExceptionUtil.report(it)
                })
        }

        fun saveScrollState() {
            scrollStates[SCROLL_KEY_GALLERY_STATE] = recyclerView.layoutManager?.onSaveInstanceState()
        }

        fun clearScrollState() {
            scrollStates[SCROLL_KEY_GALLERY_STATE] = null
        }
        fun dispose() {
            dispose?.dispose()
        }
    }

    /**
     * Horizontal strip of RemoteAlbumTag chips, rebuilt on each bind with its scroll position
     * restored from scrollStates.
     */
    inner class AlbumTagsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        fun bind(data: List<RemoteAlbumTag>) {
            mTagsPosition = adapterPosition
            val context = recyclerView.context ?: itemView.context ?: return
            val adapter = RemoteAlbumTagsAdapter()
            recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            adapter.setData(data)
            scrollStates[SCROLL_KEY_TAGS_STATE]?.run {
                layoutManager.onRestoreInstanceState(this)
            }
            // Tag clicks go to the action listener, which implements
            // RemoteAlbumTagsAdapter.TagsClickListener.
            mAdapterActionListener?.let {
                adapter.setOnClickListener(it)
            }

            // Runs on a later main-thread pass, after bind returns. With filterDeviceId "a" and
            // tags [x, a], the tag at index 1 is selected and the filter reset, so later binds
            // leave the selection alone.
            recyclerView.post {
                data.withIndex().firstOrNull { it.value.deviceId == filterDeviceId }?.let {
                    adapter.selectTag(it.value, it.index)
                    filterDeviceId = null
                }
            }
        }

        fun saveScrollState() {
            scrollStates[SCROLL_KEY_TAGS_STATE] = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * Empty state of the album list, with a button that leads to backup.
     */
    inner class AlbumEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val open: TextView = itemView.findViewById(R.id.open)
        fun bind() {
            // The open button shows only while automatic backup is off.
            open.visibility =
                if (BackUpSetting.isAllowAutoBackup(AppContext.get())) View.GONE else View.VISIBLE
            // The exposure event is sent on every bind, so re-binding the row sends it again.
            SpmUtil.click(
                "smartdrive.b31230015", "Page_album_new", "Exposure-album_blankpage"
            )
            open.setOnClickWithTracking {
                SpmUtil.click(
                    "smartdrive.b31230015", "Page_album_new",
                    "Button-click_album_blankpage_open_backup"
                )
                // Does nothing when no action listener has been set.
                mAdapterActionListener?.openBackupDialog()
            }
        }
    }

    inner class RemoteHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val gridDensityMenuView: GridDensityMenuView = itemView.findViewById(R.id.grid_density_menu)

        fun bind() {
            // The menu reports density changes to the action listener, which then fills in its
            // filter text and density; with no listener the callback is null and nothing is filled
            // in.
            gridDensityMenuView.callback = mAdapterActionListener
            mAdapterActionListener?.setFilterText(gridDensityMenuView)
            mAdapterActionListener?.setDensity(gridDensityMenuView)
        }


    }

    inner class PersonalAlbumEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // Sets the root of the item's view hierarchy visible on every bind.
            itemView.rootView.isVisible = true
        }
    }

    /**
     * 构建图片View的交互监听器
     */
    interface AdapterActionListener: AlbumGalleryAdapter.IAlbumGalleryAdapterListener, RemoteAlbumTagsAdapter.TagsClickListener, OnSelectStateChangeListener, GridDensityMenuView.IGridDensityCallback {

        /**
         * Empty default bodies let implementers override only the actions they handle.
         */
        fun openBackupDialog() {
        }

        fun setDensity(gridDensityMenuView: GridDensityMenuView) {
        }

        /**
         * showType defaults to AlbumUtils.getAlbumSourceType(false), evaluated at each call, so
         * RemoteHeaderViewHolder, which passes no type, gets the current source type.
         */
        fun setFilterText(gridDensityMenuView: GridDensityMenuView, showType: AlbumSourceType = AlbumUtils.getAlbumSourceType(false)) {
        }

    }

    /**
     * 根据选中位置设置相册布局消息
     *
     * @param albumViewType      相册类型
     * @param parentWidth 父View的宽度
     */
    fun updateViewMode(albumViewType: AlbumViewMode, parentWidth: Int) {
        // The mode is stored first because image cells read it through getViewMode; then the span
        // count is chosen and the cell height derived from it.
        mCurrentAlbumViewType = albumViewType
        when (albumViewType) {
            // Month uses 4 columns and year 6 unless the integer resources say otherwise; day,
            // normal and any other mode use the standard count, 3 by default.
            AlbumViewMode.MONTH -> {
                mImageSpanCount =
                        getSpanCount(R.integer.album_month_view_span_count, 4)
            }
            AlbumViewMode.YEAR -> {
                mImageSpanCount =
                        getSpanCount(R.integer.album_year_view_span_count, 6)
            }
            AlbumViewMode.DAY, AlbumViewMode.NORMAL -> {
                mImageSpanCount =
                        getSpanCount(R.integer.album_standard_view_span_count, 3)
            }
            else -> {
                mImageSpanCount =
                        getSpanCount(R.integer.album_standard_view_span_count, 3)
            }
        }
        mImageHeight = calculateImageHeight(parentWidth, mImageSpanCount)
    }

    /** Get the span count of the album view  */
    private fun getSpanCount(@IntegerRes perfResId: Int, default: Int): Int {
        val res = context.resources
        // The default applies only when resources are null; otherwise the resource value is
        // returned.
        return res?.getInteger(perfResId) ?: default
    }

    /** Calculate the image Height  */
    fun calculateImageHeight(parentWidth: Int, spanCount: Int): Int {
        // Width minus the dividers between columns, split evenly and rounded down: width 1080,
        // divider 6 and 3 columns give (1080 - 12) / 3 = 356. spanCount must be positive.
        return (parentWidth -
                AlbumItemDecoration.getDividerWidth(context) *
                (spanCount - 1)) / spanCount
    }

    fun getImageSpanCount(): Int {
        return mImageSpanCount
    }

    fun getImageHeight(): Int {
        return mImageHeight
    }

    /**
     * A null grid object does nothing; otherwise the row of its header object is refreshed.
     */
    fun notifyItemHeaderUpdate(position: Int, imageGridObject: RemoteImageGridObject?) {
        if (imageGridObject == null) {
            return
        }
        val header = imageGridObject.albumHeaderObject
        notifyItemHeaderUpdate(header, imageGridObject, position)
    }

    fun notifyItemHeaderUpdate(
        header: AbstractAlbumItemObject,
        imageGridObject: AbstractAlbumItemObject,
        position: Int
    ) {
        // The result is right only when every row between the header and the item is a remote
        // album row, so both lists share the same gap. An item at adapter position 12 with index 8
        // and its header at index 5 gives 12 - 8 + 5 = 9.
        val headerIndex = mRemoteAlbumDataList.indexOf(header)
        val index = mRemoteAlbumDataList.indexOf(imageGridObject)
        val itemPosition = position - index + headerIndex
        // Results outside the adapter's range are dropped without notifying.
        if (itemPosition in 0 until itemCount) {
            notifyItemChanged(itemPosition)
        }
    }


    /**
     * False for a position out of range or a row whose data is not an album item object.
     */
    fun isSelected(position: Int): Boolean {
        return if (position in 0 until mDataList.size) {
            when(val data = mDataList[position].data) {
                is AbstractAlbumItemObject -> {
                    data.isSelected
                }
                else -> false
            }
        } else false
    }


    /**
     * Both ends are inclusive and out-of-range positions are skipped, but the notification covers
     * the whole requested range: start 3 and end 5 set rows 3, 4 and 5 and notify three items from
     * 3.
     */
    fun selectRange(startPosition: Int, endPosition: Int, select: Boolean) {
        val adapterCount = itemCount
        var current = startPosition
        while (current in startPosition..endPosition) {
            if (current in 0 until adapterCount) {
                when(val data = mDataList[current].data) {
                    is AbstractAlbumItemObject -> {
                        data.isSelected = select
                    }
                }
            }
            // Stops at endPosition before incrementing, so current never steps past it.
            if (current == endPosition) {
                break
            }
            current++
        }
        notifyItemRangeChanged(startPosition, endPosition - startPosition + 1)
    }

    fun setAdapterActionListener(adapterActionListener: AdapterActionListener?) {
        mAdapterActionListener = adapterActionListener
    }

    /**
     * Leaving select mode clears the selection on every remote album object and in
     * AlbumDataSourceManager before the flag changes; entering it keeps existing selections. No
     * rows are notified here.
     */
    fun setInSelectState(inSelectState: Boolean) {
        if (!inSelectState) {
            getRemoteAlbumData().forEach { it.isSelected = false }
            AlbumDataSourceManager.clearSelected()
        }
        mInSelectState = inSelectState
    }

    fun setOnItemClickListener(onItemClickListener: RemoteImageViewHolder.OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnNormalItemClickListener(onItemClickListener: RemoteNormalImageItemViewHolder.OnItemClickListener) {
        mOnNormalItemClickListener = onItemClickListener
    }


    /**
     * Returns the adapter's own list, not a copy, so its contents change on the next setData.
     */
    fun getRemoteAlbumData(): List<AbstractAlbumItemObject> {
        return mRemoteAlbumDataList
    }

    /**
     * Likewise the live row list itself.
     */
    fun getAllData(): List<LineData> {
        return mDataList
    }

    /**
     * Live list of image models, in adapter order.
     */
    fun getAllImageData(): List<SimpleRemoteAlbumModel> {
        return mRemoteImageDataList
    }

    /**
     * Collects file ids for up to 300 images on each side of the item, plus the item: index 10 of
     * 1000 gives indices 0 to 310, 311 ids. An item not in the list has index -1, which yields the
     * first 300 ids, and an empty list yields none.
     */
    fun getPreviewFileIds(item: SimpleRemoteAlbumModel): List<String> {
        val index = mRemoteImageDataList.indexOf(item)
        val offset = 300

        val min = (index - offset).coerceAtLeast(0)// 计算最小索引
        val max = (index + offset).coerceAtMost(mRemoteImageDataList.size - 1) // 计算最大索引
        val previewItems = mutableListOf<String>()

        for (i in min..max) {
            previewItems.add(mRemoteImageDataList[i].fileId)
        }
        return previewItems
    }

    /**
     * Read by image holders through AdapterCallback to lay out cells for the current mode.
     */
    override fun getViewMode(): AlbumViewMode {
        return mCurrentAlbumViewType
    }

    /**
     * Also read through AdapterCallback; reflects the last setInSelectState call.
     */
    override fun getIsInSelectMode(): Boolean {
        return mInSelectState
    }

    /**
     * Fast-scroll title: in month, year and day mode the nearest RemoteImageHeaderObject at or
     * above the position, in normal mode the nearest AlbumNormalHeaderObject. An empty string
     * comes back when the position is out of range, no header lies above it, or the mode is any
     * other.
     */
    override fun getSectionTitle(position: Int): String {
        if (position in 0 until mDataList.size) {
            when(mCurrentAlbumViewType) {
                AlbumViewMode.MONTH,
                AlbumViewMode.YEAR,
                AlbumViewMode.DAY -> {
                    // Walk back to the nearest header above the position
                    var nextPos = position
                    while (nextPos >= 0) {
                        when(val data = mDataList[nextPos].data) {
                            is RemoteImageHeaderObject -> {
                                return@getSectionTitle data.headerTitle
                            }
                            else -> {
                                --nextPos
                            }
                        }
                    }
                }
                AlbumViewMode.NORMAL -> {
                    // Same backward walk, but normal mode's headers are AlbumNormalHeaderObject
                    // rows.
                    var nextPos = position
                    while (nextPos >= 0) {
                        when(val data = mDataList[nextPos].data) {
                            is AlbumNormalHeaderObject -> {
                                return@getSectionTitle data.headerTitle
                            }
                            else -> {
                                --nextPos
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
        return ""
    }

    /**
     * Keys into scrollStates for the two horizontal strips.
     */
    companion object {
        const val SCROLL_KEY_GALLERY_STATE = "scroll_key_gallery_state"
        const val SCROLL_KEY_TAGS_STATE = "scroll_key_tags_state"
    }
}
