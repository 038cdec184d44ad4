/*
 * Shows a non-cancelable bottom sheet that previews a received share and lets the user accept it.
 * newInstance stores the response in the fragment arguments, and onCreateDialog reads it back.
 * When the share is a plain album, onCreateDialog first builds the album item, then builds the
 * sheet and fills it through initView. initView shows either a stack of file thumbnails or the
 * album cover with counts, shows the password when there is one, and wires the action button.
 * Pressing it hands the response to ShareReceiveManager.launch and then dismisses the sheet.
 */
package com.mivano.databox.community.share.receive

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.idl.model.share.ShareReceiveFile
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentBottomSheetShareReceiveAlbumBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.ThumbnailStackImage
import kotlinx.coroutines.launch

class ShareAlbumReceiveFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_SHARE_RECEIVE = "extra_share_receive"

        /**
         * The response travels in the arguments bundle, so it must be Serializable and is restored
         * with the arguments when the fragment is recreated.
         */
        fun newInstance(shareReceiveResponse: ShareReceiveResponse): ShareAlbumReceiveFragment {
            val fragment = ShareAlbumReceiveFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_SHARE_RECEIVE, shareReceiveResponse)
            fragment.arguments = bundle
            return fragment
        }
    }

    val binding by inflateViewBinding(FragmentBottomSheetShareReceiveAlbumBinding::inflate)
    private lateinit var shareReceiveResponse: ShareReceiveResponse
    /**
     * Set only when the response has album info and isPhotoCollection is exactly false; initView
     * branches on whether it is null.
     */
    private var album: AlbumListItem? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the fragment is detached or the argument is missing or of another type, a default
        // dialog with no content is returned and shareReceiveResponse stays uninitialized.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val shareReceiveResponse =
            arguments?.getSerializable(EXTRA_SHARE_RECEIVE) as? ShareReceiveResponse
                ?: return super.onCreateDialog(savedInstanceState)
        this.shareReceiveResponse = shareReceiveResponse

        val albumInfo = shareReceiveResponse.album
        // A null isPhotoCollection fails this check, so that share is shown as a collection.
        if (albumInfo != null && shareReceiveResponse.isPhotoCollection == false) {
            album = AlbumListItem.fromAlbumInfoModel(albumInfo)
            // The first cover entry's thumbnail replaces coverUrl only when it is non-null.
            albumInfo.cover?.list?.firstOrNull()?.thumbnail?.let { thumbnail ->
                album?.coverUrl = thumbnail
            }
        }

        val childView = BaseBottomSheetDialog(
            activity,
            R.style.BottomFileCreateDialogStyle
        ).apply {
            setPaddingHorizontal(0f)
            // Touching outside does not close the sheet, and the key listener below swallows the
            // back key as well.
            setCanceledOnTouchOutside(false)
            // Consume the back key so the sheet cannot be dismissed with it
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        // This call must come after album is assigned above, because initView uses album to choose
        // its layout.
        initView(shareReceiveResponse)
        childView.addView(binding.root)
        return childView
    }

    fun initView(shareReceiveResponse: ShareReceiveResponse) {
        if (context == null) {
            return
        }

        // This is the collection layout: the title names the creator and the preview stacks
        // thumbnails of the shared files.
        if (album == null) {
            binding.tvTitle.text = getString(
                R.string.share_album_receive_user_collection,
                shareReceiveResponse.creatorName
            )

            bindPreviewImage(binding.thumbnailStack, shareReceiveResponse.fileInfos.orEmpty())
            binding.tvAlbumName.text = shareReceiveResponse.shareName
            binding.tvAlbumDesc.text = ""
        } else {
            // Copying the mutable property into a local val gives a stable non-null reference for
            // the rest of this branch.
            val album = album!!
            binding.tvTitle.text = getString(
                R.string.share_album_receive_user,
                shareReceiveResponse.creatorName
            )

            binding.thumbnailStack.setThumbnails(
                listOf(album.coverUrl.orEmpty() to R.drawable.icon_album_cover_default)
            )
            binding.tvAlbumName.text = album.albumName
            // With 3 photos and 0 videos this uses album_details_image with 3. With both counts at
            // 0 generateCountDescribe returns null, so album_count_no is shown.
            binding.tvAlbumDesc.text =
                generateCountDescribe(album.photoCount ?: 0, album.videoCount ?: 0)
                    ?: getString(R.string.album_count_no)
        }

        if (shareReceiveResponse.sharePwd.isNullOrEmpty()) {
            binding.tvPassword.visibility = View.GONE
        } else {
            binding.tvPassword.visibility = View.VISIBLE
            binding.tvPassword.text = getString(
                R.string.share_album_receive_password,
                shareReceiveResponse.sharePwd
            )
        }

        RxUtil.setOnShakeProofClickListener(binding.tvAction) {
            launch(shareReceiveResponse)
        }
    }

    private fun launch(shareReceiveResponse: ShareReceiveResponse) {
        val activity = activity ?: return
        // The coroutine is tied to the fragment's lifecycle. dismissAllowingStateLoss runs after
        // the launch call finishes, when the state may already be saved.
        lifecycleScope.launch {
            ShareReceiveManager.launch(activity, shareReceiveResponse)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns null only when both counts are zero; each other mix picks its own format string.
     */
    private fun generateCountDescribe(photoCount: Int, videoCount: Int): String? {
        return when {
            photoCount != 0 && videoCount == 0 -> {
                ContextUtils.getContext().getString(
                    R.string.album_details_image,
                    photoCount
                )
            }

            photoCount == 0 && videoCount != 0 -> {
                ContextUtils.getContext().getString(
                    R.string.album_details_video,
                    videoCount
                )
            }

            photoCount != 0 && videoCount != 0 -> {
                ContextUtils.getContext().getString(
                    R.string.album_details_image_video,
                    photoCount,
                    videoCount
                )
            }

            else -> null
        }
    }

    private fun bindPreviewImage(
        thumbnailStackImage: ThumbnailStackImage,
        fileList: List<ShareReceiveFile>
    ) {
        val previewUrlList = fileList.map {
            // Null thumbnail URLs become empty strings, while each file's icon is kept alongside.
            ShareReceiveHelper.getFileThumbnail(it).let { (url, icon) -> url.orEmpty() to icon }
        }
        // An empty file list still gives the stack one entry, an empty URL with the default album
        // cover.
        thumbnailStackImage.setThumbnails(previewUrlList.ifEmpty {
            listOf("" to R.drawable.icon_album_cover_default)
        })
    }
}
