/*
 * Shows a dialog where the user names a new folder and creates it through PanTransferRpc.
 * newInstance stores the parent folder id, drive id and auto-open flag as arguments, and
 * onViewCreated reads them before initViews wires up the input and buttons. When the parent id is
 * null or empty, the create click opens a folder picker, and the picker's callback calls
 * createFolder with the chosen folder. createFolder sends the request from the activity's scope,
 * posts FolderCreatedEvent (and OpenFileForAloneEvent when auto-open is on) through RxBusUtil on
 * success, and turns known PanException codes into messages. folderName survives recreation, so
 * the picker callback still has the typed name.
 */
package com.mivano.databox.filepages.document.dialog.folder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.filetype.FolderFileType
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.StringUtil
import com.mivano.databox.account.event.user.QuotaExhaustedEvent
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentFolderCreateDialogBinding
import com.mivano.databox.filepages.document.move.registerSelectFolder
import com.mivano.databox.filepages.event.FolderCreatedEvent
import com.mivano.databox.filepages.event.OpenFileForAloneEvent
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.rpc.PanTransferRpc
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BottomFolderCreateDialog : DialogFragment() {
    lateinit var binding: FragmentFolderCreateDialogBinding
    /**
     * Null until onViewCreated copies it from the arguments; null or empty means the user must
     * pick a destination folder.
     */
    private var mParentFolderFileId: String? = null
    /**
     * Copied from the arguments in onViewCreated; createFolder falls back to it when the picker
     * returns no drive id.
     */
    private var mDriveId: String? = null
    /**
     * Overwritten from the arguments in onViewCreated, so a value set before then does not last.
     */
    var isAutoOpen = false
    /**
     * Holds the validated name between the create click and the picker result, and is saved in
     * onSaveInstanceState for recreation.
     */
    private var folderName = ""
    /**
     * Evaluated while the fragment is being constructed, before onViewCreated reads the arguments,
     * so mParentFolderFileId is still null here and the launcher is registered.
     */
    private val selectFolderLauncher = if (!mParentFolderFileId.isNullOrEmpty()) {
        null
    } else {
        // Ignores a result with no folderId; the picked driveId may be null, in which case
        // createFolder uses mDriveId.
        registerSelectFolder { info ->
            if (info?.folderId != null) createFolder(info.folderId!!, folderName, info.driveId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state the elvis keeps the initial empty name.
        folderName = savedInstanceState?.getString(KEY_FOLDER_NAME) ?: folderName
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FOLDER_NAME, folderName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fully transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        binding = FragmentFolderCreateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupFolderText(folderNameEditText: EditText?) {
        if (folderNameEditText == null) return
        // This runs before the TextWatcher is attached, so the default text does not trigger
        // afterTextChanged.
        folderNameEditText.setText(getString(R.string.bottom_dialog_new_folder))
        // Together with requestFocus below, the default name is selected, so typing replaces it.
        folderNameEditText.setSelectAllOnFocus(true);
        folderNameEditText.requestFocus();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity the views are left without listeners.
        if (null == activity) {
            return
        }
        mParentFolderFileId = arguments?.getString(KEY_PARENT_FOLDER_FILE_ID)
        mDriveId = arguments?.getString(KEY_DRIVE_ID)
        isAutoOpen = arguments?.getBoolean(KEY_IS_AUTO_OPEN) ?: false
        initViews()
    }

    fun initViews() {
        // 延迟弹出软键盘
        if (null != activity) {
            // Runs in the fragment's lifecycleScope, so the job is cancelled if the fragment is
            // destroyed during the 150 ms wait.
            lifecycleScope.launch {
                delay(150L) // 延迟一段时间再弹出软键盘
                val imm =
                    binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown.
                imm.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }

        // 初始化文件夹名称文本
        setupFolderText(binding.editText)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only a truly empty field disables the button; text made only of spaces keeps it
            // enabled and is rejected by the click handler instead.
            override fun afterTextChanged(s: Editable?) {
                // 检测是否为空，并相应地设置 binding.createFolder 的状态
                if (s != null && s.isEmpty()) {
                    // 设置为不可点击并改变样式
                    binding.createFolder.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
                    binding.createFolder.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_context_tertiary
                        )
                    )
                    binding.createFolder.isClickable = false
                } else {
                    binding.createFolder.isClickable = true
                    binding.createFolder.setBackgroundResource(R.drawable.bg_radius_8_theme_primary)
                    binding.createFolder.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ui_basic_white
                        )
                    )
                }
            }
        })

        RxUtil.setOnShakeProofClickListener(binding.createFolder) {
            val folderName = binding.editText.text.toString()
            // The trim drops every character at or below the space character, so "  " becomes ""
            // and the empty hint toast is shown.
            if (folderName.trim { it <= ' ' }
                    .isEmpty()
            ) {
                CustomToast.showToast(R.string.yp_document_input_empty_hint)
                return@setOnShakeProofClickListener
            }
            if (!StringUtil.isLegal(folderName)) {
                CustomToast.showToast(R.string.file_name_illegal)
                return@setOnShakeProofClickListener
            }
            // Stored before the picker opens because the launcher callback reads this field, not
            // the local value.
            this.folderName = folderName
            if (mParentFolderFileId.isNullOrEmpty()) {
                // The picker result arrives in the launcher callback, which then calls
                // createFolder.
                selectFolderLauncher?.launch(BaseSelectFileParams(
                    BaseSelectModeEnum.MODE_ADD,
                    mDriveId,
                    null,
                    mDriveId,
                ))
                return@setOnShakeProofClickListener
            }
            createFolder(mParentFolderFileId ?: return@setOnShakeProofClickListener, folderName)
        }

        binding.closeButton.setOnClickWithTracking {
            dismiss()
        }
        // Sets the enabled look directly, because the default text was filled in before the
        // watcher existed.
        initCreateFolderButton()
    }

    fun initCreateFolderButton() {
        binding.createFolder.isClickable = true
        binding.createFolder.setBackgroundResource(R.drawable.bg_radius_8_theme_primary)
        binding.createFolder.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.ui_basic_white
            )
        )
    }

    override fun onResume() {
        // Editing the returned attributes does not resize the window; the reassignment below
        // applies them.
        dialog?.window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.attributes = dialog?.window?.attributes
        // 弹出框宽度设置
        val padding = 20f
        // The 20 dp inset is converted to pixels; with no context it becomes 0.
        val paddingDp = context?.let { dp2px(it, padding) } ?: 0
        // The window fills the screen width, minus this inset on the left and right.
        dialog?.window?.decorView?.setPadding(
            paddingDp,
            0,
            paddingDp,
            0
        )
        super.onResume()
    }

    /**
     * driveId comes from the picker; when it is null, mDriveId is used, and if both are null the
     * request sends "".
     */
    fun createFolder(parentFolderFileId: String, name: String, driveId: String? = null) {
        val finalDriveId = driveId ?: mDriveId
        // Launched in the activity's scope rather than the dialog's, so the request keeps running
        // after the dialog is dismissed below.
        activity?.lifecycleScope?.launch {
            val request = CreateFileRequestObject(
                name,
                parentFolderFileId,
                "folder",
                "folder",
                finalDriveId ?: ""
            ).apply {
                // Sets autoRename on the request before it is sent.
                autoRename = true
            }
            TraceUtil.trace("BottomFolderCreateDialog[create] param:", request.toString())
            PanTransferRpc.create(request)
                .onSuccess {
                    // The event carries the parent id that was passed in, with the drive and file
                    // ids taken from the server response.
                    RxBusUtil.send(
                        FolderCreatedEvent(
                            it.driveId,
                            parentFolderFileId,
                            it.fileId,
                            isAutoOpen
                        )
                    )
                    CustomToast.showToast(R.string.file_action_mkdir_success_hint)
                    // 执行自动打开
                    if (isAutoOpen) {
                        // The response is converted into a FolderFileObject so the open event gets
                        // a file object rather than the raw response.
                        val folderEntity = transformFolder(it)
                        RxBusUtil.send(
                            OpenFileForAloneEvent(
                                folderEntity,
                                true
                            )
                        )
                    }
                }.onFailure { e ->
                    if (e is PanException) {
                        TraceUtil.trace(
                            "[BottomFolderCreateDialog] onException code=",
                            e.code,
                            ", reason=",
                            e.message
                        )
                        // 这里处理创建文件夹时空间满的问题
                        if ("QuotaExhausted.Drive" == e.code) {
                            // A full drive posts a quota event with the create_dir scene as well
                            // as showing the space message.
                            RxBusUtil.send(QuotaExhaustedEvent(
                                code = "QuotaExhausted.Drive",
                                scene = "create_dir",
                            ))
                            ExceptionUtil.handleWithDisplayMessage(
                                e,
                                R.string.file_action_mkdir_fail_hint_space
                            )
                        } else if ("FileNameDisable" == e.code) {
                            ExceptionUtil.handleWithDisplayMessage(e, R.string.file_name_illegal)
                        } else if ("ExceedMaxFilePathDepth" == e.code) {
                            ExceptionUtil.handleWithDisplayMessage(
                                e,
                                R.string.exceed_max_file_path_depth
                            )
                        } else {
                            ExceptionUtil.handleWithDisplayMessage(e, R.string.file_action_mkdir_fail_hint)
                        }
                    }
                }
        }
        // Runs right after the launch, without waiting for the response, so success and failure
        // toasts appear after the dialog is gone.
        dialog?.dismiss()
    }

    /**
     * Copies five fields from the response (parent id, file id, domain id, drive id and name) into
     * a new folder object; everything else keeps the object's defaults.
     */
    fun transformFolder(folder: FileInfoResponse): FolderFileObject {
        val folderEntity = FolderFileObject(FolderFileType())
        folderEntity.parentFileId = folder.parentFileId
        folderEntity.fileId = folder.fileId
        folderEntity.domainId = folder.domainId
        folderEntity.driveId = folder.driveId
        folderEntity.name = folder.fileName
        return folderEntity
    }

    companion object {
        const val KEY_PARENT_FOLDER_FILE_ID = "key_parent_folder_file_id"
        const val KEY_DRIVE_ID = "key_drive_id"
        const val KEY_IS_AUTO_OPEN = "key_is_auto_open"
        private const val KEY_FOLDER_NAME = "key_folder_name"
        @JvmStatic
        fun newInstance(
            parentFolderFileId: String?,
            driveId: String?,
            isAutoOpen: Boolean = false,
        ) = BottomFolderCreateDialog().apply {
            // A null parentFolderFileId stored here sends the create click into the folder picker
            // flow.
            arguments = Bundle()
            arguments?.putString(KEY_PARENT_FOLDER_FILE_ID, parentFolderFileId)
            arguments?.putString(KEY_DRIVE_ID, driveId)
            arguments?.putBoolean(KEY_IS_AUTO_OPEN, isAutoOpen)
        }
    }
}
