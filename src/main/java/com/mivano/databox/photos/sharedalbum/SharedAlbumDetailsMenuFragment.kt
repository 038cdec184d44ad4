/*
 * Builds a bottom-sheet menu for one shared album, showing its name, file count and rounded cover,
 * and reports the tapped action to a listener as an integer menu id. onCreateDialog inflates the
 * layout, fills the header, decides which rows are shown or enabled from the album's roleType, and
 * wires every row to clickMenu, which forwards the id and then dismisses the sheet. The listener
 * and albumDetails must be set, through the two-argument constructor or the fields, before the
 * dialog is created.
 */
package com.mivano.databox.photos.sharedalbum

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.RoundedCornersTransform
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.SharedFragmentAlbumDetailsMenuBinding
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions

class SharedAlbumDetailsMenuFragment : BaseBottomSheetDialogFragment {

    interface AlbumDetailsMenuListener {
        fun clickMenu(menuId: Int)
    }

    /**
     * Android re-creates fragments through this no-argument constructor, which leaves both fields
     * null, so onCreateDialog then returns the plain base dialog and no listener receives clicks.
     */
    constructor() {
    }

    @JvmField
    var listener: AlbumDetailsMenuListener? = null

    @JvmField
    var albumDetails: AlbumListItem? = null

    constructor(listener: AlbumDetailsMenuListener, albumDetails: AlbumListItem) {
        this.listener = listener
        this.albumDetails = albumDetails
    }

    /**
     * These ids are the only values clickMenu sends, and the listener tells the actions apart by
     * them.
     */
    companion object {
        //添加成员
        const val ALBUM_DETAILS_MENU_ADD = 1

        //重命名
        const val ALBUM_DETAILS_MENU_RENAME = 2

        //删除相册
        const val ALBUM_DETAILS_MENU_DELETE = 3

        //查看成员列表
        const val CHECK_MEMBER = 4

        // 退出相册
        const val QUIT_SHARED_ALBUM = 5

        //取消相册封面
        const val CANCEL_SHARED_ALBUM_COVER = 6
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.27125275"
    }

    override fun getPageName(): String {
        return "Page_share_album_more"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity or album data, the base dialog is returned with none of the
        // menu rows wired up.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val albumDetails = albumDetails ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle, dimAmount = 0f)
        val binding = SharedFragmentAlbumDetailsMenuBinding.inflate(LayoutInflater.from(activity))
        dialog.addView(binding.getRoot())
        dialog.isFitToContents = true
        dialog.setPaddingHorizontal(0f)
        dialog.setPaddingTopVisible(false)

        binding.albumName.text = albumDetails.albumName
        binding.albumNumber.text =
                getString(R.string.album_details_image_video_total, albumDetails.fileCount)

        // Rounds all four corners of the cover by a radius of 5 dp, converted to pixels for this
        // activity.
        val strategy =
                RoundedCornersTransform(activity, dp2px(activity, 5f).toFloat()).apply { setNeedCorner(true, true, true, true) }
        val options: BaseRequestOptions<RequestOptions> = RequestOptions().transform(strategy)
        // The safe calls skip loading the cover when no request builder is returned.
        GlideExt.buildGlideRequest(activity)
                ?.load(albumDetails.coverUrl)
                ?.apply(options)
                ?.into(binding.albumPhoto)

        //管理员
        if (albumDetails.roleType == "creator") {
            // A role of exactly "creator" may delete but not quit. The cancel-cover row also
            // depends on a static flag held by SharedAlbumDetailsFragment.
            binding.deleteAlbum.visibility = View.VISIBLE
            binding.quitAlbum.visibility = View.GONE
            binding.cancelSharedAlbumCover.visibility =
                    if (SharedAlbumDetailsFragment.cancelSharedAlbumCoverControl) View.VISIBLE else View.GONE
        } else {
            // Any other roleType, including null, gets the member layout: quit instead of delete,
            // and no cancel-cover row.
            binding.deleteAlbum.visibility = View.GONE
            binding.quitAlbum.visibility = View.VISIBLE
            binding.cancelSharedAlbumCover.visibility = View.GONE
        }
        //普通成员
        if (albumDetails.roleType != "creator") {
            // The rename row is disabled and its icon and text are greyed out, so its click
            // handler below does not fire for non-creators.
            binding.btnRename.isEnabled = false
            binding.iconRename.imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.ui_context_tertiary
            )
            binding.tvRename.setTextColor(resources.getColor(R.color.ui_context_tertiary))
        }
        binding.btnAdd.setOnClickWithTracking { clickMenu(ALBUM_DETAILS_MENU_ADD) }
        binding.btnRename.setOnClickWithTracking { clickMenu(ALBUM_DETAILS_MENU_RENAME) }
        binding.checkMember.setOnClickWithTracking { clickMenu(CHECK_MEMBER) }
        binding.deleteAlbum.setOnClickWithTracking { clickMenu(ALBUM_DETAILS_MENU_DELETE) }
        binding.quitAlbum.setOnClickWithTracking { clickMenu(QUIT_SHARED_ALBUM) }
        binding.cancelSharedAlbumCover.setOnClickWithTracking { clickMenu(CANCEL_SHARED_ALBUM_COVER) }

        return dialog
    }

    /**
     * The listener is notified before the sheet closes. If no listener is set, the tap only
     * dismisses the sheet.
     */
    private fun clickMenu(menuId: Int) {
        listener?.clickMenu(menuId)
        dismiss()
    }
}
