/*
 * A base fragment that shows file images in a multi-select grid, opens a preview when an image is
 * tapped, and in select mode shows a popup toolbar for adding the chosen files to an album.
 * onCreate finds the listener in the host activity or parent fragment and subscribes to refresh
 * events. onViewCreated builds the list, then ties view-model and selection LiveData to the
 * loading view, the toolbar and the listener. Subclasses supply the view model, the fetch, the
 * item list and any paging on bottom scroll. Select mode is held by the recycler view, and back
 * presses and the add action both leave it through changeIsInSelectionState.
 */
package com.mivano.databox.photos.fileimages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.join
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow.ItemBuilder
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.databinding.FragmentFileDriveImagesBasicBinding
import com.mivano.databox.photos.event.album.fileimages.FileImagesRefreshActionEvent
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectFileObjectRecyclerView
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject
import com.mivano.databox.uikit.widgets.GirdFlexboxLayoutManager
import com.mivano.databox.uikit.widgets.LoadingView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections

abstract class FileDriveImagesBasicFragment : SpmManualFragment(), LaunchHost,
    FileDriveImagesAdapter.IOnInteractionListener {
    /**
     * Passed to the adapter and used to derive scrollBottomOffset; with the default 3f the offset
     * is 6 items.
     */
    open val mGridSpanSize: Float = 3f
    open val containsCollapsingHeader: Boolean = true
    open val hasMultiSelectionOption: Boolean = true
    open val hasHideAllOption: Boolean = false
    /**
     * Set in onCreate and cleared in onDestroy; it stays null when neither the activity nor the
     * parent fragment implements the listener, and every call on it is null-safe.
     */
    var mCallback: TransferFromFilesListener? = null
    lateinit var mImagesAdapter: FileDriveImagesAdapter
    abstract val mDataViewModelImages: FileDriveImagesBasicViewModel
    /**
     * Non-null only while a loading view is showing, so repeated show or hide calls never stack or
     * double-dismiss.
     */
    private var mProgress: LoadingView? = null
    var parentBasicFragment: FileDriveImagesBasicFragment? = null

    private lateinit var binding:FragmentFileDriveImagesBasicBinding

    lateinit var recycleView: MultiSelectFileObjectRecyclerView

    /**
     * Refresh events carrying this same simple class name are filtered out, so a fragment of the
     * same class does not refetch for them.
     */
    val fragmentSourceName: String = javaClass.simpleName
    private lateinit var mToolbarPopupWindow: ToolbarPopupWindow
    /**
     * Holds the refresh-event subscription from onCreate until onDestroy.
     */
    private val mSubscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is checked first; the parent fragment is used only when the activity is not
        // a listener.
        mCallback = activity as? TransferFromFilesListener ?: parentFragment as? TransferFromFilesListener

        initSubscriptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFileDriveImagesBasicBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because the observers set up in initViewModels use recycleView
        // and mToolbarPopupWindow.
        initViews()
        initViewModels()
        onEnterFragment()
    }


    fun initViews() {
        recycleView=binding.recyclerView
        mImagesAdapter = initAdapter()
        binding.recyclerView.adapter =mImagesAdapter
        binding.recyclerView.layoutManager = GirdFlexboxLayoutManager(requireActivity())
        val lp = binding.recyclerView.layoutParams
        val itemDivider = dp2px(requireActivity(), ITEM_DIVIDER_SIZE)
        if (lp is ViewGroup.MarginLayoutParams) {
            // The negative right margin is twice the divider size, e.g. 2dp gives -4dp converted
            // to pixels.
            lp.rightMargin = -(itemDivider * 2)
        }
        binding.recyclerView.addOnScrollListener (object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 底部区域滚动
                if (dy > 0) {
                    recyclerView.adapter?.apply {
                        // Only on downward scrolls, and only when the holder at itemCount -
                        // scrollBottomOffset is laid out; with 30 items and offset 6 that is
                        // position 24. This can fire on many consecutive scroll events, so
                        // onBottomScroll must tolerate repeats.
                        val view = recyclerView.findViewHolderForAdapterPosition(itemCount - scrollBottomOffset)
                        if (null != view) onBottomScroll()
                    }
                }
            }
        } )
       val ctx = context ?: return
        mToolbarPopupWindow = ToolbarPopupWindow(ctx)
    }

    open fun initViewModels() {
        // The view model decides whether an initial fetch is needed, so a recreated view can reuse
        // loaded data.
        if (mDataViewModelImages.shouldFetchDataForTheFirstTime()) {
            fetchDataWithDataViewModel()
        }
        // The view is the lifecycle owner, so these observers stay active until the view is
        // destroyed. Loading is only shown while resumed, and any other update hides it.
        mDataViewModelImages.isLoadingLiveData.observe(
            viewLifecycleOwner
        ) { isLoading: Boolean ->
            if (isLoading && isResumed) {
                showProgressView()
            } else {
                hideProgressView()
            }
        }
        // Leaving select mode dismisses the toolbar, entering it logs a click, and both cases are
        // forwarded to the listener.
        recycleView.getIsInSelectModeLiveData().observe(
            viewLifecycleOwner
        ) { isInSelectMode: Boolean ->
            if (!isInSelectMode) {
                mToolbarPopupWindow.dismiss()
            } else {
                trackClick("Button-click_multiple_select")
            }
            mCallback?.updateIsInSelectionState(isInSelectMode)
        }
        // Each selection change rebuilds the toolbar and reports the new count and select-all
        // flag.
        recycleView.getSelectedItemsLiveData().observe(
            viewLifecycleOwner
        ) { files: List<FileObject> ->
            initToolbar(files)
            mCallback?.onItemsSelected(files.size, recycleView.isSelectAll)
        }
    }

    open fun initAdapter(): FileDriveImagesAdapter {
        return FileDriveImagesAdapter(this, mGridSpanSize)
    }


    fun initSubscriptions() {
        mSubscriptions.add(RxBusUtil.listen(
            FileImagesRefreshActionEvent::class.java
        )
            .observeOn(Schedulers.io())
            .filter { filter: FileImagesRefreshActionEvent -> filter.sourceName != fragmentSourceName }
            .subscribe(
                {
                    fetchDataWithDataViewModel()
                },
                { error: Throwable? -> ExceptionUtil.report(error) })
        )
    }

    private fun initToolbar(selectedItems: List<FileObject>) {

        // An empty selection hides the toolbar; otherwise it holds the single add-to-album item,
        // unless the fragment has no context.
        if (selectedItems.isEmpty()) {
            updateToolbar(null)
        } else {
            val ctx = context ?: return
            updateToolbar(listOf(createAddToToolbarItem(ctx)))
        }
    }

    private fun updateToolbar(itemBuilders: List<ItemBuilder>?) {
        if (itemBuilders == null || itemBuilders.isEmpty()) {
            mToolbarPopupWindow.dismiss()
        } else {
            // The popup is shown only while the activity is active; dismissing has no such check.
            if (!isActivityActive(activity)) {
                return
            }
            mToolbarPopupWindow.show(activity, itemBuilders)
        }
    }

    /**
     * The base version ignores the files and returns a fixed string, or an empty one when
     * detached.
     */
    open fun genTitleFromSelectedItems(files: List<FileObject>): String {
        return activity?.getString(R.string.select_image) ?: ""
    }

    fun createAddToToolbarItem(context: Context): ItemBuilder {
        val builder = ItemBuilder()
            .setIconDrawable(R.drawable.ic_library_add)
            .setIconColor(
                ContextCompat.getColor(
                    context,
                    R.color.ui_context_primary
                )
            )
            .setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ui_context_primary
                )
            )
            .setText(ContextUtils.getString(R.string.album_details_photo_choice_add))
        builder.setOnClickListener {
            // Copies the selection so later changes to it do not affect this click.
            val list = ArrayList<FileObject>(
                recycleView.getSelectedItems()
            )
            // An empty selection shows a toast and stops before logging or navigating.
            if (CollectionUtil.isEmpty(list)) {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return@setOnClickListener
            }
            val ids = ArrayList<String>(list.size)
            for (file in list) {
                ids.add(file.fileId)
            }
            trackClick(
                "Button-click_add", mapOf(
                    Pair(
                        "all_file_ids",
                        ids.join()
                    ), Pair(
                        "from_souce", "file"
                    )
                )
            )
            // Runs after the click is logged; a selection that is too large gets the same toast as
            // an empty one and no navigation.
            if (AlbumViewModel.isExceededQuantity(list.size)) {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return@setOnClickListener
            }
            val items = ArrayList<AlbumItemInterface>()
            for (file in list) {
                // Files for which the factory returns null are skipped, so the album screen may
                // receive fewer items than were selected.
                val fileType = AlbumItemFactory.buildFrom(file)
                if (fileType != null) {
                    items.add(fileType)
                }
            }
            PhotoAddToAlbumActivity.start(this, items, fileSource = FileSource.FILES_IMAGES_IN_ALBUM)
            // Select mode is left right after the album screen is started, which in turn dismisses
            // the toolbar through the select-mode observer.
            changeIsInSelectionState(false)
        }

        return builder
    }

    val scrollBottomOffset: Int
        get() = (mGridSpanSize * 2).toInt()

    open fun onBottomScroll() {
    }

    /**
     * Empty in the base class; select-all and preview both read this list, so subclasses must
     * override it for either to work.
     */
    open val allItems: List<FileObject>
        get() = Collections.emptyList()

    fun showProgressView() {
        if (mProgress == null) {
            mProgress = LoadingView()
            mProgress!!.show(activity, true, true)
        }
    }

    fun hideProgressView() {
        if (mProgress != null) {
            mProgress!!.dismiss()
            mProgress = null
        }
    }

    /**
     * Toggles between clearing the selection and selecting every item in allItems, logging a
     * different click for each.
     */
    fun onSelectDeselectItemsClick() {
        if (recycleView.isSelectAll) {
            trackClick("Button-click_multiple_unselect_all")
            recycleView.clearAllSelectedItems()
        } else {
            trackClick("Button-click_multiple_select_all")
            recycleView.selectAllItems(allItems)
        }
    }

    fun changeIsInSelectionState(isInSelectionState: Boolean) {
        recycleView.isInSelectMode = isInSelectionState
    }

    /**
     * Returns true to consume the back press only when select mode was on; otherwise the host
     * handles it.
     */
    override fun onBackPressed(): Boolean {
        if (recycleView.isInSelectMode) {
            changeIsInSelectionState(false)
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // onLeaveFragment is called before the view is torn down by super.
        onLeaveFragment()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because onDestroy can run without onViewCreated ever having set recycleView.
        if (::recycleView.isInitialized) recycleView.clearAllSelectedItems()
        hideProgressView()
        mSubscriptions.dispose()
        mCallback = null
    }

    /**
     * Taps made while in selection mode are ignored here; other taps open a preview of all items.
     */
    override fun onItemClick(item: MultiSelectItemObject<FileObject>, isInSelectionMode: Boolean) {
        if (isInSelectionMode) {
            return
        }
        trackClick(
            "Button-click_file_image", mapOf(
                Pair(
                    "file_id", item.data.fileId
                )
            )
        )
        val fileList = allItems
        val previewObject = PreviewObject().apply {
            // The current time in milliseconds, as a string, tags each preview request.
            tag = System.currentTimeMillis().toString()

            previewItemObjectList =
                fileList.map { fileObject -> PreviewItemObject(fileObject) }.toMutableList()
            fromSource = FileSource.FILES_IMAGES_IN_ALBUM
            // Starts at the tapped item's place in allItems; indexOf gives -1 when the item is not
            // in that list, such as with the base empty list.
            firstPreviewIndex = fileList.indexOf(item.data)
        }

        MainModuleApi.getInstance()?.nav2FilePreview(requireActivity(), previewObject)
    }

    override fun onTitleItemClick(
        item: MultiSelectTitleObject<FileObject>,
        isSelectionModeOn: Boolean
    ) {
    }


    /**
     * Shows the empty-state layout or removes it from layout with GONE.
     */
    fun showHideEmptyCollectionView(show: Boolean) {
        binding.layoutFileImagesEmpty.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getPageName(): String = "Page_display_file_images"
    override fun getPageSpmCnt(): String = "smartdrive.b54780546"

    abstract fun fetchDataWithDataViewModel()

    /**
     * Implemented by the host activity or parent fragment to follow selection and select-mode
     * changes.
     */
    interface TransferFromFilesListener {
        fun displayFragmentWithBackStack(fragment: FileDriveImagesBasicFragment)
        fun onItemsSelected(itemsCount: Int, isSelectAll: Boolean)
        fun updateIsInSelectionState(isInSelectionState: Boolean)
        fun showContentFragment(
            driveId: String,
            folderId: String,
            title: String,
            description: String
        )
    }

    companion object {
        /**
         * In dp; converted to pixels in initViews to set the grid's right margin.
         */
        const val ITEM_DIVIDER_SIZE = 2.0f
    }
}
