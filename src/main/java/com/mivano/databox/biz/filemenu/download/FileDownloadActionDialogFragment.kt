/*
 * Shows a fixed, fully expanded bottom sheet that offers download actions for a set of files.
 * newInstance stores the files in FileDownloadActionDialogHelper's shared state before the
 * fragment exists, and the helper later performs the downloads. The video and multi-file callbacks
 * each ask for storage permission first. Only a granted result starts the download and closes the
 * sheet. onDismiss then clears the shared list unless the activity is only changing configuration.
 */
package com.mivano.databox.biz.filemenu.download

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.R
import com.mivano.databox.databinding.LayoutBottomFileDownloadActionDialogBinding
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.widget.panel.FileDownloadActionView
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FileDownloadActionDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(fileObjectList: List<FileObject>): FileDownloadActionDialogFragment {
            // The files go into the helper rather than fragment arguments, so a fragment built
            // without newInstance has no files of its own.
            FileDownloadActionDialogHelper.setFiles(fileObjectList)
            return FileDownloadActionDialogFragment()
        }
    }

    private val binding: LayoutBottomFileDownloadActionDialogBinding by inflateViewBinding(
            LayoutBottomFileDownloadActionDialogBinding::inflate
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity attached, the default dialog is returned without this content or its
        // behaviour settings.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(
                activity,
                R.style.BottomFileCreateDialogStyle,
                dimAmount = 0f
        )
        // The sheet view can only be looked up once the dialog is showing. Making it non-hideable
        // and non-draggable means the user cannot swipe it away.
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isHideable = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        (dialog.getViewContainer() as? ViewGroup)?.setPadding(0, 0, 0, 0)
        val contentView = binding.root
        dialog.addView(contentView)
        // initView runs after the binding root has been added, so its action view lands inside
        // content the dialog already shows.
        initView(activity)
        return dialog
    }

    private fun initView(activity: FragmentActivity) {
        // With no context, nothing is added and the sheet stays empty.
        context?.let { context ->
            val actionView = FileDownloadActionView(context)
            actionView.onVideoDownloadListener = { videoFileObject, videoPlaySource ->
                PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // 已获取存储权限
                        FileDownloadActionDialogHelper.downloadVideoFile(videoFileObject, videoPlaySource)
                        // The sheet closes only after a download starts. A denied permission shows
                        // a toast and leaves the sheet open so the user can try again.
                        dismissAllowingStateLoss()
                    } else {
                        // 未获取存储权限
                        CustomToast.showToast(R.string.file_download_action_storage_no_permission)
                    }
                }
            }
            actionView.onFilesDownloadListener = { isRawData ->
                PermissionRequestHelper.requestStoragePermission(context) { _, _, grantResult ->
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // The activity passed in here is the one captured when the dialog was
                        // created.
                        FileDownloadActionDialogHelper.downloadFiles(isRawData, activity)
                        dismissAllowingStateLoss()
                    } else {
                        // 未获取存储权限
                        CustomToast.showToast(R.string.file_download_action_storage_no_permission)
                    }
                }
            }
            binding.dialogContainer.addView(
                    actionView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The action view is initialised only after it has been attached to the container.
            actionView.initParamAndView()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether or not a download started, so the shared file list
        // never outlives the dialog. A configuration change keeps the list for the recreated dialog.
        if (activity?.isChangingConfigurations != true) {
            FileDownloadActionDialogHelper.clearFiles()
        }
    }

}
