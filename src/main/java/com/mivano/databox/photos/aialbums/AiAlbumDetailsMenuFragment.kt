/*
 * Shows a bottom sheet with an album's name, image count and rounded cover, plus rename and delete
 * buttons. The album passed to the constructor fills the views first. Afterwards, emissions from
 * the activity-scoped AiAlbumDetailsViewModel overwrite them. Either button sends its menu id to
 * the listener and closes the sheet.
 */
package com.mivano.databox.photos.aialbums

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.activityViewModels

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.RoundedCornersTransform
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentAiAlbumDetailsMenuBinding
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.bumptech.glide.request.RequestOptions

class AiAlbumDetailsMenuFragment : BaseBottomSheetDialogFragment {

    /**
     * These ids are what clickMenu hands to the listener.
     */
    companion object {
        const val ALBUM_DETAILS_MENU_RENAME = 1
        const val ALBUM_DETAILS_MENU_DELETE = 2
    }

    interface AiAlbumDetailsMenuListener {
        fun clickMenu(menuId: Int)
    }

    /**
     * Only the two-argument constructor sets these fields, so the no-arg constructor leaves both
     * null.
     */
    var listener: AiAlbumDetailsMenuListener? = null
    var albumDetails: AiAlbumModel? = null

    /**
     * 【注意】Fragment 必须有一个公共的无参构造函数
     */
    constructor()

    constructor(listener: AiAlbumDetailsMenuListener, albumDetails: AiAlbumModel) : this() {
        this.listener = listener
        this.albumDetails = albumDetails
    }

    /**
     * This ViewModel is scoped to the hosting activity, so its updates are shared with that
     * activity.
     */
    private val viewModel by activityViewModels<AiAlbumDetailsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If there is no activity or no album data, the default dialog is returned without any of
        // these views.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val albumDetails = albumDetails ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, dimAmount = 0f)
        val inflater = LayoutInflater.from(activity)
        val dialogLayout = FragmentAiAlbumDetailsMenuBinding.inflate(inflater)
        dialog.addView(dialogLayout.root)
        dialog.isFitToContents = true
        dialog.setPaddingHorizontal(0f)
        dialog.setPaddingTopVisible(false)

        dialogLayout.albumName.text = albumDetails.name
        dialogLayout.albumNumber.text =
            getString(R.string.shared_album_details_image_count, albumDetails.total)

        // The corner radius is 5 dp in pixels; at density 2.0 that is 10 px, on all four corners.
        val transform = RoundedCornersTransform(activity, dp2px(activity, 5f).toFloat())
        transform.setNeedCorner(true, true, true, true)

        val requestOptions = RequestOptions().transform(transform)

        // The same requestOptions are reused for later cover updates.
        GlideExt.buildGlideRequest(activity)?.load(albumDetails.cover?.thumbnail)
            ?.apply(requestOptions)
            ?.into(dialogLayout.albumPhoto)

        dialogLayout.btnRename.setOnClickWithTracking {
            clickMenu(ALBUM_DETAILS_MENU_RENAME)
        }

        dialogLayout.btnDelete.setOnClickWithTracking {
            clickMenu(ALBUM_DETAILS_MENU_DELETE)
        }

        // These observers follow this fragment's lifecycle.
        viewModel.aiTotalImages.observe(this) {
            dialogLayout.albumNumber.text =
                getString(R.string.shared_album_details_image_count, it)
        }

        viewModel.name.observe(this) {
            dialogLayout.albumName.text = it
        }

        viewModel.cover.observe(this) {
            GlideExt.buildGlideRequest(activity)?.load(it?.thumbnail)
                ?.apply(requestOptions)
                ?.into(dialogLayout.albumPhoto)
        }

        return dialog
    }

    /**
     * The listener is called before dismiss, and the sheet still closes when the listener is null.
     */
    private fun clickMenu(type: Int) {
        listener?.clickMenu(type)
        dismiss()
    }

}
