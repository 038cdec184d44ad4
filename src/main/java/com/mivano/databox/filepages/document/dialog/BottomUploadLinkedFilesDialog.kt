/*
 * Shows a bottom sheet where the user enters one link per line and queues each line that parses as
 * a link as a link-upload task for the given drive and parent folder. onCreateDialog builds a
 * full-height, expanded sheet and then calls initViews. initViews wires an input filter that caps
 * the link count, a cancel button, and a finish button that hands the links to
 * TaskManager.batchUpload. On every resume the clipboard is checked: if it holds a link, a paste
 * prompt opens, and otherwise, or when that prompt is cancelled, the edit text is focused and the
 * keyboard toggled. Every method first asks InstrumentAPI.support whether to delegate to
 * surgeonFlag, and runs its own body only when that returns false.
 */
package com.mivano.databox.filepages.document.dialog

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
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.privacy.ClipboardUserPrivacyManger
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filepages.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.task.enums.TaskTypeEnum
import com.mivano.pantransfer.upload.TaskUploadObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BottomUploadLinkedFilesDialog @JvmOverloads constructor(
    val mParentFolderFileId: String? = null,
    val mDriveId: String? = null) : BaseBottomSheetDialogFragment() {
    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
        /**
         * The limit is strict-greater in hasExceededMaxCountOfLinks, so ten link lines are
         * accepted and eleven are rejected; the number is also formatted into the warning toast.
         */
        const val MAX_COUNT_OF_LINKS = 10
    }
    /**
     * Assigned in onCreateDialog before initViews runs; initViews dereferences it with !!, so it
     * must already be inflated by then.
     */
    var mRootView: View? = null
    var mCancel: TextView? = null
    var mFinish: TextView? = null
    var mEditText: EditText? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When support reports true, the dialog comes from the dispatch and nothing below runs, so
        // no views or listeners are set up here.
        if (InstrumentAPI.support(surgeonFlag, "1674750098")) {
            return surgeonFlag?.`surgeon$dispatch`(
                    "1674750098",
                    arrayOf<Any?>(this, savedInstanceState)
            ) as Dialog
        } else {
            // With no attached activity, the base dialog is returned without inflating the layout,
            // so the view fields stay null.
            if (activity == null) {
                return super.onCreateDialog(savedInstanceState)
            }
            val bottomSheetDialog =
                    BottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
            mRootView = View.inflate(context, R.layout.fragment_upload_linked_files_dialog, null)
            if (mRootView != null) {
                // The parent of the content view is the sheet container; making it transparent
                // leaves only the inflated layout's own background visible.
                bottomSheetDialog.setContentView(mRootView!!)
                (mRootView!!.parent as View).setBackgroundColor(
                        ContextCompat.getColor(
                                requireContext(),
                                android.R.color.transparent
                        )
                )
            }
            // design_bottom_sheet is the Material library's container id; setting its height to
            // the screen height in pixels and its state to STATE_EXPANDED opens the sheet at full
            // height instead of the peek height.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (null != bottomSheet) {
                val bottomSheetParams =
                        bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                bottomSheetParams.height =
                        DisplayMetrics.getheightPixels(resources.displayMetrics)
                BottomSheetBehavior.from(bottomSheet).state =
                        BottomSheetBehavior.STATE_EXPANDED
            }
            // Must follow the inflation above, since initViews reads mRootView.
            initViews()
            return bottomSheetDialog
        }
    }
    /**
     * Used by the clipboard check; it is true as soon as one line counts as a link.
     */
    fun containsLink(text: String): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "476934095")) {
            surgeonFlag?.`surgeon$dispatch`(
                    "476934095",
                    arrayOf<Any?>(this, text)
            ) as Boolean
        } else {
            return toLinks(text).isNotEmpty()
        }
    }
    fun toLinks(text: CharSequence?): List<String> {
        return if (InstrumentAPI.support(surgeonFlag, "1457659249")) {
            surgeonFlag?.`surgeon$dispatch`(
                    "1457659249",
                    arrayOf<Any?>(this, text)
            ) as List<String>
        } else {
            return text?.split("\n")?.filter {
                isLink(it)
            }?.toList() ?: listOf()
        }
    }
    fun isLink(singleLineText: CharSequence) : Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "-52843202")) {
            surgeonFlag?.`surgeon$dispatch`(
                    "-52843202",
                    arrayOf<Any?>(this, singleLineText)
            ) as Boolean
        } else {
            Uri.parse(singleLineText.toString().trim()).scheme?.isNotEmpty() == true
        }
    }

    private fun initViews() {
        if (InstrumentAPI.support(surgeonFlag, "-180599950")) {
            surgeonFlag?.`surgeon$dispatch`("-180599950", arrayOf<Any?>(this))
        } else {
            mFinish = mRootView!!.findViewById(R.id.bottom_dialog_folder_create_finish)
            mEditText = mRootView!!.findViewById(R.id.bottom_dialog_edit_text_new_folder)
            // Rejects an edit that would push the number of links above the limit
            mEditText?.filters = arrayOf(object : InputFilter {
                // Rebuilds the full text this edit would produce and counts its links; returning
                // "" discards the whole edit, and returning null accepts it unchanged.
                override fun filter(
                    source: CharSequence?, start: Int, end: Int,
                    dest: Spanned?, dstart: Int, dend: Int
                ): CharSequence? {
                    return if (InstrumentAPI.support(surgeonFlag, "1523240429")) {
                        surgeonFlag?.`surgeon$dispatch`(
                                "1523240429",
                                arrayOf<Any?>(this, source, start, end, dest, dstart, dend)
                        ) as CharSequence?
                    } else {
                        // For example, with dest "a\nb", dstart = dend = 3 and source "\nc" (start
                        // 0, end 2), dest2 is "a\nb\nc". A null dest yields null, which toLinks
                        // treats as no links.
                        val dest2 = if (source == null) dest
                            else if (dest == null) null
                            else dest.replaceRange(dstart, dend, source.subSequence(start, end))

                        if (hasExceededMaxCountOfLinks(dest2)) {
                            val message = String.format(
                                getString(R.string.upload_linked_files_exceed_limit_hint),
                                MAX_COUNT_OF_LINKS
                            )
                            // A paste that would cross the limit is dropped entirely, not
                            // truncated, and only this toast explains why.
                            CustomToast.showToast(message)
                            ""
                        } else {
                            null
                        }
                    }
                }
            })

            mCancel = mRootView!!.findViewById(R.id.bottom_dialog_folder_create_cancel)
            mCancel?.setOnClickWithTracking {
                if (InstrumentAPI.support(surgeonFlag, "-682139902")) {
                    surgeonFlag?.`surgeon$dispatch`(
                            "-682139902",
                            arrayOf<Any?>(this@BottomUploadLinkedFilesDialog, it)
                    )
                } else {
                    // Cancel only dismisses the dialog; nothing is queued.
                    dialog?.dismiss()
                }
            }
            mFinish?.setOnClickWithTracking {
                if (InstrumentAPI.support(surgeonFlag, "-495369851")) {
                    surgeonFlag?.`surgeon$dispatch`(
                            "-495369851",
                            arrayOf<Any?>(this@BottomUploadLinkedFilesDialog, it)
                    )
                } else {
                    val text = mEditText?.text.toString()
                    // The trim drops every char at or below space, control characters included, so
                    // whitespace-only input gets the empty-input hint rather than the no-links
                    // hint.
                    if (TextUtils.isEmpty(text.trim { c -> c <= ' ' })) {
                        CustomToast.showToast(R.string.yp_document_input_empty_hint)
                    } else {
                        // Lines that are not links are silently ignored here; only input with no
                        // link at all is refused.
                        val links = toLinks(text)
                        if (links.isEmpty()) {
                            CustomToast.showToast(R.string.upload_linked_files_no_links_hint)
                        } else {
                            SpmUtil.click(
                                    "smartdrive.b39843446",
                                    "Page_urlupload",
                                    "Button-click_confirm"
                            )

                            // Creates one task per link line, untrimmed, with file type UNKNOWN
                            // and task type UPLOAD_LINK.
                            TaskManager.batchUpload(links.map {
                                TaskUploadObject(
                                        it,
                                        mDriveId,
                                        mParentFolderFileId,
                                        FileTypeEnum.UNKNOWN.value,
                                        TaskTypeEnum.UPLOAD_LINK
                                )
                            },object:TaskManager.TaskInfoListener<List<String>>{
                                override fun onSuccess(taskInfo: List<String>?) {
                                    if (InstrumentAPI.support(surgeonFlag, "-1612036811")) {
                                        surgeonFlag?.`surgeon$dispatch`("-1612036811", arrayOf<Any?>(this, taskInfo))
                                    } else {
                                        // The toast is posted to the main thread. context is
                                        // checked because the dialog is dismissed right after
                                        // batchUpload is called and may be detached when the
                                        // callback arrives.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            if (context != null && !taskInfo.isNullOrEmpty()) {
                                                // The count shown is the size of the list returned
                                                // on success, not the number of links submitted.
                                                val message = String.format(context!!.getString(R.string.upload_linked_files_added_toast), taskInfo.size)
                                                CustomToast.showToast(message)
                                            }
                                        }
                                    }
                                }

                                override fun onFail(code: String, reason: String) {
                                    if (InstrumentAPI.support(surgeonFlag, "1497347001")) {
                                        surgeonFlag?.`surgeon$dispatch`("1497347001", arrayOf<Any?>(this, code, reason))
                                    } else {
                                        // The failure reason is shown on the main thread.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            if (!reason.isNullOrEmpty()) CustomToast.showToast(reason)
                                        }
                                    }
                                }

                            })

                            // Dismisses immediately after submitting, without waiting for
                            // onSuccess or onFail.
                            dialog?.dismiss()
                        }
                    }
                }
            }
        }
    }
    /**
     * Selects all text on focus and requests focus, then toggles the soft keyboard 100 ms later on
     * the main looper. It is a toggle, so a keyboard that is already shown can be hidden instead.
     */
    fun focusOnEditText() {
        if (InstrumentAPI.support(surgeonFlag, "-1770653662")) {
            surgeonFlag?.`surgeon$dispatch`("-1770653662", arrayOf<Any?>(this))
        } else {
            mEditText?.setSelectAllOnFocus(true)
            mEditText?.requestFocus()
            if (null != mRootView) {
                // The delayed keyboard step runs only when mRootView is set; the focus calls above
                // are skipped when mEditText is null.
                Handler(mRootView!!.context.mainLooper).postDelayed({
                    if (InstrumentAPI.support(surgeonFlag, "1794069916")) {
                        surgeonFlag?.`surgeon$dispatch`(
                                "1794069916",
                                arrayOf<Any?>(this@BottomUploadLinkedFilesDialog)
                        )
                    } else {
                        (mRootView!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                                0,
                                InputMethodManager.HIDE_IMPLICIT_ONLY
                        )
                    }
                }, 100)

            }
        }
    }


    override fun onResume() {
        if (InstrumentAPI.support(surgeonFlag, "249287086")) {
            surgeonFlag?.`surgeon$dispatch`("249287086", arrayOf<Any?>(this))
        } else {
            super.onResume()
            // Runs on every resume, so returning to this screen re-reads the clipboard and may
            // prompt again.
            promptPasteFromClipboard()
        }
    }

    @SuppressLint("SetTextI18n")
    fun promptPasteFromClipboard() {
        if (InstrumentAPI.support(surgeonFlag, "671598397")) {
            surgeonFlag?.`surgeon$dispatch`("671598397", arrayOf<Any?>(this))
        } else {
            // A detached fragment skips both the paste prompt and the focus step.
            if (activity == null) return

            // The trimmed clipboard text is read through ClipboardUserPrivacyManger; the prompt
            // displays the whole text, not just the link lines.
            val text = with(ClipboardUserPrivacyManger) { requireActivity().getUserPrivacyClipboardPlainText() }.trim()
            if (containsLink(text)) {
                val materialDialog = MaterialDialog(requireActivity())
                        .title(R.string.upload_linked_files_clipboard_detector_title)
                        .message(text = text)
                        .positiveButton(R.string.upload_linked_files_clipboard_detector_paste) {
                            if (InstrumentAPI.support(
                                            surgeonFlag,
                                            "198233341"
                                    )
                            ) {
                                surgeonFlag?.`surgeon$dispatch`(
                                        "198233341",
                                        arrayOf<Any?>(this@BottomUploadLinkedFilesDialog, it)
                                )
                            } else {
                                // A newline is added only when the field already has non-blank
                                // text, so pasted links start on their own line. The append still
                                // passes through the input filter, so a paste that exceeds the
                                // limit is rejected.
                                if (mEditText?.text?.isNotBlank() == true) {
                                    mEditText?.text?.append("\n")
                                }
                                mEditText?.text?.append(text)
                            }
                        }
                // Cancelling the prompt moves focus to the edit text; the paste button appends
                // text but does not call focusOnEditText.
                materialDialog.setOnCancelListener {
                            if (InstrumentAPI.support(
                                            surgeonFlag,
                                            "-1816437599"
                                    )
                            ) {
                                surgeonFlag?.`surgeon$dispatch`(
                                        "-1816437599",
                                        arrayOf<Any?>(this@BottomUploadLinkedFilesDialog, it)
                                )
                            } else {
                                focusOnEditText()
                            }
                        }
                materialDialog.show()
            } else {
                // With no link on the clipboard, focus goes straight to the edit text.
                focusOnEditText()
            }
        }
    }

    fun hasExceededMaxCountOfLinks(text: CharSequence?): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "2004965752")) {
            surgeonFlag?.`surgeon$dispatch`(
                    "2004965752",
                    arrayOf<Any?>(this, text)
            ) as Boolean
        } else {
            // Counts only the lines that isLink accepts, so plain text lines do not count toward
            // the limit.
            return toLinks(text).size > MAX_COUNT_OF_LINKS
        }
    }
}
