/*
 * Lets the user pick local files in one of three fragment pages and uploads them to a chosen drive
 * and folder. The destination is kept in companion-level static fields. launch sets them, onCreate
 * restores them from saved state, onActivityResult replaces them with the folder picker's result,
 * and the save handlers read them. The tab index from the intent decides which fragment
 * initCurrentFragment reuses or adds. Through LocalFileFragmentActionInterface that fragment
 * supplies the selection, select-all and back handling, and it calls updateTitleState to refresh
 * the header and buttons. Each instance registers with LocalFileHelper while alive, so finishAll
 * can close every registered list screen once an upload starts.
 */
package com.mivano.databox.localfilepages.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseActivity
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileFragmentActionInterface
import com.mivano.databox.localfilepages.databinding.ActivityLocalFileUploadListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

class LocalFileUploadListActivity : BaseActivity() {
    companion object {
        const val KEY_TAB_INDEX = "key_tab_index"
        const val KEY_CATEGORY = "key_category"
        /**
         * These three keys are used only for the saved-instance bundle. The intent carries just
         * the tab index and category.
         */
        private const val KEY_TARGET_DRIVE_ID = "key_target_drive_id"
        private const val KEY_TARGET_FOLDER_ID = "key_target_folder_id"
        private const val KEY_TARGET_FOLDER_NAME = "key_target_folder_name"
        const val TAB_FILE_INDEX = 0
        const val TAB_DOCUMENT_INDEX = 1
        const val TAB_COMMON_INDEX = 2

        /**
         * onActivityResult matches this code to read the folder picker's reply.
         */
        const val REQUEST_CODE_SELECT_FOLDER = 8

        /**
         * The tags let the getXxxFragment methods find a fragment the manager already holds after
         * recreation, so initCurrentFragment does not add a second copy.
         */
        const val TAG_FILE = "fileList"
        const val TAG_DOCUMENT = "documentList"
        const val TAG_COMMON = "commonList"

        /**
         * These fields are static, so every instance of this activity shares one destination. A
         * new launch overwrites it for any instance already open.
         */
        @JvmField
        var targetDriveId: String? = null
        @JvmField
        var targetFolderId: String? = null
        @JvmField
        var targetFolderName: String? = null

        /**
         * Null or empty arguments are replaced by defaults: the backup drive id, the folder id
         * "root" and the backup space title. For example, launch(ctx, "", null, "Docs") stores
         * backupDriveId(), "root" and "Docs". The destination goes into the static fields rather
         * than the intent.
         */
        @JvmStatic
        fun launch(
            context: Context,
            targetDriveId: String?,
            targetFolderId: String?,
            targetFolderName: String?,
            targetTabIndex: Int? = TAB_FILE_INDEX,
            category: String = "",
        ) {
            this.targetDriveId =
                if (targetDriveId.isNullOrEmpty()) {
                    AccountModuleApi.getInstance().backupDriveId()
                } else {
                    targetDriveId
                }
            this.targetFolderId =
                if (targetFolderId.isNullOrEmpty()) {
                    "root"
                } else {
                    targetFolderId
                }
            this.targetFolderName =
                if (targetFolderName.isNullOrEmpty()) {
                    ContextUtils.getString(R.string.backup_space_title)
                } else {
                    targetFolderName
                }

            val intent = Intent(context, LocalFileUploadListActivity::class.java)
            intent.putExtra(KEY_TAB_INDEX, targetTabIndex)
            intent.putExtra(KEY_CATEGORY, category)
            context.startActivity(intent)
        }
    }

    private var title: String = ""
    private var tabIndex: Int = TAB_FILE_INDEX

    private val binding: ActivityLocalFileUploadListBinding by inflateViewBinding(ActivityLocalFileUploadListBinding::inflate)

    lateinit var currentFragment: LocalFileFragmentActionInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values from the saved bundle override the static fields, which may no longer hold the
        // destination after the process is recreated.
        savedInstanceState?.let {
            targetDriveId = it.getString(KEY_TARGET_DRIVE_ID)
            targetFolderId = it.getString(KEY_TARGET_FOLDER_ID)
            targetFolderName = it.getString(KEY_TARGET_FOLDER_NAME)
        }
        // Registration here pairs with removeActivity in onDestroy. finishAll relies on it.
        LocalFileHelper.pushActivity(this)
        setContentView(binding.root)
        // A missing tab extra defaults to 0, which is TAB_FILE_INDEX. This call assigns
        // currentFragment, the lateinit field that every listener set up in initView dereferences.
        initCurrentFragment(intent.getIntExtra(KEY_TAB_INDEX, 0), intent.getStringExtra(KEY_CATEGORY))
        initView()
    }

    private fun initView() {
        TraceUtil.info("LocalFileListActivity", "enter LocalFileListActivity")
        binding.layoutBottomAction.tvSaveToFolder.text = getTargetFolderName()
        // The "save to" row opens the folder picker in upload mode, and the answer arrives in
        // onActivityResult. If either target id is null, the elvis returns from the lambda and no
        // picker opens. isSupportToAlbum is derived from the currently selected paths' names.
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.llSaveTo) {
            val selectPaths = currentFragment.getSelectPaths()
            val mainModuleApi = MainModuleApi.getInstance()
            mainModuleApi?.startMoveForResult(
                this,
                BaseSelectFileParams(
                    selectMode = BaseSelectModeEnum.MODE_UPLOAD,
                    fromDriveId = null,
                    fromFolderId = null,
                    targetDriveId = getTargetDriveId() ?: return@setOnShakeProofClickListener,
                    targetFolderId = getTargetFolderId() ?: return@setOnShakeProofClickListener,
                    isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByName(selectPaths),
                ),
                REQUEST_CODE_SELECT_FOLDER,
            )
        }

        // Save stays disabled until updateTitleState reports a non-zero selection.
        binding.layoutBottomAction.tvSave.isEnabled = false
        RxUtil.setOnShakeProofClickListener(binding.layoutBottomAction.tvSave) {
            // If uploadData returns null or an empty list, the click ends without uploading or
            // closing anything.
            val selectedUrls = currentFragment.uploadData()
            if (selectedUrls.isNullOrEmpty()) {
                return@setOnShakeProofClickListener
            }
            // When the destination is the album drive, only names accepted by
            // filterSupportToAlbumByName are uploaded. Example: 5 selected and 3 accepted shows
            // the partial-filter dialog, 0 accepted shows a toast, and all 5 accepted uploads at
            // once.
            if (targetDriveId == MainModuleApi.getInstance()?.albumDriveId()) {
                val filterSelectedUrls = ArrayList(BaseMoveHelper.filterSupportToAlbumByName(selectedUrls))
                if (filterSelectedUrls.isEmpty()) {
                    CustomToast.showToast(R.string.file_upload_album_filter_all)
                    return@setOnShakeProofClickListener
                }
                if (filterSelectedUrls.size != selectedUrls.size) {
                    val dialog = MaterialDialog(this)
                    dialog.title(R.string.file_upload_album_filter_part)
                    dialog.message(R.string.file_upload_album_filter_part_message) {
                        lineSpacing(1.2f)
                    }
                    // Confirm uploads only the filtered list and then closes the registered list
                    // activities. Cancel leaves the selection as it is.
                    dialog.positiveButton(R.string.btn_confirm) {
                        LocalFileHelper.handleLocalFileUpload(
                            filterSelectedUrls,
                            targetDriveId ?: return@positiveButton,
                            targetFolderId ?: return@positiveButton,
                        )
                        finishAllLocalFileListActivity()
                    }
                    dialog.negativeButton(R.string.btn_cancel)
                    dialog.show()
                } else {
                    LocalFileHelper.handleLocalFileUpload(
                        filterSelectedUrls,
                        targetDriveId ?: return@setOnShakeProofClickListener,
                        targetFolderId ?: return@setOnShakeProofClickListener,
                    )
                    finishAllLocalFileListActivity()
                }
            } else {
                // Any drive other than the album receives every selected url unfiltered.
                LocalFileHelper.handleLocalFileUpload(
                    selectedUrls,
                    targetDriveId ?: return@setOnShakeProofClickListener,
                    targetFolderId ?: return@setOnShakeProofClickListener,
                )
                finishAllLocalFileListActivity()
            }
        }

        // The tag holds the current select-all state and is rewritten by updateTitleState. It
        // starts as false.
        binding.tvAll.tag = false
        RxUtil.setOnShakeProofClickListener(binding.tvAll) {
            // The stored current state is passed to changeSelectAll, not a newly toggled value. A
            // non-Boolean tag makes the click do nothing.
            val isSelectAll = (it.tag as? Boolean)
            if (isSelectAll != null) {
                currentFragment.changeSelectAll(isSelectAll)
            }
        }

        // The fragment gets the first chance to consume the back action. onBackPressed runs only
        // when handleBack returns false.
        RxUtil.setOnShakeProofClickListener(binding.iconBack) {
            if (!currentFragment.handleBack()) {
                onBackPressed()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any extra missing from the picker's reply becomes null, and later save clicks then
        // return early at the elvis checks. The label is updated directly, because initView set it
        // only once.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_FOLDER) {
            data?.run {
                targetDriveId = getStringExtra("result_selected_folder_drive_id")
                targetFolderId = getStringExtra("result_selected_folder_id")
                targetFolderName = getStringExtra("result_selected_folder_name")
                binding.layoutBottomAction.tvSaveToFolder.text = targetFolderName
            }
        }
    }

    /**
     * The destination is saved here because it lives in static fields, and onCreate reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TARGET_DRIVE_ID, targetDriveId)
        outState.putString(KEY_TARGET_FOLDER_ID, targetFolderId)
        outState.putString(KEY_TARGET_FOLDER_NAME, targetFolderName)
    }

    override fun onBackPressed() {
        if (!currentFragment.handleBack()) {
            super.onBackPressed()
        }
    }

    /**
     * For each known index this sets the header text, remembers the title for updateTitleState,
     * records tabIndex and assigns currentFragment. The fragment is added to layoutContainer only
     * if the manager does not already hold it. An unknown index changes nothing and leaves
     * currentFragment unassigned.
     */
    fun initCurrentFragment(
        targetTabIndex: Int,
        category: String?,
    ) {
        when (targetTabIndex) {
            TAB_FILE_INDEX -> {
                val fileListFragment = getFileDirectoryListFragment()
                binding.tvTitle.setText(R.string.file_upload_container_select_file)
                title = ContextUtils.getString(R.string.file_upload_container_select_file)
                tabIndex = TAB_FILE_INDEX
                currentFragment = fileListFragment
                if (!fileListFragment.isAdded) {
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.layoutContainer, fileListFragment, TAG_FILE)
                        .show(fileListFragment)
                        .commit()
                }
                return
            }

            TAB_DOCUMENT_INDEX -> {
                val documentFragment = getDocumentListFragment()
                binding.tvTitle.setText(R.string.file_upload_container_select_document)
                title = ContextUtils.getString(R.string.file_upload_container_select_document)
                tabIndex = TAB_DOCUMENT_INDEX
                currentFragment = documentFragment
                if (!documentFragment.isAdded) {
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.layoutContainer, documentFragment, TAG_DOCUMENT)
                        .show(documentFragment)
                        .commit()
                }
                return
            }

            TAB_COMMON_INDEX -> {
                // The category only selects the header text, and a null or unrecognised category
                // falls back to the video title. All categories share one common-list fragment,
                // and this method does not hand it the category.
                when (category) {
                    LocalFileUploadContainerFilterType.VIDEO.category -> {
                        binding.tvTitle.setText(R.string.file_upload_container_select_video)
                        title = ContextUtils.getString(R.string.file_upload_container_select_video)
                    }

                    LocalFileUploadContainerFilterType.PICTURE.category -> {
                        binding.tvTitle.setText(R.string.file_upload_container_select_picture)
                        title = ContextUtils.getString(R.string.file_upload_container_select_picture)
                    }

                    LocalFileUploadContainerFilterType.COMPRESS.category -> {
                        binding.tvTitle.setText(R.string.file_upload_container_select_compress)
                        title = ContextUtils.getString(R.string.file_upload_container_select_compress)
                    }

                    LocalFileUploadContainerFilterType.AUDIO.category -> {
                        binding.tvTitle.setText(R.string.file_upload_container_select_music)
                        title = ContextUtils.getString(R.string.file_upload_container_select_music)
                    }

                    else -> {
                        binding.tvTitle.setText(R.string.file_upload_container_select_video)
                        title = ContextUtils.getString(R.string.file_upload_container_select_video)
                    }
                }
                tabIndex = TAB_COMMON_INDEX
                val commonFragment = getCommonListFragment()
                currentFragment = commonFragment
                if (!commonFragment.isAdded) {
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.layoutContainer, commonFragment, TAG_COMMON)
                        .show(commonFragment)
                        .commit()
                }
                return
            }

            else -> {}
        }
    }

    /**
     * Returns the fragment registered under TAG_FILE when it has the expected type, otherwise a
     * new unattached instance. The next two methods work the same way for their own tags.
     */
    fun getFileDirectoryListFragment(): LocalFileUploadDirectoryListFragment {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_FILE)
        return fragment as? LocalFileUploadDirectoryListFragment ?: LocalFileUploadDirectoryListFragment()
    }

    fun getDocumentListFragment(): LocalFileUploadDocumentListFragment {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_DOCUMENT)
        return fragment as? LocalFileUploadDocumentListFragment ?: LocalFileUploadDocumentListFragment()
    }

    fun getCommonListFragment(): LocalFileUploadCommonListFragment {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_COMMON)
        return fragment as? LocalFileUploadCommonListFragment ?: LocalFileUploadCommonListFragment()
    }

    /**
     * The fragment calls this after its selection changes. With selectedCount 3 and isSelectAll
     * false, the header shows the formatted count, Save is enabled, the button reads select all
     * and the tag becomes false. A count of 0 restores the remembered title and disables Save.
     */
    fun updateTitleState(selectedCount: Int, isSelectAll: Boolean) {
        if (selectedCount > 0) {
            binding.tvTitle.text = getString(R.string.file_picker_selected_count, selectedCount)
        } else {
            binding.tvTitle.text = title
        }

        binding.layoutBottomAction.tvSave.isEnabled = if (selectedCount == 0) false else true

        if (isSelectAll) {
            binding.tvAll.text = getString(R.string.btn_cancel_select_all)
        } else {
            binding.tvAll.text = getString(R.string.btn_select_all)
        }
        binding.tvAll.tag = isSelectAll
    }

    /**
     * Closes the list activities registered with LocalFileHelper through pushActivity.
     */
    fun finishAllLocalFileListActivity() {
        LocalFileHelper.finishAll()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps finishAll from reaching an activity that is
        // being destroyed.
        LocalFileHelper.removeActivity(this)
        super.onDestroy()
    }

    /**
     * These getters expose the shared static destination. initView reads the drive id, folder id
     * and folder name through them.
     */
    fun getTargetDriveId(): String? = targetDriveId

    fun getTargetFolderId(): String? = targetFolderId

    fun getTargetFolderName(): String? = targetFolderName
}
