/*
 * A bottom sheet that offers upload and create actions for one drive folder: a PC backup guide,
 * chat backup, local file upload, album upload, new folder and a privacy page. newInstance stores
 * the type, drive id and parent folder in the arguments. onCreateDialog builds the sheet and
 * copies those arguments into fields. initViews then wires the rows, and addDialogTitle picks the
 * title and which rows show from the type and drive. Files picked by the system picker come back
 * through onActivityResult. uploadToFile either uploads them at once or keeps the intent in
 * selectedData and opens a folder chooser, whose result later uploads that same intent.
 */
package com.mivano.databox.biz.upload

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.documentfile.provider.DocumentFile
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.constants.PageUriConst
import com.mivano.common.develop.DevEnvManager
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.FileUtil
import com.mivano.databox.R
import com.mivano.databox.biz.upload.album.BottomAlbumUploadDialog
import com.mivano.databox.databinding.BackupDriveUploadLayoutBinding
import com.mivano.databox.documentsupport.util.DocumentHelper
import com.mivano.databox.documentsupport.util.move.BaseMoveHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.document.dialog.folder.BottomFolderCreateDialog
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.localfilepages.upload.LocalFileUploadListActivity
import com.mivano.databox.navigation.Navigator
import com.mivano.databox.uikit.filepicker.FilePickerFactory
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.webview.jsbridge.BridgeWebHelper

/**
 * Each action row logs a click with the page name, page code and getPageArgs before doing its
 * work, except the privacy row, which logs without page args.
 */
class BackupDriveUploadFragment : BaseBottomSheetDialogFragment() {
    /**
     * Set only by createLayout, so any view access before onCreateDialog has built the layout
     * throws.
     */
    lateinit var binding: BackupDriveUploadLayoutBinding
    /**
     * Compared against "type_safe_box" and "type_file". A null or other value takes the default
     * branches in getPageArgs and addDialogTitle.
     */
    var mType: String? = null
    /**
     * These three stay null when the matching argument was not passed to newInstance.
     */
    var mDriveId: String? = null
    var mParentFolderFileId: String? = null
    var mParentFolderName: String? = null

    override fun getPageName(): String {
        return "Page_home_new_create"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b44179065"
    }

    /**
     * The "from" value is the vault source only for "type_safe_box". Kotlin's nullable equals
     * makes a null mType give false, so null falls to the file source.
     */
    override fun getPageArgs(): Map<String, String> {
        val args: MutableMap<String, String> = HashMap()
        //添加对应的页面的埋点
        if (mType.equals("type_safe_box")) {
            args["from"] = FileSourcePage.FILE_VAULT.value
        } else {
            args["from"] = FileSourcePage.FILE.value
        }
        return args
    }


    /**
     * With no activity attached, the default dialog is returned without the custom layout, and
     * neither binding nor bottomSheetDialog is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val activity = requireActivity()
        bottomSheetDialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        bottomSheetDialog.apply {
            hideCloseIcon(true)
            setPaddingTopVisible(false)
            // The layout must exist before initViews touches binding.
            createLayout(this)
            mDriveId = arguments?.getString(DRIVE_ID)
            mParentFolderFileId = arguments?.getString(PARENT_FOLDER_FILE_ID)
            mParentFolderName = arguments?.getString(PARENT_FOLDER_NAME)
            // Fields are read before initViews because addDialogTitle branches on mType and
            // mDriveId.
            mType = arguments?.getString(DIALOG_TYPE)
            initViews()
        }
        return bottomSheetDialog
    }

    /**
     * Inflates the binding, adds its root to the sheet, makes the close button dismiss, and tints
     * the container background.
     */
    fun createLayout(dialog: BaseBottomSheetDialog) {
        binding = BackupDriveUploadLayoutBinding.inflate(LayoutInflater.from(context))
        dialog.isFitToContents = true //决定从视图底部到顶部的内容展开比例
        dialog.addView(binding.root)

        binding.close.setOnClickWithTracking { view: View? -> this.dismiss() }

        dialog.getViewContainer()
            .setBackgroundColor(this.resources.getColor(R.color.ui_background_tertiary))
    }

    private fun initViews() {
        addDialogTitle()

        //pc 端备份
        binding.pcBackup.setOnClickWithTracking { view: View? ->
            SpmUtil.click(
                pageSpmCnt,
                pageName, "Button-click_pc_backup", pageArgs
            )
            // Opens the backup guide page and then dismisses the sheet.
            BridgeWebHelper.launchUrl(
                context,
                "https://pages.backup-guide.example/mobile-page/web/backupguide.html"
            )
            this.dismiss()
        }

        //微信备份
        binding.wechatBackup.setOnClickWithTracking { view: View? ->
            SpmUtil.click(
                pageSpmCnt,
                pageName, "Button-click_wechat_file", pageArgs
            )
            val context = requireContext()
            // This row does not dismiss the sheet, so it stays under the opened page.
            Navigator.navigate(context, PageUriConst.wechatBackupUri)
        }

        //从本地手机文件 上传，
        binding.file.setOnClickWithTracking { view: View? ->
            SpmUtil.click(
                pageSpmCnt,
                pageName, "Button-click_upload_file", pageArgs
            )
            // Denial does nothing. On grant, the code takes either the newer upload list screen or
            // the system picker.
            PermissionRequestHelper.requestStoragePermission(
                activity
            ) { requestCode: Int, permissions: Array<String?>?, grantResult: Int ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    if (DocumentHelper.isUseNewLocalFileUpload()) {
                        activity?.let { activity: Activity? ->
                            LocalFileUploadListActivity.launch(
                                activity!!,
                                mDriveId,
                                mParentFolderFileId,
                                mParentFolderName
                            )
                        }
                        // Dismisses even when activity turned null and nothing was launched.
                        this@BackupDriveUploadFragment.dismiss()
                    } else {
                        // Passing this fragment sends the picker result to this fragment's
                        // onActivityResult.
                        FilePickerFactory.pickLocalFileBySystem(
                            this@BackupDriveUploadFragment,
                            null,
                            true
                        )
                    }
                }
            }
        }
        //从相册上传
        binding.photo.setOnClickWithTracking { view: View? ->
            SpmUtil.click(
                pageSpmCnt,
                pageName,
                "Button-click_image_video",
                pageArgs
            )
            // On denial a toast is shown and the denial is traced. On grant the album dialog
            // replaces this sheet.
            PermissionRequestHelper.requestLocalMediaPermission(
                activity
            ) { requestCode: Int, permissions: Array<String?>?, grantResult: Int ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    TraceUtil.trace(
                        "BackupDriveUploadFragment",
                        "grant_local_media_permission, activity = ",
                        activity
                    )
                    // The activity is checked again because the callback can arrive after the
                    // fragment has detached.
                    if (activity != null) {
                        val dialog = BottomAlbumUploadDialog(
                            driveId = mDriveId, parentFolderId = mParentFolderFileId
                        )
                        dialog.show(requireActivity().supportFragmentManager, "")
                        this@BackupDriveUploadFragment.dismiss()
                    }
                } else {
                    CustomToast.showToast(R.string.deny_local_media_permission)
                    TraceUtil.trace("BackupDriveUploadFragment", "deny_local_media_permission")
                }
            }
        }
        //创建文件夹
        binding.dir.setOnClickWithTracking(View.OnClickListener { view: View? ->
            if (activity == null || mDriveId == null) {
                return@OnClickListener
            }
            SpmUtil.click(
                pageSpmCnt,
                pageName, "Button-click_create_document", pageArgs
            )
            // The last argument is true when the parent folder id is null or empty.
            val dialog = BottomFolderCreateDialog.newInstance(
                mParentFolderFileId, mDriveId,
                TextUtils.isEmpty(mParentFolderFileId)
            )
            dialog.show(requireActivity().supportFragmentManager, "")
            this@BackupDriveUploadFragment.dismiss()
        })

        //隐私保护说明页
        binding.tvBackupSafe.setOnClickWithTracking { view: View ->
            SpmUtil.click(
                pageSpmCnt,
                pageName, "Button-click_privacy_icon"
            )
            // getInstance may return null, and the safe call then skips opening the page.
            val webViewModuleApi = WebViewModuleApi.getInstance()
            webViewModuleApi?.bridgeWebLaunchUrl(
                view.context,
                DevEnvManager.getInstance().protectYourPrivacyUrl
            )
        }
    }

    /**
     * For "type_safe_box" the title is the vault title, the resource rows are hidden and the
     * privacy link is shown. For "type_file" whose drive matches the resource drive, the title is
     * the resource title, and the rows and link are hidden. Any other "type_file" keeps the
     * default title and shows both. Other types change no visibility.
     */
    fun addDialogTitle() {
        var typeNameResId = R.string.backup_drive_upload_title
        if (mType.equals("type_safe_box")) {
            typeNameResId = R.string.bottom_dialog_upload_to_vault
            setupResourceView(false)
            binding.tvBackupSafe.visibility = View.VISIBLE
        } else if (mType.equals("type_file")) {
            if (mDriveId.equals(AccountModuleApi.getInstance().resourceDriveId())) {
                typeNameResId =
                    R.string.upload_widget_resource_title
                setupResourceView(false)
                binding.tvBackupSafe.visibility = View.GONE
            } else {
                setupResourceView(true)
                binding.tvBackupSafe.visibility = View.VISIBLE
            }
        }
        binding.title.text = getString(typeNameResId)
    }

    /**
     * Shows or hides the upload heading together with the PC and chat backup rows.
     */
    fun setupResourceView(isShow: Boolean) {
        binding.uploadTitle.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.pcBackup.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.wechatBackup.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Holds the picker intent while the folder chooser is open. The REQUEST_CODE_SELECT_FOLDER
     * branch reads it back to upload.
     */
    var selectedData: Intent? = null
    /**
     * Results that are not RESULT_OK change nothing here, and super is called in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // With request code 10401 a lost activity only dismisses. Otherwise uploadToFile
            // decides where the upload goes.
            if (requestCode == 10401) {
                val activity = getActivity()
                if (activity == null) {
                    dismiss()
                    return
                } else {
                    uploadToFile(activity, data)
                }
            } else if (requestCode == REQUEST_CODE_SELECT_FOLDER) {
                // A missing data intent uploads nothing, but the sheet is still dismissed.
                if (getActivity() != null && data != null) {
                    val resultFolderId =
                        data.getStringExtra("result_selected_folder_id")
                    UploadHelper.uploadFile(selectedData, mDriveId, resultFolderId)
                }
                dismiss()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Takes the target folder from the result extra, else from mParentFolderFileId. For example,
     * with no extra and a parent of "abc", the files upload straight to "abc" and the sheet
     * closes. Only a null or empty target opens the folder chooser.
     */
    fun uploadToFile(activity: Activity, data: Intent?) {
        var resultFolderId = data?.getStringExtra("result_selected_folder_id")
        if (resultFolderId == null) {
            resultFolderId = mParentFolderFileId
        }

        if (TextUtils.isEmpty(resultFolderId)) {
            val uris = UploadHelper.getFileUriForIntent(data)
            // No URIs means an early return that leaves the sheet open.
            if (uris.isEmpty() == true) {
                return
            }
            getFileNameAndThumbByUri(activity, uris)
            selectedData = data
            // Collects each picked file's display name, using "" when it cannot be read. The names
            // decide the album support flag passed to the chooser.
            var resourceEluds: MutableList<String> = ArrayList(uris.size)
            for (uri in uris) {
                val documentFile = DocumentFile.fromSingleUri(activity, uri)
                val name = documentFile?.name ?: ""
                resourceEluds.add(name)
            }
            val mainModuleApi = MainModuleApi.getInstance()
            if (null != mainModuleApi) {
                // Opens the chooser in upload mode from "root" for mDriveId. Its answer comes back
                // as REQUEST_CODE_SELECT_FOLDER. If the module is null, nothing opens and
                // selectedData stays set.
                mainModuleApi.startMoveForResult(
                    this,
                    BaseSelectFileParams(
                        BaseSelectModeEnum.MODE_UPLOAD,
                        mDriveId,
                        "root",
                        null,
                        null,
                        null,
                        emptyArray(),
                        emptyArray(),
                        null,
                        null,
                        false,
                        false,
                        BaseMoveHelper.checkSupportToAlbumByName(resourceEluds)
                    ),
                    REQUEST_CODE_SELECT_FOLDER
                )
            }
        } else {
            UploadHelper.uploadFile(data, mDriveId, resultFolderId)
            dismiss()
        }
    }

    /**
     * One URI with a name gives that name and the icon for its extension. One URI without a name
     * gives the file_count text with 1 and icon 0. Three URIs give file_count with 3 and icon 0.
     * Returns null only when one URI yields no DocumentFile.
     */
    fun getFileNameAndThumbByUri(
        activity: Activity,
        uris: Set<Uri>
    ): Pair<String, Int>? {
        var fileName: String
        var thumbResId = 0
        if (uris.size == 1) {
            val documentFile = DocumentFile.fromSingleUri(activity, uris.iterator().next()) ?: return null
            fileName = documentFile.name ?: ""
            if (fileName.isEmpty()) {
                fileName = getString(R.string.file_count, 1)
            } else {
                val fileTypeInfo =
                    FileTypeDetector.fillFileType(FileUtil.getExtensionName(fileName))
                thumbResId = fileTypeInfo.getFileIconResId()
            }
        } else {
            fileName = getString(R.string.file_count, uris.size)
        }
        return Pair(fileName, thumbResId)
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreateDialog.
         */
        const val DIALOG_TYPE = "dialog_type"
        const val DRIVE_ID = "drive_id"
        const val PARENT_FOLDER_FILE_ID = "parent_folder_file_id"
        const val PARENT_FOLDER_NAME = "parent_folder_name"

        /**
         * Request code for the folder chooser, matched in onActivityResult.
         */
        const val REQUEST_CODE_SELECT_FOLDER = 8

        /**
         * Every value is put into the arguments even when null, so onCreateDialog reads null for
         * omitted ones.
         */
        fun newInstance(
            uploadType: String,
            driveId: String? = null,
            parentFolderFileId: String? = null,
            parentFolderName: String? = null
        ): BackupDriveUploadFragment {
            val fragment = BackupDriveUploadFragment()
            val bundle = Bundle()
            bundle.putString(
                DIALOG_TYPE,
                uploadType
            )
            bundle.putString(DRIVE_ID, driveId)
            bundle.putString(PARENT_FOLDER_FILE_ID, parentFolderFileId)
            bundle.putString(PARENT_FOLDER_NAME, parentFolderName)
            fragment.arguments = bundle

            return fragment
        }
    }
    /**
     * Assigned only in onCreateDialog when an activity is present.
     */
    lateinit var bottomSheetDialog: BaseBottomSheetDialog
}
