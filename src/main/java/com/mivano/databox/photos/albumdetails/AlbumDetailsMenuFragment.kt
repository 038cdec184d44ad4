/*
 * Builds a bottom-sheet menu for one album, showing its name, a photo/video count line and a
 * rounded cover image, with four buttons that each report a menu id and then close the sheet. The
 * album and listener come from the secondary constructor. With the no-argument constructor they
 * stay null, and onCreateDialog falls back to the base dialog with none of this content. Every
 * button click goes through clickMenu, which calls the listener first and then dismisses.
 */
package com.mivano.databox.photos.albumdetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.RoundedCornersTransform
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentAlbumDetailsMenuBinding
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.bumptech.glide.request.RequestOptions

class AlbumDetailsMenuFragment() : BaseBottomSheetDialogFragment() {
    companion object {
        const val ALBUM_DETAILS_MENU_SHARE = 1
        const val ALBUM_DETAILS_MENU_ADD = 2
        const val ALBUM_DETAILS_MENU_RENAME = 3
        const val ALBUM_DETAILS_MENU_FILTER = 4
        const val ALBUM_DETAILS_MENU_DELETE = 5
    }

    @JvmField
    var listener: AlbumDetailsMenuListener? = null

    @JvmField
    var albumDetails: AlbumListItem? = null

    constructor(listener: AlbumDetailsMenuListener, albumDetails: AlbumListItem) : this() {
        this.listener = listener
        this.albumDetails = albumDetails
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity there is no context to build the sheet, so the base dialog is
        // returned instead.
        val context = activity?:return super.onCreateDialog(savedInstanceState)

        // Without album data the menu cannot be filled, so it also falls back to the base dialog.
        val details = albumDetails?:return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(
            context,
            R.style.BottomFileCreateDialogStyle,
            0,
            0f
        )
        val binding = FragmentAlbumDetailsMenuBinding.inflate(LayoutInflater.from(context))
        dialog.addView(binding.root)
        dialog.setPaddingHorizontal(0f)
        dialog.setPaddingTopVisible(false)

        binding.albumName.text = details.albumName

        // The chosen string depends on which counts are non-zero: 3 photos and 0 videos gives the
        // image string with 3. When both counts are 0, no branch runs and albumNumber keeps its
        // layout text.
        if (details.photoCount != 0 && details.videoCount == 0) {
            binding.albumNumber.text =
                getString(R.string.album_details_image, details.photoCount)
        } else if (details.photoCount == 0 && details.videoCount != 0) {
            binding.albumNumber.text =
                getString(R.string.album_details_video, details.videoCount)
        } else if (details.photoCount != 0 && details.videoCount != 0) {
            binding.albumNumber.text = getString(
                R.string.album_details_image_video,
                details.photoCount,
                details.videoCount
            )
        }

        // The corner radius is 5 dp converted to pixels for this context, and it is applied to all
        // four corners.
        val transform = RoundedCornersTransform(context, context.dp2px(5f).toFloat())
        transform.setNeedCorner(true, true, true, true)
        val options = RequestOptions().transform(transform)
        // If buildGlideRequest returns null, the whole chain yields null and no cover image is
        // loaded.
        val builder = GlideExt.buildGlideRequest(context)?.run {
            load(details.coverUrl)
        }?.apply(options)

        builder?.into(binding.albumPhoto)

        binding.btnAdd.setOnClickWithTracking {
            clickMenu(ALBUM_DETAILS_MENU_ADD)
        }

        binding.btnRename.setOnClickWithTracking {
            clickMenu(ALBUM_DETAILS_MENU_RENAME)
        }

        binding.filterAndView.setOnClickWithTracking {
            clickMenu(ALBUM_DETAILS_MENU_FILTER)
        }

        binding.btnDelete.setOnClickWithTracking {
            clickMenu(ALBUM_DETAILS_MENU_DELETE)
        }

        return dialog
    }

    /**
     * The listener is called before dismiss. When it is null, the sheet still closes.
     */
    private fun clickMenu(menuId: Int) {
        listener?.clickMenu(menuId)
        dismiss()
    }

    interface AlbumDetailsMenuListener {
        fun clickMenu(menuId: Int)
    }
}
