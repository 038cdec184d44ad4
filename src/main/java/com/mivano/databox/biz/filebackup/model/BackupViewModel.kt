/*
 * Holds one LiveData per backup source, fed by FileBackupManager streams that are delivered on the
 * main thread. observeState attaches a single observer to both LiveData, so that observer receives
 * both sources and must tell them apart itself. setBackupEnabled re-subscribes after changing the
 * setting, and onCleared disposes both subscriptions.
 */
package com.mivano.databox.biz.filebackup.model

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mivano.databox.biz.filebackup.worker.FileBackupManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import unnamed.BackupStatus

/**
 * 自动备份的 view 模型。在 [BackupSource] 粒度提供状态。
 */
class BackupViewModel : ViewModel() {
    private var weiXinDisposable: Disposable? = null
    private var qqDisposable: Disposable? = null

    private val weChatState = MutableLiveData<BackupStatus>()
    private val qqState = MutableLiveData<BackupStatus>()

    /**
     * The observer is attached in list order, WeChat first and then QQ.
     */
    private val stateLiveDatas = mutableListOf(weChatState, qqState)

    init {
        subscribeObservations()
    }

    private fun disposeObservations() {
        weiXinDisposable?.dispose()
        qqDisposable?.dispose()
    }

    private fun subscribeObservations() {
        // The old subscriptions are disposed before being replaced, so earlier streams stop
        // writing into the LiveData.
        disposeObservations()
        weiXinDisposable =
            FileBackupManager.observeBackupUnit(BackupSource.WeChat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Setting value directly requires the main thread, which the observeOn above
                    // provides.
                    weChatState.value = it
                }

        qqDisposable =
            FileBackupManager.observeBackupUnit(BackupSource.QQ)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    qqState.value = it
                }
    }

    override fun onCleared() {
        super.onCleared()
        disposeObservations()
    }

    /**
     * 响应更新。
     */
    fun observeState(
        owner: LifecycleOwner,
        observer: Observer<in BackupStatus>,
    ) {
        stateLiveDatas.forEach {
            // For a fragment, the view lifecycle is used, so observation ends with the view. A
            // recreated view then adds a new observer instead of keeping a duplicate. The observer
            // also receives each LiveData's current value, if it has one.
            it.observe(if (owner is Fragment) owner.viewLifecycleOwner else owner, observer)
        }
    }

    fun setBackupEnabled(backupSource: BackupSource, backup: Boolean) {
        FileBackupManager.setBackupEnabled(backupSource, backup)
        // Both sources are re-subscribed, not only the one that changed. Each LiveData keeps its
        // last value until a new emission arrives.
        subscribeObservations()
    }
}
