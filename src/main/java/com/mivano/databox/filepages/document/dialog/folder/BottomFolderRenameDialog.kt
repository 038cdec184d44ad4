/*
 * Shows a rename dialog for the FileObject that newInstance stores in the arguments. onViewCreated
 * reads that object and hands it to initViews, which fills the editor, opens the keyboard and
 * wires the buttons. The done button stays disabled until the text is non-empty and differs from
 * the shown name. On click, the text is checked, the extension is added back and an
 * UpdateFileRequest goes out through one of two services, chosen by file type. The dialog
 * dismisses as soon as the request is sent, and later results only show toasts and update that
 * FileObject's name and updatedAt.
 */
package com.mivano.databox.filepages.document.dialog.folder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.StringUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentFolderCreateDialogBinding
import com.mivano.databox.filepages.service.DocumentDataProvider
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.KingsoftRenameResponse
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.DialogInterface

/**
 * Reuses the create-folder dialog binding; only the title, button text and click behaviour make it
 * a rename dialog.
 */
class BottomFolderRenameDialog : DialogFragment() {

    /**
     * Holds the file read from the arguments once onViewCreated finds it.
     */
    @JvmField
    var mFileObject: FileObject? = null
    lateinit var binding: FragmentFolderCreateDialogBinding
    /**
     * Text first shown in the editor, set by setupFolderText; afterTextChanged compares the
     * current text with it to decide whether the done button is enabled.
     */
    @JvmField
    var mOriginalFileName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentFolderCreateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity or no FileObject, the method returns before initViews, so no listeners
        // are attached and the buttons do nothing.
        if (activity == null) {
            return
        }
        val fileObject = arguments?.getSerializable(KEY_FILE_OBJECT) as? FileObject
        if (fileObject == null) {
            return
        }
        mFileObject = fileObject

        initViews(fileObject)
    }

    override fun onResume() {
        // Width MATCH_PARENT with WRAP_CONTENT height makes the dialog span the screen width and
        // size to its content in height.
        val mDialogLayoutParams = dialog?.window?.attributes
        mDialogLayoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        mDialogLayoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = mDialogLayoutParams as WindowManager.LayoutParams
        // 20 dp of horizontal decor padding on both sides leaves a side margin around the
        // full-width dialog; it is 0 when there is no context.
        val padding = context?.let { it.dp2px(20f) } ?:0
        dialog?.window?.decorView?.setPadding(padding, 0, padding, 0)
        super.onResume()
    }

    fun initViews(fileObject: FileObject?) {
        if (fileObject == null) {
            return
        }
        if (activity != null) {
            // The coroutine is tied to the fragment lifecycle, so it is cancelled if the view is
            // destroyed during the delay.
            lifecycleScope.launch {
                // The 150 ms suspension lets the rest of initViews run first, so setupFolderText
                // has already focused the edit text when the keyboard is toggled.
                delay(150)
                val imm =
                    binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        val folderCreateTitle = binding.root.findViewById<TextView>(R.id.create_folder_title)
        folderCreateTitle.setText(R.string.file_action_rename)
        // This runs before the watcher is added, so mOriginalFileName is set before any
        // comparison, and the watcher does not fire for the prefilled text.
        setupFolderText(binding.editText, fileObject)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, with "report" shown, typing "report2" enables the button and
                // deleting back to "report" disables it again. Whitespace-only text still enables
                // it; the click handler rejects that case.
                if ((s != null && s.isEmpty()) ||
                    binding.editText.text.toString() == mOriginalFileName
                ) {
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

        binding.closeButton.setOnClickWithTracking {
            dismiss()
        }
        // The click handler validates the text, rebuilds the full name, sends the update when the
        // name really changed, and dismisses in every case where validation passed.
        RxUtil.setOnShakeProofClickListener(binding.createFolder) {
            var folderName = binding.editText.text.toString()

            // Trimming every character up to and including space rejects names made only of blanks
            // or control characters, with the empty-name hint.
            if (TextUtils.isEmpty(folderName.trim { it <= ' ' })) {
                CustomToast.showToast(R.string.file_rename_null_hint)
                return@setOnShakeProofClickListener
            }
            if (!StringUtil.isLegal(folderName)) {
                CustomToast.showToast(R.string.file_name_illegal)
                return@setOnShakeProofClickListener
            }
            // For a file with fileExtension "pdf" and typed text "summary", the name sent is
            // "summary.pdf"; an empty extension appends nothing.
            val fileExtension =
                if (!TextUtils.isEmpty(fileObject.fileExtension)) "." + fileObject.fileExtension else ""
            folderName += fileExtension

            // The comparison uses the full name with its extension, so an unchanged name sends no
            // request but still reaches the dismiss below.
            if (!TextUtils.isEmpty(folderName) && !TextUtils.equals(folderName, fileObject.name)) {
                // Description, hidden flag, tags and meta are copied from the current file, so the
                // request differs from the stored file only in name.
                val request = UpdateFileRequest()
                request.driveId = fileObject.driveId
                request.fileId = fileObject.fileId
                request.name = folderName
                request.description = fileObject.description
                request.hidden = fileObject.isHidden
                request.tags = fileObject.tags
                request.meta = fileObject.meta

                // KDOC, KXLS and KPPT files go through DocumentDataProvider; every other type,
                // folders included, goes through FileRpc. Both chains observe on the main thread,
                // so toasts and FileObject updates run on the UI thread.
                if (fileObject.fileTypeValue == FileTypeEnum.KDOC.value
                    || fileObject.fileTypeValue == FileTypeEnum.KXLS.value
                    || fileObject.fileTypeValue == FileTypeEnum.KPPT.value
                ) {
                    DocumentDataProvider.updateKingsoftFile(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(
                            {
                                // A PanException is traced and passed to handleWithDisplayMessage
                                // with the rename-failure text as fallback; any other error is
                                // traced and shows that text directly.
                                if (it is PanException) {
                                    TraceUtil.trace(
                                        "[Rename] updateFile onException code=",
                                        it.code,
                                        "; msg=",
                                        it.message
                                    )
                                    ExceptionUtil.handleWithDisplayMessage(
                                        it,
                                        com.mivano.databox.filepages.R.string.yp_document_operate_rename_fail)
                                } else {
                                    TraceUtil.trace("[Rename] ${it.message}")
                                    CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_rename_fail)
                                }
                            }
                        )
                        .doOnSuccess { t: KingsoftRenameResponse ->
                            val (code, _, data, _, driveId, _, _, fileId, _, name, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, updatedAt) = t
                            // The Kingsoft call can succeed and still carry an error code. Any
                            // non-empty code ends handling here, after its toast where one
                            // applies, so the id check below is skipped.
                            if (code != null
                                && code.isNotEmpty()
                            ) {
                                // Each known error code maps to its own toast; unknown codes fall
                                // to the generic rename-failure toast.
                                if ("NoSuchKdocsFile" == code) {
                                    CustomToast.showToast(com.mivano.databox.filepages.R.string.rename_fail_document_has_deleted)
                                } else if ("401" == code) {
                                    // A 401 with data opens the authorization_uri from that map in
                                    // the bridge web view when it is present, and returns without
                                    // a toast either way. A 401 with null data shows nothing and
                                    // reaches the return after this chain.
                                    if (data != null) {
                                        val authorizationUri =
                                            data["authorization_uri"] as String?
                                        if (authorizationUri != null) {
                                            val webviewApi =
                                                WebViewModuleApi.getInstance()
                                            webviewApi?.nav2BridgeWebViewActivity(
                                                ContextUtils.getContext(),
                                                authorizationUri,
                                                true
                                            )
                                        }
                                        return@doOnSuccess
                                    }
                                } else if ("SystemFileOperationFailed" == code) {
                                    CustomToast.showToast(
                                        com.mivano.databox.filepages.R.string.backup_system_file_prohibit_renaming
                                    )
                                } else if ("AlreadyExist.File" == code) {
                                    CustomToast.showToast(com.mivano.databox.filepages.R.string.toast_file_exists)
                                } else if ("FileNameDisable" == code) {
                                    CustomToast.showToast(com.mivano.databox.filepages.R.string.file_name_illegal)
                                } else {
                                    CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_rename_fail)
                                }
                                return@doOnSuccess
                            }
                            // Even with no error code, the reply must name the same fileId and
                            // driveId as the file being renamed; otherwise it is treated as a
                            // failure and the FileObject is left unchanged.
                            if (!TextUtils.equals(
                                    fileId,
                                    fileObject.fileId
                                ) || !TextUtils.equals(driveId, fileObject.driveId)
                            ) {
                                TraceUtil.trace("[Rename] updateFile onDataReceived, but not equals")
                                CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_rename_fail)
                            } else {
                                // The FileObject is updated in place from the reply, so any holder
                                // of this same instance sees the new name and timestamp.
                                fileObject.updatedAt = updatedAt
                                fileObject.name = name
                                CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_rename_success)
                            }
                        }
                        .subscribe(Subscriber.create())
                } else {
                    // Here server errors arrive through doOnError as a PanException rather than as
                    // a code on a successful reply.
                    FileRpc.updateFile(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(
                            {
                                if (it is PanException) {
                                    val code = it.code
                                    val msg = it.message
                                    // Default handling gets a fresh PanException built from only
                                    // the code and message; the original exception is kept for the
                                    // toasts that follow.
                                    ExceptionUtil.handleByDefault(PanException(code, msg))
                                    if ("SystemFileOperationFailed" == code) {
                                        CustomToast.showToast(com.mivano.databox.filepages.R.string.backup_system_file_prohibit_renaming)
                                    } else if ("AlreadyExist.File" == code) {
                                        CustomToast.showToast(com.mivano.databox.filepages.R.string.toast_file_exists)
                                    } else if ("FileNameDisable" == code) {
                                        // For a disallowed name, the server's displayMessage is
                                        // preferred, and the local illegal-name text is used only
                                        // when it is null or empty.
                                        if (it.displayMessage.isNullOrEmpty()) {
                                            CustomToast.showToast(com.mivano.databox.filepages.R.string.file_name_illegal)
                                        } else {
                                            CustomToast.showToast(it.displayMessage)
                                        }
                                    } else {
                                        ExceptionUtil.handleWithDisplayMessage(
                                            it,
                                            com.mivano.databox.filepages.R.string.yp_document_operate_rename_fail
                                        )
                                    }
                                    // Errors that are not a PanException get no toast or trace in
                                    // this branch.
                                    TraceUtil.trace(
                                        "[Rename] updateFile onException code=",
                                        code,
                                        "; msg=",
                                        msg
                                    )
                                }
                            }
                        )
                        .doOnSuccess { updateObject: GetFileResponse? ->
                            if (updateObject == null) {
                                // A null reply is only traced: no toast is shown and the
                                // FileObject keeps its old name.
                                TraceUtil.trace("[Rename] updateFile onDataReceived with null result")
                                return@doOnSuccess
                            }
                            // The same fileId and driveId check as the other path guards against
                            // applying a reply for a different file.
                            if (!TextUtils.equals(
                                    updateObject.fileId,
                                    fileObject.fileId
                                ) || !TextUtils.equals(updateObject.driveId, fileObject.driveId)
                            ) {
                                TraceUtil.trace("[Rename] updateFile onDataReceived, but not equals")
                                CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_rename_fail)
                            } else {
                                fileObject.updatedAt = updateObject.updatedAt
                                fileObject.name = updateObject.name
                                CustomToast.showToast(com.mivano.databox.filepages.R.string.yp_document_operate_rename_success)
                            }
                        }
                        .subscribe(Subscriber.create())
                }
            }
            // The dismiss does not wait for the reply; the callbacks use only fileObject and
            // global toasts, not the dialog's views, so they can run after it is gone.
            dismiss()
        }
        // Run last so the done button starts disabled with the done label, since the watcher has
        // not fired for the prefilled text.
        initRenameFolderButton()
    }

    private fun initRenameFolderButton() {
        binding.createFolder.setText(R.string.btn_done)
        binding.createFolder.setBackgroundResource(R.drawable.bg_radius_8_divider_tertiary)
        binding.createFolder.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.ui_context_tertiary
            )
        )
        binding.createFolder.isClickable = false
    }

    /**
     * For non-folders, the shown text is the name passed through
     * FileUtil.getRealFileNameFromFileName, while folders show their full name. mOriginalFileName
     * stores this shown text, so the watcher compares like with like.
     */
    fun setupFolderText(editText: EditText?, fileObject: FileObject) {
        if (editText == null) {
            return
        }
        val folderName =
            if (fileObject.isFolder) fileObject.name else FileUtil.getRealFileNameFromFileName(
                fileObject.name
            )
        mOriginalFileName = folderName

        editText.setText(folderName)
        editText.requestFocus()
    }

    companion object {
        const val KEY_FILE_OBJECT = "key_file_object"

        @JvmStatic
        fun newInstance(fileObject: FileObject?): BottomFolderRenameDialog {
            return BottomFolderRenameDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_FILE_OBJECT, fileObject)
                }
            }
        }
    }

    /**
     * Runs on every dismissal, from the close button, the done click or outside dismissal. The
     * activity returned by isActivityAsRenameBottomSheetActivity is finished, and nothing happens
     * when that call or the API instance is null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        MainModuleApi.getInstance()?.isActivityAsRenameBottomSheetActivity(activity)?.finish()
    }
}
