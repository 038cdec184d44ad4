/*
 * Loads local album folders, keeps those with a non-empty folder, and exposes them with the saved
 * auto-backup ids as LiveData. Creating the view model registers it as a load callback and starts
 * the data source, and onFoldersInit fills both values. The listeners change the selection in
 * memory only. saveSelectedAlbumFolder persists it and announces the change.
 */
package com.mivano.databox.photos.albumsync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.FolderListItem
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.event.setting.BackupFolderChangedEvent
import com.mivano.pantransfer.util.BackUpSetting
import io.reactivex.functions.BiConsumer

class AlbumSyncFolderViewModel : ViewModel(), IAlbumDataSource.LoadAlbumCallback {

    /**
     * Stays null until onFoldersInit delivers the filtered list.
     */
    val folderList = MutableLiveData<List<FolderListItem>>(null)
    /**
     * 相册同步文件夹ids
     */
    val backupFolderIdSet = MutableLiveData<MutableSet<String>>(mutableSetOf())

    init {
        // Registering before init lets onFoldersInit reach this instance; onCleared removes it
        // again.
        AlbumDataSourceManager.addLoadAlbumCallback(this)
        AlbumDataSourceManager.init("ALL")
    }

    override fun onFoldersInit() {
        AlbumDataSourceManager.getLocalFolders { localList ->
            val filterList = AutoBackupHelper.getAlbumFolders(localList)
            val finalList = mutableListOf<MediaFolder>()
            filterList.forEach {
                if (it.folder.isNotEmpty()){
                    finalList.add(it)
                }
            }
            val autoBackupFolderIds = BackUpSetting.getAutoBackupFolderIds(AppContext.get())
            // Copied to a mutable set so the listeners can add and remove ids in place.
            backupFolderIdSet.value = autoBackupFolderIds.toMutableSet()

            // Assigned after the selection ids, so a list observer can already read the saved
            // selection.
            folderList.value = finalList.map { FolderListItem(it) }
        }
    }

    override fun onDataUpdate(folderId: String) {
    }

    /**
     * Edits the current set in place and reassigns it so observers are notified; a null value
     * starts from an empty set.
     */
    val selectChangedListener = BiConsumer<String, Boolean> { folderId, selected ->
        val folderIdSet = backupFolderIdSet.value ?: mutableSetOf()
        if (selected == true) {
            folderIdSet.add(folderId)
        } else {
            folderIdSet.remove(folderId)
        }
        backupFolderIdSet.value = folderIdSet
    }

    val selectAllListener = BiConsumer<Collection<String>, Boolean> { folderIds, selected ->
        val folderIdSet = backupFolderIdSet.value ?: mutableSetOf()
        if (selected) {
            folderIdSet.addAll(folderIds)
        } else {
            // Deselecting clears every id, not only those in folderIds.
            folderIdSet.clear()
        }
        backupFolderIdSet.value = folderIdSet
    }

    override fun onCleared() {
        super.onCleared()
        AlbumDataSourceManager.removeLoadAlbumCallback(this)
    }

    /**
     * 保存备份目录
     */
    fun saveSelectedAlbumFolder() {
        // A null selection saves an empty list.
        val selectFolderSet = backupFolderIdSet.value?.toList() ?: emptyList()
        BackUpSetting.setAutoBackupFolderIds(AppContext.get(), selectFolderSet)
        // Sent after persisting, so receivers read the new ids.
        RxBusUtil.send(BackupFolderChangedEvent())
    }
}
