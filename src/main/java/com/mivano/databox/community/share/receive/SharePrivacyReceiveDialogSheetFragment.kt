/*
 * Shows a bottom-sheet dialog that lets the user view or save a privately shared item described by
 * a SharePrivacyReceiveModel passed in the arguments. onCreateDialog reads the model, builds the
 * view model and fills the header, and onCreateView then resolves the save-to folder from the
 * per-drive saved path. The fields currentDriveId and useDefaultReceiveFolder, along with the view
 * model's current file object, record which folder the save button copies into. The folder
 * picker's result, or the save button, leads into startCopy, which hides the sheet and dismisses
 * it when ShareReceiveManager calls back.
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
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.account.user.isMineUserId
import com.mivano.databox.community.share.manager.SharePrivacyDetailActivity
import com.mivano.databox.community.share.receive.model.SharePrivacyReceiveModel
import com.mivano.databox.documentsupport.util.getDriveDisplayName
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filepages.document.ShareReceiveSharedPreferences
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSheetSharePrivacyReceiveBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SharePrivacyReceiveDialogSheetFragment : BaseBottomSheetDialogFragment() {

    private val binding by inflateViewBinding(FragmentBottomSheetSharePrivacyReceiveBinding::inflate)

    /**
     * 获取当前用户的drive id，作为一个兜底值
     */
    private val defaultDriveId =
        AccountModuleApi.getInstance().resourceDriveId()

    /**
     * 当前路径所属的driveId
     */
    private var currentDriveId: String =
        ShareReceiveSharedPreferences.loadNullableShareReceiveDriveId()
            ?: defaultDriveId

    private lateinit var shareReceiveResponse: SharePrivacyReceiveModel

    private lateinit var mViewModel: ShareReceiveDialogViewModel

    /**
     * 是否为默认的接收文件目录，true: 上次是默认路径， false：上次保存路径为其他路径（可能为空路径）
     */
    private var useDefaultReceiveFolder: Boolean = false

    companion object {
        /**
         * The model travels as a Serializable argument under the same key that onCreateDialog
         * reads back.
         */
        fun newInstance(model: SharePrivacyReceiveModel): SharePrivacyReceiveDialogSheetFragment {
            val fragment = SharePrivacyReceiveDialogSheetFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_share_receive", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog =
            BaseBottomSheetDialog(
                context,
                R.style.BottomFileCreateDialogStyle,
                dimAmount = 0f,
                draggable = true,
                backgroundType = 1
            )
        // The cast fails if the fragment was created without newInstance, because the argument is
        // then absent.
        shareReceiveResponse =
            arguments?.getSerializable("extra_share_receive") as SharePrivacyReceiveModel

        // The factory passes the drive id resolved when the fragment was created, so the view
        // model starts on that drive.
        mViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShareReceiveDialogViewModel(currentDriveId) as T
            }
        })[ShareReceiveDialogViewModel::class.java]

        val view: View = binding.root
        // This populates the binding here, before the dialog exists, so the views are filled when
        // they are added to the dialog below.
        initView(shareReceiveResponse)
        dialog.setCanceledOnTouchOutside(false)
        // 拦截返回键，避免弹窗被关闭
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.addView(view)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before the view, so mViewModel is already set from
        // onCreateDialog when it is bound here.
        bindViewModel(mViewModel)
        loadSaveToViewData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun bindViewModel(viewModel: ShareReceiveDialogViewModel) {
        // Runs only for the third branch of loadSaveToViewData. A missing or trashed folder falls
        // back to the default folder, and any other folder becomes the save target with its own
        // name and id.
        viewModel.getLastSaveFileObjectResultLiveData().observe(this) { lastSaveFileObject ->
            if (lastSaveFileObject == null || lastSaveFileObject.isTrashed) {
                setDefaultView()
                useDefaultReceiveFolder = true
            } else {
                setSaveToViewShow(lastSaveFileObject.fileId, lastSaveFileObject.name)
                useDefaultReceiveFolder = false
            }
        }
    }

    override fun getPageName(): String {
        return "Page_fast_transfer_viewing"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b51290671"
    }

    override fun getPageArgs(): Map<String, String> {
        val args = mutableMapOf<String, String>()
        args["spm-cnt"] = getPageSpmCnt()
        shareReceiveResponse.shareId?.let { args["share_id"] = it }
        return args
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code that onChooseFolder passes to the picker, so only results from
        // that picker are handled here.
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("result_selected_folder_id")
                && data.hasExtra("result_selected_folder_name")
            ) {
                // A missing drive id becomes an empty string rather than aborting the copy; only
                // the folder id and name extras are checked for presence.
                val targetDriveId = data.getStringExtra("result_selected_folder_drive_id") ?: ""
                val targetFolderId = data.getStringExtra("result_selected_folder_id") ?: ""
                val targetFolderName = data.getStringExtra("result_selected_folder_name") ?: ""

                startCopy(targetDriveId, targetFolderId, targetFolderName)
            } else {
                CustomToast.showToast(R.string.system_invalid_parameter)
            }
        }
    }


    /**
     * 开始保存操作
     */
    private fun startCopy(targetDriveId: String?, targetFolderId: String?, targetFolderName: String?) {
        // Without an activity or a share id nothing is copied and the sheet stays visible.
        val context = activity ?: return
        val fileToken = shareReceiveResponse.shareId ?: return

        (dialog as? BaseBottomSheetDialog)?.rootView?.visibility = View.GONE
        CoroutineScope(Dispatchers.Main).launch {
            ShareReceiveManager.startPrivateCopy(context, fileToken, targetDriveId, targetFolderId,
                targetFolderName) {
                dismissAllowingStateLoss()
            }
        }

    }

    fun initView(model: SharePrivacyReceiveModel) {
        context ?: return

        // Each preview file maps to a (url, icon) pair with a null url turned into an empty
        // string. An empty or null list yields one entry: an empty url with the unknown-file icon.
        val thumbnailList = shareReceiveResponse.previewFileList.orEmpty().map { item ->
            ShareReceiveHelper.getFileThumbnail(item).let { (url, icon) -> url.orEmpty() to icon }
        }.ifEmpty {
            listOf("" to R.drawable.ic_file_icon_unknown)
        }

        binding.thumbnailStack.setThumbnails(thumbnailList)
        binding.tvFileDesc.text = model.name
        binding.tvTitle.text = resources.getString(
            R.string.private_share_receive_check,
            model.creator?.displayName.orEmpty()
        )

        // When the share's creator is the current user, the sheet offers to open the share's
        // details instead of saving, and the save-to row is hidden.
        val isSelfShare = shareReceiveResponse.creator?.userId.isMineUserId()
        initSaveToView(isSelfShare)
        if (isSelfShare) {
            binding.tvAction.setText(R.string.share_info_action_check)
            RxUtil.setOnShakeProofClickListener(binding.tvAction) {
                onCheck(model)
            }
        } else {
            binding.tvAction.setText(R.string.share_info_action_save)
            RxUtil.setOnShakeProofClickListener(binding.tvAction) {
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_save_files")
                val currentFileObject = mViewModel.getCurrentFileObject()
                // currentFileObject is read at click time, so it reflects whatever the observer or
                // setDefaultView last stored.
                if (useDefaultReceiveFolder) {
                    startCopy(null, null, null)
                } else {
                    startCopy(currentDriveId, currentFileObject.fileId, currentFileObject.name)
                }
            }
        }
    }

    fun initSaveToView(isMineUserId: Boolean) {
        if (isMineUserId)
            binding.llSaveTo.isVisible = false
        else {
            binding.llSaveTo.isVisible = true
            // The loading text stays until loadSaveToViewData or the observer replaces it through
            // setSaveToViewShow.
            binding.tvSaveToFolder.text = context?.getString(R.string.share_receive_loading)
            RxUtil.setOnShakeProofClickListener(binding.llSaveTo) {
                onChooseFolder(currentDriveId, "root")
            }
        }
    }

    /**
     * 加载保存路径UI数据
     */
    private fun loadSaveToViewData() {
        // The saved folder id is looked up per drive, so it belongs to currentDriveId as resolved
        // at creation.
        val currentSaveFolderId = ShareReceiveSharedPreferences.loadNullableShareReceivePathId(currentDriveId)

        when {
            // A saved "root" is a deliberate choice of the drive's top level. It is shown under
            // the drive's display name and copied there explicitly, not treated as the default.
            currentSaveFolderId == "root" -> {
                setSaveToViewShow(currentSaveFolderId, currentDriveId.getDriveDisplayName())
                useDefaultReceiveFolder = false
            }
            currentSaveFolderId.isNullOrEmpty() -> {
                setDefaultView()
                useDefaultReceiveFolder = true
            }
            else -> {
                // Resolving any other folder id is asynchronous; the observer set up in
                // bindViewModel handles the result.
                lifecycleScope.launch { mViewModel.getLastSaveFileObject(currentDriveId, currentSaveFolderId) }
            }
        }
    }

    /**
     * 重置为默认视图
     */
    private fun setDefaultView() {
        // The default also resets the drive, so a saved folder on another drive is abandoned along
        // with its folder.
        currentDriveId = defaultDriveId
        val defaultObject = FileObject()
        defaultObject.driveId = currentDriveId
        defaultObject.fileId = "root"
        defaultObject.name = currentDriveId.getDriveDisplayName()
        mViewModel.updateCurrentFileObject(defaultObject)
        // Passing a null fileId makes a tap on the row open the picker at "root" of the default
        // drive.
        setSaveToViewShow(null, defaultFolderName.orEmpty())
    }

    val defaultFolderName: String?
        get() = context?.getString(R.string.special_folder_come_from_private_share)

    fun setSaveToViewShow(fileId: String?, name: String) {
        binding.llSaveTo.visibility = View.VISIBLE
        handleSaveFolderView(name)
        // The click listener is replaced on every call, so the picker opens at the folder
        // currently shown, or at "root" when fileId is null.
        RxUtil.setOnShakeProofClickListener(binding.llSaveTo) { onChooseFolder(currentDriveId, fileId ?: "root") }
    }

    fun handleSaveFolderView(name: String?) {
        binding.tvSaveToFolder.isVisible = true
        // An empty name falls back to the default drive's display name, and so does an empty
        // defaultFolderName when context is missing.
        if (!name.isNullOrEmpty()) binding.tvSaveToFolder.text = name
        else binding.tvSaveToFolder.text = defaultDriveId.getDriveDisplayName()
    }

    fun onCheck(model: SharePrivacyReceiveModel) {
        val context = activity ?: return
        lifecycleScope.launch{
            SharePrivacyDetailActivity.launch(context, model.shareId)
        }
    }

    fun onChooseFolder(driveId: String, fileId: String) {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_choose_save_path")
        // MODE_SHARE_RECEIVE with request code 100 ties the picker's result to onActivityResult.
        MainModuleApi.getInstance()?.startMoveForResult(this,
            BaseSelectFileParams(BaseSelectModeEnum.MODE_SHARE_RECEIVE, null, null, driveId, fileId),
            100)
    }
}
