/*
 * Shows file details in a bottom sheet whose content view is supplied by the main module.
 * newInstance stores the file and its source as serializable arguments. onCreateDialog builds the
 * sheet and keeps the supplied detail view. onCreateView then reads the arguments back and pushes
 * them into that view, so it depends on onCreateDialog having run first.
 */
package com.mivano.databox.filemenu

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.widgets.IPreviewDetailView
import com.mivano.databox.filemenu.databinding.DialogFileInfoBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

import kotlin.jvm.JvmStatic

class FileInfoDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val KEY_FILE_OBJECT = "key_file_object"
        const val KEY_FILE_SOURCE = "key_file_source"

        /**
         * fileSource defaults to FILE_LIST, and onCreateView falls back to the same value if the
         * argument cannot be read back as a FileSource.
         */
        @JvmStatic
        fun newInstance(
                fileObject: FileObject,
                fileSource: FileSource = FileSource.FILE_LIST
        ): FileInfoDialogFragment {
            return FileInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_FILE_OBJECT, fileObject)
                    putSerializable(KEY_FILE_SOURCE, fileSource)
                }
            }
        }
    }

    private val bindingDelegate = inflateViewBinding(DialogFileInfoBinding::inflate)
    val binding: DialogFileInfoBinding get() = bindingDelegate.value

    private var detailView: IPreviewDetailView? = null

    /**
     * Returns the custom sheet only when an activity, a MainModuleApi and a preview detail view
     * are all available. If any is missing, the default dialog is used and detailView stays null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        ModuleApiFactory.get(MainModuleApi::class.java)?.let { mainApi ->
            mainApi.previewDetailView(activity)?.let { detailAdapter ->
                if (detailAdapter is View) {
                    binding.flContext.addView(detailAdapter)
                }
                detailView = detailAdapter
                // The binding root is added to the dialog only after the detail view is placed
                // inside binding.flContext.
                dialog.addView(binding.root)
                return dialog
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // If the file argument is missing or of the wrong type, no view is created and the detail
        // view is never updated.
        val fileObject = (arguments?.getSerializable(KEY_FILE_OBJECT) as? FileObject)
                ?: return null
        val fileSource =
                arguments?.getSerializable(KEY_FILE_SOURCE) as? FileSource ?: FileSource.FILE_LIST
        // lifecycleScope ties any work the detail view starts to this fragment's lifecycle.
        detailView?.update(fileObject, fileSource, lifecycleScope)
        // The rename action is triggered only while FEATURE_FILE.isPinned is true and an activity
        // is attached.
        if (FEATURE_FILE.isPinned) {
            activity?.let { activity ->
                detailView?.fileRenameClick(fileObject, activity, this)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
