/*
 * Serves local album items filtered by a chosen data source and tracks the auto-backup setting.
 * switchDataSource records the choice in LiveData and through AlbumUtils, then calls reloadData.
 * reloadData, on the IO dispatcher, initialises the folder, loads its local images and posts them
 * filtered by currentDataSource. A bus subscription created with the view model updates
 * autoBackupLiveData on the main thread until onCleared disposes it.
 */
package com.mivano.databox.photos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.common.AlbumDataFrom
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.databox.photos.util.AlbumUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class LocalAlbumDataViewModel : AbstractAlbumDataViewModel() {

    /**
     * This is the folder id used when mFolderId is still empty.
     */
    override val sourceId: String = "ALL"

    private val mutableAutoBackupLiveData = MutableLiveData<Boolean>()
    val autoBackupLiveData: LiveData<Boolean> get() = mutableAutoBackupLiveData

    private val mutableDataSourceLiveData = MutableLiveData<AlbumDataFrom?>()
    val dataSourceLiveData: LiveData<AlbumDataFrom?> get() = mutableDataSourceLiveData

    /**
     * Subscribes as soon as the view model is built. An error is logged and, under Rx rules, ends
     * the subscription.
     */
    private val autoBackupSettingDisposable = RxBusUtil.listen(BackupSettingChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            mutableAutoBackupLiveData.value = it.isAllowBackup
        }) {
            TraceUtil.error(
                LocalAlbumDataViewModel::class.java.simpleName,
                "bindAutoBackupSettingSignal", it
            )
        }


    override val isLocal: Boolean
        get() = true

    fun switchDataSource(dataSource: AlbumDataFrom) {
        // This is set before reloadData so that the coroutine's filter reads the new choice
        // through currentDataSource.
        mutableDataSourceLiveData.value = dataSource
        AlbumUtils.saveAlbumDataFrom(dataSource)
        reloadData(mFolderId.ifEmpty { sourceId }, getCurrentDataType())
    }

    override fun reloadData(folderId: String, dataType: AlbumSourceType) {
        viewModelScope.launch(Dispatchers.IO) {
            AlbumDataSourceManager.initLocalAlbumFolder(folderId)
            // mFolderId changes only when a reload runs, and switchDataSource reuses it for the
            // next reload.
            mFolderId = folderId
            val localAlbumItems = AlbumDataSourceManager.getLocalImages(folderId, dataType)
            // LOCAL_ONLY keeps items whose isLocalOnlyData is true, and CLOUD_ONLY keeps the rest.
            // Null or any other value posts all items. For example, 5 items with 2 local-only give
            // 2, 3 or 5.
            when (currentDataSource) {
                AlbumDataFrom.LOCAL_ONLY -> {
                    mAlbumLiveData.postValue(localAlbumItems.filter { it.isLocalOnlyData })
                }

                AlbumDataFrom.CLOUD_ONLY -> {
                    mAlbumLiveData.postValue(localAlbumItems.filter { !it.isLocalOnlyData })
                }

                else -> {
                    mAlbumLiveData.postValue(localAlbumItems)
                }
            }
        }
    }

    val currentDataSource: AlbumDataFrom?
        get() = mutableDataSourceLiveData.value

    override fun onCleared() {
        super.onCleared()
        // Disposing stops backup events from reaching LiveData after the view model is cleared.
        autoBackupSettingDisposable.dispose()
    }
}
