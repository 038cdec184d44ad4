/*
 * Shows a bottom sheet for one shared-album file, with its thumbnail, name, creation time and
 * size, plus add, report, detail and save actions. newInstance puts the FileObject and album id
 * into the arguments. onCreateDialog builds the sheet and calls initView, which reads those
 * arguments, binds the file info and wires the clicks. Add and detail go to the listener found in
 * onAttach, report opens a Flutter page, and save starts a download. Every action then dismisses
 * the sheet.
 */
package com.mivano.databox.photos.sharedalbum

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentBottomSharedSharePreviewActionBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.pantransfer.TaskManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 共享相册，成员操作
 */
class SharedAlbumMemberActionDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Stays empty until initView reads it from the arguments; onClickReport sends it as
     * sharedAlbumId.
     */
    var albumId: String = ""
    var listener: OnSharedAlbumMemberActionListener? = null

    val binding by inflateViewBinding(FragmentBottomSharedSharePreviewActionBinding::inflate)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity wins over the parent fragment. If neither implements the interface and
        // nothing sets listener directly, add and detail clicks only dismiss.
        if (context is OnSharedAlbumMemberActionListener){
            listener = context
        }
        else if (parentFragment is OnSharedAlbumMemberActionListener){
            listener = parentFragment as OnSharedAlbumMemberActionListener
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity, the base dialog is returned without this content view.
        val activity = activity
            ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(
            activity,
            R.style.BottomFileCreateDialogStyle
        )
        val binding = binding
        val contentView = binding.root
        // If the arguments lack a FileObject, initView returns early, so the view is still added
        // but has no data and no click handlers.
        initView()
        dialog.addView(contentView)
        return dialog
    }


    private fun initView() {
        val fragmentActivity = activity ?: return
        val bundle = arguments ?: return
        val fileObject = bundle.getSerializable(KEY_FILE_OBJECT) as? FileObject ?: return
        // A missing key or a null stored by newInstance both give "".
        albumId = bundle.getString(KEY_ALBUM_ID, "")
        binding.run {
            bindFileInfo(binding,fileObject,fragmentActivity)
            layoutAdd.setOnClickWithTracking {
                listener?.onSharedAlbumMemberActionClickAdd()
                dismissAllowingStateLoss()
            }
            layoutReport.setOnClickWithTracking {
                onClickReport(fileObject)
                dismissAllowingStateLoss()
            }
            layoutActionDetail.setOnClickWithTracking {
                listener?.onSharedAlbumMemberActionClickDetail()
                dismissAllowingStateLoss()
            }
            btnSavePhotos.setOnClickWithTracking {
                download(fileObject)
                dismissAllowingStateLoss()
            }
        }
    }

    fun download(fileObject: FileObject){
        val extraKeyBiz = "extra_key_biz"
        // The file's tags are passed as download extras only when extra_key_biz is "shared_album".
        // For example, {extra_key_biz: "shared_album", k: v} passes the whole map, while null tags
        // or another value give an empty map.
        val userTagsMap = if (fileObject.userTags?.get(extraKeyBiz)
            == "shared_album"
        ) fileObject.userTags!! else emptyMap()
        TaskManager.downloadWithDefaultToast(
            fileObject,
            extras = userTagsMap
        )
    }

    fun bindFileInfo(binding: FragmentBottomSharedSharePreviewActionBinding,fileObject: FileObject,context: FragmentActivity){
        val thumbURL = fileObject.thumbnail
        val fileTypeDrawable = fileObject.iconResId
        // A null or empty thumbnail shows the file-type icon. Otherwise Glide loads it,
        // center-cropped with 4dp corners, and falls back to the icon on error. If
        // buildGlideRequest returns null, the image is left unchanged.
        if (thumbURL.isNullOrEmpty()) {
            binding.ivThumbnail.setImageResource(fileTypeDrawable)
        } else {
            GlideExt.buildGlideRequest(context)
                ?.load(thumbURL)?.error(fileTypeDrawable)
                ?.transform(
                    CenterCrop(),
                    RoundedCorners(context.dp2px(4f))
                )?.into(binding.ivThumbnail)
        }

        binding.tvTitle.text = fileObject.name
        // Formats with the fragment's context, not the activity passed in.
        val targetTime = DateUtil.formatWithTime(this.context, fileObject.fileCreateAt)
        val formattedFileSize = SizeUtil.getFormatSize(fileObject.size.toDouble())

        // Folders show only the time; files show the time and the formatted size through a
        // two-placeholder string.
        val subTitle = if (fileObject.isFolder) {
            targetTime
        } else {
            getString(R.string.yp_document_file_create_time_and_size_AT_AT, targetTime, formattedFileSize)
        }
        binding.tvSubTitle.text = subTitle
    }


    /**
     * 举报
     */
    private fun onClickReport(fileObject: FileObject) {
        // If getInstance returns null, no page opens, but the click still dismisses.
        MainModuleApi.getInstance()?.openFlutterPage(
            this.context,
            "share_report_page",
            mapOf("presentModal" to "YES",
                "fileId" to fileObject.fileId,
                "sharedAlbumId" to albumId)
        )
    }

    companion object {
        const val KEY_FILE_OBJECT = "key_file_object"
        const val KEY_ALBUM_ID = "key_album_id"

        /**
         * Both arguments may be null. A null fileObject makes initView skip all binding.
         */
        @JvmStatic
        fun newInstance(
            fileObject: FileObject? = null,
            albumId:String? = null
        ): SharedAlbumMemberActionDialogFragment {
            val fragment = SharedAlbumMemberActionDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_FILE_OBJECT, fileObject)
            bundle.putString(KEY_ALBUM_ID, albumId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host activity or the parent fragment, as onAttach checks in that order.
     */
    interface OnSharedAlbumMemberActionListener {

        fun onSharedAlbumMemberActionClickAdd()

        fun onSharedAlbumMemberActionClickDetail()
    }

}
