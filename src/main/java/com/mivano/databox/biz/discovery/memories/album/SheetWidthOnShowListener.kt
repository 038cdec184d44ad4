/*
 * Stretches the bottom sheet container to the full display width, in pixels as reported by
 * DensityUtil for the activity, each time the dialog is shown.
 */
package com.mivano.databox.biz.discovery.memories.album

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import unnamed.DensityUtil

class SheetWidthOnShowListener(private val layout: FrameLayout, private val activity: FragmentActivity) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        layout.apply {
            val layoutParams = this.layoutParams
            val displayMetrics = DensityUtil.displayMetrics(activity)

            layoutParams.width = displayMetrics.widthPixels

            // Reassigning layoutParams makes the view request a new layout with the changed width.
            this.layoutParams = layoutParams
        }
    }
}
