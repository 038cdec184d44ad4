/*
 * Shows a bottom sheet with three buttons that create a Kingsoft document, spreadsheet or
 * presentation shortcut in a target folder. initData must run before any button is used, because
 * it sets the lateinit driveId. It also registers a folder picker, but only when no parent folder
 * is given. Each button logs a click event and calls createKingsoftRequest. If no folder id is
 * known, that method stores the extension and opens the picker, whose callback calls it again with
 * the chosen folder and drive. Once a folder id exists, the request goes to
 * KingsoftUtil.createFile and the sheet closes.
 */
package com.mivano.databox.filepages.document.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.FragmentCreateKingsoftDialogBinding
import com.mivano.databox.filepages.document.move.registerSelectFolder
import com.mivano.databox.filepages.document.util.KingsoftUtil
import com.mivano.databox.filepages.service.idl.KingsoftRequest
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class BottomKingsoftCreateDialog : BaseBottomSheetDialogFragment() {

    var parentFileId: String? = null
    val binding by inflateViewBinding(
        FragmentCreateKingsoftDialogBinding::inflate
    )
    var mFileSourcePage = FileSourcePage.FILE

    lateinit var driveId: String

    var selectFolderLauncher: ActivityResultLauncher<BaseSelectFileParams>? = null
    /**
     * Carries the chosen extension across the picker round trip; createKingsoftRequest sets it
     * before launching, and the picker callback reads it back.
     */
    var selectedExtension = ""

    fun initData(
        parentFileId: String?,
        driveId: String,
        fileSourcePage: FileSourcePage = FileSourcePage.FILE
    ) {
        this.parentFileId = parentFileId
        this.driveId = driveId
        mFileSourcePage = fileSourcePage
        // A null or empty parent means the folder must come from the picker, so the launcher stays
        // null whenever a parent folder is supplied.
        if (parentFileId.isNullOrEmpty()) {
            selectFolderLauncher = registerSelectFolder { folderInfo ->
                val extension = selectedExtension
                // The picked folder may belong to another drive, so its driveId is passed along
                folderInfo?.folderId?.let { createKingsoftRequest(extension, it, folderInfo.driveId) }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the base dialog is returned, with no binding added and no
        // listeners set.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        return BaseBottomSheetDialog(
            activity, R.style.BottomFileCreateDialogStyle,
        ).apply {
            isFitToContents = true
            setPaddingHorizontal(0f)
            hideCloseIcon(true)
            setPaddingTopVisible(false)
            addView(binding.root)
            (binding.root.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        }.also {
            // Listeners are attached here, so they exist only once the dialog has been built.
            initListeners()
        }
    }

    fun createKingsoftRequest(fileExtension: String, id: String?, targetDriveId: String? = null) {
        // Both null and empty ids go through the folder picker.
        if (id.isNullOrEmpty()) {
            // No target folder yet: remember the extension and let the user pick a folder first
            selectedExtension = fileExtension
            // The extension is stored before this check, but any value other than the three known
            // ones returns without opening the picker.
            val folderTitle = when (fileExtension) {
                "kdoc" -> getString(R.string.bottom_dialog_kingsoft_doc)
                "kxls" -> getString(R.string.bottom_dialog_kingsoft_sheet)
                "kppt" -> getString(R.string.bottom_dialog_kingsoft_present)
                else -> return
            }
            // The picker opens in add mode on the dialog's own drive, titled with the chosen file
            // type.
            selectFolderLauncher?.launch(
                BaseSelectFileParams(
                    BaseSelectModeEnum.MODE_ADD,
                    driveId,
                    null,
                    driveId,
                    pageTitle = folderTitle,
                )
            )
            return
        }

        // The buttons pass no targetDriveId, so they use the dialog's driveId. For example, a
        // folder picked on drive "B" while the dialog holds "A" gives a request on "B".
        KingsoftUtil.createFile(
            activity,
            KingsoftRequest(
                type = "shortcut",
                // Use targetDriveId if it's available (from folder picker),
                // otherwise fall back to the dialog's driveId.
                driveId = targetDriveId ?: driveId,
                fileExtension = fileExtension,
                parentFileId = id,
                app = "kdocs"
            )
        )
        // The sheet closes only after a file request has been handed off, not when the picker is
        // launched.
        this.dismiss()
    }

    private fun initListeners() {
        binding.bottomDialogKingsoftDoc.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b30128265",
                "Page_home_create",
                "Button-click_create_docs",
                pageArgs
            )
            createKingsoftRequest("kdoc", parentFileId)
        }
        binding.bottomDialogKingsoftSheet.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b30128265",
                "Page_home_create",
                "Button-click_create_charts",
                pageArgs
            )
            createKingsoftRequest("kxls", parentFileId)
        }
        binding.bottomDialogKingsoftPresent.setOnClickWithTracking {
            SpmUtil.click(
                "smartdrive.b30128265",
                "Page_home_create",
                "Button-click_create_slides",
                pageArgs
            )
            createKingsoftRequest("kppt", parentFileId)
        }
        binding.close.setOnClickWithTracking {
            dismiss()
        }
    }

    /**
     * Supplies the page arguments sent with each click event; the "from" entry is the value of the
     * source page set in initData.
     */
    override fun getPageArgs(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            this["from"] = mFileSourcePage.value
        }
    }
}
