/*
 * Counts the album items that exist only on the device and still need backup, adds up their bytes,
 * and keeps paths of finished backup tasks for preview. init() must be called first. If the backup
 * folder data is ready, it loads the counts at once. Otherwise it starts data preparation and
 * reloads when the prepare-complete event arrives. onCleared removes the task listener and the
 * subscription.
 */
package com.mivano.databox.photos.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.listener.MultiTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SleepBackupViewModel : ViewModel() {
    var isAlbumDataInit = false
    val mBackupCountLiveData = MutableLiveData<Pair<Int, Long>>()
    val backupCountLiveData: LiveData<Pair<Int, Long>>
        get() = mBackupCountLiveData
    val mShowBackupImageList = mutableListOf<String>()
    var disposable = CompositeDisposable()

    /**
     * Only the first call does any work, so the listener and the event subscription are registered
     * once per view model.
     */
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
        TaskManager.addBackupListener(queueStateListener, true)
        // Clearing before adding leaves only this one subscription, and each prepare-complete
        // event reloads the counts on the main thread.
        disposable.clear()
        disposable.addAll(RxBusUtil.listen(BackupDataPrepareCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                loadLocalAlbumItems()
            }
        )
    }

    override fun onCleared() {
        TaskManager.removeBackupListener(queueStateListener)
        disposable.dispose()
        super.onCleared()
    }

    private fun loadLocalAlbumItems() {
        // Two local-only files of 100 and 250 bytes post (2, 350). With no such files,
        // reduceOrNull returns null, so the result is (0, 0L). postValue is used because this runs
        // on an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            val localImageAlbumItems =
                AutoBackupHelper.getLocalFilterAlbumItems()
            val localImageFiles = localImageAlbumItems.filter { albumItem -> albumItem.isLocalOnlyData }
            val totalBytes = localImageFiles.map { albumItem ->
                albumItem.toFileObject().size
            }.reduceOrNull { acc, value -> acc + value } ?: 0L
            mBackupCountLiveData.postValue(Pair(localImageFiles.size, totalBytes))
        }
    }

    // Keeps the paths of up to five completed backup files for preview
    private val queueStateListener: MultiTaskListener = object : MultiTaskListener() {

        override fun onTaskStateChanged(taskInfo: TaskInfo?, code: String?, reason: String?) {
            // The size check runs before the add, so the list stops growing at five, and repeated
            // paths are not filtered out.
            if (taskInfo?.taskState == TaskStateEnum.COMPLETED && mShowBackupImageList.size < 5) {
                taskInfo.filePath?.let {
                    mShowBackupImageList.add(it)
                }
            }
        }
    }

}
