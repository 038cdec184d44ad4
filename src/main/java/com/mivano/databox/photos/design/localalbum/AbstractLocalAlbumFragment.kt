/*
 * Shows album items in a grid RecyclerView whose layout follows a view mode held by the
 * interaction view model, while the data view model supplies the items. onViewCreated builds the
 * list and subscribes to the view-mode, select-mode, select-all and selected-items LiveData, then
 * sets the first mode and asks for data; subclasses feed results back through onDataUpdate. Each
 * data or mode change turns the raw items into grid row objects on the IO dispatcher and hands
 * them to the adapter, cancelling any earlier conversion. Taps, long-press drags, adapter
 * callbacks and select-all all end in processMultiSelect, which reports the selection to the
 * interaction view model.
 */
package com.mivano.databox.photos.design.localalbum

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.common.AlbumBottomSheetDialogFragment
import com.mivano.databox.photos.common.AlbumDataHelper
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.data.RemoteAlbumTagsGenerateHelper
import com.mivano.databox.photos.recyclerview.AlbumImageItemViewHolder
import com.mivano.databox.photos.recyclerview.AlbumItemDecoration
import com.mivano.databox.photos.recyclerview.DragSelectTouchListener
import com.mivano.databox.photos.recyclerview.DragSelectionProcessor
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.util.AlbumUtils
import com.mivano.databox.photos.viewmodel.AbstractAlbumDataViewModel
import com.mivano.databox.photos.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.widgets.FloatingFilterView
import com.mivano.databox.photos.widgets.GridDensityMenuView
import com.mivano.databox.uikit.widgets.BackupStateView
import com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll.FastScroller
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 含滚动日期的相册文件列表
 */
abstract class AbstractLocalAlbumFragment : SpmManualFragment(),LocalAlbumAdapter.OnAdaptorSelectStateChangeListener {

    /**
     * Starts with 3 spans; the span count is reset on every view-mode update, and per-row span
     * sizes come from the lookup set in initRecyclerView.
     */
    var mGridLayoutManager: GridLayoutManager? = null

    /**
     * Created in initRecyclerView and null before onViewCreated, so every use goes through safe
     * calls.
     */
    var mAdapter: LocalAlbumAdapter? = null

    var mRecyclerView: RecyclerView? = null
    private var mFastScroller: FastScroller? = null
    /**
     * Set only by attachHeader; until then density syncing and enabling are skipped.
     */
    var mGridDensityMenuView: GridDensityMenuView? = null

    /**
     * The touch listener turns drag gestures into position ranges; the processor applies them to
     * the adapter through its selection handler.
     */
    private var mDragSelectTouchListener: DragSelectTouchListener? = null
    private var mDragSelectionProcessor: DragSelectionProcessor? = null
    /**
     * When false, the adapter's select-state callbacks (onSelect and onCancelSelect) are not
     * registered; tap and drag selection still work.
     */
    open val enableMultiSelect: Boolean = true

    /**
     * Lazy, so the stored setting is read once, on first use in onViewCreated, with the subclass's
     * isLocal.
     */
    open val initViewMode: AlbumViewMode by lazy { AlbumSettings.getAlbumViewMode(isLocal()) }


    //为了实现选择按年，按进年份列表的功能，需要在列表绘制完成后实现一次一次性的滚动

    private val mOnDrawListeners: MutableList<ViewTreeObserver.OnDrawListener> = CopyOnWriteArrayList()

    /**
     * Added to the recycler's view tree while it is attached and runs every pending one-shot
     * listener on each draw. The list is copy-on-write because those listeners remove themselves
     * during this loop.
     */
    private val mRecyclerDrawListener = ViewTreeObserver.OnDrawListener {
        mOnDrawListeners.forEach {
            it.onDraw()
        }
    }

    /**
     * Kept so that a newer update can cancel an older conversion before its result reaches the
     * adapter.
     */
    private var mConvertJob: Job? = null

    /**
     * A select-mode change shows or hides the floating filter only while this is true.
     */
    private var mIsHeaderCollapsed = false

    /**
     * Null by default, which turns the floating-filter visibility changes into no-ops.
     */
    open fun getFloatingFilterView(): FloatingFilterView? = null

    abstract fun isLocal(): Boolean

    abstract fun updateEmptyView(visible: Boolean)

    abstract val mAlbumDataViewModel : AbstractAlbumDataViewModel

    abstract val mAlbumInteractionViewModel : AlbumInteractionViewModel

    /**
     * The recycler view and adapter are built before the observers are attached and before the
     * first mode and refresh are requested, so the callbacks find them set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView(view)
        bindState()

        mAlbumInteractionViewModel.initViewMode(initViewMode)
        mAlbumDataViewModel.refreshData()
    }

    /**
     * Every observer is bound to the view lifecycle and stops when the view is destroyed.
     */
    private fun bindState() {
        mAlbumInteractionViewModel.getViewModeLiveData().observe(this.viewLifecycleOwner) {
            onSwitchViewMode(it)
        }
        mAlbumInteractionViewModel.getInSelectModeLiveData().observe(this.viewLifecycleOwner) {
            // Leaving select mode reports an empty selection with select-all false before the
            // adapter is redrawn.
            if (!it) {
                mAlbumInteractionViewModel.processMultiSelectData(emptyList(), false)
            }
            mAdapter?.setInSelectState(it)
            mAdapter?.notifyDataSetChanged()
            onSelectStateChange(it)
        }
        // Values other than the two actions below are ignored.
        mAlbumInteractionViewModel.getSelectAllActionLiveData().observe(this.viewLifecycleOwner) {
            if (it == AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                trackClick("Button-click_multiple_select_all")
                mAdapter?.dataList?.forEach {
                    it.isSelected = true
                }
                processMultiSelect()
            } else if (it == AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                trackClick("Button-click_multiple_unselect_all")
                mAdapter?.dataList?.forEach {
                    it.isSelected = false
                }
                // Cancelling also clears AlbumDataSourceManager's selection before the recount, so
                // processMultiSelect reads it afterwards.
                AlbumDataSourceManager.clearSelected()
                processMultiSelect()
            }
        }
        mAlbumInteractionViewModel.getSelectedItemsLiveData().observe(this.viewLifecycleOwner) {
            // The pair holds the selected items and the select-all flag.
            onSelectDataChange(it.first,it.second)
        }
    }

    open fun onSelectDataChange(selectedItems: List<AlbumItemInterface>, isSelectAll: Boolean) {

    }

    /**
     * Rebuilds the rows from the latest data for the new mode, then brings the density menu in
     * line.
     */
    private fun onSwitchViewMode(albumViewMode: AlbumViewMode) {
        notifyAdapterUpdate(mAlbumDataViewModel.getLatestData(), albumViewMode)
        updateGridDensity(albumViewMode)
    }

    /**
     * Screen width minus 32 dp of margin; for example a 1080 px screen where dp2px gives 96 px
     * yields 984. With no context it falls back to the recycler's width, or 0.
     */
    private fun getParentWidth(): Int {
        return context?.let {
            DisplayMetrics.getwidthPixels(it.getDefaultDisplayMetric()) - it.dp2px(32f)
        } ?:  (mRecyclerView?.width ?: 0)
    }

    /**
     * Sets the drag auto-scroll distance to one image height, or 0 when there is no adapter.
     */
    open fun onDataUpdate(data: List<AlbumItemInterface>) {
        notifyAdapterUpdate(data,mAlbumInteractionViewModel.getCurrentViewMode())
        mDragSelectTouchListener?.setAutoScrollDistance(mAdapter?.getImageHeight() ?: 0)

        updateHeaderView(data)

        // Tags come from the shared helper on each update, not from the data passed in.
        val tagList = RemoteAlbumTagsGenerateHelper.getTags()
        updateAlbumTags(tagList)
    }

    /**
     * The adapter gets the mode and width first, so getImageSpanCount already reflects the new
     * mode when the span count is set; 3 is the fallback.
     */
    private fun notifyAdapterUpdate(data: List<AlbumItemInterface>?, viewMode: AlbumViewMode) {
        //更新相册显示样式
        mAdapter?.updateViewMode(viewMode, getParentWidth())
        mRecyclerView?.layoutManager = mGridLayoutManager
        mGridLayoutManager?.spanCount = mAdapter?.getImageSpanCount() ?: 3
        mConvertJob?.cancel()
        // For null or empty data the empty view is shown and setData is not called, so the adapter
        // keeps its previous rows.
        if (!data.isNullOrEmpty()) {
            updateEmptyView(false)
            mConvertJob = lifecycleScope.launch {
                val dataList = withContext(Dispatchers.IO) {
                    // The input is copied before the background conversion, so it works on its own
                    // list.
                    val listData = ArrayList(data)
                    AlbumDataHelper.getAlbumViewObjects(listData, viewMode)
                }
                // lifecycleScope runs on the main dispatcher, so the adapter is updated on the UI
                // thread.
                mAdapter?.setData(dataList)
            }
        } else {
            updateEmptyView(true)
        }
    }


    open fun updateHeaderView(data: List<AlbumItemInterface>) {

    }

    open fun updateAlbumTags(data: List<RemoteAlbumTag>) {

    }

    /**
     * TRANSFER and DUPLICATED have no menu entry of their own and show as STANDARD.
     */
    private fun updateGridDensity(viewMode: AlbumViewMode) {
        mGridDensityMenuView?.apply {
            val density = when (viewMode) {
                AlbumViewMode.NORMAL -> GridDensityMenuView.Density.STANDARD
                AlbumViewMode.DAY -> GridDensityMenuView.Density.DAILY
                AlbumViewMode.MONTH -> GridDensityMenuView.Density.MONTHLY
                AlbumViewMode.YEAR -> GridDensityMenuView.Density.YEARLY
                AlbumViewMode.TRANSFER -> GridDensityMenuView.Density.STANDARD
                AlbumViewMode.DUPLICATED -> GridDensityMenuView.Density.STANDARD
            }
            this.density = density
        }
    }

    private val onItemClickListener: AlbumImageItemViewHolder.OnItemClickListener = object : AlbumImageItemViewHolder.OnItemClickListener {

        override fun onClick(v: View?, position: Int,
                             imageGridObject: AlbumImageGridObject?,
                             iCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?) {
            // Taps on missing or invalid items are ignored.
            if (imageGridObject?.imageItemWrapObject == null || imageGridObject.imageItemWrapObject.isDataInvalid) {
                return
            }
            val imageItemWrapObject = imageGridObject.imageItemWrapObject

            // Year mode jumps to month mode, select mode toggles the item, and otherwise the item
            // is opened with its position in the adapter rows, or 0 without an adapter.
            if (mAlbumInteractionViewModel.getCurrentViewMode() == AlbumViewMode.YEAR) {
                onYearAlbumTypeSelectChange(imageGridObject)
            }
            //判断当前页面是否是多选状态 如果不是多选状态那么表明是单选状态，跳转详情页面
            else if (mAlbumInteractionViewModel.isInSelectMode()){
                if (imageItemWrapObject.isSelected) {
                    iCheckedListener?.unCheck()
                    imageItemWrapObject.isSelected = false
                } else {
                    iCheckedListener?.check()
                    imageItemWrapObject.isSelected = true
                }

                // Redraws the header row of the item's group, then recounts the selection.
                notifySingleItemUpdate(imageGridObject.albumHeaderObject)
                processMultiSelect()
            } else {
                onItemClick(imageItemWrapObject, mAdapter?.dataList?.indexOf(imageGridObject) ?: 0)
            }
        }

        override fun onItemBackup(
            imageGridObject: AlbumImageGridObject,
            stateView: BackupStateView
        ) {
            this@AbstractLocalAlbumFragment.onItemBackup(
                imageGridObject,
                stateView
            )
        }


        // Returns false in year mode so the long press is not consumed. Invalid items consume it
        // without any change.
        override fun onLongClick(v: View?, position: Int, imageGridObject: AlbumImageGridObject?,iCheckedListener: AlbumImageItemViewHolder.OnItemClickListener.ICheckedListener?): Boolean {
            if (mAlbumInteractionViewModel.getCurrentViewMode() == AlbumViewMode.YEAR) {
                return false
            }
            if (imageGridObject?.imageItemWrapObject == null || imageGridObject.imageItemWrapObject.isDataInvalid) {
                return true
            }
            trackClick("Button-click_image_long_press")
            mAlbumInteractionViewModel.setInSelectMode(true)
            // The drag starts at the pressed position and uses the opposite of the item's current
            // state as its target; the item's own flag is flipped on the next line.
            mDragSelectTouchListener?.startDragSelection(position, !imageGridObject.imageItemWrapObject.isSelected)
            imageGridObject.imageItemWrapObject.isSelected = !imageGridObject.imageItemWrapObject.isSelected
            processMultiSelect()
            return true
        }
    }

    open fun onItemBackup(
        imageGridObject: AlbumImageGridObject,
        stateView: BackupStateView
    ) {
    }

    open fun onItemClick(item: AlbumItemInterface, index : Int) {

    }

    fun notifySingleItemUpdate(data: AbstractAlbumItemObject?) {
        // Returns quietly for null data or when there is no adapter.
        data ?: return
        var index = mAdapter?.dataList?.indexOf(data) ?: return
        mAdapter?.notifyItemChanged(index)
    }

    private fun initRecyclerView(view: View) {
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mFastScroller = view.findViewById(R.id.fastscroll)

        mGridLayoutManager = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false).apply {
            this.setRecycleChildrenOnDetach(true)
        }

        // View type 1 takes a single span; every other row fills the whole row, for example 4
        // spans when the adapter reports 4.
        mGridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (mAdapter?.getItemViewType(position) == 1) {
                    1
                } else {
                    mAdapter?.getImageSpanCount() ?: 3
                }
        }

        mAdapter = LocalAlbumAdapter(activity, isLocal()).apply {
            this.setOnItemClickListener(onItemClickListener)
        }

        // Ranges are applied through adapter.selectRange, except for the call made at drag start,
        // because the long-press handler has already flipped the first item.
        mDragSelectionProcessor = DragSelectionProcessor(object : DragSelectionProcessor.ISelectionHandler {

            override fun selectionFinished() {
                // The selection is recounted once, after the drag ends.
                processMultiSelect()
            }

            override fun itemIsSelected(position: Int): Boolean {
                return mAdapter?.isSelected(position)?: false
            }

            override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                if (!calledFromOnStart) {
                    mAdapter?.selectRange(start, end, isSelected)
                }
            }

            override fun onActionUp() {
            }

        })

        // The listener is always attached; onSelectStateChange turns its multi-select handling on
        // or off.
        mDragSelectTouchListener = DragSelectTouchListener().withSelectListener(mDragSelectionProcessor)
        mDragSelectTouchListener?.apply {
            mRecyclerView?.addOnItemTouchListener(this)
        }
        if (enableMultiSelect) {
            mAdapter?.setOnAdaptorSelectStateChangeListener(this)
        }

        mRecyclerView?.adapter = mAdapter
        mRecyclerView?.layoutManager = mGridLayoutManager
        // mAdapter was assigned just above, so the non-null assertion holds here.
        mRecyclerView?.addItemDecoration(AlbumItemDecoration(activity, mAdapter!!))
        mRecyclerView?.itemAnimator = null //关闭item动画

        // When the view is already attached, no attach callback fires for that attach, so the draw
        // listener is added directly; later attaches and detaches add and remove it.
        if (mRecyclerView?.isAttachedToWindow == true) {
            mRecyclerView?.viewTreeObserver?.addOnDrawListener(mRecyclerDrawListener)
        }
        mRecyclerView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnDrawListener(mRecyclerDrawListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnDrawListener(mRecyclerDrawListener)
            }
        })
        mFastScroller?.setRecyclerView(mRecyclerView)
    }

    /**
     * Ignored while the fragment isn't added. The density menu is disabled during select mode.
     */
    open fun onSelectStateChange(isInSelectMode: Boolean) {
        if (!isAdded) {
            return
        }
        mGridDensityMenuView?.isEnabled = !isInSelectMode
        mDragSelectTouchListener?.setIsMultiSelected(isInSelectMode)
        if (mIsHeaderCollapsed) {
            getFloatingFilterView()?.visibility = if (isInSelectMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * Adapter callback; it marks each grid object, then recounts once for the whole batch.
     */
    override fun onSelect(gridObjects: MutableList<AlbumImageGridObject>) {
        gridObjects.forEach {
            it.imageItemWrapObject.isSelected = true
        }
        processMultiSelect()
    }

    override fun onCancelSelect(gridObjects: MutableList<AlbumImageGridObject>) {
        gridObjects.forEach {
            it.imageItemWrapObject.isSelected = false
        }
        processMultiSelect()
    }

    fun exitMultiSelectMode() {
        trackClick("Button-click_multiple_select_complete")
        // The select-mode observer then clears the reported selection and redraws the adapter.
        mAlbumInteractionViewModel.setInSelectMode(false)
    }

    private fun processMultiSelect() {
        var realIsSelectAll: Boolean
        val selectItems = AlbumDataSourceManager.getLocalSelectedItems()
        // Select-all means the count of image items equals the count held by
        // AlbumDataSourceManager; for example 10 images with 10 selected gives true, and 10 with 9
        // gives false.
        realIsSelectAll = mAdapter?.getImageItemWrapObjects()?.size == selectItems.size
        mAdapter?.notifyDataSetChanged()


        mAlbumInteractionViewModel.processMultiSelectData(selectItems, realIsSelectAll)
        mAlbumInteractionViewModel.setIsSelectedAll(realIsSelectAll)
    }

    /**
     * Returns false for null input or when the count is over the limit; otherwise it opens the
     * add-to-album screen with a local or cloud source and returns true.
     */
    fun addToAlbum(selectedPhotos: Collection<AlbumItemInterface>?): Boolean {
        if (selectedPhotos == null)
            return false
        // 超过数量限制,不能添加
        if (AlbumViewModel.isExceededQuantity(selectedPhotos.size)) {
            return false
        }
        PhotoAddToAlbumActivity.start(this, selectedPhotos, null,null, if (isLocal()) FileSource.ALBUM_LOCAL else FileSource.ALBUM_CLOUD)
        return true
    }

    fun getFileObject(fileId: String): FileObject? {
        // A linear scan that returns the first image row whose file id matches, or null.
        return mAdapter?.dataList?.find {
            (it as? AlbumImageGridObject)?.imageItemWrapObject?.fileObject?.fileId == fileId
        }?.let {
            (it as AlbumImageGridObject)?.imageItemWrapObject?.fileObject
        }
    }

    /**
     * Queues a one-shot scroll to the tapped item's row in the month list, then switches to month
     * mode. The scroll runs on a later draw and removes itself, so it scrolls only once.
     */
    private fun onYearAlbumTypeSelectChange(imageGridObject: AlbumImageGridObject) {
        val gridAdapterData = mAlbumDataViewModel.getLatestData()
        // The index is looked up in the object list built for month mode, the mode switched to
        // below.
        val dataList = AlbumDataHelper.getAlbumViewObjects(gridAdapterData,AlbumViewMode.MONTH)

        if (imageGridObject.imageItemWrapObject != null) {
            for (index in 0 until dataList.size) {
                val it1 = dataList[index]
                // Rows are matched by their wrapper objects; non-image rows are skipped.
                if (it1 is AlbumImageGridObject && imageGridObject.imageItemWrapObject == it1.imageItemWrapObject) {
                    val onDrawListener = object : ViewTreeObserver.OnDrawListener {
                        override fun onDraw() {
                            mGridLayoutManager?.scrollToPositionWithOffset(index,0)
                            mOnDrawListeners.remove(this)
                        }
                    }
                    mOnDrawListeners.add(onDrawListener)
                    break
                }
            }
        }

        //设置相册显示方式为按月显示
        mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.MONTH)
    }

    override fun onFragmentEntered() {
        // Selects the local or the cloud data type according to isLocal.
        mAlbumDataViewModel.switchDataType(AlbumUtils.getAlbumSourceType(isLocal()))
    }

    fun onHeaderCollapsed() {
        mIsHeaderCollapsed = true
        // When select mode has no value yet, the method returns with only the flag set.
        val isInSelectMode : Boolean? = (mAlbumInteractionViewModel.getInSelectModeLiveData().value as Boolean?) ?: return
        if (!isInSelectMode!!) {
            getFloatingFilterView()?.visibility = View.VISIBLE
        }

    }

    fun onHeaderExpanded() {
        mIsHeaderCollapsed = false
        // Expanding always hides the floating filter, whatever the select mode.
        getFloatingFilterView()?.visibility = View.GONE
    }

    open fun attachHeader(gridDensityMenu: GridDensityMenuView) {
        mGridDensityMenuView = gridDensityMenu
        // The menu is given the current density before its callback is installed.
        updateGridDensity(mAlbumInteractionViewModel.getCurrentViewMode())
        mGridDensityMenuView?.callback = (object : GridDensityMenuView.IGridDensityCallback {
            override fun onFilterClick() {
                trackClick("Button-click_filter")
                AlbumBottomSheetDialogFragment
                    .newInstance(
                        mAlbumDataViewModel.getCurrentDataType().value,
                        mAlbumInteractionViewModel.getCurrentViewMode().value,
                        isLocal()
                    )
                    .show(this@AbstractLocalAlbumFragment, null)
            }

            // Only tracks the click; the view mode changes in onDensityChanged.
            override fun onDensityButtonClick(density: GridDensityMenuView.Density) {
                val viewTypeStatOf = when (density) {
                    GridDensityMenuView.Density.DAILY -> "daily"
                    GridDensityMenuView.Density.MONTHLY -> "monthly"
                    GridDensityMenuView.Density.YEARLY -> "yearly"
                    GridDensityMenuView.Density.STANDARD -> "standard"
                }
                trackClick("Button-click_quick_view", mapOf("view_type" to viewTypeStatOf))
            }

            override fun onDensityChanged(density: GridDensityMenuView.Density) {
                when (density) {
                    GridDensityMenuView.Density.DAILY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.DAY)
                    GridDensityMenuView.Density.MONTHLY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.MONTH)
                    GridDensityMenuView.Density.YEARLY -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.YEAR)
                    GridDensityMenuView.Density.STANDARD -> mAlbumInteractionViewModel.switchViewMode(AlbumViewMode.NORMAL)
                }

            }
        })

    }


    companion object {
        /**
         * Equals the 32 dp margin that getParentWidth subtracts, which uses its own literal.
         */
        const val RECYCLER_VIEW_TOTAL_MARGIN = 32f
    }
}
