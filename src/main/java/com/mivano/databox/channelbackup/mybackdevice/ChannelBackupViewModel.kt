/*
 * Turns a backup device list response into a sectioned row model for a screen and keeps that model
 * current. loadData asks BackupDeviceListManager for the list, and convertData splits the current
 * device from the others, adds channel rows, and publishes a loading status and a DataModel
 * through LiveData. Delete and rename events from RxBusUtil, subscribed at construction, edit the
 * last posted model, and onCleared disposes those subscriptions. The handlers read latestDataModel
 * because postValue applies values later, on the main thread.
 */
package com.mivano.databox.channelbackup.mybackdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.recycleview.utils.ListLoadingStatusControl.Status
import com.mivano.common.util.Callback
import com.mivano.databox.channelbackup.BackupDeviceListManager
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.event.BackupDeviceDeleteEvent
import com.mivano.databox.channelbackup.event.BackupDeviceRenameEvent
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupNoOtherDeviceItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupSectionHeader
import com.mivano.databox.channelbackup.mybackdevice.model.ListItem
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceListResponse
import com.mivano.databox.library.util.RxBusUtil

import io.reactivex.disposables.CompositeDisposable

class ChannelBackupViewModel : ViewModel() {

    private val mLoadingStatus =
            MutableLiveData<Status>()
    val loadStatus: LiveData<Status>
        get() = mLoadingStatus

    private val _dataModelLiveData = MutableLiveData<DataModel>()
    val dataModelLiveData: LiveData<DataModel> = _dataModelLiveData

    // The model most recently handed to postValue, which may not have been applied yet.
    @Volatile
    private var latestDataModel: DataModel? = null

    var subscription = CompositeDisposable()

    init {
        subscription.addAll(
                RxBusUtil.listen(BackupDeviceDeleteEvent::class.java).subscribe { event ->
                    val dataModel = latestDataModel ?: return@subscribe
                    // Builds a new model instead of editing the list, and records it before
                    // posting so that a second event arriving before the post is applied works on
                    // the shortened list.
                    val newModel = dataModel.removeItem(event.device)
                    latestDataModel = newModel
                    _dataModelLiveData.postValue(newModel)
                },
                RxBusUtil.listen(BackupDeviceRenameEvent::class.java).subscribe { event ->
                    val dataModel = latestDataModel ?: return@subscribe
                    // Renames in place: the matching device's displayName is overwritten on the
                    // existing object and the same model is posted again, so latestDataModel needs
                    // no update; an unknown id changes nothing.
                    dataModel.deviceChannelList.filterIsInstance<BackupDeviceItemModel>()
                            .firstOrNull { it.item.deviceId == event.device.item.deviceId }?.item?.displayName = event.device.item.displayName
                    _dataModelLiveData.postValue(dataModel)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    class DataModel(
            val availableSize: Long,
            val earlyBackupTime: Long,
            val currentDevice: BackupDeviceItemModel,
            val deviceChannelList: List<ListItem>,
            val deviceChannelHasLight: Boolean,
            val numberOfBackedUpDevice: Int,
            val numberOfDevice: Int,
    ) {
        /**
         * Returns a copy without any device row whose deviceId matches; headers, channels, the
         * current device and both counts are carried over as they were.
         */
        fun removeItem(itemModel: BackupDeviceItemModel): DataModel {
            val newList = deviceChannelList.toMutableList().apply {
                removeAll { it is BackupDeviceItemModel && it.item.deviceId == itemModel.item.deviceId }
            }
            return DataModel(
                    availableSize,
                    earlyBackupTime,
                    currentDevice,
                    newList,
                    deviceChannelHasLight,
                    numberOfBackedUpDevice,
                    numberOfDevice,
            )
        }
    }

    fun loadData() {
        // Skips the request while one is running and after any successful load, since success
        // leaves the status at MORE_COMPLETE.
        if (mLoadingStatus.value == Status.LOADING || mLoadingStatus.value == Status.MORE_COMPLETE) {
            return
        }
        mLoadingStatus.postValue(Status.LOADING)

        BackupDeviceListManager.loadData(object : Callback<BackupDeviceListResponse> {
            override fun onSuccess(response: BackupDeviceListResponse) {
                convertData(response)
            }

            override fun onException(code: String?, message: String?) {
                // Reports ERROR only when no model has been applied yet; a failure after a list
                // was shown leaves that list in place.
                if (_dataModelLiveData.value == null) {
                    mLoadingStatus.postValue(Status.ERROR)
                }
            }

            override fun onProgress(response: BackupDeviceListResponse?, progress: Int) {
            }

        })
    }

    fun convertData(response: BackupDeviceListResponse) {
        val resultList = ArrayList<ListItem>()

        val deviceTitle = ContextUtils.getString(R.string.channel_backup_section_title_other_device)
        resultList.add(BackupSectionHeader(deviceTitle))

        val otherDeviceList = ArrayList<BackupDeviceItemModel>()
        var currentDevice: BackupDeviceItemModel? = null

        // Each response item becomes one device model, and a null deviceItems gives no devices; if
        // several are marked current the last one wins, and the current device never enters the
        // row list.
        response.deviceItems?.forEach {
            val deviceItem = BackupDeviceItemModel(it)
            if (deviceItem.isCurrentDevice) {
                currentDevice = deviceItem
            } else {
                otherDeviceList.add(deviceItem)
            }
        }

        if (otherDeviceList.isEmpty()) {
            resultList.add(BackupNoOtherDeviceItemModel())
        } else {
            resultList.addAll(otherDeviceList)
        }

        // A null appletItems adds no channel section, but an empty one still adds the channel
        // header. E.g. two other devices and three channels give header, 2 devices, header, 3
        // channels: 7 rows.
        response.appletItems?.map { BackupChannelItemModel(it) }?.let {
            val channelTitle = ContextUtils.getString(R.string.channel_backup_section_title_channel)
            resultList.add(BackupSectionHeader(channelTitle))
            resultList.addAll(it)
        }

        // && binds tighter than ||, so this is true when any listed device or channel has
        // lightEnable; the current device is not in the list and is not checked.
        val hasLight = resultList.any { it is BackupDeviceItemModel && it.lightEnable || it is BackupChannelItemModel && it.lightEnable }

        if (currentDevice == null) {
            mLoadingStatus.postValue(Status.ERROR)
            return
        }

        mLoadingStatus.postValue(Status.MORE_COMPLETE)
        // The !! is needed because currentDevice is assigned inside the forEach lambda, which
        // blocks a smart cast even after the null check.
        val newModel = DataModel(response.availableSize, response.earlyBackupTime, currentDevice!!, resultList, hasLight, response.numberOfBackedUpDevice(), response.numberOfDevice())
        latestDataModel = newModel
        _dataModelLiveData.postValue(newModel)
    }
}
