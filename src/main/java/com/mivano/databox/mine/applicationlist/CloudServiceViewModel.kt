/*
 * Fetches the cloud app list over RPC, drops note and mini-app entries whose modules are off,
 * wraps each remaining entry as an AppInfoItem, copies server display data into the matching
 * entries of the shared feature map, and publishes the list through LiveData. Callers run
 * initList, observe appInfoLiveData, and may then look entries up by action id.
 * getFeatureByActionId reads whatever value was last posted.
 */
package com.mivano.databox.mine.applicationlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.frame.navigation.getAllFeatureMap
import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.NoteModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.mine.service.MineRpc
import com.mivano.databox.mine.service.idl.appList.AppInfoItem
import kotlinx.coroutines.launch

/**
 * viewmodel for cloud app list
 */
class CloudServiceViewModel : ViewModel() {
    private val TAG = "CloudServiceViewModel"

    /**
     * Null means the last request failed; an empty list means it succeeded with no usable entries,
     * including a null result.
     */
    private val _appInfoLiveData = MutableLiveData<List<AppInfoItem>?>()

    fun initList() {
        viewModelScope.launch {
            MineRpc.appList().onSuccess {
                // keep note and mini-app entries only when their module is available and enabled
                val appList = it.result?.filter {
                    when {
                        it.actionId == "smartdrive://app/note" -> {
                            NoteModuleApi.getInstance()?.getNoteModuleEnable() == true
                        }
                        it.actionId == "smartdrive://app/miniApp" -> {
                            PhaModuleApi.getInstance()?.checkTinyAppEnable(it.miniAppId) == true
                        }
                        else -> true
                    }
                }?.map {
                    AppInfoItem(it)
                }?.toMutableList() ?: mutableListOf()

                TraceUtil.info(TAG, "launch_yunpan_app", "initialized appList = ${appList.size}")

                // Entries with a null actionId look up the empty-string key. Entries with no
                // matching feature are skipped here but still appear in the posted list.
                appList.map {
                    getAllFeatureMap()[it.appInfo.actionId ?: ""]?.also { feature ->
                        feature.logo = it.appInfo.logo
                        feature.appId = it.appInfo.appId
                        // The nested miniAppInfo id wins; the top-level miniAppId is used only
                        // when miniAppInfo or its appId is null.
                        feature.miniAppId = it.appInfo.miniAppInfo?.appId ?: it.appInfo.miniAppId
                        feature.miniAppPage = it.appInfo.miniAppInfo?.page
                        feature.featureAction = it.appInfo.action
                        // The feature keeps its existing name unless the server sends one.
                        it.appInfo.name?.also { name ->
                            feature.name = name
                        }
                    }
                }
                // postValue applies the value asynchronously on the main thread, so
                // getFeatureByActionId called right after may still see the previous list.
                _appInfoLiveData.postValue(appList)
            }.onFailure {
                _appInfoLiveData.postValue(null)
                TraceUtil.error(TAG, "getAppList", it)
            }
        }
    }

    fun appInfoLiveData(): LiveData<List<AppInfoItem>?> = _appInfoLiveData

    /**
     * Returns null before the first success, after a failure, or when nothing matches; with
     * duplicate action ids the first entry wins.
     */
    fun getFeatureByActionId(featureActionId: String): AppInfoItem? =
        _appInfoLiveData.value?.firstOrNull { it.appInfo.actionId == featureActionId }
}
