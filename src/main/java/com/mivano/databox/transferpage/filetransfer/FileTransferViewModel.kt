/*
 * Holds the paged list of file-transfer records and fetches pages through RemoteRpc using a marker
 * cursor. loadFileTransfer starts from an empty marker and replaces the list, while
 * loadMoreFileTransfer continues from the stored marker and appends. isOperation keeps one fetch
 * in flight at a time, and generation lets a reload discard replies to fetches started before it.
 * Results reach observers through postValue on the LiveData exposed as fileTransferData.
 */
package com.mivano.databox.transferpage.filetransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.log.TraceUtil
import com.mivano.databox.transferpage.idl.RemoteRpc
import com.mivano.databox.transferpage.idl.model.FileTransferModel
import com.mivano.databox.transferpage.idl.model.FileTransferRequest

import kotlinx.coroutines.launch

class FileTransferViewModel : ViewModel() {

    companion object {
        @Transient
        @JvmStatic
        private var `$surgeonFlag`: ISurgeon? = null
    }

    private val _fileTransferData = MutableLiveData<List<FileTransferModel>>()
    /**
     * Empty before the first page and after a reply whose nextMarker is empty;
     * loadMoreFileTransfer treats empty as no further page.
     */
    private var marker: String = ""

    /**
     * Set before a fetch is launched. Cleared only by a success or failure reply from the current
     * generation, or by a reload.
     */
    private var isOperation: Boolean = false

    /**
     * Advanced on every reload so that responses of earlier requests are ignored.
     */
    private var generation: Int = 0

    val fileTransferData: LiveData<List<FileTransferModel>>
        get() {
            @Suppress("UNCHECKED_CAST")
            if (InstrumentAPI.support(`$surgeonFlag`, "814002242")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "814002242",
                    arrayOf(this)
                ) as LiveData<List<FileTransferModel>>
            }
            return _fileTransferData
        }

    private fun getFileTransfer() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-83240132")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-83240132", arrayOf(this))
            return
        }
        // 防止重复请求
        if (isOperation) {
            return
        }
        isOperation = true
        // Captured at launch and compared with the live value when the reply arrives.
        val current = generation
        viewModelScope.launch {
            if (InstrumentAPI.support(`$surgeonFlag`, "-247449253")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-247449253", arrayOf(this))
                return@launch
            }
            val request = FileTransferRequest()
            request.marker = marker
            val fileTransferResult = RemoteRpc.getFileTransfer(request)
            fileTransferResult.onSuccess {
                // A stale reply changes neither the list, the marker nor isOperation, which the
                // reload has already reset.
                if (current != generation) {
                    return@onSuccess
                }
                marker = it.nextMarker
                // An empty request marker means a first page. It replaces the list outright, even
                // with null items.
                if (request.marker.isEmpty()) {
                    _fileTransferData.postValue(it.items)
                } else if (null != it.items) {
                    _fileTransferData.postValue(
                        if (null != _fileTransferData.value) {
                            // Appends to the current value, e.g. 20 rows shown plus 20 new posts
                            // 40.
                            _fileTransferData.value!! + it.items!!
                        } else {
                            it.items!!
                        }
                    )
                }

                isOperation = false
            }

            fileTransferResult.onFailure {
                // A stale failure leaves the flag alone so it cannot clear the in-flight state of
                // a newer fetch.
                if (current == generation) {
                    isOperation = false
                }
                TraceUtil.error("FileTransferViewModel", "getFileTransfer", it)
            }
        }
    }

    fun loadFileTransfer() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1937676700")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1937676700", arrayOf(this))
            return
        }
        // Bumping generation and clearing isOperation lets a reload start even while a fetch is in
        // flight; that fetch's reply is then dropped.
        generation++
        isOperation = false
        marker = ""
        getFileTransfer()
    }

    fun loadMoreFileTransfer() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1455336625")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1455336625", arrayOf(this))
            return
        }
        if (marker.isNotEmpty()) {
            getFileTransfer()
        }
    }
}
