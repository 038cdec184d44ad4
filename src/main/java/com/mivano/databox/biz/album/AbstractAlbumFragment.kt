/*
 * Shows album items in a RecyclerView and connects taps, header ticks and fast scrolling to two
 * shared view models. onViewCreated builds the recycler view, subscribes to the view models'
 * LiveData, sets the default view mode and asks the data view model to refresh. Data changes and
 * view-mode changes both go through updateGridData, which picks a layout manager, converts the
 * items with ListConverter and replaces the adapter contents. Every selection change marks items
 * and then calls syncSelectionWithDataSource, which reads the selection back from
 * AlbumDataSourceManager and publishes it to the interaction view model. Subclasses supply the
 * view models and the empty view, and can override the open hooks.
 */
package com.mivano.databox.biz.album

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mivano.databox.R
import com.mivano.databox.biz.SpmManualFragment
import com.mivano.databox.biz.album.recyclerview.AlbumAdapter
import com.mivano.databox.biz.album.recyclerview.AlbumImageItemViewHolder
import com.mivano.databox.biz.album.recyclerview.AlbumItemDecoration
import com.mivano.databox.biz.album.viewmodel.AbstractAlbumDataViewModel
import com.mivano.databox.biz.album.viewmodel.AlbumInteractionViewModel
import com.mivano.databox.biz.transfer.BackupStateView
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AlbumDataSourceManager
import unnamed.AlbumItem
import unnamed.AlbumViewModeDefaults
import unnamed.BackUpTask
import unnamed.DensityUtil
import unnamed.FastScroller
import unnamed.ImageItem
import unnamed.ListConverter

/**
 * Subclasses must provide both view models and setEmptyViewVisible. The fragment registers itself
 * as the adapter's HeaderListener only when isSelectEnabled returns true, so header taps reach
 * onLineClick and onTickClick only in that case.
 */
abstract class AbstractAlbumFragment : SpmManualFragment(), AlbumAdapter.HeaderListener {

    /**
     * Its itemsData drives onDataChanged, and its items are read again when the view mode changes
     * or a year cell is tapped.
     */
    abstract val dataViewModel: AbstractAlbumDataViewModel

    /**
     * Holds view mode, span count, select mode and selection; this fragment both observes it and
     * writes to it.
     */
    abstract val interactionViewModel: AlbumInteractionViewModel

    /**
     * Fixed at true; subclasses change the behaviour by overriding isFastScrollEnabled, not this
     * field.
     */
    private val fastScrollEnabled: Boolean = true

    /**
     * Fixed at true; subclasses change the behaviour by overriding isSelectEnabled.
     */
    private val selectEnabled: Boolean = true

    private val defaultViewMode: AlbumViewMode = AlbumViewModeDefaults.defaultMode()

    // Listeners invoked on every draw of the recycler view; used for one-shot scrolls after a layout switch
    private val drawListeners = CopyOnWriteArrayList<ViewTreeObserver.OnDrawListener>()

    /**
     * Created lazily by findCachedView and emptied in onDestroyView, so cached views do not
     * outlive the view hierarchy they came from.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Assigned in initRecyclerView; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    lateinit var adapter: AlbumAdapter

    /**
     * Both layout managers live as long as the view, and updateGridData swaps between them instead
     * of creating new ones.
     */
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager

    lateinit var gridLayoutManager: GridLayoutManager

    override fun getSpmId(): String? {
        return "smartdrive.b23070633"
    }

    override fun getPageName(): String? {
        return "Page_album"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * initRecyclerView must run before observeViewModels, because every observer uses the adapter
     * or the layout managers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView(view)
        observeViewModels()
        interactionViewModel.setViewMode(getDefaultViewMode())
        dataViewModel.requestRefresh()
    }

    private fun observeViewModels() {
        // Observers are bound to the view lifecycle, so they stop with the view and a recreated
        // view does not stack duplicates.
        dataViewModel.itemsData.observe(getViewLifecycleOwner(), Observer { data: List<AlbumItem> ->
            this.onDataChanged(data)
        })
        interactionViewModel.spanCountData
            .observe(getViewLifecycleOwner(), Observer { spanCount: Int ->
                if (interactionViewModel.viewMode == AlbumViewMode.NORMAL) {
                    applySpanCount(spanCount)
                }
            })
        interactionViewModel.viewModeData
            .observe(getViewLifecycleOwner(), Observer { mode: AlbumViewMode ->
                onViewModeChanged(mode)
            })
        interactionViewModel.inSelectModeData
            .observe(getViewLifecycleOwner(), Observer { inSelectState: Boolean ->
                adapter.setSelectMode(inSelectState)
                // Rebinds every cell so each one shows or hides its selection state.
                adapter.notifyDataSetChanged()
                onSelectModeChanged(inSelectState)
            })
        interactionViewModel.selectAllActionData
            .observe(getViewLifecycleOwner(), Observer { action: AlbumInteractionViewModel.SelectAllAction? ->
                if (action === AlbumInteractionViewModel.SelectAllAction.SELECT_ALL) {
                    for (albumItem: BackUpTask in adapter.getItems()) {
                        albumItem.setSelected(true)
                    }
                    this.syncSelectionWithDataSource()
                } else if (action === AlbumInteractionViewModel.SelectAllAction.CANCEL_SELECT_ALL) {
                    for (albumItem: BackUpTask in adapter.getItems()) {
                        albumItem.setSelected(false)
                    }
                    AlbumDataSourceManager.getInstance().clearSelection()
                    this.syncSelectionWithDataSource()
                }
            })
        interactionViewModel.selectionData
            .observe(this.getViewLifecycleOwner(), Observer { pair: Pair<List<AlbumItem>, Boolean> ->
                val list = pair.first
                val isSelectAll = pair.second
                this.onSelectionChanged(list, isSelectAll)
            })
    }

    private fun initRecyclerView(v: View) {
        recyclerView = v.findViewById(R.id.recyclerView)
        // The initial span count of 3 is overwritten with adapter.spanCount on the first
        // updateGridData.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        gridLayoutManager = GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false)
        gridLayoutManager.recycleChildrenOnDetach = true
        // View type 1 takes one span and any other type fills the row. With a span count of 4, an
        // image cell takes 1 and a header takes 4.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (adapter.getItemViewType(position) == 1) {
                    return 1
                }
                return adapter.spanCount
            }
        }
        if (isFastScrollEnabled()) {
            val fastScroller = FastScroller()
            fastScroller.attach(recyclerView)
            // The span count is decreased while the scroller is dragged and increased when the
            // drag ends. The change only reaches the layout in NORMAL mode.
            fastScroller.setOnScrollStart { interactionViewModel.decreaseSpanCount() }
            fastScroller.setOnScrollEnd { interactionViewModel.increaseSpanCount() }
        }

        adapter = AlbumAdapter(activity)
        adapter.setItemListener(itemClickListener)
        if (isSelectEnabled()) {
            adapter.setHeaderListener(this)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(AlbumItemDecoration(activity, adapter))
        // Relays each draw to drawListeners. CopyOnWriteArrayList lets a listener remove itself
        // during this loop without a ConcurrentModificationException.
        val drawListener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                for (listener: ViewTreeObserver.OnDrawListener in drawListeners) {
                    listener.onDraw()
                }
            }
        }
        // Kept on the window's observer only while attached, so a destroyed view leaves no
        // listener behind.
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnDrawListener(drawListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnDrawListener(drawListener)
            }
        })
    }

    open fun isSelectEnabled(): Boolean {
        return selectEnabled
    }

    open fun isFastScrollEnabled(): Boolean {
        return fastScrollEnabled
    }

    open fun getDefaultViewMode(): AlbumViewMode {
        return defaultViewMode
    }

    /**
     * Rebuilds the grid with the current view mode; overriders should call this or update the
     * adapter themselves.
     */
    open fun onDataChanged(data: List<AlbumItem>) {
        updateGridData(data, interactionViewModel.viewMode)
    }

    open fun onSelectModeChanged(isInSelectMode: Boolean) {

    }

    open fun onSelectionChanged(selectedItems: List<AlbumItem>, isSelectAll: Boolean) {

    }

    open fun onItemClick(item: AlbumItem, index: Int) {
    }

    open fun onImageClick(imageGridObject: ImageItem, stateView: BackupStateView) {

    }

    /**
     * A header tick selects every item in that header's group, and onTickClick deselects them;
     * both then sync with the data source.
     */
    override fun onLineClick(gridObjects: MutableList<ImageItem>) {
        for (imageGridObject: ImageItem in gridObjects) {
            imageGridObject.item.setSelected(true)
        }
        syncSelectionWithDataSource()
    }

    override fun onTickClick(gridObjects: MutableList<ImageItem>) {
        for (imageGridObject: ImageItem in gridObjects) {
            imageGridObject.item.setSelected(false)
        }
        syncSelectionWithDataSource()
    }

    private fun updateGridData(data: List<AlbumItem>?, viewMode: AlbumViewMode?) {
        // Display width is preferred; the recycler view's own width is used only when the fragment
        // has no context.
        val dm = context?.let { DensityUtil.getDisplayMetrics(it) }
        var width = 0
        if (dm == null) {
            width = recyclerView.width
        } else {
            width = dm.widthPixels
        }
        adapter.setViewMode(viewMode, width)
        // NORMAL and TRANSFER use the staggered manager. Every other mode, including a null mode,
        // uses the grid with its span-size lookup.
        if (viewMode != AlbumViewMode.NORMAL && viewMode != AlbumViewMode.TRANSFER) {
            recyclerView.layoutManager = gridLayoutManager
            gridLayoutManager.spanCount = adapter.spanCount
        } else {
            recyclerView.layoutManager = staggeredGridLayoutManager
            staggeredGridLayoutManager.spanCount = adapter.spanCount
        }

        // The layout manager and span count are updated even for empty data. The adapter's old
        // items are cleared, and the empty view is shown.
        if (data == null || data.isEmpty()) {
            adapter.replaceItems(ListConverter.convert(emptyList<AlbumItem>(), viewMode))
            setEmptyViewVisible(true)
            return
        }
        setEmptyViewVisible(false)
        val result = ListConverter.convert(data, viewMode)
        adapter.replaceItems(result)
    }

    /**
     * Only the staggered manager is changed; the adapter gets that manager's width so it can size
     * its cells.
     */
    private fun applySpanCount(spanCount: Int) {
        staggeredGridLayoutManager.spanCount = spanCount
        adapter.updateSpanCount(spanCount, staggeredGridLayoutManager.width)
    }

    abstract fun setEmptyViewVisible(visible: Boolean)

    /**
     * Rebuilds from the data view model's current items, so switching modes needs no new load.
     */
    private fun onViewModeChanged(viewMode: AlbumViewMode?) {
        updateGridData(dataViewModel.items, viewMode)
    }

    /**
     * Finds the tapped item's index in the list converted with the current mode. It then queues a
     * one-shot draw listener that scrolls the grid there, and switches to MONTH. The listener is
     * queued before the switch, so the scroll runs on a draw after the switch is requested.
     */
    private fun scrollToItem(imageGridObject: ImageItem) {
        val items = dataViewModel.items
        val result = ListConverter.convert(items, interactionViewModel.viewMode)
        if (imageGridObject.item != null) {
            for (i in result.indices) {
                val imageItem = result[i]
                if (imageItem is ImageItem && imageGridObject.item == imageItem.item) {
                    val pos = i
                    // Scroll once the month layout has been drawn, then unregister
                    val listener: ViewTreeObserver.OnDrawListener =
                        object : ViewTreeObserver.OnDrawListener {
                            override fun onDraw() {
                                gridLayoutManager.scrollToPositionWithOffset(pos, 0)
                                drawListeners.remove(this)
                            }
                        }
                    drawListeners.add(listener)
                    break
                }
            }
        }
        // The mode switch happens even when the item is not found; there is just no scroll.
        interactionViewModel.updateViewMode(AlbumViewMode.MONTH)
    }

    /**
     * The selection comes from AlbumDataSourceManager, not from the adapter. selectAll is true
     * when the counts match, for example 30 files and 30 selected.
     */
    private fun syncSelectionWithDataSource() {
        val tr = AlbumDataSourceManager.getInstance()
        val selectedItems = tr.getSelectedItems()
        val selectAll = adapter.getFileList().size == selectedItems.size
        adapter.notifyDataSetChanged()
        interactionViewModel.setSelection(selectedItems, selectAll)
    }

    /**
     * Null is ignored; otherwise only the row at the item's adapter index is rebound.
     */
    fun refreshItem(data: BackUpTask?) {
        data?.let {
            adapter.notifyItemChanged(adapter.getItems().indexOf(data))
        }
    }

    override fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * On a miss, or on a stored null, the view is looked up again. The result is null, and nothing
     * is cached, when the fragment has no view.
     */
    override fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![i]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(i)
            viewCache!![i] = view
        }

        return view
    }

    private val itemClickListener: AlbumImageItemViewHolder.ItemActionListener =
        object : AlbumImageItemViewHolder.ItemActionListener {
            override fun onItemClick(v: View?, imageGridObject: ImageItem?, iCheckedListener: AlbumImageItemViewHolder.ItemActionListener.SelectionListener?) {
                // Taps on cells without an item or with a disabled item do nothing.
                if (imageGridObject?.item == null || imageGridObject.item.isDisabled()) {
                    return
                }

                val item = imageGridObject.item
                // YEAR mode takes precedence, so a tap there scrolls even in select mode. In
                // select mode the tap toggles selection, and otherwise it goes to onItemClick.
                if (interactionViewModel.viewMode === AlbumViewMode.YEAR) {
                    this@AbstractAlbumFragment.scrollToItem(imageGridObject)
                } else if (interactionViewModel.isInSelectMode) {

                    this@AbstractAlbumFragment.reportSpmEvent("click_picture_multiple_choose")
                    // The cell's listener is told before the item flag changes, so the checkbox
                    // updates right away.
                    if (item.isSelected()) {
                        iCheckedListener?.onUnchecked()
                        item.setSelected(false)
                    } else {
                        iCheckedListener?.onChecked()
                        item.setSelected(true)
                    }
                    // Rebinds the tapped item's parent row, then publishes the new selection.
                    this@AbstractAlbumFragment.refreshItem(imageGridObject.parent)
                    this@AbstractAlbumFragment.syncSelectionWithDataSource()
                } else {
                    // The index is the position in the adapter's converted item list, not in the
                    // data view model's items.
                    val index = adapter.getItems().indexOf(imageGridObject)
                    this@AbstractAlbumFragment.onItemClick(item, index)
                }
            }

            override fun onStateClick(imageGridObject: ImageItem, stateView: BackupStateView) {
                this@AbstractAlbumFragment.onImageClick(imageGridObject, stateView)
            }

            override fun onItemLongClick(v: View?, imageGridObject: ImageItem?, iCheckedListener: AlbumImageItemViewHolder.ItemActionListener.SelectionListener?): Boolean {
                // Returning false leaves the long press unconsumed in select mode or YEAR mode. A
                // missing or disabled item is consumed with no effect.
                if (interactionViewModel.isInSelectMode || interactionViewModel.viewMode === AlbumViewMode.YEAR) {
                    return false
                }
                if (imageGridObject?.item == null || imageGridObject.item.isDisabled()) {
                    return true
                }

                this@AbstractAlbumFragment.reportSpmEvent("Button-longpress_picture_multiple_choose")
                // A long press selects the pressed item and enters select mode in one step.
                imageGridObject.item.setSelected(true)
                interactionViewModel.setInSelectMode(true)
                this@AbstractAlbumFragment.syncSelectionWithDataSource()
                return true
            }
        }
}
