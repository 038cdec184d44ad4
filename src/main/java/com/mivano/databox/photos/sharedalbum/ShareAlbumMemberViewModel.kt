/*
 * Loads the member list of one shared album over RPC and publishes it as row models, plus a flag
 * for whether inviting is allowed. init stores the album id and starts the load. The response's
 * roleType describes the requesting user, and that one value becomes every model's isCreator.
 */
package com.mivano.databox.photos.sharedalbum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumMemberRequest
import kotlinx.coroutines.launch

class ShareAlbumMemberViewModel : ViewModel() {
    /**
     * Set only through init, which also starts a load.
     */
    var sharedAlbumId: String? = null
        private set
    private val _dataLiveData = MutableLiveData<List<ShareAlbumMemberModel>>()
    val dataLiveData: LiveData<List<ShareAlbumMemberModel>>
        get() = _dataLiveData

    // 只有创建者可以邀请
    private val _canInviteLiveData = MutableLiveData<Boolean>()
    val canInviteLiveData: LiveData<Boolean>
        get() = _canInviteLiveData

    fun init(sharedAlbumId: String?) {
        this.sharedAlbumId = sharedAlbumId
        loadData()
    }

    private fun loadData() {
        val albumId = sharedAlbumId
        // With no id, no request runs and both LiveData stay unset.
        if (albumId.isNullOrEmpty()) {
            return
        }
        // viewModelScope runs on the main dispatcher, so assigning .value directly is allowed. The
        // job is cancelled when the view model clears.
        viewModelScope.launch {
            val result = AlbumRemoteRpc.sharedAlbumMemberList(
                SharedAlbumMemberRequest().also { it.sharedAlbumId = albumId }
            )
            val data = result.getOrNull()
            if (data != null) {
                val isCreator = data.roleType == "creator"
                // If items is null, the list LiveData gets null rather than an empty list.
                _dataLiveData.value = data.items?.map {
                    ShareAlbumMemberModel.build(it, isCreator)
                }
                _canInviteLiveData.value = isCreator
            }
            val e = result.exceptionOrNull()
            // On failure, observers get an empty list and false, so the rows clear and inviting is
            // disabled.
            if (e != null) {
                _dataLiveData.value = emptyList()
                _canInviteLiveData.value = false
            }
        }
    }
}
