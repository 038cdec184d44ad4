/*
 * Hosts the safe box screen. It reads a SafeBoxInfo from the launching intent and builds a
 * SafeBoxPresenter, which drives the file list through the anonymous SafeBoxContract.View held in
 * mView. It keeps a FilePathBarViewModel path in step with the presenter's folder navigation. Taps
 * on empty-state buttons, header icons, back, path bar entries and menus go to the presenter or to
 * MainModuleApi dialogs, while presenter callbacks switch the header between folder mode and
 * selection mode and show or hide the selection toolbar popup. onCreate must call initViewModel
 * before initView and initListener, because their handlers read mPresenter and
 * mFilePathBarViewModel.
 */
package com.mivano.databox.safebox

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.DateUtil
import com.mivano.common.util.IntentUtil
import com.mivano.common.util.PanFileUtils
import com.mivano.common.util.PanFileUtils.Companion.getExternalFilesFolder
import com.mivano.common.util.resolveAttributeColor
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.util.DocumentHelper
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.documentsupport.util.MultiDriveDocumentMoveHelper
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filecore.upload.BottomAlbumMode
import com.mivano.databox.filecore.util.isRootFolder
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.filepages.document.ToolbarDocumentItemPresenter
import com.mivano.databox.filepages.document.ToolbarItemConfigMapControl
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.dialog.DocumentPageMenu
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderCreateDialog
import com.mivano.databox.filepages.document.filepath.FilePathBar
import com.mivano.databox.filepages.document.filepath.FilePathBarParams
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.safebox.databinding.ActivitySafeBoxBinding
import com.mivano.databox.safebox.service.idl.SafeBoxInfo
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import com.mivano.databox.uikit.widgets.banner.BannerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import com.mivano.databox.safebox.R

/**
 * 保险箱页面
 */
open class SafeBoxActivity :
    BaseActivity(),
    FileBottomSheetDialogFragment.OnFileBottomSheetCallback,
    DocumentPageMenu.Callback {

    companion object {
        const val TAG = "SafeBoxActivity"

        /**
         * Intent key whose Serializable value must be a SafeBoxInfo; when it is absent onCreate
         * stops early and the presenter is never created.
         */
        const val EXTRA_SAFE_BOX_INFO = "extra_safe_box_info"
        /**
         * Request code for the copy/move target picker launched in showMoveDialog; its result is
         * handled in onActivityResult.
         */
        const val MULTI_DRIVE_MOVE_REQUEST_CODE = 100

        /**
         * 拍照
         */
        const val REQUEST_CODE_OPEN_CAMERA = 0x03E9
    }

    /**
     * Set in initViewModel; it stays uninitialized when the intent lacks SafeBoxInfo, which is why
     * onDestroy and onBackPressed check isInitialized before touching it.
     */
    lateinit var mPresenter: SafeBoxPresenter

    val binding by inflateViewBinding<ActivitySafeBoxBinding>(inflater = ActivitySafeBoxBinding::inflate)

    /**
     * Assigned from the intent in onCreate; lateinit, so reading it before that point, or after
     * the early return, throws.
     */
    lateinit var safeBoxInfo: SafeBoxInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // If the extra is missing or is not a SafeBoxInfo, onCreate returns after setting the
        // layout, leaving mPresenter, the path bar and all listeners unset.
        safeBoxInfo = intent.getSerializableExtra(EXTRA_SAFE_BOX_INFO) as? SafeBoxInfo ?: return

        // Must run before initView and initListener, whose click handlers read mPresenter and
        // whose path bar uses mFilePathBarViewModel.
        initViewModel()

        initView()
        initListener()

        // The root folder loads only after views and listeners are wired, so refresh, empty and
        // error states it triggers already have their handlers.
        mPresenter.initRootFolderFileObject()

        // The toolbar presenter is declared nullable; when it is null,
        // mToolbarItemConfigMapControl stays null and configToolbarInSafeBox then shows nothing.
        val toolbarDocumentItemPresenter = initToolbarAction(this)
        mToolbarDocumentItemPresenter = toolbarDocumentItemPresenter
        if (toolbarDocumentItemPresenter == null) {
            return
        }
        mToolbarItemConfigMapControl = ToolbarItemConfigMapControl(
            this, toolbarDocumentItemPresenter, LaunchToolbarSource.SAFE_BOX
        )
    }

    /**
     * Returns a SafeBoxToolbarActionPresenter bound to the given activity and this screen; the
     * nullable return type lets onCreate skip building the toolbar config control.
     */
    fun initToolbarAction(
        activity: FragmentActivity
    ): ToolbarDocumentItemPresenter? {
        return SafeBoxToolbarActionPresenter(
            activity, this
        )
    }

    /**
     * Destroys the presenter only if it was created, then disposes the capacity subscription
     * before the base class tears down.
     */
    override fun onDestroy() {
        if (::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        mSubscriptions.dispose()
        super.onDestroy()
    }

    private fun initViewModel() {
        // mView is a property initialized at construction, so the presenter receives a ready View
        // implementation here.
        mPresenter = SafeBoxPresenter(safeBoxInfo, mView, this)
        // The path bar's root entry has fileId "root", matching the check in openParentFolder; its
        // name is the drive's display name, or null when driveId is null.
        mFilePathBarViewModel = ViewModelProvider(
            this, SafeBoxViewModelFactory()
        )[FilePathBarViewModel::class.java].also { vm ->
            vm.initFilePathBarParams(
                FilePathBarParams(
                    rootPathFileObject = FileObject().apply {
                        this.driveId = safeBoxInfo.driveId
                        this.fileId = "root"
                        this.name = safeBoxInfo.driveId?.let {
                            it.getDriveDisplayName()
                        }
                    }
                )
            )
        }
    }

    /**
     * Wires the path bar, upload bar lifecycle, empty and error states, header buttons, banner and
     * the capacity subscription once per creation; it is open and may be overridden.
     */
    open fun initView() {
        initFilePathBar()

        // Registering uploadBar as a lifecycle observer lets it react to this activity's lifecycle
        // events.
        lifecycle.addObserver(binding.uploadBar)

        // Disabling change animations stops RecyclerView from cross-fading a row each time it is
        // notified as changed.
        if (binding.safeBoxRecyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.safeBoxRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }

        binding.safeBoxPullLayout.setColorSchemeResources(
            this.resolveAttributeColor(R.attr.colorAccent)
        )

        // State 0 is the custom empty view. Each upload button first requests the permission it
        // needs and acts only when it is granted; every target is the current folder of the safe
        // box drive.
        binding.emptyLayout.onAddState(
            0
        ) { stateView ->
            stateView.findViewById<View>(R.id.upload_image).setOnClickWithTracking {
                SpmUtil.click("Button-click_file_upload_pic")
                PermissionRequestHelper.requestStoragePermission(this) { _, _, granted ->
                    if (granted == PackageManager.PERMISSION_GRANTED) {
                        // Opens an image-only, multi-pick album upload into the current folder; a
                        // null module API or dialog shows nothing.
                        MainModuleApi.getInstance()?.getBottomAlbumUploadDialog(
                            fromSource = FileSource.VAULT,
                            sourceType = AlbumSourceType.IMAGE_ONLY,
                            mode = BottomAlbumMode.MULTI_PICK_UPLOAD,
                            driveId = mPresenter.safeBoxInfo.driveId,
                            parentFolderId = mPresenter.currentFolderFileObject.fileId
                        )?.show(supportFragmentManager, "")
                    }
                }
            }
            stateView.findViewById<View>(R.id.upload_video).setOnClickWithTracking {
                SpmUtil.click("Button-click_file_upload_video")
                PermissionRequestHelper.requestStoragePermission(this) { _, _, granted ->
                    if (granted == PackageManager.PERMISSION_GRANTED) {
                        MainModuleApi.getInstance()?.getBottomAlbumUploadDialog(
                            fromSource = FileSource.VAULT,
                            sourceType = AlbumSourceType.VIDEO_ONLY,
                            mode = BottomAlbumMode.MULTI_PICK_UPLOAD,
                            driveId = mPresenter.safeBoxInfo.driveId,
                            parentFolderId = mPresenter.currentFolderFileObject.fileId
                        )?.show(supportFragmentManager, "")
                    }
                }
            }
            stateView.findViewById<View>(R.id.open_camera).setOnClickWithTracking {
                SpmUtil.click("Button-click_file_upload_camera")
                // The camera path needs camera and storage permission; the photo goes to a
                // timestamp-named file under the app's external "images" folder.
                PermissionRequestHelper.requestOpenCameraAndStorage(this) { _, _, granted ->
                    if (granted == PackageManager.PERMISSION_GRANTED) {
                        val parentDir = this@SafeBoxActivity.getExternalFilesFolder("images")
                        val fileName = DateUtil.toCameraShootDateString(System.currentTimeMillis())
                        val tempFile = PanFileUtils.makeYunPanImageFile(parentDir, fileName)
                        if (tempFile == null) {
                            CustomToast.showToast(R.string.file_not_exist)
                        } else {
                            // The path is kept only when the camera intent actually started, so
                            // onActivityResult uploads nothing after a failed launch.
                            currentPictureFilePath =
                                if (IntentUtil.launchCamera(
                                        this, tempFile, REQUEST_CODE_OPEN_CAMERA
                                    )
                                ) {
                                    tempFile.absolutePath
                                } else {
                                    null
                                }
                        }
                    }
                }
            }
            stateView.findViewById<View>(R.id.upload_file).setOnClickWithTracking {
                SpmUtil.click("Button-click_file_upload_file")
                PermissionRequestHelper.requestStoragePermission(this) { _, _, granted ->
                    if (granted == PackageManager.PERMISSION_GRANTED) {
                        onClickLocalFile()
                    }
                }
            }
            stateView.findViewById<View>(R.id.create_folder).setOnClickWithTracking {
                SpmUtil.click("Button-click_file_create_folder")
                // New folders are created under the current folder id of the safe box drive.
                BottomFolderCreateDialog.newInstance(
                    mPresenter.currentFolderFileObject.fileId,
                    mPresenter.safeBoxInfo.driveId
                ).show(activity.supportFragmentManager, "")
            }
        }.onError {
            // 点击错误页重新加载
            setOnClickListener {
                // Tapping the error state reloads through the same presenter call as
                // pull-to-refresh.
                mPresenter.handleRefresh()
            }
        }

        binding.ivClose.setOnClickWithTracking {
            // Goes through onBackPressed, so the close icon also leaves selection mode or climbs
            // one folder before finishing.
            onBackPressed()
        }

        binding.ivAdd.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_file_upload", pageArgs)
            // Opens the upload dialog with the safe box type, aimed at the current folder's id and
            // name.
            MainModuleApi.getInstance()?.uploadDialogFragment(
                "type_safe_box", mPresenter.safeBoxInfo.driveId,
                mPresenter.currentFolderFileObject.fileId, mPresenter.currentFolderFileObject.name
            )?.show(supportFragmentManager, null)
        }

        binding.ivMore.setOnClickWithTracking {
            mPresenter.handleBottomActionSheet(it)
        }

        // Acts only in selection mode and toggles between select-all and cancel-all from the
        // presenter's current state; updateActionBar relabels this button afterwards.
        binding.tvSelected.setOnClickWithTracking {
            if (inSelectState()) {
                when {
                    mPresenter.isSelectAll() -> {
                        mPresenter.cancelSelectAll()
                    }
                    else -> {
                        mPresenter.selectAll()
                    }
                }
            }
        }

        // The first banner action opens the capacity details page; the membership observer below
        // replaces this listener.
        binding.banner.setClickListener(object : BannerView.OnBannerClickListener {
            override fun onTitleSubClick(bannerView: BannerView) {
                findOutDetail()
            }
        })
        ContextUtils.getContext().resources.displayMetrics

        binding.uploadBar.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_transfer_process_bar")
            MainModuleApi.getInstance()?.nav2TransferListActivity(
                this
            )
        }

        // 根据会员身份切换横幅文案
        AccountModuleApi.getInstance().userBusinessLiveData().observe(
            this,
            Observer<UserBusinessInfo?> {
                // Each emission re-reads membership instead of using the emitted value, then sets
                // the matching subtitle and a click listener built for that membership.
                val isMember =
                    AccountModuleApi.getInstance().isUserIdentityMember()
                if (isMember) {
                    binding.banner.setTitleSub(R.string.upgrade_the_capacity)
                } else {
                    binding.banner.setTitleSub(R.string.find_out_detail)
                }
                binding.banner.setClickListener(
                    SafeBoxBannerClickListener(
                        isMember, this
                    )
                )
            }
        )

        // Each SafeBoxInfo update re-checks capacity on the main thread. Above 1 * 1024 * 1024 =
        // 1,048,576 the banner hides; at or below it, the banner shows. The disposable is kept for
        // onDestroy.
        mSubscriptions.addAll(
            VaultManager.safeBoxInfoProcessor
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe {
                    if (VaultManager.getAvailableCapacity() > 1 * 1024 * 1024) {
                        binding.banner.visibility = View.GONE
                    } else {
                        binding.banner.visibility = View.VISIBLE
                    }
                }
        )
    }

    /**
     * Replaces any earlier bar in the container and clears the path so the bar starts empty; root
     * taps unwind the whole stack, while other taps unwind to that entry.
     */
    private fun initFilePathBar() {
        val filePathBar = FilePathBar(this, null, 0, mFilePathBarViewModel)
        with(binding.filePathContainer) {
            removeAllViews()
            addView(filePathBar)
        }

        mFilePathBarViewModel?.clearFilePath()
        filePathBar.onClickRootFile = View.OnClickListener {
            openRootFolder()
        }
        filePathBar.onClickFile = {
            openParentFolder(it)
        }
    }

    /**
     * Moves up to a folder shown in the path bar. A tap on the current folder does nothing;
     * otherwise selection mode ends first, so no selection carries over into the other folder.
     */
    fun openParentFolder(item: DocumentItem) {
        if (item.fileId == mPresenter.currentFolderFileObject.fileId) {
            // 相同的文件夹，不处理
            return
        }
        mPresenter.exitDocSelect()

        // Root folders are never pushed onto the path list (see onEnterSubFolder), so the list is
        // cleared outright here.
        if (item.fileId == "root") {
            mFilePathBarViewModel?.clearFilePath()
        }
        handleOpenParentFolder(item)
    }

    /**
     * Clears the path bar, then steps the presenter back one level at a time until it reports no
     * further parent.
     */
    fun openRootFolder() {
        mFilePathBarViewModel?.clearFilePath()
        while (mPresenter.canHandleClickBackEvent()) {
            mPresenter.handleClickBackEvent()
        }
    }

    /**
     * Pops levels until the last path entry is the target. With path [A, B, C] and target A, C is
     * removed and the presenter goes back, then B, leaving A on top. The loop also stops on an
     * empty list, a blank id, or when the presenter can't go back.
     */
    fun handleOpenParentFolder(item: DocumentItem) {
        var fileId = mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileId
        while (mFilePathBarViewModel?.filePathList?.isNullOrEmpty() == false && fileId != item.fileId && !fileId.isNullOrEmpty() && mPresenter.canHandleClickBackEvent()) {
            val fileObject = mPresenter.currentFolderFileObject
            mFilePathBarViewModel?.removeFilePath(fileObject)
            mPresenter.handleClickBackEvent()
            fileId = mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileId
        }
    }

    /**
     * Reads the details URL from remote config with a built-in default and opens it through the
     * web module; a null value or a missing module opens nothing.
     */
    fun findOutDetail() {
        val detailsUrl: String? = OrangeCenter.get(
            "common_config", "vault_capacity_details", "https://cs-center.example/index?self_service=true&instance=drive#/detail?id=1066187581"
        )
        detailsUrl?.let {
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(
                this, it
            )
        }
    }

    /**
     * Pull-to-refresh asks the presenter to refresh; open and may be overridden.
     */
    open fun initListener() {
        binding.safeBoxPullLayout.setOnRefreshListener {
            mPresenter.handleRefresh()
        }
    }

    /**
     * Back order: without a presenter, default behaviour; in selection mode, leave selection; if
     * the presenter can go up, drop the current folder from the path bar, then go up; otherwise
     * default back.
     */
    override fun onBackPressed() {
        if (!::mPresenter.isInitialized) {
            super.onBackPressed()
        } else if (mPresenter.inSelectState()) {
            quitSelectMode()
        } else if (mPresenter.canHandleClickBackEvent()) {
            mFilePathBarViewModel?.removeFilePath(mPresenter.currentFolderFileObject)
            mPresenter.handleClickBackEvent()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Presenter-facing view. Most UI-changing callbacks return early once the activity is no
     * longer active, so results that arrive late don't touch views of a finished screen.
     */
    var mView: SafeBoxContract.View = object : SafeBoxContract.View {

        override fun getActivity(): FragmentActivity {
            return this@SafeBoxActivity
        }

        override fun isActive(): Boolean {
            return this@SafeBoxActivity.isActivityActive()
        }

        override fun getRecyclerView(): RecyclerView {
            return binding.safeBoxRecyclerView
        }

        override fun setRefreshing(isRefresh: Boolean) {
            if (!isActive()) {
                return
            }
            binding.safeBoxPullLayout.isRefreshing = isRefresh
        }

        override fun setPresenter(presenter: SafeBoxContract.Presenter) {
        }

        override fun setEnableRefresh(enable: Boolean) {
            if (!isActive()) {
                return
            }
            binding.safeBoxPullLayout.isEnabled = enable
        }

        override fun showEmptyView() {
            if (!isActive()) {
                return
            }
            binding.emptyLayout.showEmpty()
        }

        override fun showErrorView() {
            if (!isActive()) {
                return
            }
            // The error state gets a generic Exception; its click handler from initView triggers a
            // refresh.
            binding.emptyLayout.showError(Exception())
        }

        override fun showLoadingView() {
            if (!isActive()) {
                return
            }
            binding.emptyLayout.showLoading()
        }

        override fun showContentView() {
            if (!isActive()) {
                return
            }
            binding.emptyLayout.showContent()
        }

        override fun showLoading() {
        }

        override fun dismissLoading() {
        }

        override fun showError(code: String, reason: String) {
            if (!isActive()) {
                return
            }
            CustomToast.showToast(reason)
        }

        override fun enterSelectMode() {
            if (!isActive()) {
                return
            }
            onEnterSelectMode()
        }

        // Each selection change refreshes both the bottom toolbar and the header count.
        override fun triggerSelectedFileChangeCallback(selectedFileList: List<DocumentItem>, isSelectAll: Boolean) {
            if (!isActive()) {
                return
            }
            showSelectedModeToolbar(selectedFileList)
            updateActionBar(selectedFileList.size, isSelectAll)
        }

        // quitSelectMode already hides the toolbar and nulls the window, so the following hide
        // returns at its null check.
        override fun triggerQuitSelectModeCallback() {
            if (!isActive()) {
                return
            }
            quitSelectMode()
            hideSelectedModeToolbar()
        }

        override fun refreshCurrentFolderName(fileObject: FileObject) {
            if (!isActive()) {
                return
            }
            refreshFolderName(fileObject)
        }

        override fun onEnterSubFolder(fileObject: FileObject) {
            if (!isActive()) {
                return
            }
            mOnFolderChangedListener?.onFolderTitleScrollIn()
            refreshFolderName(fileObject)
            // 更新路径
            if (!fileObject.isRootFolder()) {
                // Root folders are never pushed, and a folder equal to the current top is skipped,
                // so entering the same folder twice adds no duplicate entry.
                val fileId = fileObject.fileId
                val topId = mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileId
                if (fileId != topId) {
                    mFilePathBarViewModel?.addFilePath(DocumentItem(fileObject))
                }
            }
        }

        // Only updates the title; back navigation removes the path entry itself before the
        // presenter goes up.
        override fun onEnterParentFolder(fileObject: FileObject) {
            if (!isActive()) {
                return
            }
            mOnFolderChangedListener?.onFolderTitleScrollIn()
            refreshFolderName(fileObject)
        }

        // The layout manager and adapter are swapped together, so the list always holds a matching
        // pair after a display-mode change.
        override fun changeToGridView(gridLayoutManager: GridLayoutManager, adapter: BaseDocumentAdapter) {
            if (!isActive()) {
                return
            }
            binding.safeBoxRecyclerView.layoutManager = gridLayoutManager
            binding.safeBoxRecyclerView.adapter = adapter
        }

        override fun changeToListView(linearLayoutManager: LinearLayoutManager, listAdapter: BaseDocumentAdapter) {
            if (!isActive()) {
                return
            }
            binding.safeBoxRecyclerView.layoutManager = linearLayoutManager
            binding.safeBoxRecyclerView.adapter = listAdapter
        }

        // Runs even when the activity is inactive, unlike the other UI callbacks.
        override fun triggerFileMoveStateCheck(hasAsyncTask: Boolean) {
            binding.fileMoveBar.startCheckFileMoveState(hasAsyncTask)
        }

        // The sheet receives this activity, which implements OnFileBottomSheetCallback, and is
        // shown with the file id as its tag.
        override fun showItemMoreActionSheet(position: Int, documentItem: DocumentItem) {
            if (!isActive()) {
                return
            }
            SpmUtil.click("Button-click_file_list_more")
            FileBottomSheetDialogFragment.newInstance(
                this@SafeBoxActivity, documentItem, true, FileSource.VAULT
            ).show(this@SafeBoxActivity, documentItem.fileObject.fileId)
        }

        // Builds the page menu with grouping fixed to NO_GROUP and this activity as its callback.
        override fun showBottomActionSheet(
            layoutType: DocumentViewMode,
            documentSortType: DocumentSortType,
            safeBoxInfo: SafeBoxInfo,
            view: View
        ) {
            if (!isActive()) {
                return
            }
            this@SafeBoxActivity.let {
                DocumentPageMenu(
                    it, layoutType, documentSortType, DocumentGroupType.NO_GROUP, FileSource.VAULT, this@SafeBoxActivity
                ).show(view)
            }
        }

        // Launches the folder picker for copy or move, with the safe box drive as target. Album
        // destinations are offered only when the selected file types allow it; the result comes
        // back with MULTI_DRIVE_MOVE_REQUEST_CODE.
        override fun showMoveDialog(
            driveId: String,
            currentFolderFileId: String,
            selectedList: ArrayList<DocumentItem>,
            isCopy: Boolean
        ) {
            if (!isActive()) {
                return
            }
            MainModuleApi.getInstance()?.startMoveForResult(
                this@SafeBoxActivity,
                BaseSelectFileParams(
                    selectMode = if (isCopy) BaseSelectModeEnum.MODE_COPY else BaseSelectModeEnum.MODE_MOVE,
                    fromDriveId = driveId,
                    fromFolderId = currentFolderFileId,
                    targetDriveId = MainModuleApi.getInstance()?.safeBoxDriveId(),
                    isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByFileType(selectedList)
                ),
                MULTI_DRIVE_MOVE_REQUEST_CODE
            )
        }

        // Offers to turn on fingerprint unlock; the positive action receives the safe box
        // password, and the negative button just closes the dialog.
        override fun showFingerprintGuide(safeBoxPassword: String) {
            MaterialDialog(this@SafeBoxActivity)
                .title(R.string.vault_fingerprint_guide_alter_title)
                .message(R.string.vault_fingerprint_guide_alter_message, null, SafeBoxFingerprintGuideSettings)
                .positiveButton(
                    R.string.vault_fingerprint_guide_alter_message_action_positive, null, SafeBoxFingerprintDialogAction(this@SafeBoxActivity, safeBoxPassword)
                )
                .negativeButton(R.string.vault_fingerprint_guide_alter_message_action_negative)
                .show()
        }

        // Inflates a new footer on each call. It uses the same 1,048,576 threshold as the banner:
        // above it, the formatted remaining amount; otherwise, the no-capacity text.
        override fun getFooterView(): View {
            val footerView: View =
                LayoutInflater.from(this@SafeBoxActivity).inflate(R.layout.layout_safebox_item_footer, null)
            val tvFooterUnusedCapacity = footerView.findViewById<TextView>(R.id.tvFooterUnusedCapacity)
            val tvFooterDetail = footerView.findViewById<TextView>(R.id.tvFooterDetail)

            val nextAvailableCapacity: Long = VaultManager.getAvailableCapacity()
            if (nextAvailableCapacity > 1 * 1024 * 1024) {
                tvFooterUnusedCapacity
                    .text = String.format(
                    ContextUtils.getString(R.string.unused_capacity), SizeUtil.getFormatSize(nextAvailableCapacity.toDouble())
                )
            } else {
                tvFooterUnusedCapacity.text = this@SafeBoxActivity.getString(R.string.no_available_capacity)
            }

            tvFooterDetail.setOnClickWithTracking { findOutDetail() }

            return footerView
        }
    }

    val contractView: SafeBoxContract.View
        get() = mView

    /**
     * These callback overrides only forward sort, layout, selection and settings choices to the
     * presenter.
     */
    override fun onEnterSelectMode(fileObject: DocumentItem) {
        mPresenter.enterDocSelect(fileObject)
    }

    override fun onSortTypeUpdate(documentSortType: DocumentSortType) {
        mPresenter.updateFileSort(documentSortType)
    }

    override fun onEnterSelectMode() {
        mPresenter.enterDocSelect()
    }

    override fun onLayoutTypeUpdate(layoutType: DocumentViewMode) {
        mPresenter.updateViewLayoutType(layoutType)
    }

    override fun onVaultSetting() {
        mPresenter.entrySetting()
    }

    // 显示选择模式下的工具栏
    fun showSelectedModeToolbar(selectedFileList: List<DocumentItem>) {
        // The window is created lazily and reused; an empty selection dismisses it but keeps the
        // instance. For a non-empty selection the padding is set at once, while toolbar items wait
        // for the async not-downloaded check; 66 + 22 = 88 dp of bottom padding keeps the last
        // rows clear of the popup.
        val activity = this.activity
        if (mToolbarPopupWindow == null) {
            mToolbarPopupWindow = ToolbarPopupWindow(activity)
        }
        if (CollectionUtil.isEmpty(selectedFileList)) {
            mToolbarPopupWindow?.dismiss()
            binding.safeBoxRecyclerView.setPadding(0, 0, 0, 0)
            return
        }
        DocumentHelper.containNotDownloaded(
            this@SafeBoxActivity, selectedFileList
        ) { containNotDownloaded: Boolean ->
            mToolbarPopupWindow?.let {
                configToolbarInSafeBox(selectedFileList, containNotDownloaded, it)
            }
        }
        binding.safeBoxRecyclerView.setPadding(0, 0, 0, dp2px(activity, 66 + 22f))
    }

    /**
     * Marks the DOWNLOAD item positive when any selected file is not yet downloaded, then shows
     * the first-level items for the launch source, falling back to SAFE_BOX; with no config map,
     * nothing is shown.
     */
    fun configToolbarInSafeBox(
        selectedFileList: List<DocumentItem>,
        containNotDownloaded: Boolean,
        toolbarPopupWindow: ToolbarPopupWindow
    ) {
        mToolbarItemConfigMapControl?.getToolbarItemConfigMap()?.get(ToolbarFlexBoxType.DOWNLOAD)?.isPositive =
            containNotDownloaded
        val launchToolbarSource =
            mToolbarItemConfigMapControl?.launchToolbarSource ?: LaunchToolbarSource.SAFE_BOX
        mToolbarItemConfigMapControl?.getToolbarItemConfigMap()?.let {
            toolbarPopupWindow.show(
                this, ToolbarPopupWindowHelper.getFirstItemBuilderList(
                    this, launchToolbarSource, ArrayList(selectedFileList), it
                )
            )
        }
    }

    /**
     * Nulls the window after dismissing it, so the next selection builds a fresh one; repeated
     * calls return at the null check.
     */
    fun hideSelectedModeToolbar() {
        if (mToolbarPopupWindow == null) return
        binding.safeBoxRecyclerView.setPadding(0, 0, 0, 0)
        mToolbarPopupWindow?.dismiss()
        mToolbarPopupWindow = null
    }

    // 刷新当前文件夹名称
    fun refreshFolderName(fileObject: FileObject) {
        // Restores folder mode: back chevron, title, more and add visible, select-all hidden,
        // which reverses what updateActionBar sets.
        with(binding) {
            tvFolderName.text = fileObject.name
            tvFolderName.visibility = View.VISIBLE

            ivClose.setImageResource(R.drawable.ic_chevron_left)
            tvSelected.visibility = View.GONE
            ivMore.visibility = View.VISIBLE
            ivAdd.visibility = View.VISIBLE
        }
    }

    // 更新选择模式下的操作栏
    fun updateActionBar(count: Int, isSelectAll: Boolean) {
        // With a count of 0 the title prompts for a selection; otherwise it formats the count, so
        // 3 selected fills the template with "3". The button reads cancel-all when everything is
        // selected.
        with(binding) {
            if (count == 0) {
                tvFolderName.setText(R.string.bottom_sheet_dialog_tips_select_file)
            } else {
                tvFolderName.text = getString(
                    R.string.yp_document_select_mode_title, count.toString()
                )
            }

            ivClose.setImageResource(R.drawable.ic_close)
            tvSelected.visibility = View.VISIBLE
            ivMore.visibility = View.GONE
            ivAdd.visibility = View.GONE
            tvSelected
                .setText(
                    if (isSelectAll) {
                        R.string.btn_cancel_select_all
                    } else {
                        R.string.btn_select_all
                    }
                )
        }
    }

    /**
     * Reads presenter state; calling it before mPresenter is set throws.
     */
    fun inSelectState(): Boolean {
        return mPresenter.inSelectState()
    }

    /**
     * The presenter leaves selection first, then the popup is dismissed and the list padding
     * reset.
     */
    fun quitSelectMode() {
        mPresenter.exitDocSelect()
        hideSelectedModeToolbar()
    }

    /**
     * Uses the in-app local file list, aimed at the current folder, when the new-upload flag is
     * on; otherwise it opens the system picker.
     */
    fun onClickLocalFile() {
        val value: Boolean = DocumentHelper.isUseNewLocalFileUpload()
        if (value) {
            MainModuleApi.getInstance()?.launchLocalFileListActivity(
                this,
                mPresenter.safeBoxInfo.driveId,
                mPresenter.currentFolderFileObject.fileId,
                mPresenter.currentFolderFileObject.name
            )
        } else {
            FilePickerFactory.pickLocalFileBySystem(this, null, true)
        }
    }

    /**
     * Only RESULT_OK results are handled. The 10401 branch hands the data to
     * batchUploadSelectedFiles, and the camera branch uploads the remembered photo path; an early
     * return in any branch also skips the super call at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 10401) {
                mPresenter.batchUploadSelectedFiles(this, data)
            } else if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
                val picturePath = currentPictureFilePath
                if (picturePath.isNullOrEmpty()) {
                    return
                }
                mPresenter.uploadPhoto(setOf(picturePath))
            } else if (requestCode == MULTI_DRIVE_MOVE_REQUEST_CODE && data != null) {
                // Copies the selection before quitSelectMode exits it on the presenter. A missing
                // drive id, folder id or mode returns without moving anything, while a missing
                // name becomes empty.
                val selectedItemList = ArrayList(
                    mPresenter.selectItems
                )
                val srcDriveId = MainModuleApi.getInstance()?.safeBoxDriveId() ?: return
                val targetDriveId = data.getStringExtra("result_selected_folder_drive_id")
                    ?: return
                val targetFolderId =
                    data.getStringExtra("result_selected_folder_id") ?: return
                val targetFolderName = data.getStringExtra("result_selected_folder_name") ?: ""
                val mode = data.getStringExtra("result_select_mode_type") ?: return
                MultiDriveDocumentMoveHelper.handleDocumentMoveByParams(
                    selectedItemList, srcDriveId, targetDriveId, targetFolderId, targetFolderName, mode
                )
                quitSelectMode()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Page name, SPM code and args feed the click tracking calls in initView.
     */
    override fun getPageName(): String = "Page_filevault"
    override fun getPageSpmCnt(): String = "smartdrive.b74507206"
    override fun getPageArgs(): Map<String, String> = mutableMapOf(
        "from" to FileSourcePage.FILE_VAULT.value
    )

    val activity: SafeBoxActivity
        get() = this

    /**
     * Set only after a successful camera launch and read when REQUEST_CODE_OPEN_CAMERA returns.
     */
    var currentPictureFilePath: String? = null

    /**
     * Holds the capacity subscription created in initView; it is disposed in onDestroy.
     */
    private val mSubscriptions = CompositeDisposable()

    /**
     * Optional listener told to scroll the folder title in on each folder change; when it is null,
     * nothing is notified.
     */
    var mOnFolderChangedListener: OnFolderChangedListener? = null

    // 工具栏
    private var mToolbarPopupWindow: ToolbarPopupWindow? = null
    /**
     * Kept for the screen's lifetime; the toolbar config control is built from it in onCreate.
     */
    private var mToolbarDocumentItemPresenter: ToolbarDocumentItemPresenter? = null
    private var mToolbarItemConfigMapControl: ToolbarItemConfigMapControl? = null

    /**
     * Null until initViewModel runs; every use is null-safe, so path updates are skipped before it
     * exists.
     */
    private var mFilePathBarViewModel: FilePathBarViewModel? = null
}
