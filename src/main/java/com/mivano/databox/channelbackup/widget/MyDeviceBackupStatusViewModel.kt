/*
 * Exposes two backup counts to observers through LiveData: how many local-only items still await
 * backup, and how many distinct album folders exist. init runs once per instance. It either loads
 * the items right away or starts backup data preparation, and in both cases it subscribes to the
 * prepare-complete event so the items are reloaded afterwards. Each load runs on the IO dispatcher
 * and publishes with postValue, which is safe from a background thread. The Rx subscription lives
 * until onCleared disposes it.
 */
package com.mivano.databox.channelbackup.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.backup.BackupDataPrepareCompleteEvent
import com.mivano.databox.photos.data.AlbumDataSourceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyDeviceBackupStatusViewModel : ViewModel() {

    private val mBackupCountLiveData = MutableLiveData<Int>()
    private var disposable = CompositeDisposable()
    val backupCountLiveData: MutableLiveData<Int>
        get() = mBackupCountLiveData

    private val mbackupAblumCountLiveData = MutableLiveData<Int>()


    val backupAblumCountLiveData: MutableLiveData<Int>
        get() = mbackupAblumCountLiveData

    /**
     * Guards init so that repeated calls neither restart preparation nor stack duplicate event
     * subscriptions.
     */
    private var isAlbumDataInit: Boolean = false
    fun init() {
        if (isAlbumDataInit) {
            return
        }
        isAlbumDataInit = true
        if (AutoBackupHelper.isBackupFolderInit) {
            loadLocalAlbumItems()
        } else {
            AutoBackupHelper.initBackupData()
        }
        // Reload the local items once the backup data has been prepared
        disposable.clear()
        disposable.addAll(RxBusUtil.listen(BackupDataPrepareCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
                loadLocalAlbumItems()
            }
        )

    }

    fun loadLocalAlbumCount() {
        viewModelScope.launch(Dispatchers.IO) {
            AlbumDataSourceManager.getLocalFolders { localAlbumList ->
                val caucrateFolders =
                    AutoBackupHelper.getAlbumFolders(localAlbumList)
                // Equal folder entries count once, so a folder returned twice adds one to the
                // posted size.
                val photoAlbumFolders = caucrateFolders.distinct()
                backupAblumCountLiveData.postValue(photoAlbumFolders.size)
            }
        }
    }

    fun loadLocalAlbumItems() {
        viewModelScope.launch(Dispatchers.IO) {
            val localAlbumItems: List<AlbumItemInterface> =
                AutoBackupHelper.getLocalFilterAlbumItems()
            // Only items flagged isLocalOnlyData are counted; for example, 10 filtered items with
            // 3 local-only posts 3.
            backupCountLiveData.postValue(localAlbumItems.filter { it.isLocalOnlyData }.size)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing, unlike clearing, also makes the container reject any later additions.
        disposable.dispose()
    }

}
