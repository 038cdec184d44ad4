/*
 * Shows the files of one drive folder as a three-column multi-selection grid, with a folder header
 * at the top. newInstance stores the drive id, folder id, title and description in the arguments,
 * and onViewCreated reads them back before calling the base fragment. The fragment observes
 * FolderContentViewModel's item list. On each update it wraps the files with a header and a
 * trailing padding item, and keeps the current selection. Scrolling to the bottom asks the view
 * model for more items.
 */
package com.mivano.databox.photos.fileimages.foldercontentview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicFragment
import com.mivano.databox.photos.fileimages.objects.ListFolderContentHeaderItemObject
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectionFileObjectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectPaddingObject

class FileDriveImagesFolderContentFragment : FileDriveImagesBasicFragment() {

    companion object {
        const val KEY_DRIVE_ID = "key_drive_id"
        const val KEY_FOLDER_ID = "key_folder_id"
        const val KEY_FOLDER_TITLE = "key_folder_title"
        /**
         * newInstance stores folderSubtitle under this key, and onViewCreated reads it into
         * folderDescription.
         */
        const val KEY_FOLDER_DESCRIPTION = "key_folder_subtitle"

        /**
         * @param folderSubtitle  description
         */
        fun newInstance(
            driveId: String,
            folderFileId: String, folderTitle: String, folderSubtitle: String
        ) =
            FileDriveImagesFolderContentFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DRIVE_ID, driveId)
                    putString(KEY_FOLDER_ID, folderFileId)
                    putString(KEY_FOLDER_TITLE, folderTitle)
                    putString(KEY_FOLDER_DESCRIPTION, folderSubtitle)
                }
            }
    }

    /**
     * The adapter receives this value as its span size.
     */
    override val mGridSpanSize = 3f

    private val mDataViewModelImagesDelegate = viewModels<FolderContentViewModel>()
    override val mDataViewModelImages: FolderContentViewModel
        get() = mDataViewModelImagesDelegate.value

    override val containsCollapsingHeader = false
    override val hasHideAllOption = false

    lateinit var driveId: String
    lateinit var folderFileId: String
    lateinit var folderTitle: String
    lateinit var folderDescription: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If any argument is missing, the method returns before super.onViewCreated runs, and any
        // field not yet assigned stays uninitialized.
        driveId = arguments?.getString(KEY_DRIVE_ID) ?: return
        folderFileId = arguments?.getString(KEY_FOLDER_ID) ?: return
        folderTitle = arguments?.getString(KEY_FOLDER_TITLE) ?: return
        folderDescription = arguments?.getString(KEY_FOLDER_DESCRIPTION) ?: return
        // The fields are assigned first, so the fetch and header code can read them once the base
        // setup runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initAdapter(): FilesFolderContentImagesAdapter =
        FilesFolderContentImagesAdapter(this, mGridSpanSize)

    override fun fetchDataWithDataViewModel() =
        mDataViewModelImages.loadFolderItems(driveId, folderFileId)

    override fun initViewModels() {
        super.initViewModels()
        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        mDataViewModelImages.getItemsListLiveData().observe(this) { dataList ->
            if (dataList.isEmpty()) {
                showHideEmptyCollectionView(true)
            } else {
                val listData = makeLisItemObject(dataList)
                // keep the current selection across list updates
                val selectedFilesId = ArrayList(recycleView.getSelectedItems().map { it.fileId })
                mImagesAdapter.setList(listData, selectedFilesId)
            }
        }
    }

    override val allItems: List<FileObject> get() {
        // Falls back to the base class list until the live data holds a value.
        return mDataViewModelImages.getItemsListLiveData().value ?: super.allItems
    }

    private fun makeLisItemObject(listData: List<FileObject>): List<AbstractMultiSelectionItemObject> {

        val resultListData = ArrayList<AbstractMultiSelectionItemObject>()
        resultListData.add(ListFolderContentHeaderItemObject(folderTitle, folderDescription))
        // For five files, the result has seven items: the header, five file items and the padding
        // item.
        resultListData.addAll(listData.map { MultiSelectionFileObjectItemObject(it, null) })
        resultListData.add(MultiSelectPaddingObject())

        return resultListData
    }

    override fun genTitleFromSelectedItems(files: List<FileObject>): String {
        // Returns an empty string when the fragment is not attached to an activity.
        return activity?.getString(R.string.file_picker_selected_count, files.size) ?: ""
    }

    override fun onBottomScroll() {
        mDataViewModelImages.loadMore()
    }

    override fun getPageName(): String {
        return "Page_display_view_all_photos"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b60518775"
    }
}
