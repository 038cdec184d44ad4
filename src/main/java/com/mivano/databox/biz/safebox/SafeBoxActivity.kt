/*
 * Shows the contents of one safe box as a list or grid, where the user can browse folders, select
 * several files and start uploads. onCreate reads a SafeBoxInfo from the intent, builds a
 * SafeBoxPresenter around viewCallback, sets up views and listeners, and then starts the
 * presenter. From then on the presenter drives the screen through viewCallback, whose methods
 * mostly return early once the activity is no longer alive. Permission requests carry request
 * codes from the companion object and come back through onResult, which opens the matching upload
 * dialog or the camera. mPresenter must be assigned before any click, back press or callback
 * reaches it.
 */
package com.mivano.databox.biz.safebox

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ali.user.mobile.app.dataprovider.DataProviderFactory
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.album.AlbumSourceType
import com.mivano.databox.biz.document.DocBottomSheetDialogFragment
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentViewMode
import com.mivano.databox.biz.document.adapter.BaseDocumentAdapter
import com.mivano.databox.biz.document.folder.BottomFolderCreateDialog
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.biz.upload.BottomFileUploadDialog
import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog
import com.mivano.databox.databinding.ActivitySafeBoxBinding
import com.mivano.databox.idl.model.SafeBoxInfo
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.permission.PermissionDialogFragment
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener
import com.mivano.databox.widgets.FileBottomSheetDialogFragment
import com.mivano.databox.widgets.ToolbarPopupWindow
import java.io.File
import unnamed.ActivityStateUtil
import unnamed.AnalyticsTracker
import unnamed.DialogListener
import unnamed.DimensionUtils
import unnamed.DocumentContract
import unnamed.FavoriteListView
import unnamed.FileActionHelper
import unnamed.FileData
import unnamed.ListUtil
import unnamed.Navigator
import unnamed.ResourceUtil
import unnamed.SafeBoxPresenter
import unnamed.ShareLinkBuilder
import unnamed.ShareMenuBuilder
import unnamed.ShareMenuItem
import unnamed.ThemeUtils
import unnamed.ToastUtil
import unnamed.UploadDoneHandler
import unnamed.UploadLauncher
import unnamed.UploadRefresher

/**
 * Acts as the listener for the file action sheet, the display settings sheet, permission results
 * and upload completion, and as the FavoriteListView that those components call back into; open so
 * subclasses can replace the empty view, view setup or listeners.
 */
open class SafeBoxActivity : BaseActivity(), FileBottomSheetDialogFragment.FileOperationListener,
    DocBottomSheetDialogFragment.DocBottomSheetListener,
    PermissionDialogFragment.PermissionResultListener, BottomFileUploadDialog.UploadDoneListener, FavoriteListView {

    /**
     * Inflated lazily by the delegate, so the first access (setContentView in onCreate) creates
     * the view hierarchy.
     */
    private val binding: ActivitySafeBoxBinding by inflateActivityViewBinding(ActivitySafeBoxBinding::inflate)
    /**
     * 当前right page 状态时展示的chooser popup
     */
    private var toolbarPopup: ToolbarPopupWindow? = null
    /**
     * Assigned only in onCreate, and only when the intent extra is a SafeBoxInfo; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: SafeBoxPresenter
    /**
     * Built once in initViews and placed in the adapter's empty slot by showEmptyView.
     */
    private var onboardingEmptyView: View? = null
    /**
     * Shown by showErrorView; tapping it calls mPresenter.refresh() to retry.
     */
    private var errorView: View? = null
    /**
     * Re-inflated by createLoadingView each time a list or grid layout is installed, and shown by
     * showLoadingView.
     */
    private var loadingView: View? = null
    /**
     * recycler item listener
     */
    private val itemTouchListener = object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // The adapter parameter is nullable in the signature but is asserted non-null here, so
            // a null adapter throws before the presenter is reached.
            mPresenter.onItemClick(adapter!!, position)
        }
    }
    /**
     * Asks for storage permission first; a grant returns to onResult with
     * REQUEST_STORAGE_PERMISSION, which calls downloadSelectedFiles.
     */
    private val multiDownloadClickListener = View.OnClickListener {
        AnalyticsTracker.trackEvent("Button-click_multiple_download")
        UploadLauncher.requestStoragePermission(this, REQUEST_STORAGE_PERMISSION)
    }
    /**
     * Passed as the third argument of the download menu item; it only records the click event.
     */
    private val multiDownloadListener = View.OnClickListener {
        AnalyticsTracker.trackEvent("Button-click_multiple_download")
    }
    private val multiMoveListener = View.OnClickListener {
        //todo move
        AnalyticsTracker.trackEvent("Button-click_multiple_move")
        // Moving is not supported here, so the button only shows a toast.
        ToastUtil.showToast(R.string.safe_file_not_support_operation)
    }
    private val multiDeleteListener = View.OnClickListener {
        AnalyticsTracker.trackEvent("Button-click_multiple_delete")
        // The presenter deletes the current selection; the selection callbacks then update the
        // popup and the title.
        mPresenter.deleteSelectedFiles()
    }
    /**
     * Dismissed by onFolderChanged, so an open dialog closes when the presenter moves into another
     * folder.
     */
    var dialogListener: DialogListener? = null
    /**
     * Click handler for menu items that are built disabled in showToolbarPopup; it only shows the
     * not-supported toast.
     */
    private val unsupportedListener = View.OnClickListener {
        ToastUtil.showToast(R.string.safe_file_not_support_operation)
    }
    private val unsupportedActionListener = View.OnClickListener {
        ToastUtil.showToast(R.string.safe_file_not_support_operation)
    }
    /**
     * The view side that the presenter receives in onCreate. Each method that touches the UI
     * checks isActive first, so callbacks that arrive after the activity has died change nothing.
     */
    var viewCallback: DocumentContract.ViewCallback = object : DocumentContract.ViewCallback {

        override fun showLoading() {
            //ignore
        }

        override fun dismissLoading() {
            //ignore
        }

        override fun getActivity(): FragmentActivity {
            return this@SafeBoxActivity
        }

        override fun isActive(): Boolean {
            // Delegates to ActivityStateUtil.isAlive; every guarded callback below depends on this
            // result.
            return ActivityStateUtil.isAlive(this@SafeBoxActivity)
        }

        override fun setPresenter(presenter: DocumentContract.Presenter) {
            //ignore
        }

        override fun onFolderChanged(fileObject: FileObject) {
            if (!isActive()) {
                return
            }
            // Any open dialog is closed before the title switches to the new folder.
            dialogListener?.dismiss()
            showFolderTitle(fileObject)
        }

        override fun showFileMoreDialog(position: Int, documentItem: FileData<*>) {
            if (!isActive()) {
                return
            }
            //more
            AnalyticsTracker.trackEvent("Button-click_file_list_more")
            val file = documentItem.fileObject
            // The sheet is tagged with the file id and marked FileSource.VAULT; actions chosen
            // there come back to this activity as deleteFile, moveFile or selectFile.
            FileBottomSheetDialogFragment(
                this@SafeBoxActivity,
                documentItem,
                true,
                FileSource.VAULT
            )
                .show(supportFragmentManager, file.fileId)
        }

        override fun showErrorView() {
            if (!isActive()) {
                return
            }
            // Error, empty and loading views share the adapter's single empty slot, so the last
            // one set is the one shown.
            mPresenter.getAdapter().setEmptyView(errorView)
        }

        override fun showEmptyView() {
            if (!isActive()) {
                return
            }
            mPresenter.getAdapter().setEmptyView(onboardingEmptyView)
        }

        override fun setRefreshing(isRefresh: Boolean) {
            if (!isActive()) {
                return
            }
            // Drives the spinner of the pull-to-refresh layout whose listener is set in
            // initListeners.
            binding.safeBoxPullLayout.isRefreshing = isRefresh
        }

        override fun setRefreshEnabled(enable: Boolean) {
            if (!isActive()) {
                return
            }
            binding.safeBoxPullLayout.isEnabled = enable
        }

        override fun onSelectionChanged(selectedFileList: List<FileData<*>>, isSelectAll: Boolean) {
            if (!isActive()) {
                return
            }
            // An empty selection hides the popup and shows the "select file" tip; for example,
            // three selected files show the popup and a title formatted with "3".
            showToolbarPopup(selectedFileList)
            showSelectMode(selectedFileList.size, isSelectAll)
        }

        override fun startMultiChoose() {
            if (!isActive()) {
                return
            }
            // Routed through onMultiChooseRequested, which asks the presenter to enter select
            // mode.
            this@SafeBoxActivity.onMultiChooseRequested()
        }

        override fun getRecyclerView(): RecyclerView {
            // Not guarded by isActive, so the presenter can read the RecyclerView at any time.
            return binding.safeBoxRecyclerView
        }

        override fun showLoadingView() {
            if (!isActive()) {
                return
            }
            mPresenter.getAdapter().setEmptyView(loadingView)
        }

        override fun onExitSelectMode() {
            if (!isActive()) {
                return
            }
            // exitSelectMode already dismisses the popup and sets toolbarPopup to null.
            exitSelectMode()
            dismissToolbarPopup()
        }

        override fun showListLayout(linearLayoutManager: LinearLayoutManager, listAdapter: BaseDocumentAdapter) {
            if (!isActive()) {
                return
            }
            // Switching to list mode installs the presenter's manager and adapter and then
            // inflates a new loading view.
            binding.safeBoxRecyclerView.layoutManager = linearLayoutManager
            binding.safeBoxRecyclerView.adapter = listAdapter
            createLoadingView()
        }

        override fun showGridLayout(gridLayoutManager: GridLayoutManager, adapter: BaseDocumentAdapter) {
            if (!isActive()) {
                return
            }
            // Same as showListLayout, but with the presenter's grid manager.
            binding.safeBoxRecyclerView.layoutManager = gridLayoutManager
            binding.safeBoxRecyclerView.adapter = adapter
            createLoadingView()
        }

        override fun showFolder(fileObject: FileObject) {
            if (!isActive()) {
                return
            }
            showFolderTitle(fileObject)
        }

        override fun showDisplaySettings(layoutType: DocumentViewMode, documentSortType: DocumentSortType) {
            if (!isActive()) {
                return
            }
            // The user's choice comes back through onViewModeChanged and onSortTypeChanged.
            val instance = DocBottomSheetDialogFragment.newInstance(layoutType, documentSortType)
            instance.show(supportFragmentManager, null)
        }

        override fun navigateToFolder(currentFolderFileId: String, selectedFileIdList: ArrayList<String>) {
            if (!isActive()) {
                return
            }
            // Passes the current folder id and the ids of the selected files to the folder screen.
            Navigator.navigateToFolder(getActivity(), currentFolderFileId, selectedFileIdList)
        }

        override fun showError(code: String, reason: String) {
            if (!isActive()) {
                return
            }
            // The code is ignored; only the reason text is shown to the user.
            ToastUtil.showTextToast(reason)
        }
    }

    /**
     * Reads viewCallback on every access, so it returns whatever object that property currently
     * holds.
     */
    val documentCallback get() = viewCallback

    val currentActivity: SafeBoxActivity
        get() = this


    /**
     * Puts the title bar into selection form: a close icon, the select-all toggle, and no more or
     * add buttons. A count of 0 shows a tip instead of a count, and selectAll decides whether the
     * toggle offers "select all" or "cancel select all".
     */
    private fun showSelectMode(selectedSize: Int, selectAll: Boolean) {
        if (selectedSize == 0) {
            binding.tvFolderName.setText(R.string.bottom_sheet_dialog_tips_select_file)
        } else {
            binding.tvFolderName.text = getString(R.string.yp_document_select_mode_title, selectedSize.toString())
        }
        binding.closeImage.setImageResource(R.drawable.ic_close)
        binding.tvSelected.visibility = View.VISIBLE
        binding.ivMore.visibility = View.GONE
        binding.ivAdd.visibility = View.GONE
        if (selectAll) {
            binding.tvSelected.setText(R.string.btn_cancel_select_all)
        } else {
            binding.tvSelected.setText(R.string.btn_select_all)
        }
    }

    override fun onMultiChooseRequested() {
        mPresenter.enterSelectMode()
    }

    override fun reloadData() {
        // The selection is cleared before the reload so that no selected files remain after the
        // list refreshes.
        mPresenter.unselectAll()
        mPresenter.refresh()
    }

    override fun onViewModeChanged(documentViewMode: DocumentViewMode?) {
        // A null mode is ignored.
        documentViewMode ?: return
        mPresenter.changeViewMode(documentViewMode)
    }


    /**
     * Each button records its event and then acts. Picture and video ask for album permission with
     * separate request codes, the camera asks for camera permission, and file upload asks for
     * storage permission, so onResult can tell the cases apart. Folder creation needs no
     * permission and opens its dialog directly with the folder id first and the drive id second.
     */
    open fun createOnboardingEmptyView(): View {
        val emptyView =
            layoutInflater.inflate(R.layout.document_list_empty_view_onboarding, binding.safeBoxRecyclerView.parent as ViewGroup, false)
        emptyView.findViewById<View>(R.id.upload_image).setOnClickListener {
            AnalyticsTracker.trackEvent("Button-click_upload_picture")
            //image upload
            UploadLauncher.requestAlbumPermission(this, REQUEST_UPLOAD_PICTURE)
        }
        emptyView.findViewById<View>(R.id.upload_video).setOnClickListener {
            AnalyticsTracker.trackEvent("Button-click_upload_video")
            //video upload
            UploadLauncher.requestAlbumPermission(this, REQUEST_UPLOAD_VIDEO)
        }
        emptyView.findViewById<View>(R.id.upload_camera).setOnClickListener {
            AnalyticsTracker.trackEvent("Button-click_take_photo")
            UploadLauncher.requestCameraPermission(this, REQUEST_TAKE_PHOTO)
        }
        emptyView.findViewById<View>(R.id.create_folder).setOnClickListener {
            AnalyticsTracker.trackEvent("Button-click_create_document")
            BottomFolderCreateDialog(mPresenter.getCurrentFolder().fileId, mPresenter.getDriveInfo().driveId)
                .show(supportFragmentManager, "")
        }
        emptyView.findViewById<View>(R.id.upload_file).setOnClickListener {
            AnalyticsTracker.trackEvent("Button-click_upload_file")
            //file upload， all file
            UploadLauncher.requestStoragePermission(this, REQUEST_UPLOAD_FILE)
        }
        return emptyView
    }

    open fun initListeners() {

        // A pull triggers a reload without clearing the selection.
        binding.safeBoxPullLayout.setOnRefreshListener {
            mPresenter.refresh()
        }
        //list item listener
        binding.safeBoxRecyclerView.removeOnItemTouchListener(itemTouchListener)
        // Removing the listener first means that a second call to initListeners does not register
        // the same listener twice.
        binding.safeBoxRecyclerView.addOnItemTouchListener(itemTouchListener)
    }

    fun createLoadingView() {
        // Inflated with the RecyclerView's parent only for layout parameters; attachToRoot is
        // false, so the adapter places the view later.
        loadingView = layoutInflater.inflate(
            R.layout.layout_document_loading,
            binding.safeBoxRecyclerView.parent as ViewGroup,
            false
        )
    }

    override fun deleteFile(fileData: FileData<*>?) {
        // A null item is ignored, and a single item is wrapped in a one-element list for the bulk
        // delete helper.
        fileData ?: return
        FileActionHelper.deleteFiles(this, listOf(fileData), null)
    }

    /**
     *  views init
     */
    open fun initViews() {
        //初始化recycler view
        if (binding.safeBoxRecyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.safeBoxRecyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(
                false
            )
        }
        // The spinner colour comes from the theme's colorAccent attribute, resolved to a resource
        // id.
        binding.safeBoxPullLayout.setColorSchemeResources(ThemeUtils.resolveAttrResId(this, R.attr.colorAccent))

        //init empty views
        onboardingEmptyView = createOnboardingEmptyView()

        //error view
        errorView = layoutInflater.inflate(
            R.layout.rv_document_error_view,
            binding.safeBoxRecyclerView.parent as ViewGroup,
            false
        )
        // Tapping the error view retries the load.
        errorView?.setOnClickListener {
            mPresenter.refresh()
        }
        //title views
        binding.closeImage.setOnClickListener {
            // Goes through onBackPressed, so in selection mode the button exits selection;
            // otherwise it moves up a folder or closes the screen.
            onBackPressed()
        }
        binding.ivAdd.setOnClickListener {
            // Note the argument order here: drive id first, then folder id.
            BottomFileUploadDialog(mPresenter.getDriveInfo().driveId, mPresenter.getCurrentFolder().fileId)
                .show(supportFragmentManager, null)
        }
        binding.ivMore.setOnClickListener {
            mPresenter.showMoreMenu()
        }
        binding.tvSelected.setOnClickListener {
            // Acts only in selection mode and toggles between selecting everything and selecting
            // nothing, based on isAllSelected.
            if (isSelectionMode) {
                if (mPresenter.isAllSelected()) {
                    mPresenter.unselectAll()
                } else {
                    //select all
                    mPresenter.selectAll()
                }
            }
        }
        // Makes sure loadingView exists before onCreate calls mPresenter.start().
        createLoadingView()
    }

    fun showToolbarPopup(selectedFileList: List<FileData<*>>) {
        // The popup is created on first use and kept. An empty selection hides it but keeps the
        // instance; only dismissToolbarPopup releases it.
        var popupWindow = toolbarPopup
        if (popupWindow == null) {
            popupWindow = ToolbarPopupWindow(this)
            toolbarPopup = popupWindow
        }
        if (ListUtil.isEmpty(selectedFileList)) {
            popupWindow.dismiss()
            binding.safeBoxRecyclerView.setPadding(0, 0, 0, 0)
        } else {
            // Five menu items. Download is enabled only when ShareLinkBuilder finds no unsupported
            // file in the selection, delete is always enabled, and the other three are built
            // disabled.
            popupWindow.show(
                this,
                ShareMenuBuilder.build(
                    ShareMenuItem(false, null, unsupportedListener),
                    ShareMenuItem(
                        ShareLinkBuilder.hasUnsupportedFile(selectedFileList).not(),
                        multiDownloadClickListener,
                        multiDownloadListener
                    ),
                    ShareMenuItem(false, null, unsupportedActionListener),
                    ShareMenuItem(false, null, multiMoveListener),
                    ShareMenuItem(true, multiDeleteListener)
                )
            )
            // The list gets 88dp of bottom padding, converted to pixels, while the popup is shown;
            // both hide paths set the padding back to 0.
            binding.safeBoxRecyclerView.setPadding(0, 0, 0, DimensionUtils.dp2px(this, 88f))
        }

    }

    /**
     * Reverses showSelectMode: a back chevron, the more and add buttons visible, and the
     * select-all toggle hidden.
     */
    fun showFolderTitle(fileObject: FileObject) {
        binding.tvFolderName.text = fileObject.name
        binding.tvFolderName.visibility = View.VISIBLE
        binding.closeImage.setImageResource(R.drawable.ic_chevron_left)
        binding.tvSelected.visibility = View.GONE
        binding.ivMore.visibility = View.VISIBLE
        binding.ivAdd.visibility = View.VISIBLE
    }

    override fun onResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        // Any result other than PERMISSION_GRANTED is ignored, so a denial does nothing.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQUEST_STORAGE_PERMISSION -> {
                    mPresenter.downloadSelectedFiles()
                }
                REQUEST_UPLOAD_PICTURE -> {
                    // Opens the album picker in multi-pick mode for images only, uploading into
                    // the current drive and folder.
                    BottomAlbumUploadDialog(
                        AlbumSourceType.IMAGE_ONLY,
                        BottomAlbumUploadDialog.BottomAlbumMode.MULTI_PICK,
                        mPresenter.getDriveInfo().driveId
                        , mPresenter.getCurrentFolder().fileId
                    ).show(supportFragmentManager, "")
                }
                REQUEST_UPLOAD_VIDEO -> {
                    // Same as the picture case, but the picker shows videos only.
                    BottomAlbumUploadDialog(
                        AlbumSourceType.VIDEO_ONLY,
                        BottomAlbumUploadDialog.BottomAlbumMode.MULTI_PICK,
                        mPresenter.getDriveInfo().driveId
                        , mPresenter.getCurrentFolder().fileId
                    ).show(supportFragmentManager, "")
                }
                REQUEST_TAKE_PHOTO -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    // 创建文件夹
                    val path = BottomFileUploadDialog.savePicDir
                    // Creates the shared picture directory if it is missing.
                    val dir = File(path)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    // 使用毫秒级系统时间命名文件
                    BottomFileUploadDialog.currentPicName = System.currentTimeMillis().toString()

                    // The file is named from the current time in milliseconds plus ".png", and the
                    // base name is stored in BottomFileUploadDialog.currentPicName; a leftover
                    // file with the same name is deleted first.
                    val fileName = "${BottomFileUploadDialog.currentPicName}.png"
                    val file = File(path, fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri(android 7.0需要这样的方法跨app访问)
                        val authority =
                            DataProviderFactory.applicationContext.applicationInfo.packageName + ".file.provider"
                        val uri1 = FileProvider.getUriForFile(ResourceUtil.getAppContext(), authority, file)

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        uri1
                    } else {
                        Uri.fromFile(file)

                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // The result arrives in onActivityResult under
                    // BottomFileUploadDialog.takePhotoRequestCode.
                    startActivityForResult(intent, BottomFileUploadDialog.takePhotoRequestCode)
                }
                REQUEST_UPLOAD_FILE -> {
                    if (this is BottomFileUploadDialog.UploadDoneListener) {
                        // With storage access granted, this hands off to onUploadDone, which
                        // passes the activity to UploadDoneHandler.
                        this.onUploadDone()
                    }
                }
            }

        }
    }

    fun dismissToolbarPopup() {
        // Does nothing when no popup exists; otherwise it resets the list padding, hides the popup
        // and drops it, so the next selection builds a new one.
        toolbarPopup?.also {
            binding.safeBoxRecyclerView.setPadding(0, 0, 0, 0)
            it.dismiss()
            toolbarPopup = null
        }
    }

    override fun selectFile(fileData: FileData<*>?) {
        mPresenter.selectFile(fileData)
    }

    override fun onUploadDone() {
        UploadDoneHandler.handle(this)
    }

    /**
     * Reads the presenter's state, so it needs mPresenter to be assigned.
     */
    override val isSelectionMode: Boolean
        get() = mPresenter.isSelectMode()

    override fun exitSelectMode() {
        mPresenter.exitSelectMode()
        dismissToolbarPopup()
    }

    override fun onSelectionCleared() {
        mPresenter.unselectAll()
    }

    override fun moveFile(fileData: FileData<*>?) {
        //todo move
        ToastUtil.showToast(R.string.safe_file_not_support_operation)
    }

    /**
     * Only RESULT_OK is handled. A finished photo refreshes the upload listing for the current
     * drive and folder, and request code 10401 is handed to the presenter. super always runs
     * afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BottomFileUploadDialog.takePhotoRequestCode) {
                //刷新
                UploadRefresher.refresh(mPresenter.getDriveInfo().driveId, mPresenter.getCurrentFolder().fileId)
            } else if (requestCode == 10401) {
                mPresenter.handleResultOk()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** 首次创建和重建均会触发
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set first, so the binding's views exist before any setup below uses them.
        setContentView(binding.root)
        // A missing extra or one of another type gives null, and then no presenter is built and no
        // views or listeners are set up.
        val safeBoxInfo = intent.getSerializableExtra(EXTRA_SAFE_BOX_INFO) as? SafeBoxInfo
        safeBoxInfo?.also {
            // Created before initViews and initListeners because the handlers they install call
            // mPresenter. start() runs last so that the layout callbacks find the error, empty and
            // loading views ready.
            mPresenter = SafeBoxPresenter(safeBoxInfo, viewCallback,this)
            initViews()
            initListeners()
            mPresenter.start()
        }
    }

    override fun onBackPressed() {
        // In selection mode Back only leaves selection. Otherwise a false result from backToParent
        // lets the default handling close the activity.
        if (isSelectionMode) {
            exitSelectMode();
        } else if (!mPresenter.backToParent()) {
            super.onBackPressed();
        }
    }

    override fun onSortTypeChanged(documentSortType: DocumentSortType?) {
        // A null sort type is ignored.
        documentSortType ?: return
        mPresenter.changeSortType(documentSortType)
    }

    companion object {
        const val TAG = "SafeBoxActivity"
        const val EXTRA_SAFE_BOX_INFO = "extra_safe_box_info"
        /**
         * Request codes handed to UploadLauncher and matched in onResult. The values must stay
         * distinct so that each grant opens the right action.
         */
        const val REQUEST_STORAGE_PERMISSION = 101
        const val REQUEST_UPLOAD_PICTURE = 201
        const val REQUEST_UPLOAD_VIDEO = 202
        const val REQUEST_TAKE_PHOTO = 203
        const val REQUEST_UPLOAD_FILE = 204
    }
}
