/*
 * Loads address groups from the remote album service and publishes them through a LiveData for the
 * location map. Both loaders run in viewModelScope, so work in flight is cancelled when the view
 * model is cleared, and overlapping calls publish in whichever order they finish. Success and
 * failure both end in updateGroupsList, so a failed call shows an empty list rather than leaving
 * the previous groups on screen.
 */
package com.mivano.databox.photos.ai_features.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.log.TraceUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.mivano.databox.photos.idl.model.SearchImageAddressGroupsRequest
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsRequestObject

import kotlinx.coroutines.launch

class DiscoveryLocationMapViewModel: ViewModel() {

    private val mGroupsListLiveData: MutableLiveData<List<ListAddressGroupModel>> = MutableLiveData()
    val groupsListLiveData: LiveData<List<ListAddressGroupModel>>
        get()= mGroupsListLiveData

    fun initDisplayedLocation(marker: String = "") {
        viewModelScope.launch {
            val request = ListAddressGroupsRequestObject.buildModel(
                AlbumBackupManager.getInstance().driveId, marker)
            AlbumRemoteRpc.listAddressGroups(request)
                .onSuccess {
                    // Null groups from the response are treated the same as an empty list.
                    updateGroupsList(it.groups ?: emptyList())
                }.onFailure {
                    TraceUtil.error("SearchManager", "commitSearch", it)
                    updateGroupsList(emptyList())
                }
        }
    }

    fun initDisplayedImageAddress(searchAddressGroupsReq: SearchImageAddressGroupsRequest) {
        viewModelScope.launch {
            AlbumRemoteRpc.searchAddressGroups(searchAddressGroupsReq)
                .onSuccess {
                    updateGroupsList(it.groups ?: emptyList())
                }.onFailure {
                    TraceUtil.error("SearchManager", "commitSearch", it)
                    updateGroupsList(emptyList())
                }
        }
    }

    // Orders groups by count and keeps only those with photos and a location name
    private fun updateGroupsList(listData: List<ListAddressGroupModel>) {
        // The sort is ascending and stable, and filtering afterwards keeps that order: counts 3,
        // 0, 1 become 1, 3 with the zero dropped. Setting value directly needs the main thread,
        // which viewModelScope code uses by default.
        mGroupsListLiveData.value = listData.sortedBy { it.count }.filter { it.count.toInt() > 0 && !it.location.isNullOrEmpty() }
    }
}
