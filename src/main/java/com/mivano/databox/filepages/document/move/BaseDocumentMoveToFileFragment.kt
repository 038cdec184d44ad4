/*
 * Lets the user browse folders on the account's drives and either pick a destination folder or
 * pick files, then hands the choice back to the caller. onViewCreated wires the view models, the
 * adapter, the views and the RxBus listeners. The first load runs only after the starting folder
 * has been checked on the server. The list view model's LiveData drives the adapter's rows and its
 * loading, empty and error views. Taps either open a folder (new ids, a list refresh and a
 * path-bar push) or toggle a file in the selection. The confirm button dispatches on the select
 * mode stored in BaseSelectFileParamDataCenter, which is read throughout the screen and cleared
 * once confirming is done.
 */
package com.mivano.databox.filepages.document.move

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.TraceUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.SpecialFolderBuilder
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.isResourceRootFolder
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.documentsupport.util.move.BaseSelectFileParamDataCenter
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentBaseDocumentMoveToFileBinding
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderCreateDialog
import com.mivano.databox.filepages.document.filepath.FilePathBar
import com.mivano.databox.filepages.document.filepath.FilePathBarParams
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.event.FolderCreatedEvent
import com.mivano.databox.filepages.event.FolderSelectedEvent
import com.mivano.databox.filepages.event.SafeBoxOpenEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mcxiaoke.koi.ext.finish
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class BaseDocumentMoveToFileFragment : SpmManualFragment() {

    companion object {
        /**
         * Page-size boundary used by handleLoadList: a list shorter than this counts as the last
         * page. For example, 17 items ends load-more, while 18 or more keeps it open.
         */
        const val LOAD_MORE_THRESHOLD = 18

        fun newInstance(): BaseDocumentMoveToFileFragment {
            return BaseDocumentMoveToFileFragment()
        }
    }

    /**
     * Assigned in onCreateView; every view-touching method called from onViewCreated relies on it
     * already being inflated.
     */
    lateinit var binding: FragmentBaseDocumentMoveToFileBinding
    var mAdapter: BaseDocumentMoveAdapter? = null
    var mListViewModel: BaseDocumentMoveToFileViewModel? = null
    var mFilePathBarViewModel: FilePathBarViewModel? = null
    /**
     * Holds the two RxBus subscriptions made in initSubscription and is disposed in onDestroy, so
     * bus events reach the fragment for as long as the fragment itself exists, not just its view.
     */
    val mSubscription = CompositeDisposable()

    var mFilePathBar: FilePathBar? = null

    // 加载和异常以及空视图
    var mEmptyView: View? = null
    /**
     * These three views are inflated in initDefaultView and swapped in as the adapter's empty view
     * by the show*View methods; they stay null if there was no context at that point.
     */
    var mLoadingView: View? = null
    var mErrorView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseDocumentMoveToFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the view models must exist before bindViewModel observes them and before the
     * adapter's load-more listener calls the list view model, and initView inflates the state
     * views that the observers later show.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        bindViewModel()
        initAdapter()
        initView()
        initSubscription()

        onEnterFragment()
    }

    /**
     * The first load waits for checkFirstFolderId, so the list and the path bar are both built for
     * a folder id that has been checked or reset.
     */
    override fun onFirstLoadFragmentData() {
        checkFirstFolderId {
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscription.dispose()
        onLeaveFragment()
    }

    /**
     * Root folders go straight to the callback. Any other starting folder is fetched from the
     * server in a coroutine tied to the fragment lifecycle, and a missing or trashed folder is
     * reset to "root" on the same drive before the callback runs. If the list view model or either
     * of its ids is null, the coroutine returns without calling the callback, so no initial load
     * happens.
     */
    fun checkFirstFolderId(function: () -> Unit) {
        if (mListViewModel?.getCurrentFolderId().isRootFolderId()) {
            function.invoke()
        } else {
            lifecycleScope.launch {
                // 异步获取定位到的目录文件是否存在
                val driveId = mListViewModel?.getCurrentDriveId() ?: return@launch
                val folderId = mListViewModel?.getCurrentFolderId() ?: return@launch
                val folderFileObject = getFileObjectFromRemote(driveId, folderId)
                if (folderFileObject == null || folderFileObject.isTrashed) {
                    // 文件夹不在 / 已被删除，定位到根目录
                    mListViewModel?.setCurrentFolderId("root")
                    function.invoke()
                } else {
                    function.invoke()
                }
            }
        }
    }

    /**
     * The remote result is unwrapped with getOrNull, so a failed request, like an absent
     * FileOperationApi, passes null into FileObject.fromModel. Any object it yields is cached, so
     * later DocumentListCache.getFileObject lookups, such as the folder-name lookup in
     * selectFolderDone, can find it.
     */
    suspend fun getFileObjectFromRemote(driveId: String, fileId: String): FileObject? {
        val requestFetchFileObject =
            FileOperationApi.getInstance()?.getFileObjectFromRemote(driveId, fileId)?.getOrNull()
        val fileObject = FileObject.fromModel(requestFetchFileObject)
        if (fileObject != null) {
            DocumentListCache.putCacheOfCorrespond(fileObject)
        }
        return fileObject
    }

    private fun initData() {
        // Forces a refresh and seeds the path bar from the same drive and folder ids that the list
        // will show.
        mListViewModel?.refreshListData(true)
        mFilePathBarViewModel?.tryInitFilePathData(
            mListViewModel?.getCurrentFolderId(),
            mListViewModel?.getCurrentDriveId()
        )
    }

    /**
     * 初始化VM
     */
    private fun initViewModel() {
        // Scoped to this fragment, so the current ids and the selection survive configuration
        // changes but are not shared with sibling fragments.
        mListViewModel =
            ViewModelProvider(this).get(BaseDocumentMoveToFileViewModel::class.java)
        // Must run right after the list view model exists, because the first load and the path-bar
        // setup read the ids it sets.
        initCurrentDriveAndFolderId()

        // 文件路径VM
        mFilePathBarViewModel = ViewModelProvider(this).get(FilePathBarViewModel::class.java)
        // The path bar's root entry is always "root" on the resource drive, labelled with that
        // drive's display name, even when browsing starts on the backup drive.
        val fileObject = FileObject().apply {
            driveId = AccountModuleApi.getInstance().resourceDriveId()
            fileId = "root"
            name = AccountModuleApi.getInstance().resourceDriveId().getDriveDisplayName()
        }
        mFilePathBarViewModel?.initFilePathBarParams(
            FilePathBarParams(
                rootPathFileObject = fileObject,
                isShowRoot = true,
                isSetSpecialTopFolder = true,
            )
        )
    }

    /**
     * Resolves the starting drive and folder from the shared select params. Trace: share-receive
     * mode with no target drive and no target folder gets the saved share-receive drive (falling
     * back to the resource drive), then the saved path id for that drive. With a backup-drive
     * target and no target folder outside share-receive mode, the folder id keeps whatever value
     * the view model already held.
     */
    fun initCurrentDriveAndFolderId() {
        // 这里是根据传递的固定DriveID确定初始的目标目录
        val selectMode = BaseSelectFileParamDataCenter.getSelectFileParams()?.selectMode
        val targetDriveId = BaseSelectFileParamDataCenter.getSelectFileParams()?.targetDriveId
        // Only the backup and resource drives are browsable here. Any other target, including an
        // absent one outside share-receive mode, starts at the resource root.
        if (!(targetDriveId.isNullOrEmpty() && selectMode == BaseSelectModeEnum.MODE_SHARE_RECEIVE) &&
            targetDriveId != AccountModuleApi.getInstance().backupDriveId() &&
            targetDriveId != AccountModuleApi.getInstance().resourceDriveId()
        ) {
            // 当前页面只支持 备份盘 和 资源库 的选择
            mListViewModel?.setCurrentDriveId(AccountModuleApi.getInstance().resourceDriveId())
            mListViewModel?.setCurrentFolderId("root") // 资源库 Root
            return
        }
        // Reached only with a backup or resource drive target, or in share-receive mode without a
        // target drive.
        if (!targetDriveId.isNullOrEmpty()) {
            mListViewModel?.setCurrentDriveId(targetDriveId)
        } else if (selectMode != null) {
            when (selectMode) {
                BaseSelectModeEnum.MODE_SHARE_RECEIVE -> {
                    mListViewModel?.setCurrentDriveId(
                        ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId()
                            ?: AccountModuleApi.getInstance().resourceDriveId())
                }
                else -> {}
            }
        }
        // An explicit target folder always wins over the remembered share-receive path.
        val targetFolderId = BaseSelectFileParamDataCenter.getSelectFileParams()?.targetFolderId
        if (!targetFolderId.isNullOrEmpty()) {
            mListViewModel?.setCurrentFolderId(targetFolderId)
        } else if (selectMode != null) {
            when (selectMode) {
                BaseSelectModeEnum.MODE_SHARE_RECEIVE -> {
                    val driveId = mListViewModel?.getCurrentDriveId()
                        ?: AccountModuleApi.getInstance().resourceDriveId()
                    mListViewModel?.setCurrentFolderId(
                        ShareReceiveSharedPreferences.loadShareReceivePathId(driveId))
                }
                else -> {}
            }
        }
    }

    /**
     * 绑定 VM
     */
    private fun bindViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view while the view
        // models live on.
        mListViewModel?.loadResultLiveData?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadResult.NoDataStatus -> handleNoDataLoadResult(it)
                is LoadResult.LoadMoreStatus -> handleLoadMoreResult(it)
                is LoadResult.LoadErrorStatus -> handleLoadErrorResult(it)
                else -> {}
            }
        })

        // A click raised by the view model takes the same open-or-select and path-bar route as a
        // direct tap, but it skips the top-folder checks that handleItemClick runs first.
        mListViewModel?.contextLiveData?.observe(viewLifecycleOwner, Observer {
            if (it is ContextEvent.ClickItemEvent) {
                openOrSelectItem(it.clickItem)
                addFilePath(it.clickItem)
            }
        })
    }

    /**
     * INIT and LOADING both show the loading view; MORE_COMPLETE and LOCK only switch off
     * load-more and leave the current rows in place; all other states are ignored.
     */
    private fun handleNoDataLoadResult(it: LoadResult.NoDataStatus) {
        when (it) {
            LoadResult.NoDataStatus.INIT -> {
                showLoadingView()
            }

            LoadResult.NoDataStatus.EMPTY -> {
                showEmptyView()
            }

            LoadResult.NoDataStatus.LOADING -> {
                showLoadingView()
            }

            LoadResult.NoDataStatus.MORE_COMPLETE -> {
                mAdapter?.setEnableLoadMore(false)
                mAdapter?.loadMoreEnd()
            }

            LoadResult.NoDataStatus.LOCK -> {
                mAdapter?.setEnableLoadMore(false)
            }

            else -> {}
        }
    }

    /**
     * The result replaces the adapter data as a whole. An empty result then swaps in the empty
     * view, and load-more is re-enabled in every case, with handleLoadList's end/complete call
     * deciding whether more pages are requested.
     */
    private fun handleLoadMoreResult(it: LoadResult.LoadMoreStatus) {
        handleLoadList(it.result)
        if (CollectionUtil.isEmpty(it.result)) {
            showEmptyView()
        }

        mAdapter?.setEnableLoadMore(true)
    }

    /**
     * Clears the rows so stale items do not sit behind the error view, whose tap retries with a
     * forced refresh.
     */
    private fun handleLoadErrorResult(it: LoadResult.LoadErrorStatus) {
        val newData = emptyList<DocumentItem>()
        mAdapter?.replaceData(newData)
        showErrorView()
    }

    /**
     * A list unequal to the current data (by list equality) goes through setNewData; an equal one
     * goes through replaceData. Paging then follows the size: 10 items calls loadMoreEnd(true), 20
     * calls loadMoreComplete so scrolling can ask for the next page, and an empty list also ends
     * paging because 0 < 18.
     */
    private fun handleLoadList(newAllData: List<DocumentItem>) {
        if (newAllData.isEmpty()) {
            mAdapter?.replaceData(emptyList())
        } else {
            val oldData = mAdapter?.data ?: emptyList<DocumentItem>()
            if (oldData != newAllData) {
                mAdapter?.setNewData(newAllData)
            } else {
                mAdapter?.replaceData(newAllData)
            }

            mAdapter?.tryNotifyDataSetChanged()
        }

        if (newAllData.size < LOAD_MORE_THRESHOLD) {
            mAdapter?.loadMoreEnd(true)
        } else {
            mAdapter?.loadMoreComplete()
        }
    }

    /**
     * Like showErrorView and showEmptyView, it does nothing once the hosting activity is inactive,
     * and it empties the adapter so the chosen empty view becomes visible.
     */
    private fun showLoadingView() {
        if (!context.isActivityActive()) {
            return
        }
        mAdapter?.replaceData(emptyList())
        mAdapter?.setEmptyView(mLoadingView)
    }

    private fun showErrorView() {
        if (!context.isActivityActive()) {
            return
        }
        mAdapter?.replaceData(emptyList())
        mAdapter?.setEmptyView(mErrorView)
    }

    private fun showEmptyView() {
        if (!context.isActivityActive()) {
            return
        }
        mAdapter?.replaceData(emptyList())
        mAdapter?.setEmptyView(mEmptyView)
    }

    /**
     * Without select params no adapter is made, so the list stays unbound and every later mAdapter
     * call is skipped by the safe calls. The adapter gets the same mode, type lists and shared
     * flag that handleSelectItem checks, with checkShared defaulting to false.
     */
    private fun initAdapter() {
        val selectFileParams = BaseSelectFileParamDataCenter.getSelectFileParams() ?: return
        mAdapter = BaseDocumentMoveAdapter(
            selectFileParams.selectMode,
            selectFileParams.typeWhiteList.toList(),
            selectFileParams.typeBlackList.toList(),
            selectFileParams.checkShared ?: false
        )

        // Routes child-view clicks into handleItemClick; rows whose item has no FileObject are
        // ignored.
        mAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val currentDocumentItem = adapter?.getItem(position) as? DocumentItem
            currentDocumentItem?.fileObject?.let { handleItemClick(it) }
        }

        // Next-page requests go to the list view model; their results come back through
        // loadResultLiveData.
        mAdapter?.setOnLoadMoreListener({
            mListViewModel?.loadMoreListData()
        }, binding.recyclerView)

        binding.recyclerView.adapter = mAdapter
    }

    /**
     * 处理点击目录或点击文件逻辑
     */
    fun handleItemClick(fileObject: FileObject?) {
        // Checks run in order: null, greyed-out top folders (logged as a disabled click), special
        // top folders such as the safe box and the album, and only then the normal open-or-select
        // and path-bar update.
        if (fileObject == null) {
            return
        }

        // 顶层目录置灰
        if (BaseMoveHelper.interceptTopFolderDisableClick(fileObject)) {
            specialFolderSpmClick(fileObject, false)
            return
        }

        // 拦截安全盒、相册等特殊目录
        if (interceptTopFolderSpecialClick(fileObject)) {
            return
        }

        openOrSelectItem(fileObject)
        addFilePath(fileObject)
    }

    // 返回值：是否拦截
    fun interceptTopFolderSpecialClick(fileObject: FileObject?): Boolean {
        // A null object counts as intercepted, so handleItemClick stops.
        if (fileObject == null) {
            return true
        }

        // 拦截第一层目录中一些特殊按钮
        if (fileObject is SpecialFolderFileObject) {
            val topFolderDriveId = fileObject.driveId
            // 校验file选择文件夹: 安全保险箱
            if (topFolderDriveId == MainModuleApi.getInstance()?.safeBoxDriveId()) {
                // If the fragment is detached, `return false` skips the verification and lets the
                // folder open like any other. Otherwise the safe-box folder is opened only when a
                // SafeBoxOpenEvent arrives, as handled in initSubscription.
                FileOperationApi.getInstance()?.passSafeBoxDialogVerify(activity ?: return false)
                specialFolderSpmClick(fileObject, true)
                return true
            }
            // 特殊目录，相册，需要跳转
            if (topFolderDriveId == MainModuleApi.getInstance()?.albumDriveId()) {
                (activity as? BaseDocumentMoveActivity)?.initOrUpdateLayoutNav(BaseDocumentMoveActivity.PageType.PHOTO)
                (activity as? BaseDocumentMoveActivity)?.initOrFindChildFragment(
                    BaseDocumentMoveActivity.PageType.PHOTO
                )
                // The host activity switches to its photo page, which it does only when it is a
                // BaseDocumentMoveActivity; this fragment's folder and path stay unchanged.
                specialFolderSpmClick(fileObject, true)
                return true
            }
            // 特殊目录，备份
            if (topFolderDriveId == AccountModuleApi.getInstance().backupDriveId()) {
                // The backup folder is only logged; falling through to false lets it open as a
                // normal folder.
                specialFolderSpmClick(fileObject, true)
            }
        }

        return false
    }

    /**
     * 操作项目
     */
    fun openOrSelectItem(
        fileObject: FileObject,
        forceRefresh: Boolean = true
    ) {
        // Folders are entered and anything else is toggled in the selection; the forceRefresh
        // argument is only used for folders.
        if (fileObject.isFolder) {
            // 进入目录
            handleOpenFolder(fileObject, forceRefresh = forceRefresh)
            // Special folders skip this log; the backup folder was already logged by
            // interceptTopFolderSpecialClick.
            if (fileObject !is SpecialFolderFileObject) {
                handleSpmClick("Button-click_file_choose_folder", getPageArgs())
            }
        } else {
            // 选定文件/目录
            handleSelectItem(fileObject)
            handleSpmClick("Button-click_file_choose_file", getPageArgs())
        }
    }

    /**
     * The selection belongs to one folder: clearing it first keeps files picked in another folder
     * out of the result. The folder is cached before the ids change, so a later name lookup in the
     * done methods can find it. Path-bar navigation passes forceRefresh false.
     */
    fun handleOpenFolder(fileObject: FileObject, forceRefresh: Boolean) {
        // 先清空已选择的文件
        clearSelectItems()

        DocumentListCache.putCacheOfCorrespond(fileObject)
        mListViewModel?.setCurrentDriveId(fileObject.driveId)
        mListViewModel?.setCurrentFolderId(fileObject.fileId)
        mListViewModel?.refreshListData(forceRefresh)
    }

    fun handleSelectItem(fileObject: FileObject) {
        val selectFileParams = BaseSelectFileParamDataCenter.getSelectFileParams() ?: return
        val selectMode = selectFileParams.selectMode
        val typeWhiteList = selectFileParams.typeWhiteList.toList()
        val typeWhiteListBlackList = selectFileParams.typeBlackList.toList()
        val checkShared = selectFileParams.checkShared
        val maxSelectMaxLimit = selectFileParams.maxSelectMaxLimit

        // Folder modes ignore file taps completely, so no toast and no selection change.
        if (selectMode.isFolderSelectMode()) {
            // 当前模式不支持选择文件, 此处屏蔽了所有的文件选择逻辑
            return
        }

        // 是否可选择
        val isCanSelect = BaseMoveHelper.checkFileSelectable(
            typeBlackList = typeWhiteListBlackList,
            typeWhiteList = typeWhiteList,
            fileObject = fileObject,
            checkShared = checkShared
        )
        // The shown reason is the same for every failed check (type lists or shared state).
        if (!isCanSelect) {
            CustomToast.showToast(R.string.select_current_file_disable)
            return
        }

        // Tapping an already-selected file removes it, so selecting and deselecting are the same
        // gesture.
        if (mListViewModel?.isSelectFileListContains(fileObject) == true) {
            // 移除已选择的文件
            mListViewModel?.removeSelectFile(fileObject)
        } else {
            // 拦截单选模式多次选择
            if (selectMode.isSingleFileSelectMode()) {
                // In single mode, a second file is refused with the limit toast showing 1; the
                // user must first tap the chosen file to clear it.
                if (mListViewModel?.getSelectFileList()?.size ?: 0 >= 1) {
                    val maxSelectTip =
                        context?.getString(R.string.yp_document_select_max_limit_hit, 1)
                    maxSelectTip?.let { CustomToast.showToast(it) }
                    return
                }
            }

            // 拦截多选模式达到上限的选择
            if ((maxSelectMaxLimit ?: 0) > 0) {
                val currentSelectedCount = mListViewModel?.getSelectFileList()?.size ?: 0
                if (currentSelectedCount >= maxSelectMaxLimit!!) {
                    val maxSelectTip = context?.getString(
                        R.string.yp_document_select_max_limit_hit,
                        maxSelectMaxLimit
                    )
                    maxSelectTip?.let { CustomToast.showToast(it) }
                    return
                }
            }

            // 添加当前文件为已选择文件
            mListViewModel?.addSelectFile(fileObject)
        }
        // Passes the full list of selected ids plus the tapped id, then updates the title count
        // from the same list so the two stay in step.
        mAdapter?.let { adapter ->
            val selectFileIdList =
                mListViewModel?.getSelectFileList()?.map { it.fileId } ?: emptyList<String>()
            adapter.updateSelectFileSet(
                selectFileIdList,
                fileObject.fileId
            )
        }
        (getActivity() as? BaseDocumentMoveActivity)?.updateFilePageTitleView(
            mListViewModel?.getSelectFileList()?.size ?: 0
        )
    }

    /**
     * 清空已选择项
     */
    fun clearSelectItems() {
        // Resets the view model, the adapter and the title count together so they never disagree.
        mListViewModel?.clearSelectFile()
        mAdapter?.clearSelectFileSet()
        (getActivity() as? BaseDocumentMoveActivity)?.updateFilePageTitleView(0)
    }

    /**
     * 确认按钮
     */
    fun selectFileOrFolderDone() {
        // Logged before any check, so confirm taps that are rejected below are still counted.
        handleSpmClick("Button-click_file_confirm", getPageArgs())

        // Without params nothing happens and the page stays open.
        val selectFileParams = BaseSelectFileParamDataCenter.getSelectFileParams() ?: return
        val selectMode = selectFileParams.selectMode

        // 已经在当前目录，toast提示
        if (mListViewModel?.getCurrentDriveId() == selectFileParams.fromDriveId &&
            mListViewModel?.getCurrentFolderId() == selectFileParams.fromFolderId
        ) {
            // Applies to every mode: confirming while still in the source folder shows the toast
            // and keeps the page open.
            CustomToast.showToast(
                R.string.move_activity_same_directory_toast,
                R.string.move_activity_same_directory_toast_hint
            )
            return
        }

        // Four-way dispatch on mode. The params are cleared after whichever done method runs, even
        // if that method returned early on empty ids.
        if (selectMode.isFolderSelectMode()) {
            if (selectMode == BaseSelectModeEnum.MODE_FOLDER_SELECT_WITH_LISTENER) {
                selectFolderDoneWithListener(selectMode)
            } else {
                selectFolderDone(selectMode)
            }
        } else {
            if (selectMode == BaseSelectModeEnum.MODE_FILE_SELECT_WITH_LISTENER) {
                selectFileDoneWithListener(selectMode)
            } else {
                selectFileDone(selectMode)
            }
        }

        // 清除文件选择参数
        BaseSelectFileParamDataCenter.clearSelectFileParams()
    }

    /**
     * 目录选择完成, 返回选择的数据
     */
    fun selectFolderDone(selectMode: BaseSelectModeEnum) {
        // The name comes from the cache (filled by handleOpenFolder and getFileObjectFromRemote).
        // If the folder is not cached, for example at a drive root, the drive's display name is
        // used instead.
        val currentDriveId = mListViewModel?.getCurrentDriveId()
        val currentFolderId = mListViewModel?.getCurrentFolderId()
        val fileName =
            DocumentListCache.getFileObject(currentDriveId, currentFolderId)?.name
                ?: currentDriveId?.getDriveDisplayName()

        // 如果DriveId和FileId为空则无效
        if (currentDriveId.isNullOrEmpty() || currentFolderId.isNullOrEmpty()) {
            return
        }
        // Upload-link mode also announces the folder on the bus, in addition to returning it in
        // the intent result.
        if (selectMode == BaseSelectModeEnum.MODE_SELECT_FOLDER_FOR_UPLOAD_LINK) {
            RxBusUtil.send(FolderSelectedEvent(currentDriveId, currentFolderId))
        }
        val intent = Intent()
        intent.putExtra("result_selected_folder_id", currentFolderId)
        intent.putExtra("result_selected_folder_drive_id", currentDriveId)
        intent.putExtra("result_selected_folder_name", fileName ?: "")
        intent.putExtra("result_select_mode_type", selectMode.type)
        // setResult comes before finish so the caller receives the result. savePath runs in
        // between, and only share-receive mode saves anything.
        activity?.setResult(Activity.RESULT_OK, intent)
        savePath(selectMode, currentDriveId, currentFolderId)
        activity?.finish()
    }

    /**
     * 目录选择完成, 回传监听事件
     */
    fun selectFolderDoneWithListener(selectMode: BaseSelectModeEnum) {
        // The chosen folder is handed to the listener together with its full path instead of
        // through an activity result.
        val currentDriveId = mListViewModel?.getCurrentDriveId()
        val currentFolderId = mListViewModel?.getCurrentFolderId()

        // 如果DriveId和FileId为空则无效
        if (currentDriveId.isNullOrEmpty() || currentFolderId.isNullOrEmpty()) {
            return
        }

        // 构造返回的filePathList
        val fileObjectList = ArrayList<FileObject>()
        // 添加Root目录
        val rootFileObject = FileObject().apply {
            driveId = currentDriveId
            fileId = "root"
            name = currentDriveId.getDriveDisplayName()
        }
        // The root entry is added when the path bar is not using special top folders, or on the
        // resource drive. Example: on the resource drive with path [A, B], the list becomes [root,
        // A, B]; at the resource root with an empty path bar it is just [root].
        if ((mFilePathBarViewModel?.getIsSetSpecialTopFolder() == false)
            || (currentDriveId == AccountModuleApi.getInstance().resourceDriveId())
        ) {
            fileObjectList.add(rootFileObject)
        }
        val filePathFileObjectList = mFilePathBarViewModel?.filePathList?.map { it.fileObject } ?: emptyList<FileObject>()
        fileObjectList.addAll(filePathFileObjectList)
        // The last entry stands for the current folder as the path bar sees it, not as the list
        // view model's ids say.
        val currentFileObject = fileObjectList.last()

        val cloudFolderSelectListener =
            BaseSelectFileParamDataCenter.getSelectFileParams()?.cloudFolderSelectListener

        cloudFolderSelectListener?.folderSelectResult(
            true,
            currentFileObject,
            fileObjectList,
        )

        activity?.finish()
    }

    /**
     * 文件选择完成, 返回选择的数据
     */
    fun selectFileDone(selectMode: BaseSelectModeEnum) {
        // No path is saved here, unlike selectFolderDone. The intent carries the current folder
        // plus only the ids of the selected files.
        val currentDriveId = mListViewModel?.getCurrentDriveId()
        val currentFolderId = mListViewModel?.getCurrentFolderId()
        val fileName = DocumentListCache.getFileObject(currentDriveId, currentFolderId)?.name
            ?: currentDriveId?.getDriveDisplayName()

        // 如果DriveId和FileId为空则无效
        if (currentDriveId.isNullOrEmpty() || currentFolderId.isNullOrEmpty()) {
            return
        }

        // 在回其他页面前，先将选中文件放置
        DocumentListCache.putListCache(mListViewModel?.getSelectFileList())

        val intent = Intent()
        intent.putExtra("result_selected_folder_id", currentFolderId)
        intent.putExtra("result_selected_folder_drive_id", currentDriveId)
        intent.putExtra("result_selected_folder_name", fileName ?: "")
        intent.putExtra("result_select_mode_type", selectMode.type)

        val fileIdList = mListViewModel?.getSelectFileList()?.map { it.fileId }?.toCollection(
            ArrayList()
        )
        intent.putStringArrayListExtra(
            "result_selected_file_id_list",
            fileIdList
        )

        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * 文件选择完成, 回传监听事件
     */
    fun selectFileDoneWithListener(selectMode: BaseSelectModeEnum) {
        // The listener gets the view model's selected files. With no listener set, the activity
        // still finishes and nothing is delivered.
        val cloudFilePickerListener =
            BaseSelectFileParamDataCenter.getSelectFileParams()?.cloudFilePickerListener

        cloudFilePickerListener?.selectedFileFinished(
            mListViewModel?.getSelectFileList() ?: emptyList()
        )

        activity?.finish()
    }

    /**
     * The saved pair is what initCurrentDriveAndFolderId reads back through loadShareReceivePathId
     * the next time share-receive mode opens.
     */
    fun savePath(selectMode: BaseSelectModeEnum, driveId: String?, currentFolderId: String?) {
        if (selectMode == BaseSelectModeEnum.MODE_SHARE_RECEIVE) {
            ShareReceiveSharedPreferences.saveShareReceivePathId(driveId, currentFolderId)
        }
    }

    /**
     * 增加目录路径
     */
    private fun addFilePath(fileObject: FileObject) {
        // Only folders add a path entry; file taps leave the path unchanged.
        if (fileObject.isFolder) {
            mFilePathBarViewModel?.addFilePath(DocumentItem(fileObject))
        }
    }

    private fun initView() {
        initFilePathBar()
        configBottomActionByType()
        initDefaultView()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun initDefaultView() {
        // Without a context no state views are made, and the show*View methods then pass null as
        // the empty view.
        val context = this.context ?: return
        // Inflated against the recycler's parent for correct layout params but not attached; the
        // adapter attaches them through setEmptyView.
        mLoadingView = layoutInflater.inflate(
            R.layout.layout_document_loading,
            binding.recyclerView.parent as ViewGroup,
            false
        )
        mEmptyView = layoutInflater.inflate(
            R.layout.document_list_empty_view,
            binding.recyclerView.parent as ViewGroup,
            false
        )
        mEmptyView?.findViewById<TextView>(R.id.tv_empty_list)?.apply {
            text = context.getString(R.string.folder_picker_document_empty_title)
            setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        }
        mErrorView = layoutInflater.inflate(
            R.layout.rv_document_error_view,
            binding.recyclerView.parent as ViewGroup,
            false
        ).also {
            // The error view retries with a forced refresh; the shake-proof listener keeps rapid
            // taps from stacking reloads.
            RxUtil.setOnShakeProofClickListener(it) {
                mListViewModel?.refreshListData(true)
            }
        }
    }

    private fun initFilePathBar() {
        val filePathContainer = binding.filePathContainer
        val context = this.context ?: return
        // The bar shares mFilePathBarViewModel, so path changes made here (add, remove, clear)
        // show up in the bar.
        val filePathBar = FilePathBar(context, settingViewModel = mFilePathBarViewModel)
        filePathContainer.removeAllViews()
        filePathContainer.addView(filePathBar)
        this.mFilePathBar = filePathBar
        mFilePathBarViewModel?.setFilePathVisible(true)
        mFilePathBarViewModel?.replaceFilePath()
        // The root tap builds a fresh resource-root object and goes through the same guards as any
        // other path segment.
        filePathBar.onClickRootFile = View.OnClickListener {
            val rootFileObject = rootFolder
            openParentFolderByDirectory(DocumentItem(rootFileObject))
        }
        filePathBar.onClickFile = {
            openParentFolderByDirectory(it)
        }
    }

    /**
     * Only the positive button is shown. Its label is the same move-confirm text in every mode,
     * and its tap is shake-proofed before it calls selectFileOrFolderDone.
     */
    fun configBottomActionByType() {
        binding.layoutBottomAction.root.visibility = View.VISIBLE
        binding.layoutBottomAction.llButtonNegative.visibility = View.GONE

        binding.layoutBottomAction.tvButtonPositiveTitle.text =
            context?.getString(R.string.yp_document_move_sure_button_title)
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llButtonPositive) {
            selectFileOrFolderDone()
        }
    }

    /**
     * 点击返回目录路径
     */
    private fun openParentFolderByDirectory(item: DocumentItem) {
        // Blank ids and ellipsis entries (collapsed path segments) do nothing.
        val fileId = item.fileId
        if (fileId.isNullOrEmpty()) {
            return
        }
        if (mFilePathBarViewModel?.checkEllipsisDocumentItem(item) == true) {
            return
        }

        // Tapping the segment for the folder already shown is a no-op.
        if (mListViewModel?.getCurrentDriveId() == item.fileObject.driveId &&
            mListViewModel?.getCurrentFolderId() == item.fileObject.fileId
        ) {
            return
        }

        // While the list is at the resource root, every path tap is ignored.
        if (mListViewModel?.getCurrentDriveId() == AccountModuleApi.getInstance().resourceDriveId() &&
            mListViewModel?.getCurrentFolderId() == "root"
        ) {
            return
        }

        handleSpmClick("Button-click_path", getPageArgs())
        // The resource root clears the whole path; any other segment trims the path back to that
        // segment.
        if (item.fileObject.isResourceRootFolder()) {
            //返回根目录
            handleOpenRootFolderByDirectory(item.fileObject)
        } else {
            //返回上级目录
            handleOpenParentFolderByDirectory(item.fileObject)
        }
    }

    /**
     * 打开根目录
     */
    private fun handleOpenRootFolderByDirectory(parentFileObject: FileObject) {
        // Opens the root without a forced refresh and without pushing a path entry;
        // handleOpenFolder also clears the selection.
        mFilePathBarViewModel?.clearFilePath()
        openOrSelectItem(parentFileObject, forceRefresh = false)
    }

    /**
     * 打开父级目录
     */
    private fun handleOpenParentFolderByDirectory(parentFileObject: FileObject) {
        // Pops entries off the end until the tapped folder is last, then opens it without a forced
        // refresh. Example: with path [A, B, C], tapping A removes C, then B, and stops with A
        // still last. The loop also stops if the path empties or an entry has an empty id.
        val fileObjectList = filePathList
        if (mListViewModel?.getCurrentFolderId() == null) {
            return
        }
        var currentBarFileObject: FileObject? = fileObjectList.lastOrNull()?.fileObject
        if (currentBarFileObject == null) {
            handleOpenRootFolderByDirectory(rootFolder)
            return
        }
        while (!filePathList.isNullOrEmpty() && parentFileObject.fileId != currentBarFileObject?.fileId) {
            val currentBarFileId = currentBarFileObject?.fileId
            if (currentBarFileId.isNullOrEmpty()) {
                break
            }
            mFilePathBarViewModel?.removeFilePath(currentBarFileObject)
            currentBarFileObject = filePathList.lastOrNull()?.fileObject
        }
        openOrSelectItem(parentFileObject, forceRefresh = false)
    }

    /**
     * Read afresh on every access, so the trimming loop sees each removal.
     */
    private val filePathList: List<DocumentItem>
        get() = mFilePathBarViewModel?.filePathList ?: listOf()

    /**
     * Builds a new object on each access, always for the resource drive's root, whichever drive is
     * current.
     */
    val rootFolder: FileObject
        get() {
            val userDriveId = AccountModuleApi.getInstance().resourceDriveId()
            return FolderFileObject().apply {
                driveId = userDriveId
                fileId = "root"
                name = userDriveId.getDriveDisplayName()
            }
        }

    /**
     * Both handlers run on the main thread because they change UI-bound state. A new folder is
     * acted on only if it is on the current drive, and the view model decides whether to open it.
     * A safe-box open event builds the safe-box top folder and runs the same open-and-push pair as
     * a normal folder tap.
     */
    private fun initSubscription() {
        mSubscription.addAll(
            RxBusUtil.listen(FolderCreatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.driveId == mListViewModel?.getCurrentDriveId()) {
                        mListViewModel?.tryOpenNewFolder(it.driveId, it.folderId)
                    }
                }, { throwable ->
                    TraceUtil.trace(
                        "[BaseDocumentMoveToFileFragment] on folder create event error: ",
                        throwable
                    )
                }),
            RxBusUtil.listen(SafeBoxOpenEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        val safeBoxDriveId =
                            MainModuleApi.getInstance()?.safeBoxDriveId() ?: return@subscribe
                        val specialFolderObject: FileObject =
                            SpecialFolderBuilder.getMockTopFolderByDriveId(safeBoxDriveId)
                                ?.fileObject
                                ?: return@subscribe
                        openOrSelectItem(specialFolderObject)
                        addFilePath(specialFolderObject)
                    },
                    { throwable ->
                        TraceUtil.trace(
                            "[BaseDocumentMoveToFileFragment] new SafeBoxOpenEvent err=",
                            throwable.message
                        )
                    }
                ),
        )
    }

    /**
     * Does nothing once the activity is inactive. The dialog gets the current folder and drive,
     * and the folder id also serves as the dialog's fragment tag.
     */
    fun showCreateFolderDialog() {
        if (!context.isActivityActive()) {
            return
        }
        val folderId = mListViewModel?.getCurrentFolderId()
        BottomFolderCreateDialog
            .newInstance(folderId, mListViewModel?.getCurrentDriveId())
            .show(requireActivity().supportFragmentManager, folderId)

        handleSpmClick("Button-click_file_create_folder", getPageArgs())
    }

    /**
     * Adds "code" (the special folder type, or null for ordinary folders) and "condition" ("yes"
     * or "no" for whether the tap was allowed) to the page args.
     */
    fun specialFolderSpmClick(fileObject: FileObject, isEnableClick: Boolean) {
        val extras = getPageArgs()
            .plus(
                mapOf(
                    "code" to (fileObject as? SpecialFolderFileObject)?.getSpecialFolderObjectType(),
                    "condition" to (if (isEnableClick) "yes" else "no")
                )
            )
        handleSpmClick("Button-click_file_choose_quick_access", extras)
    }

    /**
     * Every click log shares this page's id and name; extras default to the page args.
     */
    fun handleSpmClick(
        ctrlName: String,
        extras: Map<String, String?> = getPageArgs()
    ) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), ctrlName, extras)
    }

    override fun getPageSpmCnt(): String = "smartdrive.b11965477"

    override fun getPageName(): String = "Page_file_path_selector"

    /**
     * select_type is an empty string when no select mode is set.
     */
    override fun getPageArgs(): Map<String, String> {
        val selectMode = BaseSelectFileParamDataCenter.getSelectMode()

        // 埋点类型
        val selectType = selectMode?.getSpmSelectType() ?: ""

        return mapOf(
            "select_type" to selectType
        )
    }
}
