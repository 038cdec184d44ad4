/*
 * Runs a picker screen that lets the user choose a destination folder, or one or several files, in
 * a drive, based on the mode and extras in the launching intent. onCreate first builds a
 * FilePathBarViewModel rooted at the target drive's "root" folder and inflates the placeholder
 * views. It then wires the listeners, creates DocumentMovePresenter with the mView callback
 * object, and builds the breadcrumb bar last, because tryInitFilePathData reads the presenter's
 * current and root folders. The presenter drives the screen through mView: it switches the
 * loading, empty and error placeholders, refreshes the toolbar, and ends the screen through
 * setResult, RxBus events and the picker listener. Breadcrumb taps and back presses trim the path
 * bar and then ask the presenter to open the folder that is left.
 */
package com.mivano.databox.filepages.document.move

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.CollectionUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.filecore.event.CreateOfSelectFolderEvent
import com.mivano.databox.filecore.event.SureOfSelectFolderEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.CloudFilePickerListener
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.ActivityDocumentMoveBinding
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderCreateDialog
import com.mivano.databox.filepages.document.filepath.FilePathBar
import com.mivano.databox.filepages.document.filepath.FilePathBarParams
import com.mivano.databox.filepages.document.filepath.FilePathBarViewModel
import com.mivano.databox.filepages.event.CancelFolderSelectionEvent
import com.mivano.databox.filepages.event.FolderSelectedEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import java.lang.ref.WeakReference

/**
 * Keeps the breadcrumb view model and the presenter in step. The path bar holds the chain of
 * opened folders, and the presenter holds the folder whose listing is on screen.
 */
class DocumentMoveActivity : BaseActivity() {

    /**
     * Set only in initPresenter, after the listeners are wired. Every use is null-safe, so taps
     * that arrive before it exists do nothing.
     */
    private var mPresenter: DocumentMoveContract.Presenter? = null

    /**
     * Read from MoveHelper.selectParams in initListener. Only the two file-selection done
     * callbacks notify it.
     */
    var cloudFilePickerListener: CloudFilePickerListener? = null

    private var mFilePathBarViewModel: FilePathBarViewModel? = null

    private val binding by inflateViewBinding(ActivityDocumentMoveBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before anything else because initFilePathBar hands it to the
        // bar. initFilePathBar runs after initPresenter; otherwise tryInitFilePathData would
        // return early on the null presenter and the path would not be seeded.
        createViewModel()
        setContentView(binding.root)
        initView()
        initListener()
        initPresenter()
        initFilePathBar()
    }

    private fun createViewModel() {
        // The factory builds FilePathBarViewModel with its no-argument constructor. Any other
        // class goes through reflection, so that class needs a public no-argument constructor.
        mFilePathBarViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return (if (modelClass.isAssignableFrom(FilePathBarViewModel::class.java)) {
                    FilePathBarViewModel()
                } else {
                    modelClass.newInstance()
                }) as T
            }
        })[FilePathBarViewModel::class.java]


        // The same extra key carries the target drive both into and out of the screen. When it is
        // missing, the root FileObject has a null driveId and a null name.
        val mToDriveId = intent.getStringExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID)
        mFilePathBarViewModel?.initFilePathBarParams(
            FilePathBarParams(
                rootPathFileObject = FileObject().apply {
                    driveId = mToDriveId
                    fileId = "root"
                    name = mToDriveId?.getDriveDisplayName()
                },
                isShowRoot = true
            )
        )
    }

    private fun initPresenter() {
        mPresenter = DocumentMovePresenter(mView, intent)
    }

    /**
     * Every time the window gains focus, the presenter is notified, including when a dialog or
     * another screen closes. This is not limited to the first time the screen appears.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            mPresenter?.onWindowHasFocus()
        }
    }

    /**
     * Only the ENABLED level confirms the choice; any other level shows the same-directory toast.
     * The starter hash is read with a default of 0, so intents built without it, such as those
     * from the nav2 helpers, send no SureOfSelectFolderEvent.
     */
    private fun changeButtonEnableStates(
        buttonEnableStates: DocumentMovePresenter.ButtonEnableStates,
        context: Activity
    ) {
        if (buttonEnableStates.confirmButton == DocumentMovePresenter.EnableLevel.ENABLED) {
            intent.getIntExtra(INTENT_KEY_STARTER_HASHCODE, 0).takeIf { it != 0 }?.let {
                RxBusUtil.send(SureOfSelectFolderEvent(it))
            }
            mPresenter?.handleActionDone()
        } else {
            CustomToast.showToast(
                context.getString(R.string.move_activity_same_directory_toast),
                context.getString(R.string.move_activity_same_directory_toast_hint)
            )
        }
    }

    /**
     * These placeholders are inflated once and are never added to the layout directly. The
     * show*View methods hand them to the adapter as its empty view.
     */
    private var mLoadingView: View? = null
    private var mEmptyView: View? = null
    private var mErrorView: View? = null


    private fun initView() {

        // The view is inflated against the RecyclerView's parent with attachToRoot set to false.
        // This lets its layout params resolve without attaching it to that parent.
        mLoadingView = layoutInflater.inflate(
            R.layout.layout_document_loading,
            binding.recyclerView.parent as ViewGroup,
            false
        )

        this.mEmptyView = layoutInflater.inflate(
            R.layout.document_list_empty_view,
            binding.recyclerView.parent as ViewGroup,
            false
        )

        mErrorView = layoutInflater.inflate(
            R.layout.rv_document_error_view,
            binding.recyclerView.parent as ViewGroup,
            false
        )

        // Tapping the error placeholder asks the presenter to reload the list, passing true. It
        // uses the same click wrapper as every other button on this screen.
        mErrorView?.let { errorView ->
            RxUtil.setOnShakeProofClickListener(errorView) {
                mPresenter?.refreshListData(true)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * This is the callback object passed to the presenter. setPresenter ignores its argument
     * because the activity builds the presenter itself. Most UI methods return early once
     * isActivityActive fails, so a late callback from the presenter does not touch a finishing
     * activity's views.
     */
    private val mView: DocumentMoveContract.View = object : DocumentMoveContract.View {
        override fun setPresenter(presenter: DocumentMoveContract.Presenter) = Unit

        override fun getActivity(): AppCompatActivity {
            return this@DocumentMoveActivity
        }

        // Returns the caller stored by start or startToSelectFolder. It is null if none was set or
        // the activity has been collected.
        override fun getFromActivity(): FragmentActivity? {
            return mFromActivity
        }

        override fun finish() {
            this@DocumentMoveActivity.finish()
        }

        // Returns a chosen folder. The original selected file id list is copied back unchanged,
        // and a null folder name becomes "". The drive and folder are also saved to
        // ShareReceiveSharedPreferences, and nav2DocumentCopyActivity reads that value back as its
        // starting folder for the same drive.
        override fun done(
            driveId: String,
            currentFolderId: String,
            filePathName: String,
            folderName: String?
        ) {
            RxBusUtil.send(FolderSelectedEvent(driveId, currentFolderId))
            val data = Intent()
            data.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_ID, currentFolderId)
            data.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID, driveId)
            data.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_NAME, folderName ?: "")
            data.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_PATH_NAME, filePathName)
            data.putExtra(
                INTENT_KEY_SELECTED_FILE_ID_LIST,
                intent.getStringArrayListExtra(INTENT_KEY_SELECTED_FILE_ID_LIST)
            )
            setResult(Activity.RESULT_OK, data)
            ShareReceiveSharedPreferences.saveShareReceivePathId(
                driveId,
                currentFolderId
            )
            finish()
        }

        // The single pick is wrapped in a one-element list for the listener, so both file modes
        // report to it through the same call.
        override fun done(fileObject: FileObject) {
            val data = Intent()
            data.putExtra(INTENT_KEY_RESULT_SELECTED_SINGLE_FILE, fileObject)
            setResult(Activity.RESULT_OK, data)
            cloudFilePickerListener?.selectedFileFinished(arrayListOf(fileObject))
            finish()
        }

        // May be called with an empty list when the presenter is gone; see the tvAction handler in
        // initListener.
        override fun done(fileObjects: ArrayList<FileObject>) {
            val data = Intent()
            data.putExtra(INTENT_KEY_RESULT_SELECTED_MULTIPLE_FILE, fileObjects)
            setResult(Activity.RESULT_OK, data)
            cloudFilePickerListener?.selectedFileFinished(fileObjects)
            finish()
        }

        // The nav bar is always made visible. An empty navBackTitle hides the back text, and a
        // null title hides the title view. The action text, its enabled state and its color state
        // list all come from moveActionParams.
        override fun refreshTitle(
            isShowBackIcon: Boolean,
            navBackTitle: String,
            @StringRes title: Int?,
            moveActionParams: MoveActionParams
        ) {
            if (!isActive()) {
                return
            }
            binding.layoutNav.visibility = View.VISIBLE
            binding.ivBack.visibility = if (isShowBackIcon) View.VISIBLE else View.GONE
            if (navBackTitle.isEmpty()) {
                binding.tvNavTitle.visibility = View.GONE
            } else {
                binding.tvNavTitle.visibility = View.VISIBLE
                binding.tvNavTitle.text = navBackTitle
            }

            if (title == null) {
                binding.tvTitle.visibility = View.GONE
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = getString(title)
            }

            binding.tvAction.isEnabled = moveActionParams.enabled
            binding.tvAction.text = moveActionParams.title
            binding.tvAction.setTextColor(
                ContextCompat.getColorStateList(getActivity(), moveActionParams.colorRes)
            )
        }

        // Sets the save-here click again so it uses the enable states passed in now, not the ones
        // captured in initBottomAction.
        override fun refreshMoveActionState(
            buttonEnableStates: DocumentMovePresenter.ButtonEnableStates,
            @StringRes saveTitleResId: Int
        ) {
            if (!isActive()) {
                return
            }
            binding.layoutBottomAction.saveHereTitle.text = getString(saveTitleResId)
            RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.saveHere) {
                changeButtonEnableStates(buttonEnableStates, this@DocumentMoveActivity)
            }
        }

        // The dialog's fragment tag is the parent folder id. The target drive is read again from
        // the launching intent.
        override fun showCreateFolderDialog(parentFileId: String) {
            if (!isActive()) {
                return
            }
            BottomFolderCreateDialog.newInstance(parentFileId, intent.getStringExtra(
                INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID)).show(
                this@DocumentMoveActivity.supportFragmentManager,
                parentFileId
            )
        }

        override fun setAdapter(adapter: DocumentMoveAdapter) {
            if (!isActive()) {
                return
            }
            binding.recyclerView.adapter = adapter
        }

        override fun showLoading() {

        }

        // Works only once the presenter has an adapter. Before that, the call does nothing.
        override fun showLoadingView() {
            if (!isActive()) {
                return
            }
            mPresenter?.getAdapter()?.setEmptyView(mLoadingView)
        }

        override fun dismissLoading() {
        }

        override fun showErrorView() {
            if (!isActive()) {
                return
            }
            mPresenter?.getAdapter()?.setEmptyView(mErrorView)
        }

        override fun showEmptyView() {
            if (!isActive()) {
                return
            }
            mPresenter?.getAdapter()?.setEmptyView(mEmptyView)
        }

        override fun getRecyclerView(): RecyclerView = binding.recyclerView

        // Unlike the other UI methods here, this one does not check isActive before showing the
        // toast.
        override fun showToast(@StringRes messageStrRes: Int, vararg formatArgs: Any) {
            CustomToast.showToast(getString(messageStrRes, *formatArgs))
        }

        // Only the reason text is shown; the code is not used.
        override fun showError(code: String, reason: String) {
            if (!isActive()) {
                return
            }
            CustomToast.showToast(reason)
        }

        override fun isActive(): Boolean {
            return isActivityActive(this@DocumentMoveActivity)
        }

        // When visible, both bottom buttons are wired. Create-folder does nothing unless its level
        // is ENABLED, while save-here shows the toast on any other level. A nonzero starter hash
        // first sends CreateOfSelectFolderEvent, then the presenter opens the create flow.
        override fun initBottomAction(
            isVisible: Boolean,
            buttonEnableStates: DocumentMovePresenter.ButtonEnableStates,
            @StringRes saveHereResId: Int
        ) {
            if (isVisible) {
                binding.layoutBottomAction.root.visibility = View.VISIBLE
                RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.createFolder) {
                    if (buttonEnableStates.createFolderButton == DocumentMovePresenter.EnableLevel.ENABLED) {
                        intent.getIntExtra(INTENT_KEY_STARTER_HASHCODE, 0).takeIf { it != 0 }?.let {
                            RxBusUtil.send(CreateOfSelectFolderEvent(it))
                        }
                        mPresenter?.handleCreateFolder()
                    }
                }
                RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.saveHere) {
                    changeButtonEnableStates(buttonEnableStates, this@DocumentMoveActivity)
                }
            } else {
                binding.layoutBottomAction.root.visibility = View.GONE
            }
        }

        // Adds the opened folder to the breadcrumb chain kept by the view model.
        override fun addFilePath(fileObject: FileObject) {
            mFilePathBarViewModel?.addFilePath(DocumentItem(fileObject))
        }

        override fun tryInitFilePathData(fileId: String?, mToDriveId: String?) {
            mFilePathBarViewModel?.tryInitFilePathData(fileId, mToDriveId)
        }
    }

    /**
     * Replaces any earlier bar in the container, so calling this again does not stack bars.
     * Tapping the root entry opens the presenter's root folder, and other entries go through
     * openParentFolderByDirectory. The path is seeded last, from the presenter's current folder.
     */
    fun initFilePathBar() {
        val filePathContainer = binding.filePathContainer
        val view = FilePathBar(this, null, 0, this.mFilePathBarViewModel)
        filePathContainer.removeAllViews()
        filePathContainer.addView(view)

        mFilePathBarViewModel?.setFilePathVisible(true)
        mFilePathBarViewModel?.replaceFilePath()
        view.onClickRootFile = View.OnClickListener {
            mPresenter?.getRootFolder()?.let { openParentFolderByDirectory(DocumentItem(it)) }
        }
        view.onClickFile = { documentItem ->
            openParentFolderByDirectory(
                documentItem
            )
        }
        tryInitFilePathData()
    }


    /**
     * Checks run in order, and any of them can stop the tap: an entry with an empty id, the
     * ellipsis entry (which the view model handles itself), the folder already open, and the case
     * where the current folder is root, which has nothing above it. Only then is the tap split
     * into a root case or a parent case.
     */
    private fun openParentFolderByDirectory(parentFile: DocumentItem) {
        if (parentFile.fileId.isNullOrEmpty()) {
            return
        }

        if (mFilePathBarViewModel?.checkEllipsisDocumentItem(parentFile) == true) return

        // The String? equals extension also counts two nulls as equal. So when there is no
        // presenter and the entry's FileObject id is null, the tap stops here.
        if ((mPresenter?.getCurrentFolderId()).equals(parentFile.fileObject.fileId)) { // is current folder, will not open
            return
        }

        if (mPresenter?.getCurrentFolderId() == "root") {
            return
        }

        if (parentFile.fileObject.fileId == "root") {
            handleOpenRootFolderByDirectory(parentFile.fileObject)
        } else {
            handleOpenParentFolderByDirectory(parentFile.fileObject)
        }
    }

    /**
     * Going to root drops the whole breadcrumb chain before the presenter opens root.
     */
    private fun handleOpenRootFolderByDirectory(parentFileObject: FileObject) {
        mFilePathBarViewModel?.clearFilePath()
        mPresenter?.handleItemTouchEvent(parentFileObject)
    }

    /**
     * Pops entries off the end until the tapped folder is last, then opens it. Example: with path
     * A, B, C and a tap on A, C is removed, then B is removed, then A matches and A opens. An
     * empty path falls back to opening root. An entry with an empty id, or running out of entries,
     * stops the popping early.
     */
    private fun handleOpenParentFolderByDirectory(parentFileObject: FileObject) {
        // Returns when the presenter is missing or has no current folder.
        mPresenter?.getCurrentFolderId() ?: return
        var child: FileObject = filePathList.lastOrNull()?.fileObject ?: run {
            mPresenter?.getRootFolder()?.let { handleOpenRootFolderByDirectory(it) }
            return
        }
        // drop path entries until the clicked folder is the last one
        while (filePathList.isNotEmpty() && parentFileObject.fileId != child.fileId) {
            if (child.fileId.isNullOrEmpty()) {
                break
            }
            mFilePathBarViewModel?.removeFilePath(child)
            child = filePathList.lastOrNull()?.fileObject ?: break
        }
        mPresenter?.handleItemTouchEvent(parentFileObject)
    }

    /**
     * Computed on each read, so it reflects removals made during the loop above. It is empty when
     * there is no view model.
     */
    private val filePathList: List<DocumentItem>
        get() {
            return mFilePathBarViewModel?.filePathList ?: listOf()
        }

    /**
     * Both the current folder id and the root's drive id are required. If either is null, the
     * method returns without seeding.
     */
    fun tryInitFilePathData() {
        mFilePathBarViewModel?.tryInitFilePathData(
            mPresenter?.getCurrentFolderId() ?: return,
            mPresenter?.getRootFolder()?.driveId ?: return,
        )
    }

    /**
     * Takes the picker listener from MoveHelper's shared select params; it stays null when those
     * params are absent.
     */
    private fun initListener() {

        val selectFileParams = MoveHelper.selectParams
        cloudFilePickerListener = selectFileParams?.cloudFilePickerListener

        // Tapping the nav bar acts like back. It drops the last breadcrumb and offers the new last
        // entry to the presenter. If the presenter handles it, the screen stays; otherwise it
        // finishes. Unlike onBackPressed, this does not send CancelFolderSelectionEvent.
        RxUtil.setOnShakeProofClickListener(binding.layoutNav) {
            mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileObject?.let {
                mFilePathBarViewModel?.removeFilePath(it)
            }
            mPresenter?.let { presenter ->
                val child =
                    mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileObject
                if (presenter.handleBackAction(child)) {
                    return@setOnShakeProofClickListener
                }
            }
            finish()
        }
        // What the action text does depends on the mode. In upload-link folder selection it
        // cancels and closes. In multi-select it returns the current selection, or an empty list
        // without a presenter. In every other mode it just closes without a result.
        RxUtil.setOnShakeProofClickListener(binding.tvAction) {
            if ("select_folder_for_upload_link" == mPresenter?.getMode()) {
                RxBusUtil.send(CancelFolderSelectionEvent())
                finish()
            } else if ("multiple_select_file" == mPresenter?.getMode()) {
                val multiSelectFileObjectList = mPresenter?.getSelectFileObjectList() ?: ArrayList()
                mView.done(
                    multiSelectFileObjectList
                )
            } else {
                finish()
            }
        }
    }

    /**
     * The presenter is released after the framework teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.destroy()
    }

    /**
     * Follows the same order as the nav bar tap: pop a breadcrumb, then let the presenter consume
     * the back. Only when the presenter does not handle it does upload-link mode send the cancel
     * event before the default back handling.
     */
    override fun onBackPressed() {
        mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileObject?.let {
            mFilePathBarViewModel?.removeFilePath(it)
        }
        mPresenter?.let { presenter ->
            val child = mFilePathBarViewModel?.filePathList?.lastOrNull()?.fileObject
            if (presenter.handleBackAction(child)) {
                return
            }
        }
        if ("select_folder_for_upload_link" == mPresenter?.getMode()) {
            RxBusUtil.send(CancelFolderSelectionEvent())
        }
        super.onBackPressed()
    }

    companion object {

        const val TOOLBAR_CONFIRM_BUTTON_TAG = "toolbar_confirm_button"
        const val TOOLBAR_CREATE_FOLDER_BUTTON_TAG = "toolbar_create_folder_button"

        const val INTENT_KEY_CURRENT_FOLDER_FILE_ID = "key_current_folder_file_id"
        const val INTENT_KEY_RESULT_SELECTED_FOLDER_ID = "result_selected_folder_id"
        const val INTENT_KEY_RESULT_SELECTED_FOLDER_NAME = "result_selected_folder_name"
        const val INTENT_KEY_RESULT_SELECTED_FOLDER_PATH_NAME = "result_selected_folder_path_name"
        const val INTENT_KEY_RESULT_SELECTED_SINGLE_FILE = "result_selected_single_file"
        const val INTENT_KEY_RESULT_SELECTED_MULTIPLE_FILE = "result_selected_multiple_file"
        const val INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID = "result_selected_folder_drive_id"
        const val INTENT_KEY_CAN_FOLDER = "intent_key_can_folder"
        const val INTENT_KEY_ACTION_TITLE = "key_action_title"
        const val INTENT_KEY_ACTION_THUMB = "key_action_thumb"
        const val INTENT_KEY_ACTION_THUMB_RES = "key_action_thumb_res"
        const val INTENT_KEY_MODE = "key_mode"
        const val INTENT_KEY_STARTER_HASHCODE = "key_starter_hashcode"
        const val INTENT_KEY_TYPE_WHITE_LIST = "key_type_white_list"
        const val INTENT_KEY_TYPE_BLACK_LIST = "key_type_black_list"
        const val INTENT_KEY_MAX_SELECT_LIMIT = "key_max_select_limit"
        const val INTENT_KEY_SELECTED_FILE_ID_LIST = "key_selected_file_id_list"
        const val INTENT_KEY_SELECTED_FILE_LIST = "key_selected_file_list"
        const val INTENT_KEY_SELECTED_CHECK_SHARED = "key_selected_check_shared"
        const val INTENT_KEY_ORIGIN_DRIVE_ID = "key_current_target_drive_id"

        /**
         * Held weakly so that this static holder does not keep the calling activity alive after it
         * finishes.
         */
        private var fromActivityRef: WeakReference<FragmentActivity>? = null

        var mFromActivity: FragmentActivity?
            get() = fromActivityRef?.get()
            set(value) {
                fromActivityRef = value?.let { WeakReference(it) }
            }

        /**
         * Records the caller, then launches without a request code. Nothing is launched when the
         * host has no context.
         */
        @JvmStatic
        fun start(activityOrFragment: LaunchHost, params: SelectFileParams, activity: FragmentActivity? = null) {
            mFromActivity = activity
            val intent = setIntent(activityOrFragment, params) ?: return
            activityOrFragment.startActivity(intent)
        }

        /**
         * Leaves mFromActivity as it was, so a value from an earlier start call can still be
         * returned by getFromActivity.
         */
        @JvmStatic
        fun startForResult(
            activityOrFragment: LaunchHost,
            params: SelectFileParams,
            requestCode: Int
        ) {
            val intent = setIntent(activityOrFragment, params) ?: return
            activityOrFragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens in "select_folder" mode at the current folder. It keeps the drive the files come
         * from apart from the target drive.
         */
        @JvmStatic
        fun startToSelectFolder(
            activityOrFragment: LaunchHost,
            toDriveId: String,
            currentDriveId: String,
            currentFolderId: String,
            activity: FragmentActivity?,
            requestCode: Int
        ) {
            val selectFileParams = SelectFileParams(toDriveId = toDriveId)
            selectFileParams.originDriveId = currentDriveId
            selectFileParams.folderId = currentFolderId
            selectFileParams.selectMode = "select_folder"

            mFromActivity = activity
            startForResult(activityOrFragment, selectFileParams, requestCode)
        }

        /**
         * A null folder means the drive's "root", and a null white list becomes an empty array.
         */
        fun chooseSingleFile(
            host: LaunchHost,
            currentFolderId: String?,
            targetDriveId: String?,
            whiteList: Array<String>?,
            requestCode: Int
        ) {
            val selectFileParams = SelectFileParams(toDriveId = targetDriveId)
            selectFileParams.folderId = currentFolderId ?: "root"
            selectFileParams.selectMode = "single_select_file"
            selectFileParams.typeWhiteList = whiteList ?: arrayOf()

            startForResult(host, selectFileParams, requestCode)
        }

        /**
         * Same defaults as chooseSingleFile. The selection limit is passed on even when it is
         * null.
         */
        fun chooseMultipleFile(
            host: LaunchHost,
            currentFolderId: String?,
            targetDriveId: String?,
            whiteList: Array<String>?,
            max: Int?,
            requestCode: Int
        ) {
            val selectFileParams = SelectFileParams(toDriveId = targetDriveId)
            selectFileParams.folderId = currentFolderId ?: "root"
            selectFileParams.selectMode = "multiple_select_file"
            selectFileParams.typeWhiteList = whiteList ?: arrayOf()
            selectFileParams.maxSelectMaxLimit = max

            startForResult(host, selectFileParams, requestCode)
        }

        /**
         * Returns null when the host has no context; callers treat that as nothing to launch.
         */
        fun setIntent(activityOrFragment: LaunchHost, params: SelectFileParams): Intent? {
            val activity = activityOrFragment.getContext() ?: return null
            return setIntent(activity, params)
        }

        /**
         * Stores the launching context's hash code so the confirm and create-folder events can be
         * matched to their starter. canCreate travels under INTENT_KEY_CAN_FOLDER.
         */
        fun setIntent(context: Context, params: SelectFileParams): Intent {
            val intent = Intent(context, DocumentMoveActivity::class.java)
            intent.putExtra(INTENT_KEY_MODE, params.selectMode)
            intent.putExtra(INTENT_KEY_CURRENT_FOLDER_FILE_ID, params.folderId)
            intent.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID, params.toDriveId)
            intent.putExtra(INTENT_KEY_ACTION_TITLE, params.fileName)
            intent.putExtra(INTENT_KEY_ACTION_THUMB, params.fileThumb)
            intent.putExtra(INTENT_KEY_ACTION_THUMB_RES, params.fileThumbResId)
            intent.putExtra(INTENT_KEY_STARTER_HASHCODE, context.hashCode())
            intent.putExtra(INTENT_KEY_TYPE_WHITE_LIST, params.typeWhiteList)
            intent.putExtra(INTENT_KEY_TYPE_BLACK_LIST, params.typeBlackList)
            intent.putExtra(INTENT_KEY_MAX_SELECT_LIMIT, params.maxSelectMaxLimit)
            intent.putExtra(INTENT_KEY_SELECTED_FILE_ID_LIST, params.selectedFileIdList)
            intent.putExtra(INTENT_KEY_SELECTED_FILE_LIST, params.selectedFileList)
            intent.putExtra(INTENT_KEY_SELECTED_CHECK_SHARED, params.checkShared)
            intent.putExtra(INTENT_KEY_ORIGIN_DRIVE_ID, params.originDriveId)
            intent.putExtra(INTENT_KEY_CAN_FOLDER, params.canCreate)
            return intent
        }

        /**
         * Refuses, with only a trace, when there is no active activity or the id list is empty.
         * The starting folder is whatever done last saved for this drive. No starter hash is set,
         * so the confirm and create-folder events are not sent.
         */
        fun nav2DocumentCopyActivity(
            activity: Activity?,
            mode: String?,
            driveId: String,
            selectedFileIdList: ArrayList<String>?,
            fileName: String?,
            fileThumb: String?,
            fileThumbResId: Int,
            requestCode: Int
        ) {
            if (activity == null || !isActivityActive(activity) || CollectionUtil.isEmpty(selectedFileIdList)) {
                TraceUtil.trace("[NavUtil]nav2DocumentMoveActivity param error")
                return
            }

            val intent = Intent(activity, DocumentMoveActivity::class.java)
            intent.putExtra(INTENT_KEY_MODE, mode)
            intent.putExtra(
                INTENT_KEY_CURRENT_FOLDER_FILE_ID,
                ShareReceiveSharedPreferences.loadShareReceivePathId(driveId)
            )
            intent.putStringArrayListExtra(
                INTENT_KEY_SELECTED_FILE_ID_LIST,
                selectedFileIdList
            )
            intent.putExtra(INTENT_KEY_ACTION_TITLE, fileName)
            intent.putExtra(INTENT_KEY_ACTION_THUMB, fileThumb)
            intent.putExtra(INTENT_KEY_ACTION_THUMB_RES, fileThumbResId)
            intent.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID, driveId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Fixes the mode to "move" and needs a drive, a folder and a non-empty id list. It uses
         * startActivity, so the caller gets no result data, although done still sends
         * FolderSelectedEvent.
         */
        fun nav2DocumentMoveActivity(
            activity: Activity?,
            targetDriveId: String?,
            folderId: String?,
            selectedFileIdList: ArrayList<String>?
        ) {
            if (activity == null || !isActivityActive(activity)) {
                TraceUtil.trace("[NavUtil]nav2DocumentMoveActivity param error")
                return
            }

            if (targetDriveId.isNullOrEmpty() || folderId.isNullOrEmpty() || selectedFileIdList.isNullOrEmpty()) {
                TraceUtil.trace("[NavUtil]nav2DocumentMoveActivity param error")
                return
            }

            val intent = Intent(activity, DocumentMoveActivity::class.java)
            intent.putExtra(INTENT_KEY_MODE, "move")
            intent.putExtra(INTENT_KEY_CURRENT_FOLDER_FILE_ID, folderId)
            intent.putStringArrayListExtra(INTENT_KEY_SELECTED_FILE_ID_LIST, selectedFileIdList)
            intent.putExtra(INTENT_KEY_RESULT_SELECTED_FOLDER_DRIVE_ID, targetDriveId)
            activity.startActivity(intent)
        }
    }
}
