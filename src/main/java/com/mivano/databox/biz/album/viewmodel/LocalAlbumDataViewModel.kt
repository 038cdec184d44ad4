/*
 * Specialises the album data model for the fixed source id "ALL" and filters the loaded items by
 * location. LOCAL_ONLY keeps isLocal items, CLOUD_ONLY drops them, and any other or null choice
 * keeps them all. The choice starts from UserSettings and changes through setDataSource, which
 * saves it and reloads. Auto-backup events from EventBus are mirrored into autoBackupEnabled, and
 * that subscription is disposed in onCleared after the base cleanup.
 */
package com.mivano.databox.biz.album.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivano.databox.biz.album.AlbumDataFrom
import com.mivano.databox.biz.album.AlbumSourceType
import io.reactivex.functions.Consumer
import unnamed.AlbumDataSourceManager
import unnamed.AppSchedulers
import unnamed.AutoBackupSettingEvent
import unnamed.EventBus
import unnamed.Logger
import unnamed.UserSettings

open class LocalAlbumDataViewModel : AbstractAlbumDataViewModel() {
    private val sourceId = "ALL"
    private val autoBackupEnabled = MutableLiveData<Boolean>()
    private val dataSource = MutableLiveData<AlbumDataFrom>(UserSettings.getLocalAlbumDataFrom())

    /**
     * The flag is true when backup is enabled or pending. For example, disabled but pending still
     * gives true.
     */
    private val autoBackupDisposable = EventBus.observe(AutoBackupSettingEvent::class.java)
        .j4(AppSchedulers.mainThread())
        .subscribe({ event ->
            autoBackupEnabled.value = event.isEnabled || event.isPending
        }, AutoBackupErrorLogger)

    val autoBackupEnabledData: LiveData<Boolean>
        get() {
            return autoBackupEnabled
        }

    val dataSourceData: LiveData<AlbumDataFrom>
        get() {
            return dataSource
        }

    val dataSourceFlag: AlbumDataFrom?
        get() {
            return dataSource.value
        }

    override fun assignSourceId(): String {
        return sourceId
    }

    /**
     * Replaces the base load entirely, so it does not log, and it filters on every reload,
     * including debounced refreshes.
     */
    override fun loadData(dataType: AlbumSourceType) {
        val items = AlbumDataSourceManager.getInstance().getAlbumItems(assignSourceId(), dataType)
        when (dataSourceFlag) {
            AlbumDataFrom.LOCAL_ONLY -> {
                mutableItems.value = items.filter { it.isLocal }
            }

            AlbumDataFrom.CLOUD_ONLY -> {
                mutableItems.value = items.filterNot { it.isLocal }
            }

            else -> mutableItems.value = items
        }
    }

    /**
     * Unlike the base setDataType, this does not skip an unchanged value: every call saves and
     * reloads.
     */
    fun setDataSource(dataSource: AlbumDataFrom) {
        this.dataSource.value = dataSource
        UserSettings.setLocalAlbumDataFrom(dataSource)
        loadData(dataType)
    }

    object AutoBackupErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Logger.error(LocalAlbumDataViewModel::class.java.simpleName, "bindAutoBackupSettingSignal", t)
        }
    }

    override fun onCleared() {
        super.onCleared()
        autoBackupDisposable.dispose()
    }
}
