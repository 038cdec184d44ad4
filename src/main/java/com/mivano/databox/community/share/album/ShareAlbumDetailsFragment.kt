/*
 * Shows a received shared album read-only by reusing the base album-details screen and replacing
 * its owner controls with details about the sharer. newInstance packs the album, share token and
 * share response into arguments. onCreate reads the token and response back and hands them to the
 * activity-scoped view model. onViewCreated then hides the edit controls, fills in the sharer
 * header, and wires up the violation popup and the more-actions dialog. Saving opens the
 * add-to-album screen with the adapter's data, the album details and the view model's share token,
 * tagged with the share file source.
 */
package com.mivano.databox.community.share.album

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.activityViewModels

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.share.receive.ShareReceiveActionDialogFragment
import com.mivano.databox.community.share.receive.ShareReceiveHelper
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.albumdetails.AlbumDetailsFragment
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.receive.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import kotlin.math.max

/**
 * @Description: 分享相册详情页
 */
class ShareAlbumDetailsFragment : AlbumDetailsFragment(), ShareReceiveActionDialogFragment.OnShareActionListener {
    /**
     * Scoped to the activity, so the share data set in onCreate is visible to any fragment of the
     * same activity that reads this view model.
     */
    override val viewModel: AlbumShareViewModel by activityViewModels()
    override val mGridSpaceInDp: Float = 2f
    override val mOverrideRecyclerPadding = true
    /**
     * Both values are read from arguments in onCreate. Most handlers here return early when
     * shareReceiveResponse is null, which leaves the base screen's defaults in place.
     */
    private var shareReceiveResponse: ShareReceiveResponse? = null
    private var shareTokenObject: ShareTokenObject? = null
    /**
     * Created on the first violation click and kept for later clicks, so its layout is inflated
     * only once while this instance lives.
     */
    private var violationPopupWindow: PopupWindow? = null

    companion object {
        const val KEY_SHARE_RECEIVE_RESPONSE = "key_share_receive_response"
        const val KEY_SHARE_TOKEN_OBJECT = "key_share_token_object"

        @JvmStatic
        fun newInstance(
            album: AlbumListItem,
            shareTokenObject: ShareTokenObject,
            shareReceiveResponse: ShareReceiveResponse
        ): ShareAlbumDetailsFragment {
            val fragment = ShareAlbumDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_album", album)
            bundle.putSerializable(KEY_SHARE_TOKEN_OBJECT, shareTokenObject)
            bundle.putSerializable(KEY_SHARE_RECEIVE_RESPONSE, shareReceiveResponse)
            // Arguments survive fragment recreation, so onCreate can rebuild the share state from
            // them.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareReceiveResponse = arguments?.getSerializable(KEY_SHARE_RECEIVE_RESPONSE) as? ShareReceiveResponse
        shareTokenObject = arguments?.getSerializable(KEY_SHARE_TOKEN_OBJECT) as? ShareTokenObject
        // The elvis returns leave onCreate before the call if either value is missing, so the view
        // model is set only when both are present.
        viewModel.setShareReceiveResponse(
            shareReceiveResponse ?: return,
            shareTokenObject ?: return
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the early return, so it applies even when there is no share response.
        mAdapter.useDefaultThumbnailUrl = true

        val shareReceiveResponse = shareReceiveResponse ?: return

        binding.apply {
            btnShowType.visibility = View.GONE
            imgShowType.visibility = View.GONE
            llShareManage.visibility = View.GONE
        }
        binding.btnShareBack.setOnClickWithTracking {
            activity?.finish()
        }

        binding.clShareUser.visibility = View.VISIBLE
        // Falls back to the phone when the name is null or empty. If both are empty, the title
        // uses the empty-creator string instead of the formatted one.
        val newCreatorName = if (shareReceiveResponse.creatorName.isNullOrEmpty()) {
            shareReceiveResponse.creatorPhone
        } else {
            shareReceiveResponse.creatorName
        }
        binding.tvShareTitle.text = if (newCreatorName.isNullOrEmpty()) {
            getString(R.string.share_receive_title_empty)
        } else {
            getString(R.string.share_receive_title_simple, newCreatorName)
        }
        ShareReceiveHelper.showShareReceiveTimeWithData(
            binding.tvShareValid,
            shareReceiveResponse.expiration ?: ""
        )

        // 侵权信息
        RxUtil.setOnShakeProofClickListener(binding.btnViolation) { view ->
            if (violationPopupWindow == null) {
                val contentView = LayoutInflater.from(view.context)
                    .inflate(R.layout.dialog_album_image_violation, binding.root, false)

                // Uses the inflated root's own layout size when it has layout params, and
                // otherwise wraps content. Being focusable and outside-touchable lets a tap
                // outside the popup dismiss it.
                violationPopupWindow = PopupWindow(
                    contentView,
                    contentView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    contentView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    isOutsideTouchable = true
                    isTouchable = true
                    isFocusable = true
                }
            }

            // Anchored below the button with Gravity.TOP and shifted up by 7 dp through the
            // negative y offset.
            violationPopupWindow?.let { popupWindow ->
                PopupWindowCompat.showAsDropDown(
                    popupWindow,
                    view,
                    0,
                    view.context.dp2px(-7f),
                    Gravity.TOP
                )
            }
        }
        // 更多操作
        RxUtil.setOnShakeProofClickListener(binding.btnShareMore) {
            // Shown on the child fragment manager, which makes this fragment the dialog's parent.
            val dialog =
                ShareReceiveActionDialogFragment.newInstance(shareReceiveResponse, null, true)
            dialog.show(
                childFragmentManager,
                ShareReceiveActionDialogFragment::class.java.simpleName
            )
        }

        // Any positive count shows the violation button, and zero or less hides it.
        viewModel.punishedFileCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                binding.btnViolation.visibility = View.VISIBLE
            } else {
                binding.btnViolation.visibility = View.GONE
            }
        }

        // Called to force the share title bar, since this override hides the normal and select
        // titles whatever its arguments are.
        setMultipleMode(false, null)
        setShareUser(shareReceiveResponse)
    }

    fun setShareUser(shareReceiveResponse: ShareReceiveResponse) {
        // Returns without changes when no context is available. A null or empty avatar shows the
        // default drawable directly. Otherwise Glide loads the avatar circle-cropped, with the
        // default as placeholder, and the safe calls skip loading if buildGlideRequest yields
        // null.
        val context = context ?: return
        val avatar = shareReceiveResponse.avatar
        if (avatar.isNullOrEmpty()) {
            binding.imgShareUser.setImageResource(R.drawable.default_avatar)
        } else {
            GlideExt.buildGlideRequest(context)
                ?.load(avatar)
                ?.transform(CircleCrop())
                ?.placeholder(R.drawable.default_avatar)
                ?.into(binding.imgShareUser)
        }
    }

    /**
     * Makes the name and description fields non-focusable so they cannot be edited on a received
     * share.
     */
    override fun setNameDescriptionListener() {
        binding.etAlbumName.isFocusable = false
        binding.etAlbumDescription.isFocusable = false
    }

    override fun setShowTypeView(showType: AlbumSourceType) {
        val shareReceiveResponse = shareReceiveResponse ?: return
        // For a photo collection, the share name is shown and the count is the number of file
        // infos. Otherwise the image and video counts are shown and the count is the album's file
        // count. setEmptyView gets at least 1, so a collection with no file infos passes 1, not 0.
        val count = if (shareReceiveResponse.isPhotoCollection == true) {
            binding.tvShowNumber.text = shareReceiveResponse.shareName
            shareReceiveResponse.fileInfos?.size ?: 0
        } else {
            val count = albumDetails.fileCount ?: 0
            binding.tvShowNumber.text = getString(
                R.string.album_details_image_video, albumDetails.photoCount ?: 0,
                albumDetails.videoCount ?: 0
            )
            count
        }
        setEmptyView(max(1, count))
    }

    override fun getPageSpmCnt(): String = ""
    override fun getPageName(): String = ""

    /**
     * Ignores both arguments and returns false, so this screen never enters multi-select and only
     * the share title is visible.
     */
    override fun setMultipleMode(isMultiple: Boolean, item: AlbumItemInterface?): Boolean {
        binding.apply {
            titleNormal.visibility = View.GONE
            titleSelect.visibility = View.GONE
            titleShare.visibility = View.VISIBLE
        }
        return false
    }

    /**
     * The same SHARE source is passed to the add-to-album screen in saveToAlbum.
     */
    override val fileSource: FileSource
        get() = FileSource.SHARE

    /**
     * Delegates to saveToAlbum, which logs the click and opens the add-to-album screen.
     */
    override fun onClickSave() {
        saveToAlbum()
    }

    override fun onClickDownload() {
        super.onClickDownload()
    }

    override fun onClickFileDownload() {
        super.onClickFileDownload()
    }

    override fun onClickFileDownloadAlbum() {
        super.onClickFileDownloadAlbum()
    }

    override fun onClickFileSave() {
        super.onClickFileSave()
    }

    override fun setCover() {
        // 相册分享，不设置相册封面
    }

    fun saveToAlbum() {
        val base = activity as? BaseActivity
        val shareId = shareReceiveResponse?.shareId
        //埋点
        if (base != null && shareId != null) {
            SpmUtil.click(
                base.getPageSpmCnt(), base.getPageName(), "Button-click_save_to_album",
                mapOf(
                    "share_id" to shareId,
                    "from_source" to "album"
                )
            )
        }
        // Passes the adapter's current data, so the items offered for saving are the ones loaded
        // into the list. The share token comes from the view model, which onCreate fills in.
        PhotoAddToAlbumActivity.start(
            this,
            mAdapter.getData(),
            albumDetails,
            viewModel.shareTokenObject,
            fileSource
        )
    }

}
