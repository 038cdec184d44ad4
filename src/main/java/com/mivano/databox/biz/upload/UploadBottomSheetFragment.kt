/*
 * Shows an upload bottom sheet and carries picked files through to an upload. In album mode it
 * offers two actions, picking local media after a permission check or creating an album, plus a
 * backup guide shown only when auto backup is off and media permission is held. Picked files come
 * back through onActivityResult. They go to the drive root for READER_ROOM, or straight to a known
 * folder. With no folder known, the intent is kept in selectedData while a folder picker runs, and
 * that picker's result uploads it. onCreateDialog must run first, since it builds binding and
 * reads the arguments every later step uses.
 */
package com.mivano.databox.biz.upload

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.R
import com.mivano.databox.databinding.UploadWidgetLayoutBinding
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.ebook.EBookHelper
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.albumdetails.AlbumCreateDialogFragment
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.design.localalbum.LocalAlbumBottomSheetDialogFragment
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.pantransfer.util.BackUpSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Target for picked files: READER_ROOM uploads to the drive root with e-book and PDF filters;
     * anything else, including a null uploadTo, goes through uploadToFile.
     */
    enum class UploadTo {
        FILE,
        READER_ROOM
    }

    /**
     * Filled from the fragment arguments in onCreateDialog; mType also drives the layout and the
     * page name, spm code and args used for tracking.
     */
    private var mDriveId: String? = null
    private var mParentFolderFileId: String? = null
    private var mParentFolderName: String? = null
    private var mType: String? = null

    /**
     * Assigned only when onCreateDialog runs with an attached activity; reading it before then
     * throws.
     */
    lateinit var bottomSheetDialog: BaseBottomSheetDialog

    /**
     * Created in createLayout; initViews and all view helpers write into it, so they must run
     * after it.
     */
    lateinit var binding: UploadWidgetLayoutBinding

    /**
     * Intent of picked files held while the folder picker is open, then uploaded when
     * REQUEST_CODE_SELECT_FOLDER returns.
     */
    private var selectedData: Intent? = null
    /**
     * Set by the caller before results arrive; only the READER_ROOM value is tested.
     */
    var uploadTo: UploadTo? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the default dialog is returned and no layout, binding or arguments
        // are set up.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        bottomSheetDialog = BaseBottomSheetDialog(
            requireActivity(),
            R.style.BottomFileCreateDialogStyle
        )
        bottomSheetDialog.hideCloseIcon(true)
        bottomSheetDialog.setPaddingTopVisible(false)

        // Layout must exist before initViews, which fills binding's title and items.
        createLayout(bottomSheetDialog)

        mType = arguments?.getString(DIALOG_TYPE)
        mDriveId = arguments?.getString(DRIVE_ID)
        mParentFolderFileId = arguments?.getString(PARENT_FOLDER_FILE_ID)
        mParentFolderName = arguments?.getString(PARENT_FOLDER_NAME)

        initViews(mType)
        return bottomSheetDialog
    }

    private fun createLayout(bottomSheetDialog: BaseBottomSheetDialog) {
        // Inflated without a parent and then added to the dialog's own container.
        binding = UploadWidgetLayoutBinding.inflate(LayoutInflater.from(context))
        bottomSheetDialog.isFitToContents = true
        bottomSheetDialog.addView(binding.root)
        binding.close.setOnClickWithTracking {
            dismiss()
        }
        bottomSheetDialog.getViewContainer().setBackgroundColor(
            resources.getColor(
                R.color.ui_background_tertiary
            )
        )
    }

    /**
     * Only "type_album" adds a title and items here; any other value adds nothing.
     */
    fun initViews(type: String?) {
        if (type == "type_album") {
            createAlbumUploadView()
        }
    }

    /**
     * Page name, spm code and page args all branch on the same "type_album" test, so tracking for
     * one dialog stays consistent.
     */
    override fun getPageName(): String {
        return if (mType == "type_album") "Page_album_create" else "Page_home_new_create"
    }

    override fun getPageSpmCnt(): String? {
        return if (mType == "type_album") "smartdrive.b44221890" else "smartdrive.b44179065"
    }

    override fun getPageArgs(): MutableMap<String, String> {
        val args = HashMap<String, String>()
        if (mType == "type_album") {
            args["from"] = FileSourcePage.ALBUM_TAB.value
        }
        return args
    }

    /**
     * Fills the title and two items, then adds the backup guide only when its conditions hold.
     */
    fun createAlbumUploadView() {
        addDialogTitle(R.string.upload_widget_album_title)
        addUploadItem(binding.firstItem, R.string.upload_to_album, R.drawable.icon_video_audio) {
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_image_video", pageArgs)
            // With permission the local album sheet opens at once; otherwise it opens only when
            // the request callback reports result 0. This sheet is dismissed only if an activity
            // is present to show the next one.
            val hadPermission: Boolean = PermissionRequestHelper.hasLocalMediaPermission()
            if (hadPermission) {
                val fragment: BaseBottomSheetDialogFragment =
                    LocalAlbumBottomSheetDialogFragment.newInstance()
                activity?.let {
                    fragment.show(it, null)
                    dismiss()
                }
            } else {
                PermissionRequestHelper.requestLocalMediaPermission(
                    activity
                ) { requestCode, permissions, result ->
                    if (result == 0) {
                        val fragment: BaseBottomSheetDialogFragment =
                            LocalAlbumBottomSheetDialogFragment.newInstance()
                        activity?.let {
                            fragment.show(it, null)
                            dismiss()
                        }
                    }
                }
            }
        }
        addUploadItem(
            binding.secondItem,
            R.string.upload_widget_create_album,
            R.drawable.icon_upload_create_album
        ) {
            SpmUtil.click(pageSpmCnt, pageName, "Button-click_create_album", pageArgs)
            // The album creation dialog needs an attached activity, but this sheet is dismissed
            // either way.
            if (activity != null) {
                AlbumCreateDialogFragment.newInstance()
                    .show(requireActivity().supportFragmentManager, null)
            }
            dismiss()
        }
        // Returning here leaves the guide hidden and skips counting local items when backup is
        // already allowed or media permission is missing.
        if (BackUpSetting.isAllowAutoBackup(activity) || !PermissionRequestHelper.hasLocalMediaPermission()) return
        binding.uploadAlbumBackupGuide.root.visibility = View.VISIBLE
        loadLocalAlbumItems()
        SpmUtil.click(pageSpmCnt, pageName, "Exposure-album_new_open_backup", pageArgs)
        binding.uploadAlbumBackupGuide.openBackup.setOnClickListener {
            SpmUtil.click(
                pageSpmCnt, pageName,
                "Button-click_album_addpop_open_backup",
                pageArgs
            )
            // Both backup settings are written before the user-triggered backup run is started.
            BackUpSetting.setFilterDuplicatedPhoto(true)
            BackUpSetting.setAllowBackgroundTransfer(context, true)
            AlbumBackupManager.getInstance().runAutoBackupByUser()
            CustomToast.showToast(getString(R.string.backup_device_switch_bar_title_auto_backup_opened))
            dismiss()
        }
    }

    /**
     * Counts the filtered local album items that exist only on the device; for example, 5 items
     * with 3 local-only give a title formatted with 3.
     */
    fun loadLocalAlbumItems() {
        // The list is read off the main thread and only the title update switches back to Main;
        // lifecycleScope cancels the work with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val localAlbumItems = AutoBackupHelper.getLocalFilterAlbumItems()
            val newList = ArrayList<AlbumItemInterface>()
            localAlbumItems.forEach {
                if (it.isLocalOnlyData) {
                    newList.add(it)
                }
            }
            withContext(Dispatchers.Main) {
                binding.uploadAlbumBackupGuide.title.text =
                    getString(R.string.album_upload_backup_title, newList.size)
            }
        }
    }


    fun addDialogTitle(@StringRes title: Int) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = getString(title)
    }

    fun addUploadItem(
        view: TextView,
        @StringRes text: Int,
        @DrawableRes icon: Int,
        action: () -> Unit
    ) {
        view.visibility = View.VISIBLE
        view.text = getString(text)
        // Relative order is start, top, end, bottom, so the icon is drawn at the end edge of the
        // text.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ResourcesCompat.getDrawable(resources, icon, null),
            null
        )
        view.setOnClickWithTracking {
            action.invoke()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK go to super and trigger no upload.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            // files picked for upload
            10401 -> {
                // Copied once so the null check and later use see the same value; with no activity
                // the sheet closes without uploading.
                val activity = activity
                if (activity == null) {
                    dismiss()
                    return
                } else {
                    // Reader room uploads always target "root" of mDriveId, with MIME and
                    // extension filters built by joining the e-book and PDF constants.
                    if (uploadTo == UploadTo.READER_ROOM) {
                        UploadHelper.uploadFile(
                            data,
                            mDriveId,
                            "root",
                            EBookHelper.MIME_TYPE_E_BOOK + EBookHelper.MIME_TYPE_PDF,
                            EBookHelper.EXTENSION_E_BOOK + EBookHelper.EXTENSION_PDF,
                            "extra_identify_id_add_to_bookshelf"
                        )
                        dismiss()
                    } else {
                        uploadToFile(activity, data)
                    }
                }
            }
            // Uploads the stored selectedData into the folder and drive chosen in the picker; the
            // sheet is dismissed even when data or activity is null.
            REQUEST_CODE_SELECT_FOLDER -> {
                if (activity != null && data != null) {
                    val selectedFolderFileId =
                        data.getStringExtra("result_selected_folder_id")
                    val selectedDriveId =
                        data.getStringExtra("result_selected_folder_drive_id")
                    UploadHelper.uploadFile(selectedData, selectedDriveId, selectedFolderFileId)
                }
                dismiss()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Chooses the target folder: the folder id in the result intent comes first, then the
     * mParentFolderFileId argument; for example, no id in the intent and an argument "abc" uploads
     * into "abc" of mDriveId.
     */
    private fun uploadToFile(
        activity: Activity,
        data: Intent?
    ) {
        val resultSelectedFolderId = data?.getStringExtra(
            "result_selected_folder_id"
        ) ?: mParentFolderFileId
        if (!TextUtils.isEmpty(resultSelectedFolderId)) {
            UploadHelper.uploadFile(data, mDriveId, resultSelectedFolderId)
            dismiss()
            return
        }

        // With no URIs in the intent this returns without dismissing, leaving the sheet open.
        val fileUris = UploadHelper.getFileUriForIntent(data)
        if (fileUris.isEmpty()) return
        val fileNameAndThumbByUri = getFileNameAndThumbByUri(activity, fileUris)
        fileNameAndThumbByUri?.let {
            val name = it.first
            val fileIconResId = it.second
        }

        // no target folder yet: keep the picked files and let the user choose one
        selectedData = data
        // Names feed the album-support check; a URI whose DocumentFile or name is missing
        // contributes an empty string.
        val fileNames = fileUris.map {
            val single = DocumentFile.fromSingleUri(activity, it)
            single?.name ?: ""
        }
        // Started from this fragment so the picker's result returns here under
        // REQUEST_CODE_SELECT_FOLDER; if no MainModuleApi instance exists nothing starts and
        // selectedData stays set.
        MainModuleApi.getInstance()?.startMoveForResult(
            this,
            BaseSelectFileParams(
                BaseSelectModeEnum.MODE_UPLOAD,
                mDriveId,
                null,
                mDriveId,
                isSupportToAlbum = BaseMoveHelper.checkSupportToAlbumByName(fileNames)
            ),
            REQUEST_CODE_SELECT_FOLDER
        )
    }

    /**
     * For exactly one URI it returns that file's name with an icon chosen from its extension, or
     * null if no DocumentFile is made. An empty name gives the file_count text for 1 with icon 0.
     * Any other count gives file_count for that size with icon 0; for example, 3 URIs give the
     * text for 3.
     */
    private fun getFileNameAndThumbByUri(
        activity: Activity,
        fileUris: Set<Uri>
    ): Pair<String, Int>? {
        if (fileUris.size == 1) {
            val single = fileUris.iterator()
            while (true) {
                if (!single.hasNext()) return null
                val documentFile = DocumentFile.fromSingleUri(activity, single.next()) ?: return null
                val title: String = documentFile.name ?: ""
                if (TextUtils.isEmpty(title)) {
                    return getString(R.string.file_count, 1) to 0
                }
                val fileIconResId = FileTypeDetector.fillFileType(
                    FileUtil.getExtensionName(title)
                ).getFileIconResId()
                return title to fileIconResId
            }
        }
        return getString(R.string.file_count, fileUris.size) to 0
    }

    companion object {

        /**
         * Request code passed to startMoveForResult and matched in onActivityResult to run the
         * deferred upload.
         */
        const val REQUEST_CODE_SELECT_FOLDER = 8

        const val DIALOG_TYPE = "dialog_type"
        const val DRIVE_ID = "drive_id"
        const val PARENT_FOLDER_FILE_ID = "parent_folder_file_id"
        const val PARENT_FOLDER_NAME = "parent_folder_name"

        /**
         * Type defaults to "type_album"; all values go into the arguments bundle, which
         * onCreateDialog reads back and which the fragment keeps when it is recreated.
         */
        fun newInstance(
            type: String = "type_album",
            driveId: String? = null,
            parentFolderFileId: String? = null,
            parentFolderName: String? = null
        ): UploadBottomSheetFragment {
            return UploadBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(DIALOG_TYPE, type)
                    putString(DRIVE_ID, driveId)
                    putString(PARENT_FOLDER_FILE_ID, parentFolderFileId)
                    putString(PARENT_FOLDER_NAME, parentFolderName)
                }
            }
        }
    }
}
