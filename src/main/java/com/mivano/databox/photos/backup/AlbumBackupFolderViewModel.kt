/*
 * Holds the state for choosing which local album folders are backed up automatically. On
 * construction it registers itself as a load callback with AlbumDataSourceManager and starts
 * loading. When onFoldersInit fires, it fills the full folder list, the two filtered lists derived
 * from it, and the set of already-selected folder ids. The two listeners edit that id set and
 * republish it. saveSelectedAlbumFolder persists the set and posts a change event, and onCleared
 * unregisters the callback.
 */
package com.mivano.databox.photos.backup

import android.content.Context

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import com.mivano.databox.photos.event.setting.BackupFolderChangedEvent
import com.mivano.pantransfer.util.BackUpSetting

import io.reactivex.functions.BiConsumer

class AlbumBackupFolderViewModel : ViewModel(), LifecycleObserver,
    IAlbumDataSource.LoadAlbumCallback {
    /**
     * Exposed as a plain field to Java callers; it stays null until onFoldersInit has run.
     */
    @JvmField
    val folderListAll = MutableLiveData<List<FolderListItem>?>(null)
    val folderList = MutableLiveData<List<FolderListItem>?>(null)
    val folderListOther = MutableLiveData<List<FolderListItem>?>(null)
    /**
     * The listeners modify this same set instance in place and then reassign it, so observers are
     * notified even though the reference does not change.
     */
    val backupFolderIdSet = MutableLiveData<MutableSet<String>>(mutableSetOf())

    val selectChangedListener = BiConsumer<String, Boolean> { folderId, selected ->
        val albumName = folderListAll.value?.find { it.id == folderId }?.name
        SpmUtil.click(
            "Button-click_albumlist_select_backup", mutableMapOf(
                Pair("album_id", folderId),
                Pair("album_name", albumName),
                Pair("uid", AccountModuleApi.getInstance().getUserId())
            )
        )
        // The set held by the LiveData is changed directly, so readers of value see the change
        // before observers are notified.
        val albumIdSet = (backupFolderIdSet.value ?: mutableSetOf())
        if (selected == true) {
            albumIdSet.add(folderId)
        } else {
            albumIdSet.remove(folderId)
        }
        backupFolderIdSet.value = albumIdSet
    }

    val selectAllListener = BiConsumer<Collection<String>, Boolean> { folderIdSet, selected ->
        val albumIdSet = (backupFolderIdSet.value ?: mutableSetOf())
        if (selected) {
            albumIdSet.addAll(folderIdSet)
        } else {
            // Deselecting clears every id, not only those passed in: with {a, b, x} selected,
            // deselecting all of {a, b} leaves an empty set.
            albumIdSet.clear()
        }
        backupFolderIdSet.value = albumIdSet
    }

    init {
        AlbumDataSourceManager.addLoadAlbumCallback(this)
        AlbumDataSourceManager.init("ALL")
    }

    override fun onFoldersInit() {
        // Folders with an empty folder value are dropped, and distinct() removes duplicates
        // according to FolderListItem equality.
        AlbumDataSourceManager.getLocalFolders { folders ->
            val filterFolders = AutoBackupHelper.getAlbumFolders(folders)
                .filter { it.folder.isNotEmpty() }
            val backupFolderIds = AutoBackupHelper.getBackupFolderIds(
                AppContext.get(), filterFolders
            )
            backupFolderIdSet.value = backupFolderIds.toMutableSet()
            folderListAll.value = filterFolders.map { FolderListItem(it) }.distinct()
            // Whitelisted folders that are not blacklisted
            folderList.value = folderListAll.value?.filter {
                AutoBackupHelper.isWhiteListAlbumFolders(it) && !AutoBackupHelper.isBlackListAlbumFolders(it)
            }
            // Remaining folders, excluding hidden ones whose name starts with a dot
            folderListOther.value = folderListAll.value?.filter {
                !AutoBackupHelper.isBlackListAlbumFolders(it) &&
                    !AutoBackupHelper.isWhiteListAlbumFolders(it) &&
                    !it.name.startsWith(".")
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        AlbumDataSourceManager.removeLoadAlbumCallback(this)
    }

    fun saveSelectedAlbumFolder(
        context: Context,
        defaultFolderId: String? = null
    ) {
        // Fallback: if nothing is selected (null or empty) and a default id such as "cam" is
        // given, ["cam"] is saved; otherwise the selection is saved, even if it is empty.
        val backupFolderIds = if (backupFolderIdSet.value.isNullOrEmpty() && defaultFolderId != null) {
            listOf(defaultFolderId)
        } else {
            backupFolderIdSet.value?.toList().orEmpty()
        }
        BackUpSetting.setAutoBackupFolderIds(context, backupFolderIds)
        triggerLocalNotification()
    }

    fun triggerLocalNotification() {
        RxBusUtil.send(BackupFolderChangedEvent())
    }

    /**
     * Does nothing, so per-folder updates do not refresh these lists.
     */
    override fun onDataUpdate(folderId: String) {
    }
}
