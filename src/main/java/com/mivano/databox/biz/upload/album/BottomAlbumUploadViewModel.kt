/*
 * Keeps the album picker's state for the bottom upload sheet and rebuilds it when the shared album
 * data source reports changes. The init block registers a listener with the AlbumDataSourceManager
 * singleton, and onCleared removes it. When the current folder changes, its items are fetched,
 * sorted and grouped under date headers twice: once in full and once with only selectable items.
 * Which list reaches displayItems depends on selectionMode. A folder-list change reloads folders
 * and filters them by sourceType before posting them to folders.
 */
package com.mivano.databox.biz.upload.album

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.R
import com.mivano.databox.biz.album.AlbumSourceType
import com.mivano.databox.biz.album.recyclerview.AlbumImageItemViewHolder
import unnamed.AlbumDataListeners
import unnamed.AlbumDataSourceManager
import unnamed.AlbumDateHeader
import unnamed.AlbumDateUtil
import unnamed.AlbumFolderWrapper
import unnamed.AlbumItem
import unnamed.AlbumItemComparator
import unnamed.AlbumSelectionMode
import unnamed.BackUpTask
import unnamed.ImageItem
import unnamed.ResourceUtil

class BottomAlbumUploadViewModel : ViewModel() {
    /**
     * Only IMAGE_ONLY changes behaviour here: it drops the ALL_VIDEO folder and picks the image
     * title, while VIDEO_ONLY and ALL are treated alike in the folder filter.
     */
    var sourceType: AlbumSourceType = AlbumSourceType.ALL

    /**
     * The listener drops change events for every folder except the one held here, so this must
     * name the shown folder before its data changes.
     */
    val currentFolderId: MutableLiveData<String> = MutableLiveData("ALL")
    val title: MutableLiveData<String> = MutableLiveData("")

    val folders: MutableLiveData<List<AlbumFolderWrapper>?> = MutableLiveData(null)
    /**
     * Rebuilt together with items on each change of the current folder, from the same sorted
     * source limited to selectable items.
     */
    val filteredItems: MutableList<BackUpTask> = mutableListOf()
    val items: MutableList<BackUpTask> = mutableListOf()
    val displayItems: MutableLiveData<List<BackUpTask>> = MutableLiveData()
    val selectionMode: AlbumSelectionMode = AlbumSelectionMode()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    private val albumListener: AlbumDataListeners.FolderChangeListener =
        object : AlbumDataListeners.FolderChangeListener {
            // Empty ids and ids other than currentFolderId are ignored, so only the folder on
            // screen is rebuilt.
            override fun onFolderChanged(folderId: String) {
                if (TextUtils.isEmpty(folderId)) {
                    return
                }
                if (!TextUtils.equals(folderId, currentFolderId.value)) {
                    return
                }
                // 只刷新当前目录
                val primaryItems = AlbumDataSourceManager.getInstance().getAlbumItems(
                    folderId,
                    sourceType
                )
                // Both lists are cleared before the empty check, so an emptied folder leaves no
                // old rows behind.
                filteredItems.clear()
                items.clear()
                if (primaryItems.isNullOrEmpty()) {
                    displayItems.postValue(emptyList())
                    return
                }
                // Sorted first because groupByDate only merges neighbouring items that share a
                // date string.
                primaryItems.sortWith(AlbumItemComparator.getInstance())
                val selectablePrimaryItems: MutableList<AlbumItem> = mutableListOf()
                primaryItems.forEach { item ->
                    if (item.isSelectable) {
                        selectablePrimaryItems.add(item)
                    }
                }
                items.addAll(groupByDate(primaryItems))
                filteredItems.addAll(groupByDate(selectablePrimaryItems))
                // In multi-select mode the screen shows the list built from selectable items only.
                displayItems.value = if (selectionMode.isMultiSelect()) filteredItems else items
            }

            override fun onFolderListChanged() {
                AlbumDataSourceManager.getInstance()
                    .loadFolders(object : AlbumDataListeners.LoadCallback<List<AlbumFolderWrapper>> {
                        override fun onSuccess(albumFolders: List<AlbumFolderWrapper>?) {
                            // A null result stays null, which getFolderName treats as no known
                            // folders.
                            folders.value = albumFolders?.filter {
                                when (sourceType) {
                                    AlbumSourceType.IMAGE_ONLY -> !TextUtils.equals(
                                        "ALL_VIDEO",
                                        it.albumFolder?.folderId
                                    )

                                    AlbumSourceType.VIDEO_ONLY, AlbumSourceType.ALL -> true
                                }
                            }
                        }
                    })
            }
        }

    // 按日期分组，每个日期前插入一个日期头
    private fun groupByDate(source: List<AlbumItem>): MutableList<BackUpTask> {
        // Items dated d1, d1, d2 become [header d1, image 0, image 1, header d2, image 0]. Each
        // image links back to its header and is added to that header's items. A date seen again
        // after another date starts a new header.
        val groupItems: MutableList<BackUpTask> = mutableListOf()
        if (source.isEmpty()) {
            return groupItems
        }
        var lastHeader: AlbumDateHeader? = null
        var photoCount = 0
        for (item in source) {
            // Hidden items get neither a row nor a header.
            if (item.isHidden) {
                continue
            }
            // Every shown item starts unchecked, so a rebuild clears earlier selections.
            item.setChecked(false)
            val date = AlbumDateUtil.formatDate(item.date)
            // Dates are compared as formatted strings, so two items share a header exactly when
            // formatDate gives the same text for both.
            if (lastHeader == null || !TextUtils.equals(lastHeader?.title, date)) {
                lastHeader = AlbumDateHeader()
                lastHeader?.title = date
                lastHeader?.items = mutableListOf()
                groupItems.add(lastHeader)
                photoCount = 0
            }
            val photoItem = ImageItem()
            // The index restarts at 0 under each header and counts positions within that date
            // group.
            photoItem.index = photoCount
            photoItem.header = lastHeader
            photoItem.item = item
            lastHeader?.items?.add(photoItem)
            groupItems.add(photoItem)
            photoCount++
        }
        return groupItems
    }

    /**
     * sourceType is read during construction, while it still holds its initial ALL, so the title
     * is set to an empty string here.
     */
    init {
        AlbumDataSourceManager.getInstance().addListener(albumListener)
        var mTitle: String = ""
        when (sourceType) {
            AlbumSourceType.IMAGE_ONLY -> {
                mTitle = ResourceUtil.getString(R.string.common_image)
            }

            AlbumSourceType.VIDEO_ONLY -> {
                mTitle = ResourceUtil.getString(R.string.common_video)
            }

            AlbumSourceType.ALL -> {
            }
        }
        title.value = mTitle
    }

    fun reloadAlbum() {
        // Only asks the manager to reload; new data comes back through onFolderChanged.
        AlbumDataSourceManager.getInstance().reloadAlbum(currentFolderId.value)
    }

    fun getFolderName(folderId: String?): String {
        // For "ALL", every source type except IMAGE_ONLY gets the video title.
        when (folderId) {
            "ALL" -> {
                return if (sourceType == AlbumSourceType.IMAGE_ONLY) ResourceUtil.getString(R.string.common_image) else ResourceUtil.getString(
                    R.string.common_video
                )
            }

            "ALL_VIDEO" -> {
                return ResourceUtil.getString(R.string.common_video)
            }
        }
        // Other ids are looked up in the loaded folders; an unknown id or unloaded folders give an
        // empty string.
        val target: AlbumFolderWrapper? = folders.value?.firstOrNull {
            val otherFolderId = it.albumFolder?.folderId
            return@firstOrNull TextUtils.equals(otherFolderId, folderId)
        }
        return target?.albumFolder?.name ?: ""
    }

    val lastClicked = MutableLiveData<AlbumItem?>(null)
    /**
     * Item点击-图片选择
     */
    fun onItemChecked(
        imageItem: ImageItem?, checkedListener: AlbumImageItemViewHolder.ItemActionListener.SelectionListener?
    ) {
        // A null item or an item without an album item is ignored.
        val albumItem: AlbumItem = imageItem?.item ?: return
        albumItem.isChecked = !albumItem.isChecked
        if (albumItem.isChecked) {
            if (checkedListener != null) {
                checkedListener.show()
            }
        } else {
            if (checkedListener != null) {
                checkedListener.hide()
            }
        }
        // Set on every toggle, checked or unchecked, so observers see each click even on the same
        // item.
        lastClicked.setValue(albumItem)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal the singleton would keep calling back into a cleared ViewModel.
        AlbumDataSourceManager.getInstance().removeListener(albumListener)
    }
}
