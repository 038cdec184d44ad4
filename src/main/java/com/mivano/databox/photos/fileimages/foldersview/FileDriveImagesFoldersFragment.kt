/*
 * Shows the user's image folders as one grid list, with an optional AI item at the top. Folder
 * rows come from the fragment's FoldersViewModel and the AI item from the activity-scoped
 * CloudAlbumViewModel. A change to either LiveData calls onDataUpdate, which rebuilds the whole
 * flat list: each folder becomes a header, its latest images and an optional footer. User actions
 * go back to the view model: hiding a folder after a confirm dialog, paging at the bottom and
 * opening a folder's full content from its footer. Add-to-album either starts the album screen
 * directly, fetches the folder's images first, or asks for confirmation before fetching.
 */
package com.mivano.databox.photos.fileimages.foldersview

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.PhotoAddToAlbumActivity
import com.mivano.databox.photos.design.CloudAlbumViewModel
import com.mivano.databox.photos.fileimages.FileDriveImagesBasicFragment
import com.mivano.databox.photos.fileimages.foldercontentview.FileDriveImagesFolderContentFragment
import com.mivano.databox.photos.fileimages.objects.ListFolderFooterItemObject
import com.mivano.databox.photos.fileimages.objects.ListFolderHeaderItemObject
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageRequest
import com.mivano.databox.photos.idl.`object`.FileImagesParentFolderObject
import com.mivano.databox.photos.`object`.AiItemObject
import com.mivano.databox.photos.`object`.AlbumItemFactory
import com.mivano.databox.photos.util.AlbumSettings
import com.mivano.databox.photos.widgets.multiselection.fileobject.MultiSelectionFileObjectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.FileEmptyItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.FileHideItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.HeaderItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectPaddingObject
import kotlinx.coroutines.launch

open class FileDriveImagesFoldersFragment : FileDriveImagesBasicFragment(),
    FilesFoldersImagesAdapter.OnFolderItemInteractionListener {

    companion object {
        /**
         * A folder gets a footer only when its imageCount is above this. For example, 12 images
         * gives no footer and 13 images gives one.
         */
        const val MIN_ITEMS_IN_FOLDER_FOOTER_THRESHOLD = 12
        /**
         * Used both as the total above which the confirm dialog is shown and as the request limit
         * when fetching a folder's images.
         */
        const val MAX_ITEMS_ADD_TO_ALBUM = 200
    }

    override val mGridSpanSize = 3f

    /**
     * Passed to loadFolderItems, so an overriding subclass loads hidden folders instead.
     */
    open val showingHiddenItems = false

    override val mDataViewModelImages: FoldersViewModel by viewModels()
    private val mCloudAlbumViewModel: CloudAlbumViewModel by activityViewModels()

    override fun initAdapter(): FilesFoldersImagesAdapter {
        return FilesFoldersImagesAdapter(this, this, mGridSpanSize)
    }

    override fun fetchDataWithDataViewModel() {
        mDataViewModelImages.loadFolderItems(showingHiddenItems)
    }

    override fun initViewModels() {
        super.initViewModels()

        // Each observer reads the other LiveData's current value, so the first one to fire renders
        // with null for the other source. Null AI data counts as empty.
        mDataViewModelImages.itemsListLiveData.observe(viewLifecycleOwner) {
            onDataUpdate(mCloudAlbumViewModel.aiItemData.value, it)
        }

        mCloudAlbumViewModel.aiItemData.observe(viewLifecycleOwner) { aiItem ->
            onDataUpdate(aiItem, mDataViewModelImages.itemsListLiveData.value)
        }
    }

    fun onDataUpdate(
        aiItemData: AbstractMultiSelectionItemObject?,
        fileData: List<FileImagesParentFolderObject>?,
        isVisible: Boolean = AlbumSettings.getFilePhotoVisible()
    ) {
        // True when aiItemData is not an AiItemObject (null included), or when all five of its
        // lists are null or empty.
        val isAiEmpty = (aiItemData as? AiItemObject)?.run {
            this.memoryItems.isNullOrEmpty() && this.faceData.isNullOrEmpty() && this.locationData.isNullOrEmpty() && this.sceneData.isNullOrEmpty() && this.aiAlbumsData.isNullOrEmpty()
        } ?: true
        // Returns before setList, so the adapter's current list is kept behind the empty view.
        if (isAiEmpty && fileData.isNullOrEmpty()) {
            // 回调出现过空数据集合，需要展示EmptyView
            showHideEmptyCollectionView(true)
            return
        }

        // 走到这里必是有实际数据上拉回调，需要隐藏EmptyView
        showHideEmptyCollectionView(false)

        // Because isAiEmpty is true for any non-AiItemObject, only a non-empty AiItemObject is
        // added here.
        val hasAiData = aiItemData != null && !isAiEmpty
        val collectionData = mutableListOf<AbstractMultiSelectionItemObject>()
        if (hasAiData) aiItemData?.let { collectionData.add(it) }
        if (!fileData.isNullOrEmpty()) {
            // 有数据展示Header
            collectionData.add(HeaderItemObject())
            // When false, a single FileHideItemObject replaces every folder row, but the header
            // stays.
            if (isVisible) {
                collectionData.addAll(makeLisItemObject((fileData)))
            } else {
                collectionData.add(FileHideItemObject())
            }
        } else {
            // 无文件数据，展示空白项
            collectionData.add(FileEmptyItemObject())
        }
        // Passes the ids currently selected in the recycler view, so the selection survives the
        // rebuild.
        mImagesAdapter.setList(
            collectionData,
            recycleView.getSelectedItems().map { it.fileId }.toMutableList()
        )
    }

    /**
     * Only each folder's latestImages are included, not the full folder contents. The super value
     * is used when the LiveData has no value yet.
     */
    override val allItems: List<FileObject> get() {
        return mDataViewModelImages.itemsListLiveData.value?.run {
            this.map { listFolderImageItem -> listFolderImageItem.latestImages }.flatten()
        } ?: super.allItems
    }

    private fun makeLisItemObject(
        listData: List<FileImagesParentFolderObject>
    ): List<AbstractMultiSelectionItemObject> {
        val collectionData = mutableListOf<AbstractMultiSelectionItemObject>()
        listData.forEach { item ->
            //data bindings
            val latestImages = item.latestImages.map {
                MultiSelectionFileObjectItemObject(it, null)
            }
            latestImages.forEach {
                it.isSelected = recycleView.isItemSelected(it.data.fileId)
            }

            val footerObject = if (item.imageCount > MIN_ITEMS_IN_FOLDER_FOOTER_THRESHOLD) {
                ListFolderFooterItemObject(
                    item.driveId,
                    item.fileId,
                    item.imageCount
                )
            } else {
                null
            }

            val headerObject = ListFolderHeaderItemObject(
                item.name,
                item.description,
                item.fileId,
                latestImages,
                footerObject
            )

            // Links the footer back to its header, which already holds the footer. onFooterClick
            // reads the title and description through this link.
            footerObject?.headerObject = headerObject

            //set and add items to list
            headerObject.selectedItemsCount =
                latestImages.filter { it.isSelected }.size

            // Each image points back to its folder header.
            latestImages.forEach {
                it.titleObj = headerObject
            }
            collectionData.add(headerObject)
            collectionData.addAll(latestImages)
            footerObject?.let {
                collectionData.add(footerObject)
            }
        }
        // Added once after all folders. It is reached only when fileData is non-empty.
        collectionData.add(MultiSelectPaddingObject())
        return collectionData
    }

    override fun genTitleFromSelectedItems(files: List<FileObject>): String {
        // Returns an empty string when the fragment has no activity.
        return activity?.getString(R.string.file_picker_selected_count, files.size) ?: ""
    }

    override fun onHideFolderBtnClick(headerItem: ListFolderHeaderItemObject) {
        trackClick("Button-click_hide_group")
        MaterialDialog(requireContext()).apply {
            title(R.string.hide_folder_alert_title)
            message(text = getString(R.string.hide_folder_alert_content, headerItem.title)) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.hide) {
                trackClick("Button-click_hide_group_confirm", mapOf("folder_id" to headerItem.folderFileId))
                // The folder is hidden only from the positive button; cancelling does nothing.
                mDataViewModelImages.hideShowFolder(
                    headerItem.folderFileId, true, fragmentSourceName
                )
            }
            negativeButton(R.string.btn_cancel)
            show()
        }
    }

    override fun onFooterClick(footerItem: ListFolderFooterItemObject) {
        trackClick("Button-click_file_images_all")
        // Both callbacks get the same four values. A footer without a header passes empty title
        // and description.
        mCallback?.displayFragmentWithBackStack(
            FileDriveImagesFolderContentFragment
                .newInstance(
                    footerItem.driveId,
                    footerItem.folderFileId,
                    footerItem.headerObject?.title ?: "",
                    footerItem.headerObject?.folderDescription ?: ""
                )
        )

        mCallback?.showContentFragment(
            footerItem.driveId,
            footerItem.folderFileId,
            footerItem.headerObject?.title ?: "",
            footerItem.headerObject?.folderDescription ?: "",
        )
    }

    override fun onEmptyItemsCollection() {
        showHideEmptyCollectionView(true)
    }

    /**
     * Reaching the bottom of the list asks the view model for the next page.
     */
    override fun onBottomScroll() {
        mDataViewModelImages.loadMore()
    }

    /**
     * For example, a total of 250 shows the dialog. A total of 50 with 12 items loaded fetches the
     * folder's images. A total of 12 with 12 items starts the album screen with the items already
     * held.
     */
    override fun onMoveToAlbumClick(items: List<FileObject>, itemsTotalCount: Int, folderId: String) {
        if (itemsTotalCount > MAX_ITEMS_ADD_TO_ALBUM) {
            showDialog(folderId)
        } else if (itemsTotalCount > items.size) {
            listFolderImage(folderId)
        } else {
            // Items the factory cannot build are dropped.
            val photoMap = items.mapNotNull { AlbumItemFactory.buildFrom(it) }
            PhotoAddToAlbumActivity.start(
                this, photoMap,  fileSource = FileSource.FILES_IMAGES_IN_ALBUM
            )
        }
    }

    /**
     * Confirming fetches at most MAX_ITEMS_ADD_TO_ALBUM images. The dialog closes after the fetch
     * is launched, not after it finishes.
     */
    fun showDialog(folderId: String) {
        MaterialDialog(requireContext(), MaterialDialog.DEFAULT_BEHAVIOR)
            .title(R.string.add_to_album_title, null)
            .message(null, getContext()?.getString(R.string.add_to_album_message))
            .positiveButton(R.string.add_to_album_positive_button, null) { dialog: MaterialDialog? ->
                listFolderImage(folderId)
                dialog?.dismiss()
            }
            .negativeButton(R.string.add_to_album_negative_button, null) { dialog: MaterialDialog? ->
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * The request runs in the fragment's lifecycleScope, so it stops if the fragment is destroyed.
     */
    fun listFolderImage(folderId: String) {
        lifecycleScope.launch {
            ListFolderImageRequest().run {
                // The drive id comes from the account module's backup drive, not from the footer's
                // driveId.
                this.driveId = AccountModuleApi.getInstance().backupDriveId()
                this.folderId = folderId
                this.limit = MAX_ITEMS_ADD_TO_ALBUM
                AlbumRemoteRpc.listFolderImage(this)
            }.onSuccess {
                // When the response has no items list, photoMap is null and nothing is started.
                val photoMap = it.items?.mapNotNull { item ->
                    AlbumItemFactory.buildFrom(FileObject.fromModel(item))
                }
                photoMap?.let {
                    PhotoAddToAlbumActivity.start(
                        this@FileDriveImagesFoldersFragment, photoMap, fileSource = FileSource.FILES_IMAGES_IN_ALBUM
                    )
                }
            }.onFailure {
                // On failure, the error's message is shown as a toast.
                CustomToast.showToast(it.message)
            }
        }
    }

    /**
     * Rebuilds the list with the visibility passed in, instead of the stored AlbumSettings value.
     */
    override fun onHideFiles(isVisible: Boolean) {
        onDataUpdate(
            mCloudAlbumViewModel.aiItemData.value,
            mDataViewModelImages.itemsListLiveData.value, isVisible
        )
    }

}
