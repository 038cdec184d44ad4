/*
 * Shows a bottom sheet listing download options for a video passed in through fragment arguments.
 * newInstance stores the video in the bundle, onCreateDialog builds the sheet, and initView reads
 * the bundle back, fills the list and wires the click handler. Picking an entry keeps the video
 * and its quality in public fields, requests storage permission, and on a grant asks the download
 * module to fetch that quality, then dismisses.
 */
package com.mivano.databox.biz.file

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.R
import com.mivano.databox.databinding.LayoutBottomVideoDownloadMenuBinding
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileDownloadActionModuleApi
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.video.widget.panel.VideoDownloadListView
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

open class VideoDownloadActionDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Overwritten on each list click and read when the permission result arrives.
     */
    var needDownloadFileObject: VideoFileObject? = null
    var needDownloadVideoQualityLevel: VideoQualityLevel? = null

    private val bindingLazy =
        inflateViewBinding(LayoutBottomVideoDownloadMenuBinding::inflate)

    /**
     * Inflates the binding on first access through the lazy holder.
     */
    private val binding get() = bindingLazy.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, falls back to the default dialog and never calls initView.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        (dialog.getViewContainer() as? ViewGroup)?.setPadding(0, 0, 0, 0)

        val binding = binding
        val view = binding.root
        dialog.addView(view)
        initView()
        return dialog
    }

    /**
     * 初始化 view
     */
    private fun initView() {
        // A missing or non-video argument leaves the sheet without a list.
        val fileObject = arguments?.getSerializable(KEY_FILE_OBJECT) as? VideoFileObject
        fileObject ?: return
        val videoDownloadListView = VideoDownloadListView(requireContext())
        videoDownloadListView.onItemClickDownloadListener = { video, videoSource ->
            needDownloadFileObject = video
            needDownloadVideoQualityLevel = videoSource.quality
            PermissionRequestHelper.requestStoragePermission(context) { requestCode,
                                                                       permissions,
                                                                       grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Skips the download if either field is null or the module API is unavailable,
                    // yet still dismisses.
                    needDownloadFileObject?.let { file ->
                        needDownloadVideoQualityLevel?.let { level ->
                            ModuleApiFactory.get(FileDownloadActionModuleApi::class.java)?.downloadVideo(
                                file,
                                level
                            )
                        }
                    }
                    // Dismisses only on a grant; a denial leaves the sheet open.
                    dismiss()
                }
            }
        }
        // Adds the list with width and height of -1, which is MATCH_PARENT.
        binding.listContainer.addView(videoDownloadListView, -1, -1)
        videoDownloadListView.initView(fileObject, false)
    }

    companion object {
        const val KEY_FILE_OBJECT = "key_file_object"

        @JvmStatic
        fun newInstance(fileObject: VideoFileObject): VideoDownloadActionDialogFragment {
            // Passes the video through arguments, which are kept when the fragment is recreated,
            // unlike constructor parameters.
            return VideoDownloadActionDialogFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(KEY_FILE_OBJECT, fileObject)
                }
            }
        }
    }
}
