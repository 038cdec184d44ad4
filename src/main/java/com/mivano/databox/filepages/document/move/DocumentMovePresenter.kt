/*
 * Drives a folder picker screen that serves several modes read from the launching Intent: picking
 * a destination folder, moving or copying documents within or across drives, and selecting one or
 * many files. The constructor parses the Intent through handleIntent, and only when that succeeds
 * does it build the adapter, bind the title and buttons, load the current folder and listen for
 * folder-created events. Folder navigation from clicks, back presses and newly created folders
 * goes through handleItemTouchEvent. That method sets mCurrentFolderId and then refreshes button
 * state, list and title. Every async list callback checks its result against mCurrentFolderId.
 * Confirming dispatches on mMode, either to a move helper or to the view's done callbacks.
 */
package com.mivano.databox.filepages.document.move

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.DebugUtil
import com.mivano.databox.documentsupport.constant.MoveType
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.getFileDisplayPath
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.util.isRootFolderId
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.event.FolderCreatedEvent
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * The view must be usable during construction, since the init block may call finish, setAdapter
 * and refreshTitle on it before the constructor returns.
 */
class DocumentMovePresenter(@JvmField val mView: DocumentMoveContract.View, intent: Intent?) :
    DocumentMoveContract.Presenter {

    /**
     * Documents to move or copy. They come from the serialized list extra and, in move and
     * cross-drive modes, from the cache by id; in those modes an empty list makes handleIntent
     * finish the view.
     */
    @JvmField
    val mMoveDocumentItems: MutableList<DocumentItem> = ArrayList()

    /**
     * Type filters passed to the adapter and to MoveHelper.checkFileSelectable; handleIntent fills
     * at most one of the two lists, preferring the black list when both extras are present.
     */
    @JvmField
    val mTypeWhiteList: MutableList<String> = ArrayList()
    @JvmField
    val mTypeBlackList: MutableList<String> = ArrayList()

    /**
     * Folder whose contents are listed. handleIntent assigns it before anything else reads it,
     * which this lateinit field requires. Async list callbacks compare against it to drop results
     * for a folder the user has left.
     */
    lateinit var mCurrentFolderId: String
    @JvmField
    var mMode: String? = null
    lateinit var mAdapter: DocumentMoveAdapter
    /**
     * Id of a folder just reported by FolderCreatedEvent; tryOpenNewFolder reads and clears it
     * after the next successful refresh to navigate into that folder.
     */
    @JvmField
    var newFolderId: String? = null
    @JvmField
    var canCreate = true

    /**
     * Files chosen in the select modes, keyed by fileId so a second tap on the same file removes
     * it. refreshListData clears it, so selections do not survive a folder change or reload.
     */
    @JvmField
    val mSelectFileMap = HashMap<String, FileObject>()
    @JvmField
    var mToDriveId: String? = null //目标drive
    @JvmField
    var mOriginDriveId: String? = null //原始选择文件的drive
    @JvmField
    var targetFileTitle: String? = null
    @JvmField
    var targetFileThumb: String? = null
    @JvmField
    var targetFileThumbRes: Int = 0
    /**
     * Upper bound on the size of mSelectFileMap; it stays null, meaning no limit, when the extra
     * is absent or not positive.
     */
    @JvmField
    var mSelectMaxLimit: Int? = null
    @JvmField
    var checkShared: Boolean = false
    /**
     * Holds the event-bus subscription so destroy can dispose it.
     */
    @JvmField
    val mSubscription: CompositeDisposable = CompositeDisposable()

    init {
        // Everything below depends on fields handleIntent sets; when it returns false the view has
        // already been told to finish and nothing else is initialized.
        if (handleIntent(mView, intent)) {
            initAdapter()
            bindViewData()
            refreshListData(true)
            mSubscription.add(
                RxBusUtil.listen(FolderCreatedEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Remembered so the refresh below can open the folder once its item
                            // appears in the list.
                            newFolderId = it.folderId
                            mView.getActivity().lifecycleScope.launch {
                                // Cache first, then a remote fetch that also fills the cache. The
                                // path bar gets the folder object, or loads the path by id when
                                // both lookups yield null.
                                val fileObject = DocumentListCache.getFileObject(mToDriveId, it.folderId)
                                    ?: getFileAndCache(it.folderId, mToDriveId)
                                if (fileObject != null) {
                                    mView.addFilePath(fileObject)
                                } else {
                                    mView.tryInitFilePathData(it.folderId, mToDriveId)
                                }
                            }
                            // Called without waiting for the path lookup in the coroutine above.
                            refreshListData(true)
                        },
                        { error -> TraceUtil.trace("[DocumentMovePresenter] on folder create event error: ", error) })
            )
        }
    }

    fun bindViewData() {
        bindTitle()
        refreshActionState()
    }

    /**
     * Pushes both button states and the confirm label to the view; called on every folder change
     * because the confirm state depends on mCurrentFolderId.
     */
    fun refreshActionState() {
        mView.refreshMoveActionState(
            ButtonEnableStates(
                createFolderButton = getCreateButtonEnableLevel(),
                confirmButton = getConfirmButtonEnableLevel()
            ),
            getSureButtonStringRes()
        )
    }

    fun getCreateButtonEnableLevel(): EnableLevel {
        if (!canCreate) {
            return EnableLevel.HIDDEN
        }
        return EnableLevel.ENABLED
    }

    /**
     * In move and cross-drive modes the confirm button is enabled once any item would change
     * location: its parent differs from the current folder, or the drives differ. Example: moving
     * two files whose parent is folder A while viewing A on the same drive gives DISABLED, and
     * entering subfolder B gives ENABLED. An empty item list stays DISABLED. Every other mode is
     * ENABLED.
     */
    fun getConfirmButtonEnableLevel(): EnableLevel {
        var enableLevel = EnableLevel.DISABLED
        if (listOf("move", "cross_drive_copy", "cross_drive_move").contains(mMode)) {//移动
            for (item in mMoveDocumentItems) {
                val parentFileId = item.fileObject.parentFileId
                if (parentFileId != mCurrentFolderId || isDifferentDrive()) {
                    enableLevel = EnableLevel.ENABLED
                    break
                }
            }
        } else {
            enableLevel = EnableLevel.ENABLED
        }
        return enableLevel
    }

    /**
     * True only when an origin drive was given and it is not the target; a null origin counts as
     * the same drive.
     */
    fun isDifferentDrive(): Boolean {
        return mOriginDriveId != null && mOriginDriveId != mToDriveId
    }

    /**
     * In multiple-select mode the right action reads as the send text plus the count, so three
     * selections give the send text followed by (3). That action is active only when the count is
     * above zero. Other modes show a cancel action.
     */
    fun bindTitle() {
        val context = AppContext.get()
        val cancelTitle = context.getString(R.string.btn_cancel)
        val sendTitle = context.getString(R.string.btn_send)
        val params = if (mMode == "multiple_select_file") {
            var text = sendTitle
            val selectCount = mSelectFileMap.size
            if (selectCount > 0) {
                text += "($selectCount)"
            }
            MoveActionParams(text, R.color.text_click, selectCount > 0)
        } else {
            MoveActionParams(cancelTitle)
        }
        // At root the back arrow is hidden and no folder lookup is needed. Below root the folder
        // must be found in the cache or remotely; if neither finds it the screen finishes instead
        // of showing a title.
        if (mCurrentFolderId.isRootFolderId()) {
            mView.refreshTitle(
                false,
                if (mMode == "multiple_select_file") cancelTitle else "",
                getTitleStringRes(),
                params
            )
        } else {
            mView.getActivity().lifecycleScope.launch {
                val fileObject = DocumentListCache.getFileObject(mToDriveId, mCurrentFolderId)
                    ?: getFileAndCache(mCurrentFolderId, mToDriveId)
                if (fileObject == null) {
                    mView.finish()
                    return@launch
                }
                mView.refreshTitle(true, "", getTitleStringRes(), params)
            }
        }
    }

    override fun getCurrentFolderId(): String {
        return mCurrentFolderId
    }

    /**
     * Null or empty ids are ignored so the field keeps its last value; no refresh is triggered
     * here.
     */
    override fun setCurrentFolderId(folderId: String?) {
        if (!folderId.isNullOrEmpty()) {
            mCurrentFolderId = folderId
        }
    }

    /**
     * Folder object standing for the target drive's root, built from the literal id root and the
     * drive's display name.
     */
    override fun getRootFolder(): FileObject {
        return FolderFileObject().apply {
            driveId = mToDriveId
            fileId = "root"
            name = mToDriveId?.getDriveDisplayName()
        }
    }

    /**
     * Returns null without any network call for a missing drive, a missing id or a root id.
     * Otherwise it fetches the model remotely, converts it and stores the result in the cache so
     * later lookups hit it. Any null along that chain yields null.
     */
    suspend fun getFileAndCache(fileId: String?, driveId: String?): FileObject? {
        if (driveId == null || fileId == null || fileId.isRootFolderId()) {
            return null
        }
        val model: FileModel? = FileOperationApi.instance?.getFileObjectFromRemote(
            driveId,
            fileId
        )?.getOrNull()
        return FileObject.fromModel(model)?.apply {
            DocumentListCache.putCacheOfCorrespond(this)
        }
    }

    /**
     * Copies the launch extras into fields. It returns false after finishing the view when the
     * Intent is null, the folder id is empty, the target drive is missing, or the chosen mode has
     * nothing to act on. Debug builds also throw on a missing drive id.
     */
    fun handleIntent(view: DocumentMoveContract.View, intent: Intent?): Boolean {
        if (intent == null) {
            view.finish()
            return false
        }
        mCurrentFolderId = intent.getStringExtra("key_current_folder_file_id") ?: ""
        if (TextUtils.isEmpty(mCurrentFolderId)) {
            view.finish()
            return false
        }
        mToDriveId = intent.getStringExtra("result_selected_folder_drive_id")
        if (mToDriveId == null) {
            view.finish()
            if (DebugUtil.isDebug()) {
                throw IllegalArgumentException("参数异常，缺少 drvie_id")
            }
            return false
        }
        mOriginDriveId = intent.getStringExtra("key_current_target_drive_id")
        // Defaults to select_folder when no mode is passed.
        mMode = intent.getStringExtra("key_mode") ?: "select_folder"
        val selectFileIdList = intent.getStringArrayListExtra("key_selected_file_id_list")
        val selectFileList = (intent.getSerializableExtra("key_selected_file_list") as? ArrayList<DocumentItem>)
        checkShared = intent.getBooleanExtra("key_selected_check_shared", false)
        if (selectFileList != null) {
            mMoveDocumentItems.clear()
            mMoveDocumentItems.addAll(selectFileList)
        }
        val crossModeList = listOf("cross_drive_copy", "cross_drive_move")
        // move resolves ids from the origin drive's cache, falling back to the target drive, and
        // appends them to any serialized items. Cross-drive modes resolve from the origin drive
        // only. select_copy only requires a non-empty id list.
        if ("move" == mMode) {
            DocumentListCache.getOrCreate(mOriginDriveId ?: mToDriveId).getFileObjects(selectFileIdList)
                .forEach { mMoveDocumentItems.add(DocumentItem(it)) }
            if (CollectionUtil.isEmpty(mMoveDocumentItems)) {
                view.finish()
                return false
            }
        } else if (crossModeList.contains(mMode)) {
            DocumentListCache.getOrCreate(mOriginDriveId).getFileObjects(selectFileIdList)
                .forEach { mMoveDocumentItems.add(DocumentItem(it)) }
            if (CollectionUtil.isEmpty(mMoveDocumentItems)) {
                view.finish()
                return false
            }
        } else if ("select_copy" == mMode) {
            if (CollectionUtil.isEmpty(selectFileIdList)) {
                view.finish()
                return false
            }
        }
        targetFileTitle = intent.getStringExtra("key_action_title")
        targetFileThumb = intent.getStringExtra("key_action_thumb")
        targetFileThumbRes = intent.getIntExtra("key_action_thumb_res", 0)
        val whiteList = intent.getStringArrayExtra("key_type_white_list")
        val blackList = intent.getStringArrayExtra("key_type_black_list")
        if (!blackList.isNullOrEmpty()) {
            mTypeBlackList.addAll(blackList.toList())
        } else if (!whiteList.isNullOrEmpty()) {
            mTypeWhiteList.addAll(whiteList.toList())
        }

        // Zero or a negative value leaves mSelectMaxLimit null.
        val maxLimit = intent.getIntExtra("key_max_select_limit", 0)
        if (maxLimit > 0) {
            mSelectMaxLimit = maxLimit
        }
        // Decides whether the create-folder button is shown; shown unless the caller passes false.
        canCreate = intent.getBooleanExtra("intent_key_can_folder", true)
        return true
    }

    /**
     * Must run after handleIntent, because the adapter reads mMode, the filters and checkShared at
     * construction.
     */
    fun initAdapter() {
        mAdapter = DocumentMoveAdapter(
            mTypeWhiteList,
            mTypeBlackList,
            "single_select_file" == mMode,
            "multiple_select_file" == mMode,
            checkShared
        )
        // item事件监听
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter?.getItem(position) as? DocumentItem
            val fileObject = item?.fileObject ?: return@setOnItemChildClickListener
            // The indicator toggles selection. A tap elsewhere on a folder opens it, but in
            // multiple-select mode opening is refused while anything is selected, since entering a
            // folder runs refreshListData, which clears the selection map.
            if (view?.id == R.id.indicator) {
                handleIndicatorTouchEvent(fileObject)
            } else {
                if (fileObject.isFolder) {
                    if ("multiple_select_file" == getMode() && mSelectFileMap.size > 0) {
                        CustomToast.showToast(R.string.yp_document_select_enter_folder_hint)
                    } else {
                        handleItemTouchEvent(fileObject)
                        // The path bar is extended after the presenter has already switched to the
                        // folder.
                        mView.addFilePath(fileObject)
                    }
                } else {
                    handleItemTouchEvent(fileObject)
                }
            }
        }
        mAdapter.setOnLoadMoreListener({ loadMoreListData() }, mView.getRecyclerView())
        mView.setAdapter(mAdapter)
    }

    /**
     * Folders are cached so title lookups and back navigation can find them, then become the
     * current folder. This order matters because the button state, refresh and title all read
     * mCurrentFolderId. Files are handled as a selection tap.
     */
    override fun handleItemTouchEvent(fileObject: FileObject) {
        val fileId = fileObject.fileId
        if (fileObject.isFolder) {
            //缓存点击的文件信息
            DocumentListCache.putCacheOfCorrespond(fileObject)
            mCurrentFolderId = fileId
            refreshActionState()
            refreshListData(true)
            bindTitle()
        } else {
            handleIndicatorTouchEvent(fileObject)
        }
    }

    /**
     * Single-select finishes with the tapped file if it passes the type and shared checks. Other
     * modes toggle the file in mSelectFileMap, and an add beyond mSelectMaxLimit shows a toast and
     * changes nothing. Example: with a limit of 5 and 5 selected, a sixth file is refused, while
     * tapping a selected one still removes it. Files failing the checks are ignored without
     * feedback.
     */
    override fun handleIndicatorTouchEvent(fileObject: FileObject) {
        val fileId = fileObject.fileId
        if ("single_select_file" == mMode) {
            val isValidate = MoveHelper.checkFileSelectable(mTypeBlackList, mTypeWhiteList, fileObject, checkShared)
            if (isValidate) {
                mView.done(fileObject)
            }
        } else {
            val isValidate = MoveHelper.checkFileSelectable(mTypeBlackList, mTypeWhiteList, fileObject, checkShared)
            if (isValidate) {
                if (mSelectFileMap.keys.contains(fileId)) {
                    mSelectFileMap.remove(fileId)
                } else {
                    val selectLimit = mSelectMaxLimit
                    if (selectLimit != null && mSelectFileMap.size >= selectLimit) {
                        mView.showToast(R.string.yp_document_select_max_limit_hit, selectLimit)
                        return
                    }
                    mSelectFileMap[fileId] = fileObject
                }
                mAdapter.updateSelectFileSet(mSelectFileMap.keys)
                bindTitle()
            }
        }
    }

    /**
     * Returns a new list, so callers cannot change the selection map through it.
     */
    override fun getSelectFileObjectList(): ArrayList<FileObject> {
        return ArrayList(mSelectFileMap.values)
    }

    /**
     * Returns false at root, leaving back handling to the caller. Otherwise it navigates to the
     * given folder or to the cached parent of the current one, and returns false when neither is
     * known.
     */
    override fun handleBackAction(fileObject: FileObject?): Boolean {
        if (mCurrentFolderId.isRootFolderId()) {
            return false
        }
        val parentFolder = fileObject ?: DocumentListCache.getParentFileObject(mToDriveId, mCurrentFolderId)
        if (parentFolder != null) {
            handleItemTouchEvent(parentFolder)
            return true
        }
        return false
    }

    override fun handleCreateFolder() {
        mView.showCreateFolderDialog(mCurrentFolderId);
    }

    /**
     * The three move modes need at least one item and start the matching transfer; every other
     * mode reports the chosen destination.
     */
    override fun handleActionDone() {
        if ("move" == mMode) {
            if (CollectionUtil.isEmpty(mMoveDocumentItems)) {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return
            }
            startMove()
        } else if ("cross_drive_move" == mMode) {
            if (CollectionUtil.isEmpty(mMoveDocumentItems)) {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return
            }
            startCrossDriveMove()
        } else if ("cross_drive_copy" == mMode) {
            if (CollectionUtil.isEmpty(mMoveDocumentItems)) {
                CustomToast.showToast(R.string.yp_document_no_select_file)
                return
            }
            startCrossDriveCopy()
        } else {
            selectedDone()
        }
    }

    /**
     * 选中完成
     */
    fun selectedDone() {
        // With no cache entry for the current folder, a root folder object for the target drive
        // supplies the name and the display path.
        val toDriveId = mToDriveId ?: return
        val fileObject: FileObject = DocumentListCache.getFileObject(toDriveId, mCurrentFolderId)
            ?: FolderFileObject().apply {
                driveId = toDriveId
                fileId = "root"
                name = toDriveId.getDriveDisplayName()
            }
        val fileName = fileObject.name
        val folderPath = fileObject.getFileDisplayPath(true) ?: ""
        mView.done(toDriveId, mCurrentFolderId, folderPath, fileName)
    }

    /**
     * The destination is saved to the share preferences before the drive check. A same-drive move
     * passes the target drive as both source and destination, and the view finishes as soon as the
     * helper call returns.
     */
    fun startMove() {
        ShareReceiveSharedPreferences.saveShareReceivePathId(mToDriveId ?: "", mCurrentFolderId)
        val toDriveId = mToDriveId ?: return
        // 执行移动
        MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
            mMoveDocumentItems,
            toDriveId,
            toDriveId,
            mCurrentFolderId,
            "",
            MoveType.NORMAL_MOVE.type
        )
        mView.finish()
    }

    /**
     * Needs both drive ids; if either is null it returns without moving and without finishing the
     * view.
     */
    fun startCrossDriveMove() {
        ShareReceiveSharedPreferences.saveShareReceivePathId(mToDriveId ?: "", mCurrentFolderId)
        val originDriveId = mOriginDriveId ?: return
        val toDriveId = mToDriveId ?: return
        MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
            mMoveDocumentItems,
            originDriveId,
            toDriveId,
            mCurrentFolderId,
            "",
            MoveType.CROSS_DRIVE_DIRECT_MOVE.type
        )
        mView.finish()
    }

    /**
     * Same flow as startCrossDriveMove, differing only in the copy move type passed to the helper.
     */
    fun startCrossDriveCopy() {
        ShareReceiveSharedPreferences.saveShareReceivePathId(mToDriveId ?: "", mCurrentFolderId)
        val originDriveId = mOriginDriveId ?: return
        val toDriveId = mToDriveId ?: return
        MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
            mMoveDocumentItems,
            originDriveId,
            toDriveId,
            mCurrentFolderId,
            "",
            MoveType.CROSS_DRIVE_COPY.type
        )
        mView.finish()
    }

    override fun getAdapter(): DocumentMoveAdapter {
        return mAdapter
    }

    override fun getMode(): String? {
        return mMode
    }

    override fun getSureButtonStringRes(): Int {
        return R.string.yp_document_move_sure_button_title
    }

    /**
     * Null for modes without a dedicated title, such as the single and multiple file select modes.
     */
    override fun getTitleStringRes(): Int? {
        return if ("select_copy" == mMode) {
            R.string.yp_document_copy_action_title
        } else if ("select_uncompress" == mMode) {
            R.string.yp_document_uncompress_action_title
        } else if ("move" == mMode || "cross_drive_move" == mMode) {
            R.string.yp_document_move_action_title //移动和跨drive移动，都是显示的“移动”
        } else if ("cross_drive_copy" == mMode) {
            R.string.yp_document_cross_drive_copy_action_title
        } else if ("select_folder" == mMode) {
            R.string.yp_document_select_folder_action_title
        } else {
            null
        }
    }

    /**
     * The first argument is false in the single and multiple file select modes; the button states
     * are computed as in refreshActionState.
     */
    override fun onWindowHasFocus() {
        mView.initBottomAction(
            "single_select_file" != mMode && "multiple_select_file" != mMode,
            ButtonEnableStates(
                createFolderButton = getCreateButtonEnableLevel(),
                confirmButton = getConfirmButtonEnableLevel()
            ),
            getSureButtonStringRes()
        )
    }

    /**
     * Clears the selection and shows an empty loading list before requesting the folder. Responses
     * whose parent id no longer matches mCurrentFolderId are dropped, so a late reply for a folder
     * the user left cannot replace the list. Load-more is off during the request and turned back
     * on after success or failure.
     */
    override fun refreshListData(forceRefresh: Boolean) {
        mAdapter.setEnableLoadMore(false)
        mSelectFileMap.clear()
        showLoadingView()
        DocumentManager.getInstance()
            .refresh(
                forceRefresh,
                mCurrentFolderId,
                mToDriveId,
                callback = object : Callback<DocumentObject> {
                    override fun onSuccess(documentObject: DocumentObject) {
                        if (!TextUtils.equals(mCurrentFolderId, documentObject.parentFolderId)) {
                            TraceUtil.trace(
                                "[DocumentMovePresenter] refresh folderId not match. fileId=",
                                mCurrentFolderId,
                                ", parentFileId=",
                                documentObject.parentFolderId
                            )
                            return
                        }
                        val items = documentObject.items
                        setData(true, items)
                        mAdapter.setEnableLoadMore(true)
                        // Runs after setData, so a matching new folder is opened from the freshly
                        // bound list.
                        tryOpenNewFolder(items)
                    }

                    override fun onProgress(fileModels: DocumentObject, progress: Int) {
                        //nothing
                    }

                    override fun onException(code: String?, reason: String?) {
                        mAdapter.setEnableLoadMore(true)
                        showErrorView()
                    }

                })
    }

    /**
     * newFolderId is read and cleared first, so a created folder is opened at most once. An empty
     * list shows the empty view instead; otherwise the first item with that id is entered.
     */
    fun tryOpenNewFolder(items: List<DocumentItem>) {
        val folderId = newFolderId
        newFolderId = null
        if (CollectionUtil.isEmpty(items)) {
            showEmptyView()
        } else if (folderId != null) {
            CollectionUtil.firstOrNull(items) { folderId == it?.fileId }?.also {
                handleItemTouchEvent(it.fileObject)

            }
        }
    }

    /**
     * load more
     */
    fun loadMoreListData() {
        // Appends the next page for the current folder, dropping stale pages with the same parent
        // id check. On error, paging stops for this folder until the next refresh turns it back
        // on.
        DocumentManager.getInstance()
            .loadMore(mCurrentFolderId, mToDriveId, callback = object : Callback<DocumentObject> {
                override fun onSuccess(documentObject: DocumentObject) {
                    if (!TextUtils.equals(mCurrentFolderId, documentObject.parentFolderId)) {
                        TraceUtil.trace(
                            "[DocumentMovePresenter] refresh folderId not match. fileId=",
                            mCurrentFolderId,
                            ", parentFileId=",
                            documentObject.parentFolderId
                        )
                        return
                    }
                    setData(false, documentObject.items)
                }

                override fun onProgress(fileModels: DocumentObject, progress: Int) {
                    //nothing
                }

                override fun onException(code: String?, reason: String?) {
                    mAdapter.setEnableLoadMore(false)
                    mAdapter.loadMoreEnd()
                }

            })
    }

    /**
     * 设置数据
     */
    private fun setData(isRefresh: Boolean, data: List<DocumentItem>) {
        // A page of fewer than 20 items is treated as the last one. Example: a refresh returning
        // 12 items ends paging, while 20 items leaves more loading possible. A refresh also passes
        // the selected keys so the adapter can mark them.
        val size = data.size
        if (isRefresh) {
            mAdapter.setNewData(data, mSelectFileMap.keys)
        } else {
            if (size > 0) {
                mAdapter.addData(data)
            }
        }
        if (size < 20) {
            mAdapter.loadMoreEnd(isRefresh)
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * 显示加载中视图
     */
    fun showLoadingView() {
        // The list is emptied first so old contents do not show under the loading view; the zero
        // size also ends paging.
        setData(true, emptyList())
        mView.showLoadingView()
    }

    /**
     * 显示空视图
     */
    fun showEmptyView() {
        mView.showEmptyView()
    }

    /**
     * 显示错误视图
     */
    fun showErrorView() {
        mView.showErrorView()
    }

    /**
     * HIDDEN is used only for the create button when folder creation is not allowed.
     */
    enum class EnableLevel { ENABLED, DISABLED, HIDDEN }

    data class ButtonEnableStates(
        val createFolderButton: EnableLevel = EnableLevel.ENABLED,
        val confirmButton: EnableLevel = EnableLevel.ENABLED,
    )

    /**
     * Disposes the event subscription; coroutines started in the activity's lifecycle scope are
     * not touched here.
     */
    override fun destroy() {
        mSubscription.dispose()
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
