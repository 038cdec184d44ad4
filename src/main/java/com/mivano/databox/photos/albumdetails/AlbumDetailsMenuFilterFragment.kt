/*
 * Bottom sheet that lets the user switch an album's detail display between the standard and big
 * modes. newInstance puts the album id in the arguments. onCreate reads that id to load the stored
 * show type into mType. onAttach keeps the host context as mCallback when it implements the filter
 * callback. Radio group changes in the dialog go to that callback as show-mode changes, and the
 * tab items are built with the current global show mode preselected.
 */
package com.mivano.databox.photos.albumdetails

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.photos.R
import com.mivano.databox.photos.common.AlbumBottomSheetDialogFragment
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.uikit.widgets.TabSelectView

class AlbumDetailsMenuFilterFragment : AlbumBottomSheetDialogFragment() {

    interface IAlbumDetailsFilterCallback : AlbumBottomSheetDialogFragment.IAlbumBottomSheetCallback {
        override fun onAlbumViewTypeSelect(albumViewType: AlbumViewMode?) {}
        fun onShowModeChange(showMode: AlbumDetailsShowMode)
    }

    /**
     * Only a context that implements the filter callback is stored; any other context leaves
     * mCallback as it was.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IAlbumDetailsFilterCallback) {
            mCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing id falls back to an empty string.
        val albumId = arguments?.getString(ALBUM_ID).orEmpty()
        mType = AlbumSettings.getAlbumDetailsShowType(albumId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // No listener is set if the dialog has no tg_view. Ids other than the two views are
            // ignored, and a callback of any other type receives nothing.
            findViewById<RadioGroup>(R.id.tg_view)?.setOnCheckedChangeListener { _, id ->
                when (id) {
                    R.id.normal_view -> (mCallback as? IAlbumDetailsFilterCallback)?.onShowModeChange(
                        AlbumDetailsShowMode.STANDARD
                    )
                    R.id.day_view -> (mCallback as? IAlbumDetailsFilterCallback)?.onShowModeChange(
                        AlbumDetailsShowMode.BIG
                    )
                    else -> {}
                }
            }
        }
    }

    override fun getSelectItemObjects(): List<TabSelectView.SelectItemObject> {
        val result = mutableListOf<TabSelectView.SelectItemObject>()
        val standard = TabSelectView.SelectItemObject().apply {
            itemText = ContextUtils.getString(R.string.album_details_show_mode_standard)
            id = AlbumDetailsShowMode.STANDARD.value.toString()
        }
        result.add(standard)
        val big = TabSelectView.SelectItemObject().apply {
            itemText = ContextUtils.getString(R.string.album_details_show_mode_big)
            id = AlbumDetailsShowMode.BIG.value.toString()
        }
        result.add(big)
        // Any mode other than STANDARD preselects the big item, so exactly one of the two items is
        // selected.
        when (AlbumSettings.getAlbumDetailsShowMode()) {
            AlbumDetailsShowMode.STANDARD -> {
                standard.selected = true
            }
            else -> {
                big.selected = true
            }
        }
        return result
    }

    override fun isManualAlbum(): Boolean {
        return true
    }

    companion object {
        const val ALBUM_ID = "albumId"
        /**
         * Create the fragment through this so that onCreate can read the album id from its
         * arguments.
         */
        fun newInstance(albumId: String): AlbumDetailsMenuFilterFragment {
            return AlbumDetailsMenuFilterFragment().also {
                it.arguments = Bundle().apply { putString(ALBUM_ID, albumId) }
            }
        }
    }
}
