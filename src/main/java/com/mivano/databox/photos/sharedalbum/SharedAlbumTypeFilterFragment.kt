/*
 * Shows a bottom sheet that filters shared albums by all, created or joined, and reports the
 * choice through an optional callback. onCreateDialog builds the sheet, createLayout inflates the
 * layout into it, and initViews wires the three radio buttons to showAll, showCreated and
 * showJoined.
 */
package com.mivano.databox.photos.sharedalbum

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class SharedAlbumTypeFilterFragment
@JvmOverloads
constructor(@JvmField val callback: IAlbumTypeFilterCallback? = null) :
    BaseBottomSheetDialogFragment() {

    lateinit var bottomSheetDialog : BaseBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the base dialog is returned without this layout, and bottomSheetDialog
        // is left uninitialised.
        if(activity == null){
            return super.onCreateDialog(savedInstanceState)
        }
        bottomSheetDialog = BaseBottomSheetDialog(requireActivity(), R.style.BottomFileCreateDialogStyle)
        createLayout(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun createLayout(dialog: BaseBottomSheetDialog) {
        val rootView = View.inflate(context, R.layout.fragment_shared_album_type_filter, null)
        dialog.isFitToContents = true
        dialog.addView(rootView)
        initViews(rootView)
    }

    private fun initViews(rootView: View) {
        val showAll: RadioButton = rootView.findViewById(R.id.tb_all)
        val showupLoadedByMe: RadioButton = rootView.findViewById(R.id.tb_i_create)
        val includeToSharedAlbum: RadioButton = rootView.findViewById(R.id.tb_i_joined)
        // No click here calls dismiss, so the sheet stays open after a choice; with a null
        // callback the buttons do nothing.
        showAll.setOnClickWithTracking(listener = {
            callback?.showAll()
        })
        showupLoadedByMe.setOnClickWithTracking(listener = {
            callback?.showCreated()
        })
        includeToSharedAlbum.setOnClickWithTracking(listener = {
            callback?.showJoined()
        })
    }

    interface IAlbumTypeFilterCallback {

        fun showAll()

        fun showCreated()

        fun showJoined()

    }
}
