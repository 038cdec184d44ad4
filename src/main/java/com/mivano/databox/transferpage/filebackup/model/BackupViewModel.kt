/*
 * Mirrors the WeChat and QQ backup streams from FileBackupManager into two LiveData holders,
 * updated on the main thread. Subscriptions start at construction, and restartObservations
 * re-creates them. onCleared disposes them when the ViewModel ends. setBackup changes the
 * periodic-backup flag and then resubscribes. observe attaches one observer to both holders, so it
 * receives units for either source.
 */
package com.mivano.databox.transferpage.filebackup.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mivano.databox.transferpage.filebackup.worker.FileBackupManager
import com.mivano.pantransfer.model.BackupSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BackupViewModel: ViewModel() {
    private var weiXinDisposable: Disposable? = null
    private var qqDisposable: Disposable? = null
    private val weiXinLiveData = MutableLiveData<BackupUnit>()
    private val qqLiveData = MutableLiveData<BackupUnit>()
    private val listLiveData = mutableListOf(weiXinLiveData, qqLiveData)

    init {
        restartObservations()
    }

    fun restartObservations() {
        // Disposing first keeps a repeated call from leaving the earlier subscriptions running
        // alongside the new ones.
        disposeObservations()
        weiXinDisposable = FileBackupManager.observeBackupUnit(BackupSource.WeChat)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                weiXinLiveData.value = it
            }
        qqDisposable = FileBackupManager.observeBackupUnit(BackupSource.QQ)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                qqLiveData.value = it
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposeObservations()
    }

    fun disposeObservations() {
        weiXinDisposable?.dispose()
        qqDisposable?.dispose()
    }

    fun setBackup(backupSource: BackupSource, backup: Boolean) {
        FileBackupManager.triggerPeriodicBackupEnabled(backupSource, backup)
        // Resubscribes so both holders follow fresh streams after the flag changes.
        restartObservations()
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in BackupUnit>) {
        for (ld in listLiveData) {
            // For a fragment, its view lifecycle is used, so delivery stops when the view is
            // destroyed even if the fragment lives on.
            val o = if (owner is Fragment) owner.viewLifecycleOwner else owner
            ld.observe(o, observer)
        }
    }
}
