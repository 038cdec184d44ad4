/*
 * Shows a location's photos in a month-grouped multi-select grid, loaded through a view model for
 * the address passed in the fragment arguments. Each non-empty list from the view model is sorted
 * newest first, split into month sections and handed to the adapter, and is also passed to the
 * host activity when it implements the callback interface. Scrolling down near the end of the list
 * asks the view model for more items. The selection state of the recycler view drives a popup
 * toolbar with share and download actions, and both actions end by leaving select mode. initViews
 * must run before initViewModels, because the observers use recycleView and the popup that
 * initViews sets up.
 */
package com.mivano.databox.photos.ai_features.location.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.MultiSelectDownloadHelper
import com.mivano.databox.photos.databinding.FragmentDiscoverLocationImageListBinding
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectFileObjectRecyclerView
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectionFileObjectBaseAdapter
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectionFileObjectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectPaddingObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager
import com.mivano.databox.uikit.widgets.GirdFlexboxLayoutManager
import com.mivano.pantransfer.TaskManager
import java.text.SimpleDateFormat
import java.util.Locale

class DiscoveryLocationImagesListFragment : SpmManualFragment(),
    MultiSelectionFileObjectBaseAdapter.IOnInteractionListener {
    lateinit var binding: FragmentDiscoverLocationImageListBinding
    private lateinit var addressTag: String
    val mViewModel: DiscoveryLocationImagesListViewModel by viewModels()
    private lateinit var mImagesAdapter: MultiSelectionFileObjectBaseAdapter
    lateinit var recycleView: MultiSelectFileObjectRecyclerView
    private lateinit var mToolbarPopupWindow: ToolbarPopupWindow

    /**
     * Set from the host activity in onCreate and left null when the activity does not implement
     * LocationImagesListCallback, in which case list updates are not forwarded.
     */
    var mCallback: LocationImagesListCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCallback = activity as? LocationImagesListCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscoverLocationImageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no address argument the method returns here, so no views, adapter, observers or
        // page-enter tracking are set up.
        addressTag = arguments?.getString(KEY_LOCATION_ADDRESS) ?: return
        initViews()
        initViewModels()
        onEnterFragment()
    }

    private fun initViews() {
        binding.locationTitleTv.text = addressTag
        // The click only flips the flag, and the select-mode observer updates the button text and
        // the popup; recycleView is assigned a few lines below, before any click can arrive.
        binding.enterSelectModeTvBtn.setOnClickWithTracking {
            recycleView.isInSelectMode = !recycleView.isInSelectMode
        }
        recycleView = binding.recyclerView
        mImagesAdapter = MultiSelectionFileObjectBaseAdapter(this, 3f)
        binding.recyclerView.setAdapter(mImagesAdapter)
        binding.recyclerView.layoutManager = GirdFlexboxLayoutManager(requireActivity())
        val lp = binding.recyclerView.layoutParams
        // The right margin is set to minus twice this offset, so at 3 pixels per dp the grid
        // extends 12 pixels past the right edge.
        val offset = dp2px(requireActivity(), 2f)
        (lp as? ViewGroup.MarginLayoutParams)?.let {
            it.rightMargin = -(offset + offset)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int, dy: Int
            ) {
                // Only downward scrolls count, and the view holder exists only while that position
                // is laid out, so with 40 items reaching position 34 calls onBottomScroll on every
                // scroll event while it stays bound.
                if (dy > 0) {
                    recyclerView.adapter?.let { adapter ->
                        recyclerView.findViewHolderForAdapterPosition(
                            adapter.itemCount - BOTTOM_SCROLL_OFFSET
                        )?.let {
                            onBottomScroll()
                        }
                    }
                }
            }
        })

        mToolbarPopupWindow = ToolbarPopupWindow(requireContext())
    }

    private fun initViewModels() {
        // The load starts before the observers attach, and LiveData still delivers the latest
        // value to each observer once it is registered.
        mViewModel.loadLocationItems(addressTag)
        mViewModel.getIsLoadingLiveData().observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.loadingSpinner.visibility = View.VISIBLE
            } else {
                binding.loadingSpinner.visibility = View.GONE
            }
        }
        mViewModel.getItemsListLiveData().observe(viewLifecycleOwner) {
            // Empty lists are ignored, so the count text, adapter contents and activity callback
            // keep their previous state.
            if (it.isEmpty()) return@observe
            binding.itemsCountTv.text = getString(
                R.string.num_of_images_or_videos, mViewModel.totalItemsCount
            )
            // The file ids of the current selection are passed with the rebuilt items so the
            // adapter receives both together.
            mImagesAdapter.setList(makeLisItemObject(it), ArrayList(recycleView.getSelectedItems().map { item ->
                item.fileId
            }))
            mCallback?.onAddressGroupReady(it)
        }
        // These observers use the view lifecycle owner. This guard skips getString and the popup
        // if this fragment is not added.
        recycleView.getIsInSelectModeLiveData().observe(viewLifecycleOwner) {
            if (!isAdded) {
                return@observe
            }
            if (!it) {
                mToolbarPopupWindow.dismiss()
                binding.enterSelectModeTvBtn.text = getString(R.string.btn_select)
            } else {
                trackClick("Button-click_multiple_select")
                binding.enterSelectModeTvBtn.text = getString(R.string.cancel_selection)
            }
        }
        // Every selection change rebuilds the popup, which hides when nothing is selected and
        // otherwise shows share and download.
        recycleView.getSelectedItemsLiveData().observe(viewLifecycleOwner) {
            initToolbar(it)
        }
    }

    /**
     * Flattens files into adapter rows: one title per month, that month's items, then a single
     * padding row; three files from two months give title, item, item, title, item, padding, which
     * is six rows.
     */
    private fun makeLisItemObject(listData: List<FileObject>): List<AbstractMultiSelectionItemObject> {
        val monthTitleFormatStr = ContextUtils.getString(R.string.album_view_type_title_month)
        // groupBy keeps the order in which keys first appear, so the descending sort also puts the
        // newest month group first.
        val monthTitleFormat = SimpleDateFormat(monthTitleFormatStr, Locale.getDefault())
        val dataList: MutableList<AbstractMultiSelectionItemObject> = ArrayList()

        listData.sortedByDescending { it.imageSortedTime }.groupBy {
            // 按时间降序排列，并按年月进行时间分组
            monthTitleFormat.format(it.imageSortedTime)
        }.forEach { (monthTitle, items) -> //  monthTitle 时间分组时间标题，items 该时间分组下文件列表
            val isSelected: Boolean = recycleView.isEntireGroupSelected(monthTitle)
            // Each item row keeps a reference to this title, and the title gets the same item
            // objects through its items list.
            val title = MultiSelectTitleObject<FileObject>(monthTitle, null)
            // 整组已选中时为组内文件数，否则为0
            title.selectedItemsCount = if (isSelected) items.size else 0
            dataList.add(title)

            val subList = ArrayList<MultiSelectItemObject<FileObject>>(items.size)

            // Each item's selection state follows the whole-group flag, so items in a group that
            // is not fully selected are passed false.
            items.forEach { fileObject ->
                recycleView.updateItemSelectionState(fileObject, isSelected)
                val item = MultiSelectionFileObjectItemObject(fileObject, title)
                item.isSelected = isSelected
                dataList.add(item)
                subList.add(item)
            }
            title.items = subList
        }
        // add padding to recycler view.
        dataList.add(MultiSelectPaddingObject())
        return dataList
    }

    /**
     * An empty selection dismisses the popup through updateToolbar; any non-empty selection shows
     * share and download.
     */
    fun initToolbar(selectedItems: List<FileObject>) {
        if (selectedItems.isEmpty()) {
            updateToolbar(null)
            return
        }
        updateToolbar(listOf(createShareToolbarItem(), createDownloadToolbarItem()))
    }

    fun createShareToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder().setIconDrawable(R.drawable.ic_share_2)
            .setIconColor(ContextUtils.getColor(R.color.ui_context_primary))
            .setTextColor(ContextUtils.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.file_action_share))
            .also { builder ->
                builder.setOnClickListener { v: View? ->
                    val selectedItems = recycleView!!.getSelectedItems()
                    // The selection is tracked before the empty check, with one event per file, so
                    // an empty selection logs nothing.
                    trackFilesClick(
                        "Button-click_images_share", selectedItems.toList()
                    )
                    if (selectedItems.isEmpty()) {
                        CustomToast.showToast(R.string.yp_document_no_select_file)
                    } else {
                        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_multiple_select_share", selectedItems.toList().buildExtras())

                        val launchShareType: ShareType = ShareType.PRIVACY
                        // An accepted share goes through the batch interception dialog, and
                        // startShare runs only when that Single succeeds; a refused share only
                        // leaves select mode.
                        ShareLaunchManager.tryShareAction(
                            requireActivity(), selectedItems.toList(),
                            launchShareType, object : ShareLaunchManager.ShareActionCallback<List<FileObject>> {
                                override fun onAccept(
                                    result: List<FileObject>, launchShareType: ShareType
                                ) {
                                    BatchInterceptionHelper.fireBatchInterceptionDialog(
                                        requireActivity(), BatchAction.SHARE, result
                                    ).doOnSuccess {
                                        startShare(it, launchShareType)
                                    }.subscribe()
                                }

                                override fun onRefuse(reason: String) {
                                    exitSelectionMode()
                                }
                            })
                    }
                }
            }
    }


    fun createDownloadToolbarItem(): ToolbarPopupWindow.ItemBuilder {
        return ToolbarPopupWindow.ItemBuilder().setIconDrawable(R.drawable.icon_download)
            .setIconColor(ContextUtils.getColor(R.color.ui_context_primary))
            .setTextColor(ContextUtils.getColor(R.color.ui_context_primary))
            .setText(ContextUtils.getString(R.string.album_action_download))
            .also { builder ->
                builder.setOnClickListener {
                    // The selection is read when the button is clicked, not when the toolbar item
                    // is built.
                    val selectedItems = recycleView!!.getSelectedItems()
                    trackFilesClick("Button-click_images_download", selectedItems.toList())
                    // The first two lambdas leave select mode without downloading; the callback
                    // starts the batch download, shows the downloading toast and leaves select
                    // mode at once, before the download result arrives.
                    MultiSelectDownloadHelper.downloadItems(selectedItems, {
                        exitSelectionMode()
                    }, emptyTaskCallback = {
                        exitSelectionMode()
                    }, callback = {
                        TaskManager.batchDownloadAlbum(it, object : TaskCommonListener<List<String>> {
                            // The completion and failure toasts come from the task listener after
                            // the selection has already been cleared.
                            override fun onSuccess(data: List<String>?) {
                                CustomToast.showToast(R.string.download_file_complete)
                            }

                            override fun onFail(code: String?, reason: String?) {
                                CustomToast.showToast(R.string.download_fail)
                            }

                        })
                        CustomToast.showToast(R.string.downloading)
                        exitSelectionMode()
                    })
                }
            }
    }

    /**
     * A null or empty list dismisses the popup, and showing requires the activity to still be
     * active.
     */
    private fun updateToolbar(itemBuilders: List<ToolbarPopupWindow.ItemBuilder>?) {
        if (itemBuilders == null || itemBuilders.isEmpty()) {
            mToolbarPopupWindow.dismiss()
            return
        }
        if (!isActivityActive(activity)) return
        mToolbarPopupWindow.show(activity, itemBuilders)
    }

    /**
     * Opens the share sheet as a child fragment, so it follows this fragment's lifecycle, then
     * leaves select mode right after showing it.
     */
    fun startShare(
        fileObjects: List<FileObject>, shareType: ShareType
    ) {
        // newInstance may return null, and in that case nothing is shown but select mode is still
        // exited.
        val shareLaunchBottomSheetFragment: BaseBottomSheetDialogFragment? = ShareLaunchBottomSheetFragment.newInstance(
            shareType, fileObjects.filterNotNull(), FileSourcePage.LOCATION,
        )
        shareLaunchBottomSheetFragment?.show(
            this.childFragmentManager, null
        )
        exitSelectionMode()
    }

    private fun exitSelectionMode() {
        // 取消当前选中状态
        recycleView.isInSelectMode = false
    }

    /**
     * Returns the latest loaded list, or an empty list before the first load has finished.
     */
    fun getLocationImagesList(): List<FileObject> {
        return mViewModel.getItemsListLiveData().value ?: emptyList()
    }

    /**
     * Clicks made in select mode are ignored here; outside it the whole loaded list is opened in
     * preview, starting at the clicked file.
     */
    override fun onItemClick(item: MultiSelectItemObject<FileObject>, isInSelectionMode: Boolean) {
        if (isInSelectionMode) {
            return
        }
        trackClick("Button-click_detail", mapOf("file_id" to item.data.fileId))
        val imageFileObjectList = mViewModel.getItemsListLiveData().value ?: return
        val previewObject = PreviewObject()
        // The tag is the current time in milliseconds, so each preview launch gets a different
        // tag.
        previewObject.tag = "${System.currentTimeMillis()}"
        previewObject.previewItemObjectList = imageFileObjectList.map { PreviewItemObject(it) }.toMutableList()
        previewObject.fromSource = FileSource.ALBUM_CLOUD
        previewObject.fromSourcePage = FileSourcePage.LOCATION
        // indexOf compares by equals and returns -1 if the clicked file is no longer in the loaded
        // list.
        previewObject.firstPreviewIndex = imageFileObjectList.indexOf(item.data)
        // When MainModuleApi.instance is null, no preview opens.
        MainModuleApi.instance?.nav2AlbumPreview(requireActivity(), previewObject)
    }

    /**
     * Called from the scroll listener, possibly several times in a row; any repeat handling is
     * left to loadMore.
     */
    fun onBottomScroll() {
        mViewModel.loadMore()
    }

    /**
     * Back is consumed only to leave select mode; otherwise false lets the caller handle it.
     */
    override fun onBackPressed(): Boolean {
        return if (recycleView.isInSelectMode) {
            recycleView.isInSelectMode = false
            true
        } else {
            false
        }
    }

    /**
     * onLeaveFragment pairs with onEnterFragment in onViewCreated, and the isInitialized check
     * covers the early return there.
     */
    override fun onDestroyView() {
        onLeaveFragment()
        if (::mToolbarPopupWindow.isInitialized) {
            mToolbarPopupWindow.dismiss()
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * How many rows before the end of the list the prefetch check looks at.
         */
        const val BOTTOM_SCROLL_OFFSET = 6
        const val KEY_LOCATION_ADDRESS = "key_location_address"
        @JvmStatic
        fun newInstance(addressTag: String): DiscoveryLocationImagesListFragment {
            val fragment = DiscoveryLocationImagesListFragment()
            val args = Bundle()
            args.putString(KEY_LOCATION_ADDRESS, addressTag)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sends one click event per file, each carrying that file's id; the default reads the current
     * selection.
     */
    private fun trackFilesClick(ctrlName: String, items: List<FileObject> = recycleView.getSelectedItems().toList()) {
        items.forEach { file ->
            trackClick(ctrlName, mapOf("file_id" to file.fileId))
        }
    }

    /**
     * Title clicks need no action here.
     */
    override fun onTitleItemClick(item: MultiSelectTitleObject<FileObject>, isSelectionModeOn: Boolean) {}

    override fun getPageName(): String = "Page_image_list_for_location"
    override fun getPageSpmCnt(): String = "smartdrive.b77742668"

    /**
     * Implemented by the host activity to receive each non-empty list of location files.
     */
    public interface LocationImagesListCallback {
        fun onAddressGroupReady(list: List<FileObject>)
    }
}
