/*
 * Shows a local directory's files in a paged list, with a breadcrumb path bar, multi-select and a
 * popup toolbar for deleting a selection or opening one file in another app. Navigation state
 * lives in two view models: LocalFilePathBarViewModel keeps the stack of opened folders shown in
 * the path bar, and LocalFileBrowseListViewModel keeps the current folder, per-folder caches, the
 * selected paths and scroll positions. Each navigation step updates both, then launches a load on
 * lifecycleScope. Results return through currentLocalFileListLiveData as loading, data, error or
 * quit-select states, which switch the loading, list and empty views. onCreate must create the
 * path bar view model before onViewCreated builds the path bar.
 */
package com.mivano.databox.localfilepages.browse

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseFragment
import com.mivano.common.constants.CommonConst
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.scrollposition.ScrollPositionHelper
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileConst
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.LocalFileLoadResult
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.databinding.FragmentLocalFileBrowseDirectoryListBinding
import com.mivano.databox.localfilepages.localfilepath.LocalFilePathBar
import com.mivano.databox.localfilepages.localfilepath.LocalFilePathBarViewModel
import java.io.File
import kotlinx.coroutines.launch

class LocalFileBrowseDirectoryListFragment : BaseFragment(), LocalFileFragmentActionInterface {
    /**
     * Fragment-scoped list view model, shared with the adapter through getSelectFilePaths, so both
     * work on the same selection list.
     */
    val mListViewModel by viewModels<LocalFileBrowseListViewModel>()
    private lateinit var binding: FragmentLocalFileBrowseDirectoryListBinding

    /**
     * Created on the first selection and reused afterwards. showSelectedModeToolbar rebuilds its
     * items on each selection change.
     */
    var mToolbarPopupWindow: ToolbarPopupWindow?=null
    private var mLocalFilePathBarViewModel: LocalFilePathBarViewModel? = null
    private var mFileDownActionControl: FileDownActionControl?=null
    /**
     * Assigned in initView from initAdapter. The adapter callbacks read this field, so they rely
     * on initView having finished before any callback fires.
     */
    private lateinit var mAdapter: LocalFileBrowseListAdapter

    /**
     * Builds the control lazily and needs an attached activity. If MainModuleApi has no instance,
     * the field stays null and the next call tries again. Once created, the same control is reused
     * for every later open-by-other-app action.
     */
    private fun getFileDownActionControl():FileDownActionControl?{
        val context = activity ?: return null
        if(mFileDownActionControl == null){
            mFileDownActionControl = MainModuleApi.getInstance()?.createFileDownActionControl(context)
        }
        return mFileDownActionControl
    }

    // 删除选中的文件，删除前弹框确认
    private val mToolbarDeleteClickListener = View.OnClickListener {
        // This is the view model's own list, not a copy. The confirmation dialog reads it later,
        // when the user presses a button.
        val selectFilePaths = mListViewModel.selectFilePaths
        if (!selectFilePaths.isNullOrEmpty()) {
            val mActivity = activity ?: return@OnClickListener
            MaterialDialog(mActivity).show {
                title(res = R.string.local_file_delete_title)
                message(res = R.string.local_file_delete_message) {
                    lineSpacing(1.2f)
                }
                positiveButton(res = R.string.local_file_delete_positive_button) {
                    // toList copies the paths, so later changes to the selection don't alter the
                    // deletion.
                    lifecycleScope.launch {
                        mListViewModel.deleteLocalFileByPath(selectFilePaths.toList())
                    }
                }
                // Cancelling the dialog also clears the selection, which hides the toolbar through
                // changeSelectedItems.
                negativeButton(res = R.string.local_file_delete_negative_button) {
                    quitSelect()
                }
            }
        } else {
            CustomToast.showToast(R.string.yp_document_no_select_file)
        }
    }

    /**
     * Opening in another app works only for exactly one selected path. Several selected paths give
     * a toast, and none gives the no-selection toast.
     */
    private val mToolbarOpenByOtherAppClickListener = View.OnClickListener {
        val selectFilePaths = mListViewModel.selectFilePaths
        if (!selectFilePaths.isNullOrEmpty()) {
            if (selectFilePaths.size > 1) {
                CustomToast.showToast(R.string.yp_document_not_support_multi_select_action)
            } else {
                val filePath = selectFilePaths.firstOrNull() ?: return@OnClickListener
                val mimeType = mListViewModel.getMimeTypeByFilePath(filePath)
                // Builds a FileObject straight from the path: fileId and filePath are both the
                // local path, driveId is a fixed string and dataFrom is 0. The quit-select lambda
                // passed below runs as the completion callback.
                val fileObject = FileObject()
                fileObject.driveId = "localFileDriveId"
                fileObject.fileId = filePath
                fileObject.filePath = filePath
                fileObject.mimeType = mimeType
                fileObject.dataFrom = 0
                activity?.run {
                    MainModuleApi.getInstance()?.openByExternalAppWithBindDocument(
                        fileObject,
                        this,
                        getFileDownActionControl(),
                        { quitSelect() }
                    )
                }
            }
        } else {
            CustomToast.showToast(R.string.yp_document_no_select_file)
        }
    }

    /**
     * On each scroll state change, the helper stores the position in the view model's cache under
     * this page's id. handleLoadDataResult later reads the same cache to restore the position
     * after a first load.
     */
    private val mOnScrollListener: RecyclerView.OnScrollListener = object:RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            ScrollPositionHelper.handleScrollPositionAddCache(recyclerView, newState, mListViewModel.getUniquePageId(), mListViewModel.getScrollPositionCache())
        }
    }

    /**
     * The path bar view model is created here, not in onViewCreated, so it already exists when
     * initLocalFilePathBar builds the bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocalFileBrowseDirectoryListBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindViewModel()
    }

    /**
     * BaseFragment hook for the first data load. It only starts the view model's initData, and
     * results come back through the LiveData observed in bindViewModel.
     */
    override fun onFirstLoadFragmentData() {
        lifecycleScope.launch {
            mListViewModel.initData()
        }
    }

    private fun createViewModel(){
        // The custom factory builds LocalFilePathBarViewModel with its no-argument constructor.
        // The view model is scoped to this fragment, so its folder stack survives view recreation.
        mLocalFilePathBarViewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return LocalFilePathBarViewModel() as T
                }
            }
        )[LocalFilePathBarViewModel::class.java]
        mLocalFilePathBarViewModel?.rootLocalFilePath = LocalFileConst.adriveRootFilePath
        mLocalFilePathBarViewModel?.filePathForceVisible = true
    }

    private fun initView() {
        TraceUtil.info("LocalFileDirectoryListFragment", "enter LocalFileDirectoryListFragment")
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The listener is a fragment field that outlives the view. Removing it first means a
        // recreated view never holds it twice.
        binding.recyclerView.removeOnScrollListener(mOnScrollListener)
        binding.recyclerView.addOnScrollListener(mOnScrollListener)
        initLocalFilePathBar()
    }

    /**
     * Replaces any earlier bar in the container with a new LocalFilePathBar bound to the same view
     * model.
     */
    fun initLocalFilePathBar(){
        val mContext = context ?: return
        binding.filePathContainer.let {
            val rootName = mContext.getString(R.string.local_file)
            val localFilePathBar = LocalFilePathBar(mContext, null, 0, mLocalFilePathBarViewModel, rootName)

            it.removeAllViews()
            it.addView(localFilePathBar)

            val filePathList = mLocalFilePathBarViewModel?.filePathList
            // A stack that already exists (for example after the view was recreated) is handed
            // back through replaceFilePath. A fresh bar with an empty stack skips this call.
            if(!filePathList.isNullOrEmpty()){
                mLocalFilePathBarViewModel?.replaceFilePath()
            }
            // Tapping the root entry builds a LocalFileModel whose two constructor arguments are
            // both the root path. openParentFolderByDirectory then takes its root branch.
            localFilePathBar.onClickRootFile = View.OnClickListener {
                openParentFolderByDirectory(LocalFileModel(mLocalFilePathBarViewModel?.rootLocalFilePath,mLocalFilePathBarViewModel?.rootLocalFilePath))
            }
            localFilePathBar.onClickFile = { childLocalFileModel:LocalFileModel ->
                openParentFolderByDirectory(childLocalFileModel)
            }
        }
    }

    /**
     * Entry point for path bar taps. It ignores an empty path and a tap on the folder already
     * shown at the end of the stack. Otherwise it clears the selection and routes root taps and
     * ancestor taps to separate handlers.
     */
    fun openParentFolderByDirectory(item: LocalFileModel){
        val currentFolderPath = item.path
        if(currentFolderPath.isNullOrEmpty()){
            return
        }
        val lastLocalFilePath = mLocalFilePathBarViewModel?.lastLocalFilePath
        if(lastLocalFilePath == item.path){
            return
        }
        // 退出多选
        quitSelect()

        if(item.path == mLocalFilePathBarViewModel?.rootLocalFilePath){
            handleOpenRootFolderByDirectory()
            return
        }
        handleOpenParentFolderByDirectory(item)
    }

    /**
     * Returning to the root clears the whole path stack and every folder cache, then reloads.
     * Unlike ancestor navigation, it passes true to loadFirstData.
     */
    fun handleOpenRootFolderByDirectory(){
        mLocalFilePathBarViewModel?.clearFilePath()
        mListViewModel.clearAllCache()
        mListViewModel.setCurrentFolderPath(mLocalFilePathBarViewModel?.rootLocalFilePath)
        lifecycleScope.launch {
            mListViewModel.loadFirstData(true)
        }
    }
    /**
     * Pops folders off the path bar stack until the last entry equals the tapped path, and drops
     * the list cache of each popped folder. Example: with stack [A, A/B, A/B/C] and a tap on A, it
     * removes A/B/C, then A/B, and stops at A. A is then loaded with loadFirstData(false).
     */
    fun handleOpenParentFolderByDirectory(item: LocalFileModel){
        val currentFolderPath = item.path
        if(currentFolderPath.isNullOrEmpty()){
            handleOpenRootFolderByDirectory()
            return
        }
        var lastFolderPath = mLocalFilePathBarViewModel?.lastLocalFilePath

        // The loop also stops when the stack empties or the last path is empty, so a path that is
        // not on the stack falls through to the root branch below.
        while (mLocalFilePathBarViewModel?.filePathList?.isNotEmpty() == true && lastFolderPath != item.path && !lastFolderPath.isNullOrEmpty()){
            // 删除缓存
            mListViewModel.removeCurrentFolderCache(lastFolderPath)
            // 删除路径栈
            mLocalFilePathBarViewModel?.removeFilePath(lastFolderPath)

            lastFolderPath = mLocalFilePathBarViewModel?.lastLocalFilePath
        }

        val lastFilePathList = mLocalFilePathBarViewModel?.filePathList
        if(lastFilePathList.isNullOrEmpty() || lastFolderPath.isNullOrEmpty())
        {
            handleOpenRootFolderByDirectory()
            return
        }
        lifecycleScope.launch {
            // The current folder is read again from the path bar after popping, not taken from
            // item.path.
            mListViewModel.setCurrentFolderPath(mLocalFilePathBarViewModel?.lastLocalFilePath)
            mListViewModel.loadFirstData(false)
        }
    }

    private fun bindViewModel(){
        // Sets the root before observing, so loads triggered by the first emission already know
        // the root path.
        mListViewModel.initRootPath(LocalFileConst.adriveRootFilePath)
        // Observes with viewLifecycleOwner, so a recreated view gets a fresh observer and the old
        // one stops. The data and error states hide the loading view before updating the list. The
        // loading state hides both list and empty view, and quit-select clears the selection.
        mListViewModel.currentLocalFileListLiveData.observe(viewLifecycleOwner) { loadResult->
            if(loadResult is LocalFileLoadResult.LoadDataStatus){
                handleLoadLoadingStatus(false)
                handleLoadDataResult(loadResult)
            } else if(loadResult is LocalFileLoadResult.LoadErrorStatus){
                handleLoadLoadingStatus(false)
                handleLoadErrorStatus()
            } else if(loadResult is LocalFileLoadResult.LoadingStatus){
                handleLoadLoadingStatus(true)
            }else if(loadResult is LocalFileLoadResult.QuitSelectStatus){
                quitSelect()
            }
        }
    }

    /**
     * A first load replaces the list contents and restores scroll position. Any later load appends
     * a page.
     */
    fun handleLoadDataResult(loadResult: LocalFileLoadResult.LoadDataStatus){
        val result = loadResult.result
        val isFirstLoad = loadResult.isFirstLoad
        if(isFirstLoad){
            if (result.isEmpty()) {
                handleLoadEmptyStatus()
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.llEmptyView.visibility = View.GONE
                val currentItemList = mAdapter.data
                // Calls setNewData when the result differs from the adapter's current data. It
                // calls replaceData when they are equal.
                if (currentItemList != result) {
                    mAdapter.setNewData(result)
                } else {
                    mAdapter.replaceData(result)
                }
                mAdapter.setEnableLoadMore(true)
                // The footer is re-inflated on every non-empty first load and starts hidden. Only
                // an empty follow-up page can reveal it.
                setFooterViewToFindMore()

                ScrollPositionHelper.scrollToPosition(binding.recyclerView, mListViewModel.getUniquePageId(), mListViewModel.getScrollPositionCache())
            }
        } else {
            // An empty follow-up page means no more data: load-more is disabled, and the footer is
            // shown once the adapter holds at least 1000 items.
            mAdapter.addData(result)
            if(result.isNotEmpty()){
                updateTitle(mListViewModel.selectFilePaths.size, false)
            }else{
                if(mAdapter.data.size >= 1000){
                    mAdapter.footerLayout.visibility = View.VISIBLE
                }
                mAdapter.setEnableLoadMore(false)
            }
        }
        // Compares the adapter's total item count, not the page size, with LOAD_MORE_THRESHOLD.
        // Example: a first load of 10 items calls loadMoreEnd(true), while 18 or more items call
        // loadMoreComplete.
        if(mAdapter.data.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(loadResult.isFirstLoad)
        }else{
            mAdapter.loadMoreComplete()
        }
    }

    fun setFooterViewToFindMore(){
        // The footer is inflated without a parent. setFooterView attaches it, and it stays hidden
        // until handleLoadDataResult shows it.
        val footerView = LayoutInflater.from(context).inflate(R.layout.layout_local_file_upload_list_load_more_end, null)
        val mTvTitle = footerView.findViewById<TextView>(R.id.tvTitle)
        mTvTitle.text = context?.getString(R.string.file_upload_find_more_than_large_num, "1000")
        // The footer click goes through the shake-proof wrapper, so quick repeated taps do not
        // open the picker more than once.
        RxUtil.setOnShakeProofClickListener(footerView) { openDownloadFolderBySystem() }
        mAdapter.setFooterView(footerView)
        mAdapter.footerLayout.visibility = View.GONE
    }

    /**
     * Opens the system document picker only when the CommonConst download directory exists on
     * disk. Otherwise it shows a toast.
     */
    fun openDownloadFolderBySystem(){
        val file : File = File(CommonConst.PAN_EXTERNAL_DOWNLOAD_DIR)
        if(file.exists()){
            val mActivity = activity ?: return
            val targetUri = Uri.parse("content://com.android.externalstorage.documents/document/primary:AliYunPan")
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, targetUri)
            try{
                mActivity.startActivity(intent)
            }catch (e:Exception){
                CustomToast.showToast(R.string.download_file_open_other_app_failed)
            }
        }else{
            CustomToast.showToast(R.string.download_dir_not_exists)
        }
    }

    /**
     * Empty and error states share one view and differ only in the title text.
     */
    fun handleLoadEmptyStatus(){
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text = resources.getString(R.string.document_empty_title_no_file)
    }

    fun handleLoadErrorStatus(){
        binding.recyclerView.visibility = View.GONE
        binding.llEmptyView.visibility = View.VISIBLE
        binding.tvEmptyViewTitle.text = resources.getString(R.string.file_upload_error)
    }

    /**
     * Passing false hides only the loading view. The data or error handler called next decides
     * whether the list or the empty view appears.
     */
    private fun handleLoadLoadingStatus(isLoading: Boolean){
        if(isLoading){
            binding.loadingView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.llEmptyView.visibility = View.GONE
        }else{
            binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * The listener connects adapter events to this fragment: selection changes update the title
     * and the toolbar, folder taps navigate, file taps open preview, and the selection list is the
     * view model's.
     */
    fun initAdapter(): LocalFileBrowseListAdapter {
        val adapter = LocalFileBrowseListAdapter(0, object :
            LocalFileBrowseListAdapter.LocalFileListListener {
            override fun changeSelectedItems(selectedCount: Int, isAll: Boolean) {
                updateTitle(selectedCount, isAll)
                // The toolbar shows whenever at least one item is selected. It is rebuilt from the
                // adapter's selected models so the open-with item matches the current selection.
                if (selectedCount > 0) {
                    showSelectedModeToolbar(mAdapter.getSelectedFileList())
                } else {
                    hideSelectedModeToolbar()
                }
            }

            override fun openFolder(item: LocalFileModel) {
                val isDirectory = item.isDirectory
                // Taps on files do nothing here. For folders, the new folder is pushed onto the
                // path bar stack and made current before the coroutine loads it.
                if (isDirectory) {
                    val localFileDirectoryPath = item.path
                    if (localFileDirectoryPath.isNullOrEmpty()) {
                        return
                    }
                    // 退出多选
                    quitSelect()
                    mLocalFilePathBarViewModel?.addFilePath(item)
                    mListViewModel.setCurrentFolderPath(item.path)
                    binding.filePathContainer.visibility = View.VISIBLE

                    lifecycleScope.launch {
                        mListViewModel.openFolder(item.path)
                    }
                }
            }

            override fun previewLocalFile(
                currentItem: LocalFileModel,
                currentItemList: List<LocalFileModel>
            ) {
                // Every item in the list is converted into the preview list, with the tapped item
                // passed separately so preview can start from it.
                val currentFileObject = LocalFileHelper.convertLocalFileModelToFileObject(currentItem)

                val previewList = ArrayList<FileObject>()
                for(eachItem in currentItemList){
                    val eachFileObject = LocalFileHelper.convertLocalFileModelToFileObject(eachItem)
                    previewList.add(eachFileObject)
                }

                val previewObject = PreviewObject.buildPreviewObject(
                    currentFileObject,
                    previewList,
                    FileSource.LOCAL_FILE,
                    FileSourcePage.LOCAL_FILE
                )
                MainModuleApi.getInstance()?.nav2FilePreview(this@LocalFileBrowseDirectoryListFragment.context, previewObject)
            }

            override fun getSelectFilePaths(): MutableList<String> {
                return mListViewModel.selectFilePaths
            }

        })
        // The adapter calls loadMore when the RecyclerView nears its end, and each call launches
        // one view-model load.
        adapter.setOnLoadMoreListener({ loadMore() }, binding.recyclerView)
        return adapter
    }

    private fun loadMore() {
        lifecycleScope.launch {
            mListViewModel.loadMore()
        }
    }

    override fun uploadData(): java.util.ArrayList<String>?{
        return super.uploadData()
    }

    override fun changeSelectAll(isSelect: Boolean) {
        if(isSelect){
            quitSelect()
        }else{
            selectAll()
        }
    }

    override fun quitSelectState() {
        quitSelect()
    }

    override fun updateTitle(selectedCount: Int, selectAll: Boolean) {
        val mActivity = activity
        // Only LocalFileBrowseListActivity hosts show a title. Under any other activity this call
        // does nothing.
        if(mActivity is LocalFileBrowseListActivity){
            mActivity.updateTitleState(selectedCount, selectAll)
        }
    }

    override fun getSelectPaths(): MutableList<String> {
        return mListViewModel.selectFilePaths
    }

    /**
     * Clearing the adapter's selection goes through changeSelectedItems, which updates the title
     * and hides the toolbar.
     */
    fun quitSelect() {
        mAdapter.unSelectedAll()
    }

    fun selectAll() {
        // Checks the view model's current list, not the adapter, and shows a toast instead of
        // selecting when it is empty.
        val data = mListViewModel.currentLocalFileList
        if (data.isNullOrEmpty()) {
            CustomToast.showToast(R.string.upload_click_all)
            return
        }
        mAdapter.selectedAll()
    }

    /**
     * Back closes the selection first, then steps up one folder, and returns false only at the
     * root with nothing selected, so the caller handles it. Example: with stack [A, A/B], back
     * drops A/B and its cache and makes A current. If the pop leaves no last path, the root
     * becomes current.
     */
    override fun handleBack(): Boolean {
        val selectFilePaths = mListViewModel.selectFilePaths
        if(selectFilePaths.isNotEmpty()){
            quitSelect()
            return true
        }
        val filePathList = mLocalFilePathBarViewModel?.filePathList
        if(!filePathList.isNullOrEmpty()){
            quitSelect()
            mListViewModel.removeCurrentFolderCache(mLocalFilePathBarViewModel?.lastLocalFilePath)
            mLocalFilePathBarViewModel?.removeFilePath(mLocalFilePathBarViewModel?.lastLocalFilePath)

            var lastFolderPath = mLocalFilePathBarViewModel?.lastLocalFilePath
            if(lastFolderPath == null){
                lastFolderPath = mLocalFilePathBarViewModel?.rootLocalFilePath
            }
            mListViewModel.setCurrentFolderPath(lastFolderPath)

            lifecycleScope.launch {
                // The view model's handleBack runs after the current folder was already set to the
                // parent.
                mListViewModel.handleBack()
            }

            return true
        }
        return false
    }

    private fun showSelectedModeToolbar(selectedFileList: List<LocalFileModel>) {
        val mActivity = activity ?: return
        if(mToolbarPopupWindow == null){
            mToolbarPopupWindow = ToolbarPopupWindow(mActivity)
        }
        val toolbarList = arrayListOf<ToolbarPopupWindow.ItemBuilder>()

        // 添加删除
        toolbarList.add(
            ItemPopupWrap(
                true,
                ToolbarPopupWindowHelper.deleteItemWrap,
                mToolbarDeleteClickListener
            ).makeItem(mActivity)
        )
        // Open-with is offered only when exactly one item is selected and that item is a file, not
        // a directory. Delete is always offered.
        var isAllowed2OpenWithOtherApp = false
        if (selectedFileList.size == 1) {
            val item = selectedFileList.lastOrNull()
            if (item != null) {
                if (!item.isDirectory) {
                   isAllowed2OpenWithOtherApp = true
                }
            }
        }
        if (isAllowed2OpenWithOtherApp) {
            toolbarList.add(
                ItemPopupWrap(
                    true,
                    ToolbarPopupWindowHelper.openByExternalAppItemWrap,
                    mToolbarOpenByOtherAppClickListener
                ).makeItem(mActivity)
            )
        }
        mToolbarPopupWindow?.show(mActivity, toolbarList)
        // While the toolbar is shown, the list gets 88dp of bottom padding.
        // hideSelectedModeToolbar sets it back to zero.
        binding.recyclerView.setPadding(0, 0, 0, dp2px(mActivity, 88f))
    }

    private fun hideSelectedModeToolbar(){
        binding.recyclerView.setPadding(0, 0, 0, 0)
        mToolbarPopupWindow?.dismiss()
    }

    companion object{
        /**
         * Item count below which handleLoadDataResult calls loadMoreEnd instead of
         * loadMoreComplete.
         */
        const val LOAD_MORE_THRESHOLD = 18
    }
}
