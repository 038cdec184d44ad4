/*
 * Holds the folder rows and the set of chosen folder ids for the backup folder screen. On creation
 * it registers with the album data source manager and switches it to "ALL". loadFolders queries
 * folders, keeps those with a path, seeds the selection from the stored backup folder ids and
 * publishes one BackupFolderItem per folder. Selection changes arrive through selectionListener,
 * saveSelection persists them and posts a change event, and onCleared unregisters from the
 * manager.
 */
package com.mivano.databox.biz.album.backup

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AlbumDataSource
import unnamed.AlbumDataSourceManager
import unnamed.AlbumFolder
import unnamed.AlbumFolderEntry
import unnamed.AlbumFolderHelper
import unnamed.BackUpSettings
import unnamed.BackupFolderItem
import unnamed.BackupFoldersChangedEvent
import unnamed.BiCallback
import unnamed.DingtalkBase
import unnamed.EventBusUtil

class AlbumBackupFolderViewModel
    : ViewModel(), AlbumDataSource.Listener {

    private val folderLiveData: MutableLiveData<List<BackupFolderItem>?> = MutableLiveData(null)
    private val selectedFolderIdsLiveData: MutableLiveData<MutableSet<String>> = MutableLiveData(mutableSetOf())

    val folders: MutableLiveData<List<BackupFolderItem>?>
        get() = folderLiveData

    val selectedFolderIds: MutableLiveData<MutableSet<String>>
        get() = selectedFolderIdsLiveData

    // Changes the current set in place and then reassigns it, so observers are notified even
    // though the instance is the same; for example {a} with (b, true) becomes {a, b}, and then (a,
    // false) gives {b}.
    val selectionListener = object : BiCallback<String, Boolean> {
        override fun call(folderId: String, selected: Boolean) {
            selectedFolderIds.value = (selectedFolderIds.value ?: mutableSetOf()).let {
                if (selected == true) it.add(folderId) else it.remove(folderId)
                it
            }
        }
    }

    init {
        AlbumDataSourceManager.getInstance().addListener(this)
        AlbumDataSourceManager.getInstance().switchAlbum("ALL")
    }

    private fun postFolderEvent() {
        EventBusUtil.post(BackupFoldersChangedEvent())
    }

    override fun loadFolders() {
        AlbumDataSourceManager.getInstance().queryFolders(object : AlbumDataSource.Callback<List<AlbumFolderEntry>> {
            override fun onSuccess(originFolders: List<AlbumFolderEntry>?) {
                val data = folders
                // Drops folders whose path is null or empty, replaces the selection with the ids
                // getBackupFolderIds returns for the remaining folders, then wraps each folder in
                // a row that is unselectable when its name is excluded.
                val copy = AlbumFolderHelper.toAlbumFolders(originFolders)
                    .filter { albumFolder: AlbumFolder ->
                        albumFolder.path().isNullOrEmpty().not()
                    }
                    .let { albumFolders: List<AlbumFolder> ->
                        AlbumFolderHelper.getBackupFolderIds(DingtalkBase.getInstance().application, albumFolders)
                            .also {
                                selectedFolderIds.value = it.toMutableSet()
                            }
                        albumFolders
                    }
                    .map { albumFolder: AlbumFolder ->
                        BackupFolderItem(albumFolder).apply {
                            setSelectable(!AlbumFolderHelper.excludedFolders.isExcluded(name()))
                        }
                    }
                // The selection is set during the mapping above, so observers receive the saved
                // selection before the new rows.
                data.value = copy
            }
        })
    }

    fun saveSelection(context: Context) {
        // A null selection is saved as an empty list, and the event is posted only after the
        // settings are written.
        BackUpSettings.setBackupFolderIds(context, selectedFolderIds.value?.toList() ?: emptyList<String>())
        postFolderEvent()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addListener call in init, so the manager keeps no reference to a cleared
        // view model.
        AlbumDataSourceManager.getInstance().removeListener(this)
    }

    override fun onFolderChanged(folderId: String) {
    }
}
