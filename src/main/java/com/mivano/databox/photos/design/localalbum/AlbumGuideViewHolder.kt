/*
 * Wires the enable and disable buttons of a guide view, records a click event for each before
 * passing it to the listener, and shows or hides the view group. onShow records an exposure only
 * when the group goes from not visible to visible, so repeated calls log one exposure per
 * appearance.
 */
package com.mivano.databox.photos.design.localalbum

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.R

class AlbumGuideViewHolder(val viewGroup: ViewGroup, val listener: OnAlbumGuideClickListener) {
    interface OnAlbumGuideClickListener {
        fun onAlbumGuideClickDisable()
        fun onAlbumGuideClickEnable()
    }

    init {
        val btnEnable = viewGroup.findViewById<TextView>(R.id.tv_action_enable)
        val btnDisable = viewGroup.findViewById<TextView>(R.id.tv_action_disable)

        btnEnable.setOnClickWithTracking {
            SpmUtil.click("Button-blankpage_open_backup")
            listener.onAlbumGuideClickEnable()
        }

        btnDisable.setOnClickWithTracking {
            SpmUtil.click("Button-blankpage_unopen_backup")
            listener.onAlbumGuideClickDisable()
        }
    }

    fun onShow() {
        // This check must run before the visibility is set below; otherwise the group would
        // already be visible and no exposure would be logged.
        if (viewGroup.visibility != View.VISIBLE) {
            // The first parameter keeps its default; only page and event are given
            SpmUtil.exposureManual(pageName = "Page_album", eventName = "Exposure-blankpage")
        }
        viewGroup.visibility = View.VISIBLE
    }

    fun onHide() {
        // After hiding, the next onShow counts as a new appearance and logs another exposure.
        viewGroup.visibility = View.GONE
    }

    fun isShow(): Boolean {
        return viewGroup.visibility == View.VISIBLE
    }
}
