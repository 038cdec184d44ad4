/*
 * A bottom sheet that shows a header (avatar, title, subtitle) above save, download-album,
 * download and report rows. newInstance packs the header values into the fragment arguments, and
 * onCreateDialog reads them through setupViews before placing the bound layout in a
 * BaseBottomSheetDialog. A tap on any row calls the matching ActionListener method, if a listener
 * is set, and then dismisses the sheet.
 */
package com.mivano.databox.biz.share.receive

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.mivano.databox.R
import com.mivano.databox.base.inflateViewBinding
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.databinding.FragmentBottomSharePreviewActionBinding
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.bumptech.glide.Glide

class SharePreviewActionDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * These keys are written by newInstance and read back in setupViews, so both sides must use
     * the same names.
     */
    companion object Keys {
        private const val KEY_HEAD_AVATAR = "key_head_avatar"
        private const val KEY_HEAD_TITLE = "key_head_title"
        private const val KEY_HEAD_SUB_TITLE = "key_head_sub_title"
        private const val KEY_ACTION_ENABLE_DOWNLOAD_ALBUM = "key_action_enable_download_album"

        // The download-album action is always stored as disabled, whatever is passed in.
        @JvmStatic
        fun newInstance(
            avatar: String,
            title: String,
            subTitle: String,
            enableDownloadAlbum: Boolean,
        ): SharePreviewActionDialogFragment {
            return SharePreviewActionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_HEAD_AVATAR, avatar)
                    putString(KEY_HEAD_TITLE, title)
                    putString(KEY_HEAD_SUB_TITLE, subTitle)
                    putBoolean(KEY_ACTION_ENABLE_DOWNLOAD_ALBUM, false)
                }
            }
        }
    }

    /**
     * Each callback runs before dismiss, while the dialog is still showing.
     */
    interface ActionListener {
        fun onSaveAction()
        fun onDownloadAlbumAction()
        fun onDownloadAction()
        fun onReportAction()
    }

    private val binding: FragmentBottomSharePreviewActionBinding by inflateViewBinding(
        FragmentBottomSharePreviewActionBinding::inflate
    )

    /**
     * The listener is not stored in the arguments, so the caller sets it on each instance; while
     * it is null, taps only dismiss the sheet.
     */
    var listener: ActionListener? = null

    private fun setupViews() {
        // Without arguments, the views keep their layout defaults and no row gets a click handler.
        val args = arguments ?: return
        val activity = requireActivity()
        val avatar = args.getString(KEY_HEAD_AVATAR)
        val title = args.getString(KEY_HEAD_TITLE)
        val subTitle = args.getString(KEY_HEAD_SUB_TITLE)
        val enableDownloadAlbum = args.getBoolean(KEY_ACTION_ENABLE_DOWNLOAD_ALBUM)
        // A null or blank avatar skips loading, leaving ivAvatar as laid out; otherwise Glide
        // crops the image to a circle.
        if (!avatar.isNullOrBlank()) {
            Glide.with(activity)
                .load(avatar)
                .circleCrop()
                .into(binding.ivAvatar)
        }
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle

        binding.layoutActionSave.setOnClickListener {
            listener?.onSaveAction()
            dismiss()
        }

        // With the stored false, the row is GONE, so its click handler below cannot be reached.
        binding.layoutActionDownloadAlbum.visibility = if (enableDownloadAlbum) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.layoutActionDownloadAlbum.setOnClickListener {
            listener?.onDownloadAlbumAction()
            dismiss()
        }

        binding.layoutActionDownload.setOnClickListener {
            listener?.onDownloadAction()
            dismiss()
        }

        binding.layoutActionReport.setOnClickListener {
            listener?.onReportAction()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom sheet is built only while attached to an activity; the views are filled in
        // before the root is added to the dialog.
        activity?.let {
            val bottomSheetDialog = BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle)
            val view = binding.root
            setupViews()
            bottomSheetDialog.addView(view)
            return bottomSheetDialog
        }
        // The fallback dialog never receives the binding's layout or its click handlers.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
