/*
 * Loads the user's archive status and submits requests to retrieve archived files through
 * AccountRpc, exposing results as LiveData for the UI to observe. Both calls run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared. A successful retrieve
 * commit posts nothing to its own stream; it reloads archive info, so observers see the change
 * through the archive-info stream. Only a failed commit posts false to the retrieve stream.
 */
package com.mivano.databox.account.archive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivano.common.log.TraceUtil
import com.mivano.databox.account.R
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.user.UserArchiveInfo
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.launch

class ArchiveViewModel(application: Application) :
    AndroidViewModel(application) {

    private val userArchiveInfoLiveData: MutableLiveData<UserArchiveInfo> = MutableLiveData()
    private val commitRetrieveArchiveFileLiveData: MutableLiveData<Boolean> =
        MutableLiveData()

    fun getUserArchiveInfoLiveData(): LiveData<UserArchiveInfo> = userArchiveInfoLiveData

    fun getRetrieveArchiveFileLiveData(): LiveData<Boolean> = commitRetrieveArchiveFileLiveData

    fun getUserArchiveInfo() {
        viewModelScope.launch {
            val result = AccountRpc.getUserArchiveInfo()
            result.onSuccess {
                userArchiveInfoLiveData.postValue(it)
            }.onFailure {
                // Posting null marks a failed load, so observers must handle a null value as well
                // as real archive info.
                userArchiveInfoLiveData.postValue(null)
                TraceUtil.error(TAG, "getUserArchiveInfo", it)
                CustomToast.showToast(R.string.archive_network_error)
            }
        }

    }


    fun commitRetrieveArchiveFile(retrieveType: String) {
        viewModelScope.launch {
            val responseResult = AccountRpc.commitRetrieveArchiveFile(retrieveType)
            responseResult.onSuccess {
                // 提交成功后刷新归档信息
                getUserArchiveInfo()
            }.onFailure {
                CustomToast.showToast(R.string.archive_network_error)
                commitRetrieveArchiveFileLiveData.postValue(false)
            }
        }


    }


    companion object {

        const val TAG = "ArchiveViewModel"
    }
}
