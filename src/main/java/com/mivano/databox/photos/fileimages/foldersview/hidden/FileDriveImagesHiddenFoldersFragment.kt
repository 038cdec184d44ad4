/*
 * Shows hidden folders as a variant of the folders fragment, with hide-all, the collapsing header
 * and multi-selection turned off and hidden items shown. Its adapter gets this fragment as both
 * the item listener and the hidden-folder listener, so restore clicks from header rows come back
 * here. A restore click opens a confirm dialog, and only the positive button asks the view model
 * to change the folder.
 */
package com.mivano.databox.photos.fileimages.foldersview.hidden

import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.photos.R
import com.mivano.databox.photos.fileimages.foldersview.FileDriveImagesFoldersFragment
import com.mivano.databox.photos.fileimages.foldersview.FilesFoldersImagesAdapter
import com.mivano.databox.photos.fileimages.objects.ListFolderHeaderItemObject

class FileDriveImagesHiddenFoldersFragment : FileDriveImagesFoldersFragment(),
        FilesHiddenFoldersImagesAdapter.IHiddenFoldersInteractListener {

    override val hasHideAllOption: Boolean
        get() = false

    override val containsCollapsingHeader: Boolean
        get() = false

    override val hasMultiSelectionOption: Boolean
        get() = false

    override val showingHiddenItems: Boolean = true

    override fun initAdapter(): FilesFoldersImagesAdapter {
        // The fragment is passed twice because the header holder casts its listener to
        // IHiddenFoldersInteractListener for restore clicks.
        return FilesHiddenFoldersImagesAdapter(this, this, mGridSpanSize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onRestoreFolderBtnClick(headerItem: ListFolderHeaderItemObject) {
        // This is logged when the dialog opens, before the user confirms or cancels.
        trackClick("Button-click_show_group")
        val context = requireContext()
        MaterialDialog(context).show {
            title(R.string.show_folder_alert_title)
            message(text = getString(R.string.show_folder_alert_content, headerItem.title)) { lineSpacing(1.2f) }
            positiveButton(R.string.restore_display) {
                trackClick("Button-click_show_group_confirm", mapOf("current_folder_id" to headerItem.folderFileId))
                // This runs only on confirm and passes false for the header's folder id. Cancel
                // leaves the folder unchanged.
                mDataViewModelImages.hideShowFolder(headerItem.folderFileId, false, fragmentSourceName)
            }
            negativeButton(R.string.btn_cancel)
        }
    }

    override fun getPageName(): String = "Page_display_hidden_folders"

    override fun getPageSpmCnt(): String = "smartdrive.b60043920"
}
