package unnamed

import com.mivano.common.exception.PanException
import com.mivano.common.network.ApiEventListener
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import com.mivano.databox.documentsupport.service.idl.file.UpdateFileRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The older screens' callback form of the file API: each call goes through the app's RPC layer
 * off the main thread and answers its listener on the main thread, with the error code of a
 * PanException (null for other failures).
 */
class ApiClient private constructor() {

    fun updateFile(request: UpdateFileRequest, listener: ApiEventListener<GetFileResponse>) {
        call(listener) { FileOperationRpc.updateFile(request) }
    }

    private fun <T> call(listener: ApiEventListener<T>, request: suspend () -> Result<T>) {
        MainScope().launch {
            request().onSuccess { listener.onDataReceived(it) }
                .onFailure { listener.onException((it as? PanException)?.code, it.message) }
        }
    }

    companion object {
        private val instance = ApiClient()

        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
