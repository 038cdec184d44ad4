/*
 * Publishes the local album items that are also present in the cloud, meaning they are already
 * backed up, so they can be offered for clutter removal. Construction registers this view model as
 * a load callback and initializes the "ALL" data source. Once folders are initialized,
 * onFoldersInit filters the items on an IO thread and posts them. onCleared unregisters the
 * callback.
 */
package com.mivano.databox.photos.clutter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.IAlbumDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackedUpClutterRemovalViewModel : ViewModel(), IAlbumDataSource.LoadAlbumCallback {
    private val mBackedUpLocalFilesLiveData = MutableLiveData<List<AlbumItemInterface>>()
    val backedUpItemsLiveData: LiveData<List<AlbumItemInterface>> = mBackedUpLocalFilesLiveData

    init {
        AlbumDataSourceManager.addLoadAlbumCallback(this)
        AlbumDataSourceManager.init("ALL")
    }

    override fun onCleared() {
        super.onCleared()
        AlbumDataSourceManager.removeLoadAlbumCallback(this)
    }

    override fun onFoldersInit() {
        loadBackedUpImages()
    }

    /**
     * Per-folder updates are ignored, so the list refreshes only through onFoldersInit or a direct
     * call to loadBackedUpImages.
     */
    override fun onDataUpdate(folderId: String) {
    }

    fun loadBackedUpImages() {
        viewModelScope.launch(Dispatchers.IO) {
            val localFilesMediaCache: List<AlbumItemInterface>? =
                AlbumDataSourceManager.getLocalImages("ALL", AlbumSourceType.ALL)
            // Items that exist both locally and in the cloud
            mBackedUpLocalFilesLiveData.postValue(
                localFilesMediaCache?.filter { local ->
                    !local.isLocalOnlyData && !local.isRemoteOnlyData
                } ?: emptyList()
            )
        }
    }
}
