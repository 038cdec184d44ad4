/*
 * Shows a received share in a bottom sheet (thumbnails, title, description) and lets the user view
 * it, choose a destination folder or save a copy. The response arrives serialized in the arguments
 * through newInstance and is read in onCreateDialog, which also creates the view model before
 * onCreateView binds its LiveData and loads the remembered save target. That target comes from
 * shared preferences as a stored root id, an empty id, or a folder id resolved asynchronously
 * through the view model; a trashed or missing folder falls back to the default drive's root.
 * View, save and choose-folder actions go through ShareReceiveManager and dismiss the sheet in its
 * callback, while a non-empty error code diverts them to ShareReceiveExtractActivity.
 */
package com.mivano.databox.community.share.receive

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.share.getVailName
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.model.share.ShareReceiveFile
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSheetShareReceiveBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.ThumbnailStackImage
import kotlinx.coroutines.launch

class ShareReceiveDialogSheetFragment : BaseBottomSheetDialogFragment() {
    val binding by inflateViewBinding(FragmentBottomSheetShareReceiveBinding::inflate)

    private val defaultDriveId = AccountModuleApi.getInstance().resourceDriveId()
    /**
     * A stored drive id wins when present, otherwise the account's resource drive is used;
     * setDefaultView later resets it to defaultDriveId.
     */
    private var currentDriveId = ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId()
        ?: defaultDriveId

    /**
     * When true, saving passes null folder id and name to the copy, so no explicit folder is sent;
     * it is set by loadSaveToViewData and by the LiveData observer.
     */
    private var useDefaultReceiveFolder = false

    private lateinit var shareReceiveResponse: ShareReceiveResponse
    private lateinit var mViewModel: ShareReceiveDialogViewModel

    companion object {
        fun newInstance(shareReceiveResponse: ShareReceiveResponse): ShareReceiveDialogSheetFragment {
            val fragment = ShareReceiveDialogSheetFragment()
            val args = Bundle()
            // The key must match the one read in onCreateDialog, where a missing value makes the
            // non-null cast throw, so the fragment has to be built through newInstance.
            args.putSerializable(
                "extra_share_receive", shareReceiveResponse
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the base dialog is returned and the lateinit fields stay unset, so
        // nothing below runs.
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val bottomDialog = BaseBottomSheetDialog(
            context,
            R.style.BottomFileCreateDialogStyle,
            0,
            0.0f,
            true,
            1
        )
        shareReceiveResponse =
            arguments?.getSerializable("extra_share_receive") as ShareReceiveResponse

        // The factory captures currentDriveId at this moment; ViewModelProvider only calls it when
        // no view model exists yet for this fragment.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShareReceiveDialogViewModel(currentDriveId) as T
            }
        }

        val viewModel = ViewModelProvider(this, factory).get(ShareReceiveDialogViewModel::class.java)
        mViewModel = viewModel
        val view = binding.root
        // initView needs binding and shareReceiveResponse, both of which are ready at this point.
        initView(shareReceiveResponse)
        bottomDialog.setCanceledOnTouchOutside(false)
        // Consuming BACK, together with disabling outside taps, keeps the sheet open until one of
        // its actions dismisses it.
        bottomDialog.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
        bottomDialog.addView(view)
        return bottomDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before onCreateView, so mViewModel has already been
        // assigned in onCreateDialog.
        bindViewModel(mViewModel)
        loadSaveToViewData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with data is handled; a missing folder id or name shows an
        // invalid-parameter toast, while a missing drive id becomes an empty string.
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("result_selected_folder_id") && data.hasExtra(
                    "result_selected_folder_name"
                )
            ) {
                val targetDriveId =
                    data.getStringExtra("result_selected_folder_drive_id").orEmpty()
                val targetFolderId =
                    data.getStringExtra("result_selected_folder_id").orEmpty()
                val targetFolderName =
                    data.getStringExtra("result_selected_folder_name").orEmpty()
                // Picking a folder starts the copy straight away instead of only updating the
                // shown target.
                startCopy(targetDriveId, targetFolderId, targetFolderName)
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
            }
        }
    }

    private fun bindViewModel(viewModel: ShareReceiveDialogViewModel) {
        // A non-null, non-trashed folder shows its name and opens the chooser at it; a null or
        // trashed one falls back, e.g. a stored folder that was trashed ends up as the default
        // drive's root.
        viewModel.getLastSaveFileObjectResultLiveData().observe(this) {
            if (it != null && !it.isTrashed) {
                setSaveToViewShow(it.getFileId(), it.getName())
                this.useDefaultReceiveFolder = false
                return@observe
            }
            this.setDefaultView()
            this.useDefaultReceiveFolder = true
        }
    }

    /**
     * Shows a loading label and a chooser opened at root until loadSaveToViewData or the observer
     * replaces the label and listener.
     */
    fun initSaveToView() {
        binding.llSaveTo.isVisible = true
        binding.tvSaveToFolder.text =
            context?.getString(R.string.share_receive_loading)
        RxUtil.setOnShakeProofClickListener(binding.llSaveTo) {
            onChooseFolder(shareReceiveResponse, "root")
        }
    }

    private fun setDefaultView() {
        // Also resets the drive and stores a root FileObject in the view model, so the save target
        // and the chooser both point at the default drive.
        currentDriveId = defaultDriveId
        val dataSource = FileObject().apply {
            driveId = currentDriveId
            fileId = "root"
            name = currentDriveId.getDriveDisplayName()
        }
        mViewModel.updateCurrentFileObject(dataSource)
        val name = getDefaultFolderName()
        // A null name from a missing context becomes an empty string, which handleSaveFolderView
        // then turns into the default drive's display name.
        setSaveToViewShow(null, name ?: "")
    }

    private fun getDefaultFolderName(): String? {
        val context = context ?: return null
        return context.getString(R.string.special_folder_come_from_public_share)
    }

    /**
     * Three cases: a stored "root" shows the drive name, a null or empty id falls back to the
     * default view, and any other id is resolved asynchronously.
     */
    private fun loadSaveToViewData() {
        val preFileId: String? =
            ShareReceiveSharedPreferences.loadNullableShareReceivePathId(currentDriveId)
        if (preFileId == "root") {
            setSaveToViewShow(preFileId, currentDriveId.getDriveDisplayName())
            useDefaultReceiveFolder = false
        } else if (preFileId.isNullOrEmpty()) {
            setDefaultView()
            useDefaultReceiveFolder = true
        } else {
            // The result comes back through the LiveData observed in bindViewModel; until then the
            // loading text from initSaveToView stays visible.
            lifecycleScope.launch {
                mViewModel.getLastSaveFileObject(currentDriveId, preFileId)
            }
        }
    }

    private fun setSaveToViewShow(fileId: String?, name: String?) {
        binding.llSaveTo.isVisible = true
        handleSaveFolderView(name)
        RxUtil.setOnShakeProofClickListener(binding.llSaveTo) {
            // A null fileId opens the chooser at the root.
            onChooseFolder(shareReceiveResponse, fileId ?: "root")
        }
    }

    private fun handleSaveFolderView(name: String?) {
        binding.tvSaveToFolder.isVisible = true
        // A null or empty name falls back to the default drive's name, not to currentDriveId's.
        val text = name.takeIf { !it.isNullOrEmpty() }
            ?: defaultDriveId.getDriveDisplayName()
        binding.tvSaveToFolder.text = text
    }


    override fun getPageName(): String = "Page_sharing_viewing"

    override fun getPageSpmCnt(): String = "smartdrive.b51732888"

    override fun getPageArgs(): Map<String, String> {
            val args = mutableMapOf<String, String>()
            args["spm-cnt"] = getPageSpmCnt()
            // share_id is only added when the response carries one.
            shareReceiveResponse.shareId?.let {
                args["share_id"] = it
            }
            return args
        }

    fun initView(shareReceiveResponse: ShareReceiveResponse) {
        val context = context ?: return
        // A null or empty list becomes one blank ShareReceiveFile, so the stack still gets a
        // single placeholder entry.
        val fileInfoList = shareReceiveResponse.fileInfos.takeIf {
            !it.isNullOrEmpty()
        } ?: listOf(ShareReceiveFile())
        bindPreviewImage(binding.thumbnailStack, fileInfoList)
        val fileName = shareReceiveResponse.getVailName()
        binding.tvFileDesc.text = fileName
        val name =
            ShareReceiveHelper.getValidShareCreateUserName(
                shareReceiveResponse,
                resources.getString(R.string.share_receive_check),
                resources.getString(R.string.share_info_title_document)
            )
        binding.tvTitle.text = name
        initSaveToView()
        val tvCheck = binding.tvCheck
        tvCheck.setText(R.string.share_info_action_check_file)
        RxUtil.setOnShakeProofClickListener(tvCheck) {
            SpmUtil.click(
                getPageSpmCnt(),
                getPageName(),
                "Button-click_view_files",
                getPageArgs()
            )
            launch(shareReceiveResponse)
        }
        val tvStandardSave = binding.tvSave
        val defaultHintText = tvStandardSave.context?.getString(R.string.share_info_action_save)
        // Button text from the response is used when non-empty; otherwise the default save label
        // is shown.
        val tempSaveText = shareReceiveResponse.saveButton?.text?.takeIf {
            it.isNotEmpty()
        }
        tvStandardSave.text = tempSaveText ?: defaultHintText
        RxUtil.setOnShakeProofClickListener(tvStandardSave) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_files", getPageArgs())
            val data = mViewModel.getCurrentFileObject()
            // Uses currentDriveId plus the view model's current FileObject; in default mode the
            // folder id and name are sent as null.
            if (useDefaultReceiveFolder) {
                startCopy(currentDriveId, null, null)
            } else {
                startCopy(currentDriveId, data.fileId, data.name)
            }
        }
    }

    private fun startCopy(
        targetDriveId: String, targetFolderId: String?, targetFolderName: String?
    ) {
        // Returns silently when there is no activity or shareId; only after that is the error code
        // checked.
        val context = activity ?: return
        val shareId = shareReceiveResponse.shareId ?: return
        val sharePwd = shareReceiveResponse.sharePwd
        if (interceptByErrorCode()) {
            return
        }
        // The sheet's content is hidden while the copy runs, and the dialog itself is dismissed
        // from the completion callback.
        val dialog = dialog
        if (dialog is BaseBottomSheetDialog) {
            dialog.rootView.visibility = View.GONE
        }
        ShareReceiveManager.getTokenAndCopy(
            context,
            shareId,
            sharePwd,
            targetDriveId,
            targetFolderId,
            targetFolderName,
            SpmEntity(getPageSpmCnt(), getPageName(), "")
        ) {
            this.dismissAllowingStateLoss()
        }
    }

    fun onChooseFolder(
        model: ShareReceiveResponse,
        fileId: String?
    ) {
        val activity = this.activity ?: return
        if (interceptByErrorCode()) {
            return
        }
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_choose_save_path", getPageArgs())
        // launchWhenResumed delays the chooser until the fragment is resumed, e.g. after returning
        // from another screen.
        this.lifecycleScope.launchWhenResumed {
            // When the fragment is not a LaunchHost, the block returns without opening anything.
            val host = this@ShareReceiveDialogSheetFragment as? LaunchHost ?: return@launchWhenResumed
            val shareId = model.shareId ?: return@launchWhenResumed
            val sharePwd = model.sharePwd
            ShareReceiveManager.chooseFolder(
                activity,
                host,
                shareId,
                sharePwd,
                currentDriveId,
                fileId
            ) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * With a non-empty error code the extract screen is opened and the sheet dismissed; true is
     * returned even without an activity, in which case nothing is opened, so callers stop in both
     * cases.
     */
    fun interceptByErrorCode(): Boolean {
        val errorCode = shareReceiveResponse.errorCode
        if (!errorCode.isNullOrEmpty()) {
            ShareReceiveExtractActivity.launch(this.activity ?: return true, shareReceiveResponse)
            this.dismissAllowingStateLoss()
            return true
        }
        return false
    }

    private fun launch(shareReceiveResponse: ShareReceiveResponse) {
        val activity = activity ?: return
        // Dismissal only happens after ShareReceiveManager.launch returns inside the coroutine.
        lifecycleScope.launch {
            ShareReceiveManager.launch(activity, shareReceiveResponse)
            dismissAllowingStateLoss()
        }
    }

    private fun bindPreviewImage(
        thumbnailStackImage: ThumbnailStackImage, fileList: List<ShareReceiveFile>
    ) {
        // A null thumbnail url becomes an empty string, paired with the icon, so each file gives
        // exactly one entry.
        val imageData = fileList.map { shareReceiveFile ->
            ShareReceiveHelper.getFileThumbnail(shareReceiveFile).let { (url, icon) -> url.orEmpty() to icon }
        }
        thumbnailStackImage.setThumbnails(imageData)
    }
}
