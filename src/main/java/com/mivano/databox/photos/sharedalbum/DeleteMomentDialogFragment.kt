/*
 * Shows a bottom sheet for one moment of a shared album with a single delete action, and tapping
 * it opens a confirmation dialog. onCreateDialog builds the sheet, inflates the layout and wires
 * the click. Confirming asks the activity-scoped view model to delete the moment by album and
 * moment id, and either button closes both dialogs.
 */
package com.mivano.databox.photos.sharedalbum

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.viewmodel.SharedAlbumDetailsViewModel
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

import kotlin.jvm.JvmOverloads

class DeleteMomentDialogFragment @JvmOverloads constructor(
    private val albumId: String = "",
    private val momentId: String = ""
) : BaseBottomSheetDialogFragment() {

    private lateinit var bottomSheetDialog: BaseBottomSheetDialog
    private var mDeleteMoment: View? = null

    /**
     * Scoped to the hosting activity, so the delete call reaches the instance shared with that
     * activity's other fragments.
     */
    private val albumDetailsViewModel: SharedAlbumDetailsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the base dialog is returned and nothing is inflated, leaving
        // bottomSheetDialog uninitialized.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        bottomSheetDialog = BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        createLayout(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val view = View.inflate(context, R.layout.fragment_delete_moment, null)

        dialog.isFitToContents = true
        dialog.addView(view)

        initViews(view)
    }

    private fun initViews(view: View) {
        mDeleteMoment = view.findViewById(R.id.delete_moment)
        mDeleteMoment?.setOnClickWithTracking {
            MaterialDialog(requireContext())
                .title(R.string.delete_moment, null)
                .message(text = context?.getString(R.string.delete_moment_dialog_content))
                .positiveButton(R.string.delete_moment_positive_button) {
                    // The delete is requested before either dialog is dismissed.
                    albumDetailsViewModel.deleteMoment(albumId, momentId)
                    it.dismiss()
                    dismiss()
                }
                .negativeButton(R.string.album_delete_cancel) {
                    it.dismiss()
                    dismiss()
                }
                .show()
        }
    }
}
