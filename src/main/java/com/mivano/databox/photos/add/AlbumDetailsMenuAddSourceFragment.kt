/*
 * This is a bottom sheet offering to add photos from local storage or from the cloud. The matching
 * listener method is called and the sheet then closes; the close button only dismisses.
 */
package com.mivano.databox.photos.add

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class AlbumDetailsMenuAddSourceFragment : BaseBottomSheetDialogFragment {

    interface AlbumDetailsMenuAddListener {
        fun addFromLocal()
        fun addFromCloud()
    }

    var listener: AlbumDetailsMenuAddListener? = null

    /**
     * The framework needs a no-argument constructor to recreate the fragment. After that the
     * listener is null, so the add buttons only dismiss.
     */
    constructor()

    constructor(listener: AlbumDetailsMenuAddListener) : this() {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment is not attached to an activity, the plain default dialog is returned
        // with no buttons wired.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        dialog.setContentView(R.layout.fragment_album_details_add_source)
        // Views missing from the layout are skipped through the safe call rather than crashing.
        dialog.findViewById<View>(R.id.btnClose)?.setOnClickWithTracking {
            dismiss()
        }
        dialog.findViewById<View>(R.id.btnAddLocal)?.setOnClickWithTracking {
            listener?.addFromLocal()
            dismiss()
        }
        dialog.findViewById<View>(R.id.btnAddCloud)?.setOnClickWithTracking {
            listener?.addFromCloud()
            dismiss()
        }
        return dialog
    }

}
