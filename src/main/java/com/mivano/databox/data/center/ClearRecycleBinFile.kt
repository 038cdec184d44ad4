/*
 * Forwards a recycle bin request to the server and hands its result to the optional listener; a
 * PanException becomes an onException callback carrying its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.RecycleBinFileRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

internal suspend fun clearRecycleBinFile(
    listener: ResultListener?,
    recycleBinFileRequest: RecycleBinFileRequest
) {
    try {
        listener?.onSuccess(RemoteRpc.recycleBinFile(recycleBinFileRequest))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
