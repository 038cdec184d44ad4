/*
 * Shows a bottom sheet of actions for one note, rebuilt from the NoteObject that newInstance
 * stores in its arguments. onCreateDialog inflates the sheet, reads that note back and wires three
 * rows: pin or unpin, open the info sheet, and delete. Each row logs a click through SpmUtil with
 * this page's name, spm value and args. Where needed it asks NoteManager.batchUpdateNote to act on
 * the note's docId, and then it dismisses the sheet.
 */
package com.mivano.databox.biz.note

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

import io.alicloud.databox.note.R

class NoteDetailBottomFragment : BaseBottomSheetDialogFragment() {

    /**
     * Callback for the host, fired only by the delete row after the sheet has been dismissed.
     * noteDetailListener is a plain property the caller sets directly; it is not stored in the
     * arguments.
     */
    interface NoteDetailListener {
        fun onDeleteNote()
    }

    companion object {
        const val TAG = "NoteDetailBottomFragment"
        /**
         * The note travels as a Serializable under extra_note_object, the key onCreateDialog reads
         * back. NoteDetailInfoBottomFragment uses the same key for its own copy.
         */
        fun newInstance(noteObject: NoteObject): NoteDetailBottomFragment {
            return NoteDetailBottomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_note_object", noteObject)
                }
            }
        }
    }

    private var rootView: View? = null
    var noteObject: NoteObject? = null
    var noteDetailListener: NoteDetailListener? = null

    /**
     * Without an attached activity no custom sheet is built, and the base dialog from super is
     * returned instead.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val bottomSheetDialog =
                BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            rootView =
                View.inflate(context, R.layout.layout_bottom_sheet_note_detail, null)
            // An argument that is missing or is not a NoteObject leaves noteObject null, and then
            // all three rows do nothing when clicked.
            noteObject = arguments?.getSerializable("extra_note_object").let { extra ->
                if (extra is NoteObject) {
                    extra
                } else {
                    null
                }
            }
            rootView?.apply {
                findViewById<View>(R.id.layout_put_top).setOnClickWithTracking {
                    val noteObj = (noteObject ?: return@setOnClickWithTracking)
                    val isTop = noteObj.top == 1
                    // Only top == 1 counts as pinned. A top of 1 sends 0 with the unpin event,
                    // while null, 0 or any other value sends 1 with the pin event.
                    if (noteObj.top != null && isTop) {
                        SpmUtil.click(
                            pageSpmCnt,
                            pageName,
                            "Button-click_unpin_note",
                            pageArgs
                        )
                        NoteManager.batchUpdateNote(
                            arrayListOf(noteObj.docId), 0
                        )
                    } else {
                        SpmUtil.click(pageSpmCnt, pageName, "Button-click_pin_note", pageArgs)
                        NoteManager.batchUpdateNote(
                            arrayListOf(noteObj.docId), 1
                        )
                    }
                    dismiss()
                }
                val tvAddFolder = findViewById<TextView>(R.id.tv_put_top)
                // The label follows the same rule as the click handler, so a note with top 1 shows
                // the cancel-top text and every other value shows the put-top text.
                if (noteObject?.top != null && noteObject?.top == 1) {
                    tvAddFolder?.setText(R.string.file_action_cancel_top)
                } else {
                    tvAddFolder?.setText(R.string.file_action_put_top)
                }

                findViewById<View>(R.id.layout_action_info).setOnClickWithTracking {
                    if (noteObject != null && activity != null) {
                        SpmUtil.click(
                            pageSpmCnt,
                            pageName,
                            "Button-click_note_info",
                            pageArgs
                        )
                        (noteObject ?: return@setOnClickWithTracking).apply {
                            val bottomFragment = NoteDetailInfoBottomFragment.newInstance(this)
                            // The info sheet is shown on the activity's fragment manager, not this
                            // fragment's, because this sheet is dismissed right after.
                            bottomFragment.show(requireActivity().supportFragmentManager, "NoteDetailInfoBottomFragment")
                        }
                        dismiss()
                    }
                }
                findViewById<View>(R.id.layout_delete).setOnClickWithTracking {
                    val noteObj = (noteObject ?: return@setOnClickWithTracking)
                    SpmUtil.click(pageSpmCnt, pageName, "Button-click_remove_note", pageArgs)
                    // Code 2 is sent with the remove event. dismiss runs before the listener, so
                    // the host's callback comes after this sheet has started closing.
                    NoteManager.batchUpdateNote(arrayListOf(noteObj.docId), 2)
                    dismiss()
                    noteDetailListener?.onDeleteNote()
                }

                bottomSheetDialog.addView(TAG, this, null)
            }
            return bottomSheetDialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun getPageName(): String {
        return "Page_note_detail"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b82285424"
    }

    /**
     * Read each time a click is logged, so it reflects the note loaded in onCreateDialog. Before
     * that, note_id holds the fallback rather than a real docId.
     */
    override fun getPageArgs(): MutableMap<String, String> {
        return mutableMapOf(
            "app" to "note",
            "note_id" to (noteObject?.docId ?: "")
        )
    }
}
