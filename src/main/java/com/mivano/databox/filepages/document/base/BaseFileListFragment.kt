/*
 * Drives a document list screen in which a view model of type T loads and selects items and
 * reports back through four LiveData streams, while a RecyclerView adapter shows the items and
 * swaps loading, empty, deleted and error placeholders in as its empty view. onViewCreated sets
 * things up in a fixed order: it reads the arguments, builds the views and adapter, obtains and
 * configures the view model, subscribes to it, then creates the toolbar presenter and the
 * listeners. While items are selected, a popup toolbar is shown at the bottom, the list gets extra
 * bottom padding, and pull-to-refresh and load-more are switched off until selection ends.
 * Subclasses supply the RecyclerView, the refresh layout and the adapter, and can override the
 * open hooks. The host screen receives title and select-mode changes through OnToolbarListener.
 */
package com.mivano.databox.filepages.document.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.NotificationHelper
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarItemConfig
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.util.DocumentHelper
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.ToolbarDocumentItemPresenter
import com.mivano.databox.filepages.document.ToolbarItemConfigMapControl
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.sealedlivedata.ContentSubEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.base.sealedlivedata.SelectResult
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment

/**
 * Generic over the view model type so subclasses can use a more specific model. It also serves as
 * the bottom-sheet callback, which lets the item menu enter select mode and allow multi-drive
 * moves.
 */
abstract class BaseFileListFragment<T : BaseFileViewModel> : SpmManualFragment(), FileBottomSheetDialogFragment.OnFileBottomSheetCallback {

    companion object {
        /**
         * EXTRA_DRIVE_ID is read twice, once into currentDriveId by initParams and once for the
         * view model in viewModelInitParams.
         */
        const val EXTRA_SOURCE = "extra_source"
        const val EXTRA_DRIVE_ID = "extra_drive_id"
        const val EXTRA_DRIVE_ID_LIST = "extra_drive_id_list"
        /**
         * Both padding values are in dp and are converted with dp2px. The 88dp bottom padding is
         * applied only while the selection toolbar is showing, so it does not cover the last rows.
         */
        const val RECYCLER_VIEW_PADDING_TOP = 8f
        const val RECYCLER_VIEW_PADDING_BOTTOM = 88f
        /**
         * Compared against the size of the whole loaded list in handleLoadList. For example, 17
         * items ends load-more and 18 items leaves it available.
         */
        const val LOAD_MORE_THRESHOLD = 18
        /**
         * Tags the picker launched by showMultiDriveMoveDialog, so onActivityResult handles only
         * that result.
         */
        const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100
    }

    /**
     * Assigned in onViewCreated after initBaseView. onResume checks isInitialized before using it.
     */
    lateinit var mViewModel: T
    /**
     * The source drive for a multi-drive move. If it is null, onActivityResult returns without
     * moving anything.
     */
    private var currentDriveId: String? = null

    /**
     * Set by the host. Every call goes through a safe call, so while it is unset, title and
     * select-mode updates are silently dropped.
     */
    var onToolbarListener: OnToolbarListener? = null
    lateinit var mAdapter: BaseDocumentAdapter
    lateinit var mRecyclerView: RecyclerView
    var pullLayout: SwipeRefreshLayout? = null

    /**
     * The four placeholders are inflated once in initBaseView. Each is shown by passing it to the
     * adapter's setEmptyView, which replaces whichever placeholder was there before.
     */
    var mEmptyView: View? = null
    var mDeletedView: View? = null
    var mErrorView: View? = null
    var mLoadingView: View? = null
    /**
     * Created lazily by the first showSelectedModeToolbar call and reused after that.
     */
    var mToolbarPopupWindow: ToolbarPopupWindow? = null
    var mToolbarDocumentItemPresenter: ToolbarDocumentItemPresenter? = null
    /**
     * Built only after the presenter exists. Without it, configToolbarInBaseFileList returns
     * before showing the toolbar.
     */
    private var mToolbarItemConfigMapControl: ToolbarItemConfigMapControl? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initBaseView()
        // The view model is fetched only after initBaseView, because the observers attached in
        // bindViewModel reach into mAdapter straight away.
        mViewModel = getBaseViewModel()
        viewModelInitParams()
        viewModelInitParamsDriveIdList()
        bindViewModel(mViewModel)
        // If the fragment is detached at this point, no toolbar presenter, config control or
        // listeners are set up.
        activity ?: return
        mToolbarDocumentItemPresenter = initToolbarAction(activity)
        activity ?: return
        mToolbarDocumentItemPresenter ?: return
        // The null check above guarantees the presenter is non-null here.
        mToolbarItemConfigMapControl = ToolbarItemConfigMapControl(requireActivity(), mToolbarDocumentItemPresenter!!, LaunchToolbarSource.FILE_LIST)
        // Runs last because it needs mAdapter, mRecyclerView and the view model.
        initListener()
    }

    /**
     * For the share source, this re-sends the current notification permission on every resume. A
     * permission the user granted in the system screen opened by clickTitleAction is therefore
     * picked up when they return.
     */
    override fun onResume() {
        super.onResume()
        val context = context ?: return
        if (!this::mViewModel.isInitialized) return
        if (mViewModel.isSourceShare()) {
            mViewModel.tryHandleTitleActionCheckEvent(NotificationHelper.notificationsEnabled(context))
        }
    }

    override fun onFirstLoadFragmentData() {
        // launchWhenResumed holds off the first load until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            mViewModel.initFirstLoadData()
        }
    }

    /**
     * The folder name falls back to an empty string. A missing drive ID, folder ID or mode, or a
     * null currentDriveId, returns early, so neither the move runs nor select mode ends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == MULTI_DRIVE_MOVE_REQUEST_CODE && data != null) {
            MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                mViewModel.selectedFileObjects,
                currentDriveId ?: return,
                data.getStringExtra("result_selected_folder_drive_id") ?: return,
                data.getStringExtra("result_selected_folder_id") ?: return,
                data.getStringExtra("result_selected_folder_name") ?: "",
                data.getStringExtra("result_select_mode_type") ?: return,
            )
            // Select mode ends only after the move has been handed the selected objects.
            mViewModel.exitDocSelect()
        }
    }

    /**
     * Back presses are handled in this order: leave select mode, then go up one folder if
     * exitFolder reports it did, and only then fall through to the default behaviour.
     */
    override fun onBackPressed(): Boolean {
        return when {
            mAdapter.isSelectState() -> {
                exitDocSelect()
                true
            }

            mViewModel.exitFolder() -> {
                true
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // Dismisses the popup and resets the padding while the RecyclerView still exists.
        hideSelectedModeToolbar()
        super.onDestroyView()
    }

    open fun initParams() {
        currentDriveId = arguments?.getString(EXTRA_DRIVE_ID)
    }

    /**
     * If the context is null, it returns before assigning anything, so the lateinit views and
     * adapter stay unset.
     */
    open fun initBaseView() {
        val context = context ?: return
        mRecyclerView = getRecyclerView()
        pullLayout = getRefreshPullLayout()
        mAdapter = getBaseAdapter()
        mRecyclerView.layoutManager = getLayoutManager()
        mRecyclerView.adapter = mAdapter
        getRefreshPullLayout().setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(context, R.attr.colorAccent)
        )
        // Each view is inflated against the RecyclerView's parent to get layout params, but with
        // attachToRoot false. It appears only when handed to setEmptyView.
        mEmptyView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            mRecyclerView.parent as ViewGroup, false
        )
        mDeletedView =
            layoutInflater.inflate(
                R.layout.layout_file_delete_view,
                mRecyclerView.parent as ViewGroup,
                false
            )
        mErrorView = layoutInflater.inflate(
            R.layout.rv_document_error_view,
            mRecyclerView.parent as ViewGroup, false
        )
        // Tapping the error placeholder triggers the same refresh as a pull gesture.
        mErrorView?.setOnClickWithTracking {
            this.handlePageRefresh()
        }
        mLoadingView = layoutInflater.inflate(
            R.layout.layout_document_loading,
            mRecyclerView.parent as ViewGroup, false
        )
    }

    /**
     * By default this returns a plain BaseFileViewModel cast to T. Subclasses whose T is a subtype
     * override it.
     */
    open fun getBaseViewModel(): T = ViewModelProvider(this).get(BaseFileViewModel::class.java) as T

    /**
     * The drive ID is required and the source is optional. Without a drive ID, this path skips
     * initParams altogether.
     */
    open fun viewModelInitParams() {
        mViewModel.initParams(
            arguments?.getString(EXTRA_DRIVE_ID) ?: return,
            arguments?.getString(EXTRA_SOURCE)
        )
    }

    /**
     * The drive ID list is forwarded only when it is present and non-empty. This can run in
     * addition to viewModelInitParams.
     */
    open fun viewModelInitParamsDriveIdList() {
        val driveIdList = arguments?.getStringArrayList(EXTRA_DRIVE_ID_LIST)?.takeIf {
            it.isNotEmpty()
        } ?: return
        mViewModel.initParamsDriveIdList(
            driveIdList,
            arguments?.getString(EXTRA_SOURCE)
        )
    }

    open fun bindViewModel(viewModel: BaseFileViewModel) {
        // Each stream is observed with viewLifecycleOwner, so the observers are removed together
        // with the view. Subtypes not listed in a when block are ignored.
        viewModel.loadResultLiveData.observe(viewLifecycleOwner) { loadResult ->
            when (loadResult) {
                is LoadResult.NoDataStatus -> handleNoDataLoadResult(loadResult)
                is LoadResult.LoadMoreStatus -> handleLoadMoreResult(loadResult)
                is LoadResult.LoadErrorStatus -> handleLoadErrorResult(loadResult)
                else -> {}
            }
        }
        viewModel.selectResultLiveData.observe(viewLifecycleOwner) { selectResult ->
            when (selectResult) {
                is SelectResult.NormalViewStatus -> handleNormalViewResult(selectResult)
                is SelectResult.MultiSelectedStatus -> handleMultiSelectedResult(selectResult)
                is SelectResult.ItemSelectedStatus -> handleItemSelectedResult(selectResult)
                else -> {}
            }
        }
        viewModel.contextEventLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ContextEvent.UpdateTitleEvent -> updateTitle(event.fileName)
                is ContextEvent.ItemUpdateEvent -> mAdapter.notifyItemChangedByFileId(event.updateFileId)
                is ContextEvent.RefreshEvent -> handleRefreshEvent(event.isRefresh)
                is ContextEvent.PreviewFileEvent -> MainModuleApi.getInstance()?.nav2FilePreview(activity, event.previewItemObject)
                is ContextEvent.LaunchPageEvent -> handleLaunchPageEvent(event.selectedItem)
                is ContextEvent.DeleteIdsEvent -> handleDeleteIdsEvent(event.deleteListIds)
                else -> {}
            }
        }
        // An enable event shows the title action with its text resource and open state. A disable
        // event or any unlisted event clears it, and UpdateActionNothing leaves it as it is.
        viewModel.contextSubEventLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ContentSubEvent.UpdateActionEnableEvent -> {
                    onToolbarListener?.updateLargeTitleAction(getString(event.actionTitleResId), event.openStatus)
                }

                ContentSubEvent.UpdateActionDisableEvent -> {
                    onToolbarListener?.updateLargeTitleAction(null, null)
                }

                ContentSubEvent.UpdateActionNothing -> {
                    // do nothing
                }

                else -> {
                    onToolbarListener?.updateLargeTitleAction(null, null)
                }
            }
        }
    }

    /**
     * The presenter receives this fragment so its toolbar actions can call back into it.
     */
    private fun initToolbarAction(fragmentActivity: FragmentActivity?): ToolbarDocumentItemPresenter? {
        fragmentActivity ?: return null
        return BaseFileListToolbarPresenter(fragmentActivity, this@BaseFileListFragment)
    }

    open fun initListener() {
        // Each load-more request runs the view model's loadMore in a coroutine that waits until
        // the fragment is at least created.
        mAdapter.setOnLoadMoreListener({
            lifecycleScope.launchWhenCreated {
                mViewModel.loadMore()
            }
        }, mRecyclerView)
        // Positions outside the current data, such as -1, are dropped before the click is
        // dispatched.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (mAdapter.data.size <= position || position < 0) {
                return@setOnItemChildClickListener
            }
            handleItemClickEvent(view, position)
        }
        // Whether the long click is consumed is decided by the view model's return value.
        mAdapter.setOnItemLongClickListener { adapter, _, position ->
            enableLongClick(adapter, position)
        }
        pullLayout?.setOnRefreshListener {
            handlePageRefresh()
        }
    }

    /**
     * Tapping the select area toggles the selection, tapping the more button opens the item menu,
     * and any other child view counts as a normal item click.
     */
    open fun handleItemClickEvent(view: View?, position: Int) {
        when (view?.id) {
            R.id.ll_select -> {
                // The selection is toggled in the view model first, then only that row is redrawn.
                mViewModel.selectFileObject(mAdapter.data, position)
                mAdapter.notifyItemChanged(position)
            }

            R.id.dt_file_more -> {
                clickItemMoreActionSheet(position, mAdapter.data[position])
            }

            else -> {
                handleRecycleViewItemClickEvent(position)
            }
        }
    }

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getRefreshPullLayout(): SwipeRefreshLayout

    abstract fun getBaseAdapter(): BaseDocumentAdapter

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Returns null when no adapter is set or the adapter is of another type.
     */
    fun getDocumentAdapter(): BaseDocumentAdapter? = mRecyclerView.adapter as? BaseDocumentAdapter

    /**
     * 第一次加载或者已无数据
     */
    private fun handleNoDataLoadResult(loadResult: LoadResult.NoDataStatus) {
        // INIT and LOADING both show the loading placeholder. LOCK only disables load-more,
        // without touching the placeholders or the refresh spinner.
        when (loadResult) {
            LoadResult.NoDataStatus.INIT -> {
                showLoadingView()
            }

            LoadResult.NoDataStatus.EMPTY -> {
                showEmptyView(true)
                setRefreshing(false)
            }

            LoadResult.NoDataStatus.LOADING ->
                showLoadingView()

            // Ends paging for good. showEmptyView(false) does nothing, so the current placeholder
            // stays.
            LoadResult.NoDataStatus.MORE_COMPLETE -> {
                showEmptyView(false)
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd()
            }

            LoadResult.NoDataStatus.LOCK ->
                mAdapter.setEnableLoadMore(false)

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The list is replaced with the full result. The empty placeholder is set only when that
     * result is empty.
     */
    private fun handleLoadMoreResult(loadResult: LoadResult.LoadMoreStatus) {
        handleLoadList(loadResult.result)
        showEmptyView(CollectionUtil.isEmpty(loadResult.result))
        // 重新开启加载更多
        mAdapter.setEnableLoadMore(true)
    }

    open fun handleLoadErrorResult(loadResult: LoadResult.LoadErrorStatus) {
        // Clearing the data first lets the error or deleted placeholder set next become visible.
        mAdapter.replaceData(listOf())
        showErrorView(loadResult.code, loadResult.reason)
        setRefreshing(false)
    }

    /**
     * newAllData is the whole list so far, not one page. An equal list goes through replaceData
     * and a different one through setNewData, and either is followed by a full redraw.
     */
    fun handleLoadList(newAllData: List<DocumentItem>) {
        if (newAllData.isEmpty()) {
            mAdapter.replaceData(listOf())
        } else {
            // The comparison uses List equality, which checks the elements pairwise.
            if (mAdapter.data != newAllData) {
                mAdapter.setNewData(newAllData)
            } else {
                mAdapter.replaceData(newAllData)
            }
            mAdapter.tryNotifyDataSetChanged()
        }
        // For example, 12 items ends paging with loadMoreEnd(true), while 40 items just finishes
        // this round so the next scroll can load more.
        if (newAllData.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreComplete()
        }
        // 全量刷新，关闭下拉刷新控件
        setRefreshing(false)
    }

    /**
     * The spinner shows immediately; the view model does the reload in a coroutine, and the
     * spinner is cleared again in handleLoadList, the EMPTY case of handleNoDataLoadResult or
     * handleLoadErrorResult.
     */
    open fun handlePageRefresh() {
        setRefreshing(true)
        lifecycleScope.launchWhenCreated {
            mViewModel.handleRefresh()
        }
    }

    /**
     * Leaving selection turns refresh and load-more back on. The empty list passed on hides the
     * popup toolbar and puts the current folder name back into the title.
     */
    fun handleNormalViewResult(selectResult: SelectResult.NormalViewStatus) {
        setRefreshAndLoadMoreActionStatus(true)
        mAdapter.setIsSelectState(false)
        onToolbarListener?.changeSelectMode(false)
        triggerSelectedFileChangeCallback(
            listOf(), false, selectResult.currentFolderFileObject
        )
        mAdapter.tryNotifyDataSetChanged()
        mAdapter.loadMoreComplete()
        setRefreshing(false)
    }

    open fun handleMultiSelectedResult(selectResult: SelectResult.MultiSelectedStatus) {
        val selectedList = selectResult.selectedList
        val currentFolderFileObject = selectResult.currentFolderFileObject
        // Select-all is worked out by size. For example, 5 selected of 5 loaded items counts as
        // all, and the flag is stored in the view model for clickSelectAll.
        val isSelectAll = selectedList.size == mAdapter.data.size
        mViewModel.setIsSelectAll(isSelectAll)
        setRefreshAndLoadMoreActionStatus(false)
        mAdapter.setIsSelectState(true)
        onToolbarListener?.changeSelectMode(true)
        triggerSelectedFileChangeCallback(selectedList, isSelectAll, currentFolderFileObject)
        handleAdapterNotifySelectData(selectedList)
        mAdapter.loadMoreComplete()
        setRefreshing(false)
    }

    /**
     * A hook for subclasses. The default ignores the list and redraws everything.
     */
    open fun handleAdapterNotifySelectData(selectFileObjects: List<DocumentItem>) {
        mAdapter.tryNotifyDataSetChanged()
    }

    /**
     * Redraws only the changed row and updates the toolbar and title. It leaves the refresh and
     * load-more state alone.
     */
    fun handleItemSelectedResult(selectResult: SelectResult.ItemSelectedStatus) {
        mAdapter.notifyItemChanged(selectResult.position)
        val selectedList = selectResult.selectedList
        val currentFolderFileObject = selectResult.currentFolderFileObject
        val isSelectAll = selectedList.size == mAdapter.data.size
        triggerSelectedFileChangeCallback(selectedList, isSelectAll, currentFolderFileObject)
    }

    fun setRefreshAndLoadMoreActionStatus(isEnable: Boolean) {
        setEnableRefresh(isEnable)
        mAdapter.setEnableLoadMore(isEnable)
    }

    /**
     * A non-empty selection shows the popup toolbar and an empty one hides it. The action bar
     * title is updated in both cases.
     */
    open fun triggerSelectedFileChangeCallback(selectedFileList: List<DocumentItem>, isSelectAll: Boolean, currentFolderFileObject: FileObject) {
        if (CollectionUtil.isNotEmpty(selectedFileList)) {
            showSelectedModeToolbar(selectedFileList)
        } else {
            hideSelectedModeToolbar()
        }
        updateActionBar(selectedFileList, isSelectAll, currentFolderFileObject)
    }

    open fun showSelectedModeToolbar(selectedFileList: List<DocumentItem>) {
        val context = activity ?: return
        if (mToolbarPopupWindow == null) {
            mToolbarPopupWindow = ToolbarPopupWindow(context)
        }
        // The toolbar is configured inside the callback, which receives whether any selected item
        // is not yet downloaded.
        DocumentHelper.containNotDownloaded(this, selectedFileList) {
            configToolbarInBaseFileList(context, it)
        }
    }

    open fun configToolbarInBaseFileList(context: FragmentActivity, containNotDownloaded: Boolean) {
        // Sets isPositive on the DOWNLOAD entry only when some selected item still needs
        // downloading.
        mToolbarItemConfigMapControl?.getToolbarItemConfigMap()?.get(ToolbarFlexBoxType.DOWNLOAD)?.apply {
            isPositive = containNotDownloaded
        }
        // The items come from a copy of the view model's selectedFileObjects, not from the list
        // passed to showSelectedModeToolbar. Without a config map, it returns before showing
        // anything.
        val firstItemBuilderList = ToolbarPopupWindowHelper.getFirstItemBuilderList(
            context,
            mToolbarItemConfigMapControl?.launchToolbarSource ?: LaunchToolbarSource.FILE_LIST,
            ArrayList(mViewModel.selectedFileObjects),
            mToolbarItemConfigMapControl?.getToolbarItemConfigMap() ?: return
        )
        mToolbarPopupWindow?.show(context, firstItemBuilderList)
        mRecyclerView.setPadding(
            0, dp2px(context, RECYCLER_VIEW_PADDING_TOP), 0,
            dp2px(context, RECYCLER_VIEW_PADDING_BOTTOM)
        )
    }

    /**
     * Does nothing if the popup was never created. Otherwise it keeps the top padding, drops the
     * bottom padding and dismisses the popup if it is showing.
     */
    private fun hideSelectedModeToolbar() {
        val context = activity ?: return
        if (mToolbarPopupWindow == null) return
        mRecyclerView.setPadding(
            0, dp2px(context, RECYCLER_VIEW_PADDING_TOP), 0,
            0
        )
        if (mToolbarPopupWindow?.isShowing == true) {
            mToolbarPopupWindow?.dismiss()
        }
    }

    /**
     * With nothing selected, the title is the current folder name. Otherwise the count is
     * formatted into a string resource, for example "3" for three items. The select-all button
     * text flips once everything is selected.
     */
    open fun updateActionBar(selectedFileList: List<DocumentItem>, isSelectAll: Boolean, currentFolderFileObject: FileObject) {
        val context = context ?: return
        val selectedCount = selectedFileList.size
        onToolbarListener?.updateToolbarSelectModeTitle(
            if (selectedCount == 0) {
                currentFolderFileObject.name
            } else {
                context.getString(R.string.yp_document_select_mode_title, selectedCount.toString())
            },
            selectAllActionText = if (isSelectAll) context.getString(R.string.btn_cancel_select_all) else context.getString(R.string.btn_select_all)
        )
    }

    fun enterSelectMode() {
        if (!isActive()) {
            return
        }
        mViewModel.enterDocSelect()
    }

    /**
     * Called from the item bottom sheet. It enters selection with that item only if the adapter
     * still holds an equal item.
     */
    override fun onEnterSelectMode(fileObject: DocumentItem) {
        if (mAdapter.data.contains(fileObject)) {
            mViewModel.enterDocSelect(fileObject, mAdapter.data)
        }
    }

    /**
     * Updates the toolbar, the view model and the popup in that order. It does nothing once the
     * activity is no longer active.
     */
    fun exitDocSelect() {
        if (!isActive()) {
            return
        }
        onToolbarListener?.changeSelectMode(false)
        mViewModel.exitDocSelect()
        hideSelectedModeToolbar()
    }

    open fun enableLongClick(adapter: BaseQuickAdapter<*, *>, position: Int): Boolean {
        return if (adapter is BaseDocumentAdapter) {
            mViewModel.handleRecycleViewItemLongClickEvent(
                adapter.data,
                position
            )
        } else {
            false
        }
    }

    /**
     * In select mode a click toggles the selection, so that row is redrawn after the view model
     * has handled the click.
     */
    open fun handleRecycleViewItemClickEvent(position: Int) {
        mViewModel.handleRecycleViewItemClickEvent(
            mAdapter.data,
            position
        )
        if (mAdapter.isSelectState()) {
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * A hook for subclasses that open a page for an item. The default ignores the event.
     */
    open fun handleLaunchPageEvent(selectedItem: DocumentItem) {
        // do nothing
    }

    open fun clickItemMoreActionSheet(position: Int, documentItem: DocumentItem?) {
        if (!isActive()) {
            return
        }
        documentItem ?: return
        // The sheet is tagged with the item's file ID in the child fragment manager.
        FileBottomSheetDialogFragment.newInstance(this, documentItem, false, FileSource.FILE_LIST, FileSourcePage.FILE)
            .show(childFragmentManager, documentItem.fileObject.fileId)
    }

    fun openFileList(position: Int) {
        val context = this.context ?: return
        val item = mAdapter.data[position] as? DocumentItem ?: return
        MainModuleApi.getInstance()?.navigate(context, Uri.Builder().scheme("smartdrive").authority("folder").appendPath("browse")
            .appendQueryParameter("driveId", item.driveId)
            .appendQueryParameter("folderId", item.parentFileId)
            .appendQueryParameter("targetFileId", item.fileId).build())
    }

    /**
     * A null title becomes an empty string, and the select-all text is reset to its default.
     */
    fun updateTitle(s: String?) {
        onToolbarListener?.updateLargeTitle(s ?: "")
        onToolbarListener?.updateToolbarSelectModeTitle(s ?: "", selectAllActionText = getString(R.string.btn_select_all))
    }

    /**
     * When a refresh starts, load-more is blocked. The loading placeholder is shown only if no
     * placeholder is set yet. A false value is ignored.
     */
    fun handleRefreshEvent(isRefresh: Boolean) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false)
            if (mAdapter.emptyViewCount == 0) {
                showLoadingView()
            }
        }
    }

    /**
     * Removes the rows and leaves select mode. An empty list changes nothing.
     */
    open fun handleDeleteIdsEvent(deleteListIds: List<String>) {
        if (deleteListIds.isNotEmpty()) {
            mAdapter.removedByFileIds(deleteListIds)
            mViewModel.exitDocSelect()
        }
    }

    /**
     * Only a true value sets the empty placeholder. False leaves whatever is shown.
     */
    open fun showEmptyView(isEmpty: Boolean) {
        if (!isActive()) {
            return
        }
        if (isEmpty) {
            getDocumentAdapter()?.setEmptyView(mEmptyView)
        }
    }

    fun showErrorView(code: String, reason: String) {
        if (!isActive()) {
            return
        }
        if (mRecyclerView.adapter == null) {
            return
        }
        // These three codes mean the file is gone or in the recycle bin, so the deleted
        // placeholder is shown. Any other code shows the retryable error view.
        when (code) {
            "NotFound.File", "NotFound.FileId", "ForbiddenFileInTheRecycleBin" -> {
                getDocumentAdapter()?.setEmptyView(mDeletedView)
            }

            else -> {
                getDocumentAdapter()?.setEmptyView(mErrorView)
            }
        }
    }

    fun showLoadingView() {
        if (!isActive() || getDocumentAdapter() == null) {
            return
        }
        getDocumentAdapter()?.setEmptyView(mLoadingView)
        // 正在loading不允许加载更多
        mAdapter.setEnableLoadMore(false)
    }

    /**
     * Opens the picker in copy or move mode and returns without launching it if the folder lacks a
     * drive or file ID. The choice comes back through onActivityResult.
     */
    fun showMultiDriveMoveDialog(currentFolderFileObject: FileObject, isCopy: Boolean = false) {
        if (!isActive()) {
            return
        }
        MainModuleApi.getInstance()?.startMoveForResult(
            this, BaseSelectFileParams(
                selectMode = if (isCopy) BaseSelectModeEnum.MODE_COPY else BaseSelectModeEnum.MODE_MOVE,
                fromDriveId = currentFolderFileObject.driveId ?: return,
                fromFolderId = currentFolderFileObject.fileId ?: return,
                isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByFileType(mViewModel.selectedFileObjects)
            ), MULTI_DRIVE_MOVE_REQUEST_CODE
        )
    }

    fun onShowShareDialog(fileObjects: List<FileObject>, shareType: ShareType) {
        ShareLaunchBottomSheetFragment.newInstance(
            shareType, fileObjects, FileSourcePage.FILE
        )?.show(childFragmentManager, null)
    }

    /**
     * Toggles on the view model's mIsSelectAll. It updates both the view model and each item's
     * isSelected flag, then redraws the whole list.
     */
    fun clickSelectAll() {
        if (mViewModel.mIsSelectAll) {
            mViewModel.cancelSelectAll()
            mAdapter.data.forEach {
                it.isSelected = false
            }
        } else {
            mViewModel.selectAll(mAdapter.data)
            mAdapter.data.forEach {
                it.isSelected = true
            }
        }
        mAdapter.tryNotifyDataSetChanged()
    }

    /**
     * Always allows multi-drive moves from the item menu.
     */
    override fun canFileMultiDriveMove(): Boolean = true

    fun clickNormalRightAction() {
    }

    /**
     * activated is the current switch state, so openStatus is the state being asked for. This
     * applies only to the share source, and nothing happens otherwise.
     */
    fun clickTitleAction(activated: Boolean) {
        val context = this.context ?: return
        if (mViewModel.isSourceShare()) {
            val openStatus = !activated
            SpmUtil.click("Button-click_open_notification", mutableMapOf("type" to if (openStatus) "open" else "close"))
            if (openStatus) {
                // Turning on without notification permission shows a dialog instead. Accepting it
                // holds the push event in the view model and asks for permission, and onResume
                // then re-checks the permission.
                if (NotificationHelper.notificationsEnabled(context)) {
                    mViewModel.handleTitleActionCheckEvent(true)
                } else {
                    val dialog = MaterialDialog(context)
                    dialog.title(R.string.push_permission_title)
                    dialog.message(R.string.push_permission_message) {
                        lineSpacing(1.5f)
                    }

                    dialog.positiveButton(R.string.push_permission_positive_action) {
                        mViewModel.setShareUpdatePushEventHold(true)
                        NotificationHelper.requestNotification(context, false)
                    }
                    dialog.negativeButton(R.string.push_permission_negative_action) {
                        it.dismiss()
                    }
                    dialog.show()
                }
            } else {
                mViewModel.handleTitleActionCheckEvent(false)
            }
        }
    }

    /**
     * Gates most UI calls here so they do nothing once the activity is not active.
     */
    fun isActive(): Boolean = isActivityActive(activity)

    /**
     * Does nothing when the activity is inactive or there is no pull layout.
     */
    fun setRefreshing(isRefresh: Boolean) {
        if (!isActive()) {
            return
        }
        pullLayout?.isRefreshing = isRefresh
    }

    fun setEnableRefresh(enable: Boolean) {
        if (!isActive()) {
            return
        }
        pullLayout?.isEnabled = enable
    }

    /**
     * Every method has an empty default body, so hosts override only what they use.
     */
    interface OnToolbarListener {
        /**
         * selectSubtitle defaults to null, so callers pass selectAllActionText by name.
         */
        fun updateToolbarSelectModeTitle(selectTitle: String?, selectSubtitle: String? = null, selectAllActionText: String?) {}

        fun updateLargeTitle(title: String) {}

        fun updateLargeTitleAction(text: String?, enable: Boolean?) {}

        fun changeSelectMode(isSelectMode: Boolean) {}
    }
}
