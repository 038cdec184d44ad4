/*
 * Loads bottle limit info and runs fish requests through FileRpc in viewModelScope, publishing
 * each result to a LiveData field that observers read. A successful fish posts its response and
 * then starts a fresh limit fetch, so the shown limit follows the fish. Failures post null and log
 * the error; a failed fish also shows a toast.
 */
package com.mivano.databox.filepages.document.resourcetab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.BottleFishRequest
import com.mivano.databox.filepages.service.idl.BottleFishResponse
import com.mivano.databox.filepages.service.idl.BottleInfo
import com.mivano.databox.library.widgets.CustomToast

import kotlinx.coroutines.launch

class BottleViewModel : ViewModel() {
    companion object {
        const val TAG = "BottleViewModel"
        const val FILE_LIMIT_CODE = "TooManyRequests"
    }

    val bottleInfoLiveData: MutableLiveData<BottleInfo> = MutableLiveData()

    val fishBottleLiveData: MutableLiveData<BottleFishResponse> = MutableLiveData()

    /**
     * Posting null clears the last response, so observers must treat null as nothing to show
     * rather than as an error.
     */
    fun consumeFishBottle() {
        fishBottleLiveData.postValue(null)
    }

    fun getBottleLimit() {
        viewModelScope.launch {
            FileRpc.getBottleInfo().onSuccess {
                bottleInfoLiveData.postValue(it)
            }.onFailure {
                TraceUtil.error(TAG, "getBottleLimit", it)
                // Posting null instead of keeping the old value means a failed refresh never
                // leaves stale limit info visible.
                bottleInfoLiveData.postValue(null)
            }
        }
    }

    fun fishBottle() {
        viewModelScope.launch {
            FileRpc.fishBottle(BottleFishRequest()).onSuccess {
                fishBottleLiveData.postValue(it)
                // This starts a new coroutine only after the response is posted, so the limit
                // refresh never runs for a failed fish.
                getBottleLimit()
            }.onFailure {
                consumeFishBottle()
                // The server's displayMessage is shown only for a PanException with non-empty
                // text. Every other failure falls back to the generic network error string.
                if (it is PanException) {
                    if (it.displayMessage.isNullOrEmpty()) {
                        CustomToast.showToast(R.string.empty_network_error_subtitle)
                    } else {
                        CustomToast.showToast(it.displayMessage)
                    }
                } else {
                    CustomToast.showToast(R.string.empty_network_error_subtitle)
                }
                TraceUtil.error(TAG, "fishBottle", it)
            }
        }
    }
}
