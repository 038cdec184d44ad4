/*
 * Lets the user type or paste up to ten links, one per line, and queues each one as an upload-link
 * transfer into the given drive and parent folder. onCreateDialog builds a full-height, expanded
 * bottom sheet and then calls initViews, which adds a link-count filter to the input and wires the
 * cancel and finish buttons. On each resume the user is offered any links found in the clipboard;
 * otherwise the input gets focus and the keyboard is raised. splitLinks decides what counts as a
 * link for the limit filter, the clipboard check and the finish button alike.
 */
package com.mivano.databox.biz.document

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.DensityUtil
import unnamed.ToastUtil
import unnamed.TransferManager
import unnamed.TransferTaskInfo

/**
 * Both ids may be null and are passed unchanged into every TransferTaskInfo.
 */
class BottomUploadLinkedFilesDialog @JvmOverloads constructor(
    private val parentFolderFileId: String? = null,
    private val driveId: String? = null,
) : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog; initViews dereferences it with !!, so it must only run after
     * inflation.
     */
    private var rootView: View? = null
    private var linkInput: EditText? = null
    private var finishButton: TextView? = null
    private var cancelButton: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the default dialog is returned and initViews never runs, so every
        // view field stays null.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = BottomSheetDialog(activity!!, R.style.BottomFileCreateDialogStyle)
        rootView = View.inflate(context, R.layout.fragment_upload_linked_files_dialog, null)
        if (rootView != null) {
            dialog.setContentView(rootView!!)
            (rootView!!.parent as View).setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }

        // Setting the Material sheet container to the full screen height and to STATE_EXPANDED
        // makes the sheet open fully instead of at its peek height.
        val bottomSheet: FrameLayout? =
            dialog.delegate.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams
            (layoutParams as CoordinatorLayout.LayoutParams).height =
                resources.displayMetrics.heightPixels
            val behavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from<FrameLayout>(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initViews()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog checks the clipboard again.
        promptPasteFromClipboard()
    }

    private fun initViews() {
        finishButton = rootView!!.findViewById(R.id.bottom_dialog_folder_create_finish)
        linkInput = rootView!!.findViewById(R.id.bottom_dialog_edit_text_new_folder)
        linkInput?.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                val afterSource =
                    if (source != null) dest?.replaceRange(
                        dstart,
                        dend,
                        source.subSequence(start, end)
                    ) else dest
                if (isOverLimit(afterSource)) {
                    ToastUtil.showToast(
                        String.format(
                            getString(R.string.upload_linked_files_exceed_limit_hint),
                            MAX_LINK_COUNT
                        )
                    )
                    // An empty result discards the whole edit, while null keeps it unchanged.
                    return ""
                }
                return null
            }
        })

        cancelButton = rootView!!.findViewById(R.id.bottom_dialog_folder_create_cancel)
        cancelButton?.setOnClickListener { view: View? -> dialog?.dismiss() }

        finishButton?.setOnClickListener(View.OnClickListener { view: View? ->
            val editableText = linkInput?.text.toString()
            // Trims every character up to and including the space character, so input made only of
            // newlines counts as empty.
            if (TextUtils.isEmpty(editableText.trim { it <= ' ' })) {
                ToastUtil.showToastRes(R.string.yp_document_input_empty_hint)
                return@OnClickListener
            }
            val links = splitLinks(editableText)
            if (links.isEmpty()) {
                ToastUtil.showToastRes(R.string.upload_linked_files_no_links_hint)
                return@OnClickListener
            }
            AnalyticsTracker.trackEvent(
                "smartdrive.b39843446",
                "Page_urlupload",
                "Button-click_confirm"
            )
            val tm = TransferManager.getInstance()
            val taskInfos = links.map {
                TransferTaskInfo(
                    it,
                    driveId,
                    parentFolderFileId,
                    FileTypeEnum.UNKNOWN.getValue(),
                    TaskTypeEnum.UPLOAD_LINK
                )
            }
            tm.addTasks(taskInfos, object : TransferManager.TransferCallback<List<String>?> {
                override fun onSuccess(taskInfo: List<String>?) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The dialog is dismissed right after the tasks are queued, so the
                        // fragment may already be detached when this callback runs; the context
                        // check guards against that.
                        if (context == null || taskInfo.isNullOrEmpty()) return@launch
                        ToastUtil.showToast(
                            String.format(
                                context!!.getString(R.string.upload_linked_files_added_toast),
                                taskInfo.size
                            )
                        )
                    }
                }

                override fun onFail(code: String?, reason: String?) {
                    // The failure reason is shown on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!reason.isNullOrEmpty()) ToastUtil.showToast(reason)
                    }
                }
            })
            dialog?.dismiss()
        })
    }

    private fun containsLink(text: CharSequence?): Boolean {
        return splitLinks(text).isNotEmpty()
    }

    private fun splitLinks(text: CharSequence?): List<String> {
        // Splits on "\n" only and keeps lines in their original order, untrimmed.
        return text?.split("\n")?.filter(::isUrl) ?: emptyList()
    }

    private fun isUrl(text: CharSequence): Boolean {
        return Uri.parse(text.trim().toString()).scheme?.isNotEmpty() == true
    }

    private fun isOverLimit(text: CharSequence?): Boolean {
        // The check is strictly greater than, so exactly MAX_LINK_COUNT links are still allowed.
        return splitLinks(text).size > MAX_LINK_COUNT
    }

    @SuppressLint("SetTextI18n")
    private fun promptPasteFromClipboard() {
        if (activity == null) return
        // The trimmed clipboard text is used both for the link check and as the prompt message.
        val text = DensityUtil.getClipboardText(requireActivity()).trim()
        if (!containsLink(text)) {
            focusLinkInput()
            return
        }
        MaterialDialog(
            activity!!,
            MaterialDialog.DEFAULT_BEHAVIOR
        )
            .title(R.string.upload_linked_files_clipboard_detector_title, null)
            .message(null, text, null)
            .positiveButton(R.string.upload_linked_files_clipboard_detector_paste, null) {
                // A newline is added only when the input already holds non-blank text, so the
                // pasted text starts on its own line. The append goes through the input filter, so
                // a paste that would exceed the limit is rejected with the toast.
                if (linkInput?.text?.isBlank() == false) linkInput?.text?.append("\n")
                linkInput?.text?.append(text)
            }
            .apply {
                // Only cancelling the prompt moves focus to the input; choosing paste leaves focus
                // where it was.
                setOnCancelListener {
                    focusLinkInput()
                }
            }
            .show()
    }

    private fun focusLinkInput() {
        linkInput?.isSelectAllOnFocus = true
        linkInput?.requestFocus()
        rootView?.also {
            // Toggles the soft keyboard 100 ms after requesting focus, not immediately.
            Handler(it.context.mainLooper).postDelayed(
                {
                    (rootView!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                        0,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                },
                100L
            )
        }
    }

    companion object {
        /**
         * Used both as the limit in isOverLimit and as the number in the over-limit toast.
         */
        private const val MAX_LINK_COUNT = 10
    }
}
