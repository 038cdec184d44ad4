/*
 * Lets the user browse the folders of one drive and confirm a destination folder, either for
 * moving files or for returning a folder choice to an external caller. onViewCreated reads the
 * drive, starting folder, launch type and source location from the arguments, then creates the
 * view models, observers, adapter, views and event subscription in that order.
 * onFirstLoadFragmentData checks the starting folder against the server before loading the list
 * and the breadcrumb. The list view model pushes LoadResult states that fill the adapter and swap
 * its placeholder views, while the breadcrumb view model keeps the folder chain that list taps
 * extend and breadcrumb taps trim. The bottom buttons depend on the launch type and the
 * source/target drive pair, and they either return a result Intent, call a static listener, or
 * open a cross-drive dialog.
 */
package com.mivano.databox.filepages.document.move

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.log.TraceUtil
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.highlight
import com.mivano.databox.documentsupport.constant.MoveType
import com.mivano.databox.documentsupport.constant.MultiDriveDocumentMoveLaunchType
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentMultiDriveDocumentMoveBinding
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderCreateDialog
import com.mivano.databox.filepages.document.filepath.FilePathBar
import com.mivano.databox.filepages.document.filepath.FilePathBarParams
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.widget.MultiDriveMoveDialogFragment
import com.mivano.databox.filepages.event.FolderCreatedEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.BubbleWindow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

class MultiDriveDocumentMoveFragment : SpmManualFragment() {

    /**
     * Holds the RxBus subscription created in initSubscription; it is disposed in onDestroy.
     */
    private val mSubscription = CompositeDisposable()

    /**
     * Folder the list opens first. checkFirstFolderId resets it to the root id when the server
     * reports the folder missing or trashed.
     */
    private var mFirstFolderId: String = ROOT_FOLDER_ID

    /**
     * Selects the bottom-button layout and decides whether savePath stores anything. When this
     * argument is absent, onViewCreated stops before any setup runs.
     */
    private var mLaunchType: String? = null

    /**
     * Drive whose folders are listed. getMoveType and selectFolderDone compare it with
     * mFromDriveId.
     */
    internal var mCurrentDriveId: String? = null

    /**
     * Location the items come from. selectFolderDone refuses a destination equal to this drive and
     * folder pair; without arguments they default to the backup drive id and an empty folder id.
     */
    private var mFromFolderId: String? = null
    private var mFromDriveId: String? = null

    private lateinit var binding: FragmentMultiDriveDocumentMoveBinding

    /** 列表数据相关  */
    private lateinit var mAdapter: DocumentMoveAdapter
    /**
     * Nullable, so every call goes through ?. and does nothing if initViewModel returned early.
     */
    private var mListViewModel: MultiDriveDocumentMoveViewModel? = null

    /**
     * HEADER 面包屑
     */
    private var mFilePathBar: FilePathBar? = null
    /**
     * Its filePathList is the chain of folders below the root shown in the breadcrumb, and
     * selectFolderDoneWithListener reads it to build the selected path.
     */
    internal var mFilePathBarViewModel: FilePathBarViewModel? = null

    /** loading 状态  */
    private var mLoadingView: View? = null

    /** error 状态  */
    private var mErrorView: View? = null

    /** empty 状态  */
    private var mEmptyView: View? = null

    /**
     * The binding is assigned here so that onViewCreated and the init methods can reach the
     * RecyclerView, the path container and the bottom bar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            FragmentMultiDriveDocumentMoveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup depends on a drive id argument; without one the fragment stays blank.
        arguments?.getString(KEY_DOCUMENT_DRIVE_ID)?.let {
            mCurrentDriveId = it
            // Falls back to the root id both when the key is absent and when its value is null.
            mFirstFolderId = arguments?.getString(KEY_DOCUMENT_FOLDER_ID, ROOT_FOLDER_ID) ?: ROOT_FOLDER_ID
            // A missing launch type ends the block here, so mCurrentDriveId and mFirstFolderId are
            // set but no view model, adapter or view is created.
            mLaunchType = arguments?.getString(KEY_DOCUMENT_LAUNCH_TYPE) ?: return@let
            // With no source drive given, the backup drive is assumed. This affects which MoveType
            // getMoveType picks.
            mFromDriveId =
                arguments?.getString(KEY_FROM_DRIVE_ID) ?: AccountModuleApi.getInstance().backupDriveId()
            mFromFolderId = arguments?.getString(KEY_FROM_FOLDER_ID) ?: ""
            // initViewModel must run before initView because initFilePathBar passes
            // mFilePathBarViewModel into the FilePathBar. The observers set in bindViewModel only
            // receive values once the view lifecycle is started, and by then initAdapter has set
            // mAdapter.
            initViewModel()
            bindViewModel()
            initAdapter()
            initView()
            initSubscription()
        }
    }

    /**
     * The first load waits for the starting folder to be validated, so neither the list nor the
     * breadcrumb is built from a folder that no longer exists.
     */
    override fun onFirstLoadFragmentData() {
        checkFirstFolderId {
            initData()
        }
    }

    /**
     * Reads mFirstFolderId after checkFirstFolderId may have replaced it with the root id.
     */
    private fun initData() {
        mListViewModel?.refreshListData()
        mFilePathBarViewModel?.tryInitFilePathData(mFirstFolderId, mCurrentDriveId)
    }

    // 校验一下外部给过来的folderId是否存在，不存在的话当成根目录，恢复一下
    private fun checkFirstFolderId(function: () -> Unit) {
        // Runs in the fragment's lifecycleScope, so destroying the fragment cancels the check. If
        // mCurrentDriveId is null, the callback never runs and no data is loaded.
        lifecycleScope.launch {
            val driveId = mCurrentDriveId ?: return@launch
            val firstFolderId = mFirstFolderId
            // A null result (failed call, no FileOperationApi, or unconvertible model) is treated
            // the same as a trashed folder: the list view model is switched to the root before
            // loading. Both branches then load.
            val fileObject = getFileObjectFromRemote(driveId, firstFolderId)
            if (fileObject == null || fileObject.isTrashed) {
                mFirstFolderId = ROOT_FOLDER_ID
                mListViewModel?.updateCurrentFolderId(mFirstFolderId)
                function.invoke()
            } else {
                function.invoke()
            }
        }
    }

    /**
     * getOrNull turns a failed remote result into null. A successful object is stored in
     * DocumentListCache, which selectFolderDone later reads to get the folder name.
     */
    private suspend fun getFileObjectFromRemote(driveId: String, fileId: String): FileObject? {
        return FileObject.fromModel(
            FileOperationApi.getInstance()?.getFileObjectFromRemote(driveId, fileId)?.getOrNull()
        )?.apply {
            DocumentListCache.putCacheOfCorrespond(this)
        }
    }

    private fun initSubscription() {
        // 处理新建文件夹后，刷新文件列表，并定位到文件夹位置
        mSubscription.add(
            RxBusUtil.listen(FolderCreatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event.driveId == mCurrentDriveId) {
                        // Only events for the listed drive are handled. The new folder id is
                        // handed to the list view model before the refresh below.
                        mListViewModel?.updateNewFolderId(event.folderId)
                        lifecycleScope.launch {
                            this@MultiDriveDocumentMoveFragment.handleFolderCreated(event)
                        }
                        // The refresh is started here without waiting for the coroutine launched
                        // above to finish.
                        mListViewModel?.refreshListData()
                    }
                }, { e ->
                    TraceUtil.trace("[DocumentMovePresenter] on folder create event error: ", e)
                })
        )
    }

    /**
     * Returns null without a network call when either id is null or the file id is a root id;
     * otherwise it fetches and caches like getFileObjectFromRemote.
     */
    suspend fun getFileAndCache(fileId: String?, driveId: String?): FileObject? {
        if (driveId == null || fileId == null || fileId.isRootFolderId()) {
            return null
        } else {
            val fileObject =
                FileObject.fromModel(
                    FileOperationApi.getInstance()?.getFileObjectFromRemote(driveId, fileId)?.getOrNull()
                )
            return fileObject?.apply {
                DocumentListCache.putCacheOfCorrespond(this)
            }
        }
    }

    private fun initViewModel() {
        val currentDriveId = mCurrentDriveId ?: return
        // ViewModelProvider returns the existing instance for this fragment if there is one, so
        // the factory, and the drive id it captures, is used only on first creation.
        mListViewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return MultiDriveDocumentMoveViewModel(currentDriveId) as T
                }
            }).get(MultiDriveDocumentMoveViewModel::class.java)

        // Sets the start folder before any load, so the first refreshListData lists
        // mFirstFolderId.
        mListViewModel?.updateCurrentFolderId(mFirstFolderId)

        // The breadcrumb root is a synthetic object with the root id and the drive's display name;
        // isShowRoot keeps that root entry visible.
        mFilePathBarViewModel =
            ViewModelProvider(
                this, FilePathBarViewModelFactory()
            ).get(FilePathBarViewModel::class.java)
                .also { viewModel ->
                    viewModel.initFilePathBarParams(
                        FilePathBarParams(
                            rootPathFileObject = FileObject().also {
                                it.driveId = mCurrentDriveId
                                it.fileId = ROOT_FOLDER_ID
                                it.name = mCurrentDriveId?.let { driveId -> driveId.getDriveDisplayName() }
                            },
                            isShowRoot = true
                        )
                    )
                }
    }

    private fun bindViewModel() {
        // Only NoDataStatus, LoadMoreStatus and LoadErrorStatus change the UI; any other
        // LoadResult is ignored.
        mListViewModel?.loadResultLiveData?.observe(viewLifecycleOwner, { loadResult ->
            when (loadResult) {
                is LoadResult.NoDataStatus -> {
                    handleNoDataLoadResult(loadResult)
                }
                is LoadResult.LoadMoreStatus -> {
                    handleLoadMoreResult(loadResult)
                }
                is LoadResult.LoadErrorStatus -> {
                    handleLoadErrorResult(loadResult)
                }
                else -> {}
            }
        })
    }


    /**
     * LOCK only disables paging. INIT and LOADING show the loading placeholder, EMPTY shows the
     * empty placeholder, and MORE_COMPLETE shows the empty placeholder and also stops paging.
     */
    private fun handleNoDataLoadResult(loadResult: LoadResult.NoDataStatus) {
        when (loadResult) {
            LoadResult.NoDataStatus.LOCK ->
                mAdapter.setEnableLoadMore(false)
            LoadResult.NoDataStatus.INIT ->
                showLoadingView()
            LoadResult.NoDataStatus.LOADING ->
                showLoadingView()
            LoadResult.NoDataStatus.EMPTY ->
                showEmptyView()
            LoadResult.NoDataStatus.MORE_COMPLETE -> {
                showEmptyView()
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd()
            }
            else -> {
            }
        }
    }

    /**
     * Paging is re-enabled after every list result, which undoes an earlier LOCK.
     */
    private fun handleLoadMoreResult(loadResult: LoadResult.LoadMoreStatus) {
        handleLoadList(loadResult.result)
        if (CollectionUtil.isEmpty(loadResult.result)) {
            showEmptyView()
        }
        mAdapter.setEnableLoadMore(true)
    }

    /**
     * The list passed in becomes the adapter's whole content, and its size decides paging. For
     * example, 12 items is below LOAD_MORE_THRESHOLD (18), so loadMoreEnd(true) stops further
     * requests, while 18 or more items calls loadMoreComplete and lets the next scroll ask for
     * more.
     */
    private fun handleLoadList(newAllData: List<DocumentItem>) {
        val isEmpty = newAllData.isEmpty()
        if (isEmpty) {
            mAdapter.replaceData(emptyList())
        } else {
            // A list that differs from the adapter's current data goes through setNewData; an
            // equal list goes through replaceData. Both paths are followed by a full notify.
            if (mAdapter.data != newAllData) {
                mAdapter.setNewData(newAllData)
            } else {
                mAdapter.replaceData(newAllData)
            }
            mAdapter.tryNotifyDataSetChanged()
        }

        if (newAllData.size < LOAD_MORE_THRESHOLD) {
            mAdapter.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * Clearing the rows lets the adapter show the error placeholder. Tapping that placeholder
     * triggers refreshListData (see initView).
     */
    private fun handleLoadErrorResult(loadResult: LoadResult.LoadErrorStatus) {
        mAdapter.replaceData(emptyList())
        showErrorView()
    }

    private fun initView() {
        initFilePathBar()
        configBottomActionByLaunchType()
        // The placeholders are inflated against the RecyclerView's parent without attaching them,
        // so they get layout params but appear only when set as the adapter's emptyView.
        mLoadingView =
            layoutInflater.inflate(
                R.layout.layout_document_loading, binding.recyclerView.parent as ViewGroup, false
            )
        mEmptyView =
            layoutInflater.inflate(
                R.layout.document_list_empty_view, binding.recyclerView.parent as ViewGroup, false
            )
        mErrorView =
            layoutInflater.inflate(
                R.layout.rv_document_error_view, binding.recyclerView.parent as ViewGroup, false
            ).also { errorView ->
                RxUtil.setOnShakeProofClickListener(errorView) {
                    mListViewModel?.refreshListData()
                }
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Only FILE_MOVE gets the move-specific buttons. Every other launch type, including null, gets
     * the single confirm button from handleBottomActionFromExternal.
     */
    fun configBottomActionByLaunchType() {
        if (mLaunchType == MultiDriveDocumentMoveLaunchType.FILE_MOVE.type) {
            handleBottomActionForFileMove()
        } else {
            handleBottomActionFromExternal()
        }
    }

    /**
     * Shows one confirm button. FOLDER_SELECT_WITH_LISTENER reports through the static listener;
     * any other type returns a result Intent marked FROM_EXTERNAL.
     */
    fun handleBottomActionFromExternal() {
        binding.layoutBottomAction.root.visibility = View.VISIBLE
        binding.layoutBottomAction.llButtonNegative.visibility = View.GONE
        binding.layoutBottomAction.tvButtonPositiveTitle.text =
            context?.getString(R.string.yp_document_move_sure_button_title)
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llButtonPositive) {
            if (mLaunchType == MultiDriveDocumentMoveLaunchType.FOLDER_SELECT_WITH_LISTENER.type) {
                selectFolderDoneWithListener()
            } else {
                selectFolderDone(MoveType.FROM_EXTERNAL)
            }
        }
    }

    /**
     * The buttons follow getMoveType. The same drive gets a single confirm; backup to resource
     * gets a highlighted hint and a copy button only; resource to backup gets copy on the negative
     * button and direct move on the positive; any other pair hides the bar. Nothing happens
     * without a context.
     */
    fun handleBottomActionForFileMove() {
        val context = context ?: return
        binding.layoutBottomAction.root.visibility = View.VISIBLE
        val moveType = getMoveType()
        when (moveType) {
            MoveType.SAME_DRIVE_MOVE -> {
                binding.layoutBottomAction.llButtonNegative.visibility = View.GONE
                binding.layoutBottomAction.tvButtonPositiveTitle.text =
                    context.getString(R.string.yp_document_move_sure_button_title)
                RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llButtonPositive) {
                    moveInSameDriveId()
                }
            }
            MoveType.BACKUP_TO_RESOURCE_MOVE -> {
                binding.layoutBottomAction.tvHint.visibility = View.VISIBLE
                val hint = context.getString(R.string.cross_drive_move_backup_to_resource_hint)
                val hintHighlight = context.getString(R.string.cross_drive_move_backup_to_resource_hint_highlight)
                binding.layoutBottomAction.tvHint.text =
                    hint.highlight(hintHighlight, PrimaryColorSpanProvider(context))

                binding.layoutBottomAction.llButtonNegative.visibility = View.GONE
                binding.layoutBottomAction.tvButtonPositiveTitle.text =
                    context.getString(R.string.yp_document_cross_drive_copy_action_button_title)
                RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llButtonPositive) {
                    copyCrossMoveBackupToResource()
                }
            }
            MoveType.RESOURCE_TO_BACKUP_MOVE -> {
                binding.layoutBottomAction.tvButtonNegativeTitle.text =
                    context.getString(R.string.yp_document_cross_drive_copy_action_button_title)
                RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llButtonNegative) {
                    copyCrossMoveResourceToBackup()
                }
                binding.layoutBottomAction.tvButtonPositiveTitle.text =
                    context.getString(R.string.yp_document_cross_drive_direct_move_action_button_title)
                RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llButtonPositive) {
                    directCrossMoveResourceToBackup()
                }
            }
            else -> {
                binding.layoutBottomAction.root.visibility = View.GONE
            }
        }
    }

    /**
     * Equal drives are checked first, so a move within the backup drive is SAME_DRIVE_MOVE. For
     * example, from the backup drive into the resource drive gives BACKUP_TO_RESOURCE_MOVE, the
     * reverse gives RESOURCE_TO_BACKUP_MOVE, and any other pair gives null, which hides the bottom
     * bar.
     */
    fun getMoveType(): MoveType? {
        val moveType =
            if (mCurrentDriveId == mFromDriveId) {
                MoveType.SAME_DRIVE_MOVE
            } else if (
                mFromDriveId == AccountModuleApi.getInstance().backupDriveId() &&
                mCurrentDriveId == AccountModuleApi.getInstance().resourceDriveId()
            ) {
                MoveType.BACKUP_TO_RESOURCE_MOVE
            } else if (
                mFromDriveId == AccountModuleApi.getInstance().resourceDriveId() &&
                mCurrentDriveId == AccountModuleApi.getInstance().backupDriveId()
            ) {
                MoveType.RESOURCE_TO_BACKUP_MOVE
            } else {
                null
            }
        return moveType
    }

    /**
     * Same-drive moves skip the dialog and return the chosen folder at once.
     */
    fun moveInSameDriveId() {
        selectFolderDone(MoveType.SAME_DRIVE_MOVE)
    }

    /**
     * The three cross-drive actions differ only in the MoveType they hand to the dialog.
     */
    fun copyCrossMoveBackupToResource() {
        openMultiDriveMoveDialog(MoveType.BACKUP_TO_RESOURCE_COPY_MOVE)
    }

    fun copyCrossMoveResourceToBackup() {
        openMultiDriveMoveDialog(MoveType.RESOURCE_TO_BACKUP_COPY_MOVE)
    }

    fun directCrossMoveResourceToBackup() {
        openMultiDriveMoveDialog(MoveType.RESOURCE_TO_BACKUP_DIRECT_MOVE)
    }

    /**
     * The dialog's listener holds both the dialog and this fragment, so the dialog's choices can
     * act on the current selection.
     */
    fun openMultiDriveMoveDialog(startMoveType: MoveType) {
        val dialogFragment = MultiDriveMoveDialogFragment.newInstance(
            startMoveType
        ).also {
            it.listener = MultiDriveMoveClickListener(it, this)
        }
        dialogFragment.show(this, MultiDriveMoveDialogFragment::class.java.simpleName)
    }

    /**
     * The folder name comes from DocumentListCache and falls back to the drive's display name.
     * Nothing happens if the drive or folder id is null or empty. Choosing the source folder
     * itself shows a toast and keeps the page open; otherwise the result is set before finish, so
     * the caller receives it.
     */
    fun selectFolderDone(moveType: MoveType) {
        val currentSelectedDriveId = mCurrentDriveId
        val currentFolderId = mListViewModel?.currentFolderId
        val fileObject = DocumentListCache.getFileObject(currentSelectedDriveId, currentFolderId)
        val currentSelectedFolderName =
            fileObject?.name ?: currentSelectedDriveId?.getDriveDisplayName()
        if (!currentSelectedDriveId.isNullOrEmpty() && !currentFolderId.isNullOrEmpty()) {
            if (currentSelectedDriveId == mFromDriveId && currentFolderId == mFromFolderId) {
                CustomToast.showToast(
                    R.string.move_activity_same_directory_toast,
                    R.string.move_activity_same_directory_toast_hint
                )
            } else {
                val intent = Intent().apply {
                    this.putExtra(RESULT_SELECTED_FOLDER_ID, currentFolderId)
                    this.putExtra(RESULT_SELECTED_FOLDER_DRIVE_ID, currentSelectedDriveId)
                    this.putExtra(RESULT_SELECTED_FOLDER_NAME, currentSelectedFolderName ?: "")
                    this.putExtra(RESULT_MOVE_TYPE, moveType.type)
                }
                activity?.setResult(Activity.RESULT_OK, intent)
                // savePath stores the choice only for SHARE_RECEIVE and FILE_MOVE launches.
                savePath(currentSelectedDriveId, currentFolderId)
                activity?.finish()
            }
        }
    }

    /**
     * Builds the selected path as the synthetic root followed by the breadcrumb folders; the last
     * entry is the target, which is the root itself when the breadcrumb is empty. The listener is
     * called only when the host is MultiDriveDocumentMoveActivity, but the activity finishes in
     * every case.
     */
    fun selectFolderDoneWithListener() {
        val currentSelectedFileObjectList = ArrayList<FileObject>()
        val rootFileObject = FileObject().also {
            it.driveId = mCurrentDriveId
            it.fileId = ROOT_FOLDER_ID
            it.name = mCurrentDriveId?.let { driveId -> driveId.getDriveDisplayName() }
        }
        currentSelectedFileObjectList.add(rootFileObject)
        currentSelectedFileObjectList.addAll(
            mFilePathBarViewModel?.filePathList?.map {
                it.fileObject
            } ?: emptyList()
        )
        val targetFileObject = currentSelectedFileObjectList.last()

        (activity as? MultiDriveDocumentMoveActivity)?.let {
            MultiDriveDocumentMoveActivity.mCloudFolderSelectListener?.folderSelectResult(true, targetFileObject, currentSelectedFileObjectList)
        }
        activity?.finish()
    }

    /**
     * The new folder is created under the folder currently listed, and the parent id doubles as
     * the dialog's fragment tag. initSubscription reacts to FolderCreatedEvent for this drive.
     */
    fun showCreateFolderDialog() {
        if (!isActivityActive(context)) {
            return
        }
        val parentId = mListViewModel?.currentFolderId
        val bottomFolderCreateDialog =
            BottomFolderCreateDialog.newInstance(parentId, mCurrentDriveId)
        bottomFolderCreateDialog.show(
            requireActivity().supportFragmentManager, parentId
        )
    }

    /**
     * Anchors a guide bubble at the breadcrumb's root label. post delays showing it until the
     * label has been laid out.
     */
    fun showSecondBubble() {
        val context = this.context ?: return
        val firstTitle = context.getString(R.string.multi_drive_move_page_guide_second_bubble)
        val secondTitle = context.getString(R.string.multi_drive_move_page_guide_second_bubble_extra_message)
        val spannableBubbleMessage = firstTitle.highlight(secondTitle, WhiteTertiarySpanProvider(context))

        val tvRootFile = mFilePathBar?.findViewById<TextView>(R.id.tv_root_file)
        tvRootFile?.post {
            BubbleWindow.Builder(context)
                .mode(BubbleWindow.Mode.TOP_LEFT)
                .titleSpannableText(spannableBubbleMessage)
                .setClickDismiss(true)
                .setShowMask(false)
                .build()
                .showAtLocation(tvRootFile)
        }
        // The guide setting is written as false right after scheduling, even when the root label
        // is missing and no bubble is shown.
        DocumentSettings.saveMultiDriveMoveGuideBubble(false)
    }

    private fun initAdapter() {
        mAdapter = DocumentMoveAdapter(emptyList(), emptyList(), false, false, false)
        // Only folders can be opened. The view model switches the list first, and then the folder
        // is appended to the breadcrumb.
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val documentItem = adapter?.getItem(position) as? DocumentItem
                val fileObject = documentItem?.fileObject
                if (fileObject != null && fileObject.isFolder) {
                    mListViewModel?.handleItemTouchEvent(fileObject)
                    addFilePath(fileObject)
                }
            }
        })

        // Scrolling to the end asks the view model for the next page; handleLoadList decides
        // whether paging stays enabled.
        mAdapter.setOnLoadMoreListener({
            mListViewModel?.loadMoreListData()
        }, binding.recyclerView)

        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Each placeholder switch is skipped when the activity is no longer active. It only replaces
     * the view the adapter shows when it has no rows.
     */
    private fun showLoadingView() {
        if (!isActivityActive(context)) {
            return
        }
        mAdapter.emptyView = mLoadingView
    }

    private fun showErrorView() {
        if (!isActivityActive(context)) {
            return
        }
        mAdapter.emptyView = mErrorView
    }

    private fun showEmptyView() {
        if (!isActivityActive(context)) {
            return
        }
        mAdapter.emptyView = mEmptyView
    }

    /**
     * Removing the container's children first ensures only one FilePathBar is present. A tap on
     * the root entry goes through the same path as a tap on any breadcrumb item.
     */
    private fun initFilePathBar() {
        val context = context ?: return
        val headerHost = binding.filePathContainer
        val filePathBar =
            FilePathBar(context, null, 0, mFilePathBarViewModel)
        headerHost.removeAllViews()
        headerHost.addView(filePathBar)
        mFilePathBar = filePathBar
        mFilePathBarViewModel?.setFilePathVisible(true)
        mFilePathBarViewModel?.replaceFilePath() // 刷新一下数据
        filePathBar.onClickRootFile = View.OnClickListener {
            openParentFolderByDirectory(DocumentItem(getRootFolder()))
        }
        filePathBar.onClickFile = { item ->
            // 在面包屑导航中点击切换文件夹列表数据
            openParentFolderByDirectory(item)
        }
    }

    /**
     * Unlike the root objects built in initViewModel and selectFolderDoneWithListener, this one is
     * a FolderFileObject.
     */
    private fun getRootFolder(): FileObject {
        return FolderFileObject().apply {
            this.driveId = mCurrentDriveId
            this.fileId = ROOT_FOLDER_ID
            this.name = mCurrentDriveId?.getDriveDisplayName()
        }
    }

    internal fun addFilePath(fileObject: FileObject) {
        mFilePathBarViewModel?.addFilePath(DocumentItem(fileObject))
    }

    /**
     * 面包屑导航中点击切换文件夹列表
     * @param item 切换的文件
     */
    private fun openParentFolderByDirectory(item: DocumentItem) {
        val fileId = item.getFileId()
        if (!TextUtils.isEmpty(fileId)
            && mFilePathBarViewModel?.checkEllipsisDocumentItem(item) != true
        ) {
            if (mListViewModel?.currentFolderId.equals(item.fileObject.fileId)) return // 重复点击，不处理
            if (mListViewModel?.currentFolderId == ROOT_FOLDER_ID) return // 已在根目录时不处理
            if (item.fileObject!!.fileId == ROOT_FOLDER_ID) {
                handleOpenRootFolderByDirectory(item.fileObject!!)
            } else {
                handleOpenParentFolderByDirectory(item.fileObject!!)
            }
        }
    }

    /**
     * 处理打开根目录的逻辑
     * @param parentFileObject 父文件对象
     */
    private fun handleOpenRootFolderByDirectory(parentFileObject: FileObject) {
        // The breadcrumb is cleared before the list switches, so the path bar shows only the root
        // when the root list arrives.
        mFilePathBarViewModel?.clearFilePath()
        mListViewModel?.handleItemTouchEvent(parentFileObject)
    }

    /**
     * 处理打开父文件夹的逻辑
     * @param parentFileObject 父文件对象
     */
    private fun handleOpenParentFolderByDirectory(parentFileObject: FileObject) {
        val filePathList = getFilePathList()

        if (mListViewModel?.currentFolderId != null) {
            var fileObject: FileObject? = FileObject()
            fileObject = filePathList.lastOrNull()?.fileObject

            if (fileObject != null) {
                while (getFilePathList().isNotEmpty() && parentFileObject.getFileId() != fileObject?.getFileId()) {
                    if (TextUtils.isEmpty(fileObject?.getFileId())) {
                        break
                    }
                    mFilePathBarViewModel?.removeFilePath(fileObject)
                    fileObject = mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileObject
                }

                mListViewModel?.handleItemTouchEvent(parentFileObject)
                return
            }

            /** 父结点找不到，open BackPath是根目录  */
            handleOpenRootFolderByDirectory(getRootFolder())

        }
    }

    /**
     * Gives an empty list when the breadcrumb view model is absent, so callers never handle null.
     */
    private fun getFilePathList(): List<DocumentItem> {
        return mFilePathBarViewModel?.filePathList ?: emptyList()
    }

    /**
     * Both SHARE_RECEIVE and FILE_MOVE store the chosen drive and folder through the same
     * share-receive preference; any other launch type stores nothing.
     */
    fun savePath(driveId: String?, currentFolderId: String?) {
        if (mLaunchType == MultiDriveDocumentMoveLaunchType.SHARE_RECEIVE.type) {
            ShareReceiveSharedPreferences.saveShareReceivePathId(driveId, currentFolderId)
        } else if (mLaunchType == MultiDriveDocumentMoveLaunchType.FILE_MOVE.type) {
            ShareReceiveSharedPreferences.saveShareReceivePathId(driveId, currentFolderId)
        }
    }

    /**
     * Disposing here ends the FolderCreatedEvent listener, whose handler touches the view models
     * and the lifecycleScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSubscription.dispose()
    }

    companion object {
        private const val KEY_FROM_FOLDER_ID = "key_from_folder_id"
        private const val KEY_FROM_DRIVE_ID = "key_from_drive_id"
        const val KEY_DOCUMENT_DRIVE_ID = "key_drive_id"
        const val KEY_DOCUMENT_FOLDER_ID = "key_folder_id"
        private const val KEY_DOCUMENT_LAUNCH_TYPE = "key_launch_type"
        /**
         * Any list shorter than this count is treated as complete by handleLoadList.
         */
        const val LOAD_MORE_THRESHOLD = 18

        /**
         * Used both as the default starting folder and as the file id of every synthetic root
         * object built here.
         */
        private const val ROOT_FOLDER_ID = "root"
        private const val RESULT_SELECTED_FOLDER_ID = "result_selected_folder_id"
        private const val RESULT_SELECTED_FOLDER_DRIVE_ID = "result_selected_folder_drive_id"
        private const val RESULT_SELECTED_FOLDER_NAME = "result_selected_folder_name"
        private const val RESULT_MOVE_TYPE = "result_move_type"

        /**
         * Leaves out the source location, so onViewCreated assumes the backup drive and an empty
         * folder id. That empty id can never equal the non-empty folder id selectFolderDone
         * requires, so the same-folder toast cannot appear. A null launchType stops setup in
         * onViewCreated.
         */
        fun newInstance(
            currentDriveId: String,
            currentFolderId: String,
            launchType: String?
        ): MultiDriveDocumentMoveFragment {
            val fragment = MultiDriveDocumentMoveFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DOCUMENT_DRIVE_ID, currentDriveId)
            bundle.putSerializable(KEY_DOCUMENT_FOLDER_ID, currentFolderId)
            bundle.putSerializable(KEY_DOCUMENT_LAUNCH_TYPE, launchType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Carries the source location, so getMoveType can tell cross-drive moves apart and
         * selectFolderDone can reject the source folder as the destination.
         */
        fun newInstance(
            fromDriveId: String,
            fromFolderId: String,
            currentDriveId: String,
            currentFolderId: String,
            launchType: String?
        ): MultiDriveDocumentMoveFragment {
            val fragment = MultiDriveDocumentMoveFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_FROM_DRIVE_ID, fromDriveId)
            bundle.putSerializable(KEY_FROM_FOLDER_ID, fromFolderId)
            bundle.putSerializable(KEY_DOCUMENT_DRIVE_ID, currentDriveId)
            bundle.putSerializable(KEY_DOCUMENT_FOLDER_ID, currentFolderId)
            bundle.putSerializable(KEY_DOCUMENT_LAUNCH_TYPE, launchType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
