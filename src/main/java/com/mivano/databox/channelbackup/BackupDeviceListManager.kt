/*
 * Keeps one cached backup device list response in LiveData and fetches it through BackupRpc on a
 * background coroutine, putting the current device first. loadDataIfNeed returns the cached value
 * if there is one and otherwise calls loadData. getCurrentDeviceItem and getChannelItem build on
 * loadDataIfNeed to find a single entry and pass it on as a model. RxBus delete and rename events
 * edit the cached response in place and post it again. onLogout clears the cache so the next
 * request fetches again.
 */
package com.mivano.databox.channelbackup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build
import com.mivano.common.exception.PanException
import com.mivano.common.launch.PanModuleCacheData
import com.mivano.common.util.Callback
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.SystemUtils
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.channelbackup.event.BackupDeviceDeleteEvent
import com.mivano.databox.channelbackup.event.BackupDeviceRenameEvent
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.service.BackupRpc
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceItem
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceListResponse
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.pantransfer.util.BackUpSetting
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BackupDeviceListManager : PanModuleCacheData() {

    /**
     * Built on the first getFakeCurrentDeviceList call and reused after that, so its device id,
     * names and enable flag are fixed at that moment.
     */
    private val fakeCurrentDeviceListLazy = lazy {
        BackupDeviceListResponse().apply {
            this.deviceItems = listOf(generateCurrentDevice())
        }
    }

    /**
     * A null value means nothing is loaded yet, and loadDataIfNeed depends on that. Failed loads
     * never write to it, so the next call tries again.
     */
    val mBackupDeviceListResponse = MutableLiveData<BackupDeviceListResponse>(null)


    val backupDeviceListResponse: LiveData<BackupDeviceListResponse>
        get() = mBackupDeviceListResponse

    @JvmOverloads
    fun loadDataIfNeed(callback: Callback<BackupDeviceListResponse>? = null) {
        // While a request is still running the value stays null, so each call made in that time
        // starts its own request.
        if (mBackupDeviceListResponse.value == null) {
            loadData(callback)
        }else {
            // On a cache hit the callback runs at once, on the caller's thread.
            callback?.onSuccess(mBackupDeviceListResponse.value)
        }
    }

    @JvmOverloads
    fun loadData(callback: Callback<BackupDeviceListResponse>? = null) {
        // The coroutine runs in GlobalScope, so it is not tied to any screen's lifecycle.
        GlobalScope.launch {
            BackupRpc.getDeviceListSummary().onSuccess { response ->
                val deviceItems = response.deviceItems
                deviceItems?.let {
                    // indexOfFirst gives -1 when the device is missing and 0 when it is already
                    // first; only a positive index moves it. For example, [A, B, C] with C as the
                    // current device becomes [C, A, B].
                    val index = deviceItems.indexOfFirst { it.deviceId == getUserDeviceManger(AppContext.get()).getUserDeviceId() }
                    if (index > 0) {
                        // 如果当前设备在列表中间，需要放到第一个位置
                        val result = deviceItems.toMutableList()
                        val currentDeviceItem = result[index]
                        result.removeAt(index)
                        result.add(0, currentDeviceItem)
                        response.deviceItems = result
                    }
                }
                // postValue is used because this runs off the main thread, and observers see the
                // value only once the main thread handles it.
                mBackupDeviceListResponse.postValue(response)
                // Success callbacks are posted to the main looper. The failure branch below calls
                // the callback directly on the coroutine's thread.
                MainLooperHandler.instance().post{
                    callback?.onSuccess(response)
                }
            }.onFailure {
                (it as? PanException)?.let { exception ->
                    callback?.onException(exception.code, exception.message)
                } ?: callback?.onException(null, it.message)
            }
        }
    }

    /**
     * The item is looked up in the cached LiveData value, not in the response argument. Nothing is
     * called back if no item matches or the load fails.
     */
    fun getCurrentDeviceItem(successCallBack :(BackupDeviceItemModel) -> Unit) {
        loadDataIfNeed(object : Callback<BackupDeviceListResponse> {
            override fun onSuccess(response: BackupDeviceListResponse?) {
                mBackupDeviceListResponse.value?.deviceItems?.firstOrNull {
                    it.deviceId == getUserDeviceManger(AppContext.get()).getUserDeviceId()
                }?.let {
                    successCallBack(BackupDeviceItemModel(it))
                }
            }

            override fun onException(code: String?, message: String?) {

            }

            override fun onProgress(response: BackupDeviceListResponse?, progress: Int) {

            }
        })
    }

    fun getChannelItem(channel: String, successCallBack :(BackupChannelItemModel) -> Unit) {
        loadDataIfNeed(object : Callback<BackupDeviceListResponse> {
            override fun onSuccess(response: BackupDeviceListResponse?) {
                // Looks up the applet items by channel, and as above a miss or a failure is
                // ignored.
                mBackupDeviceListResponse.value?.appletItems?.firstOrNull {
                    it.channel == channel
                }?.let {
                    successCallBack(BackupChannelItemModel(it))
                }
            }

            override fun onException(code: String?, message: String?) {

            }

            override fun onProgress(response: BackupDeviceListResponse?, progress: Int) {

            }
        })
    }

    /**
     * The subscriptions live as long as this object does, and they start when the object is first
     * used.
     */
    private var subscription = CompositeDisposable()
    init {
        subscription.addAll(
            RxBusUtil.listen(BackupDeviceDeleteEvent::class.java).subscribe { event ->
                val current = mBackupDeviceListResponse.value?: return@subscribe
                // Works on a copy, removes every item with the deleted id, puts the list back into
                // the same response object and posts it again so observers are told.
                current.deviceItems?.toMutableList()?.let {
                    it.removeAll { item ->
                        item.deviceId == event.device.item.deviceId
                    }
                    current.deviceItems = it
                    mBackupDeviceListResponse.postValue(current)
                }
            },
            RxBusUtil.listen(BackupDeviceRenameEvent::class.java).subscribe { event ->
                val current = mBackupDeviceListResponse.value?: return@subscribe
                current.deviceItems?.toMutableList()?.let {
                    // The copy holds the same item objects, so setting displayName also changes
                    // the item that earlier holders of the response can see.
                    current.deviceItems = it
                    it.firstOrNull {item -> item.deviceId == event.device.item.deviceId }?.displayName = event.device.item.displayName
                    mBackupDeviceListResponse.postValue(current)
                }
            }
        )
    }

    override fun onLogout() {
        // Resets to null so the next user's data is fetched again.
        mBackupDeviceListResponse.postValue(null)
    }

    fun getFakeCurrentDeviceList(): BackupDeviceListResponse {
        return fakeCurrentDeviceListLazy.value
    }

    /**
     * Describes this device using build and settings values, for example "Android" plus the
     * release on most phones, or "Harmony" plus the Harmony version on Huawei HarmonyOS phones.
     */
    fun generateCurrentDevice(): BackupDeviceItem {
        val context = AppContext.get()
        val item = BackupDeviceItem()
        item.deviceId = getUserDeviceManger(context).getUserDeviceId()
        item.deviceModel = Build.getMODEL()
        item.deviceName = Build.getBRAND()
        item.deviceSystemVersion = if (SystemUtils.isHuawei() && SystemUtils.isHarmonyOs(context)) {
            "Harmony ${SystemUtils.harmonyVersion}"
        } else {
            "Android ${Build.VERSION.getRELEASE()}"
        }
        item.deviceType = "Android"
        item.enable = BackUpSetting.isAllowAutoBackup(context)
        return item
    }
}
