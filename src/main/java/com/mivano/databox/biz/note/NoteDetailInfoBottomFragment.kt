/*
 * Shows a read-only bottom sheet with a note's creation and update times. It inflates the same
 * layout as NoteDetailBottomFragment, reveals its detail block and hides the action rows. It then
 * fills each time cell from the NoteObject passed through newInstance. The note comes back from
 * the arguments under the same key the action sheet uses.
 */
package com.mivano.databox.biz.note

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.NoteObject
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.PreviewDetailCell

import io.alicloud.databox.note.R

class NoteDetailInfoBottomFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val TAG = "NoteDetailInfoBottomFragment"
        fun newInstance(noteObject: NoteObject): NoteDetailInfoBottomFragment {
            return NoteDetailInfoBottomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_note_object", noteObject)
                }
            }
        }
    }

    private var rootView: View? = null
    var noteObject: NoteObject? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            val bottomSheetDialog =
                BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            rootView =
                View.inflate(context, R.layout.layout_bottom_sheet_note_detail, null)
            noteObject = arguments?.getSerializable("extra_note_object").let { extra ->
                if (extra is NoteObject) {
                    extra
                } else {
                    null
                }
            }
            // With no note in the arguments the inflated view is never added, so the returned
            // dialog holds no content.
            if (noteObject != null) {
                rootView?.apply {
                    val detailInfo = findViewById<View>(R.id.layout_detail_info)
                    detailInfo?.visibility = View.VISIBLE
                    // The shared layout carries both parts, and hiding the action container keeps
                    // the pin, info and delete rows from appearing in this sheet.
                    findViewById<View>(R.id.layout_action_container)?.visibility = View.GONE

                    val createAt = noteObject?.createdAt
                    // A null or zero createdAt leaves that cell as the layout defines it. Only a
                    // real timestamp is formatted, with date and time, through DateUtil.
                    if (createAt != null && createAt != 0L) {
                        findViewById<PreviewDetailCell>(R.id.detail_create_at)?.apply {
                            setTitle(ContextUtils.getString(R.string.preview_detail_cell_title_create_at))
                            setSubTitle(DateUtil.formatWithTime(ContextUtils.getContext(), createAt))
                        }
                    }
                    val updatedAt = noteObject?.updatedAt
                    // Same rule as createdAt: the cell is skipped when updatedAt is null or 0L.
                    if (updatedAt != null && updatedAt != 0L) {
                        findViewById<PreviewDetailCell>(R.id.detail_update_at)?.apply {
                            setTitle(ContextUtils.getString(R.string.preview_detail_cell_title_update_at))
                            setSubTitle(DateUtil.formatWithTime(ContextUtils.getContext(), updatedAt))
                        }
                    }
                    bottomSheetDialog.addView(TAG, this, null)
                }
            }
            return bottomSheetDialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    fun showDetailInfo() {

    }
}
