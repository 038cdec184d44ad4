/*
 * Runs a file search via SearchRpc in a coroutine on the main dispatcher, then passes the response
 * to the optional listener, or the code and message when the failure is a PanException.
 */
package com.mivano.databox.search.service

import com.mivano.common.exception.PanException
import com.mivano.common.network.ApiEventListener
import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SearchDataProvider {
    /**
     * JvmStatic exposes fileSearch to Java as a static method.
     */
    @JvmStatic
    fun fileSearch(
        searchFileRequest: SearchFileRequest?,
        listener: ApiEventListener<SearchFileResponseObject?>?
    ) {
        //在主线程中发起请求并回调结果
        GlobalScope.launch(Dispatchers.Main) {
            val result = SearchRpc.fileSearch(searchFileRequest)
            //执行操作成功
            if (result.isSuccess) {
                val data = result.getOrThrow()
                listener?.onDataReceived(data)
            } else {
                result.exceptionOrNull()?.let {
                    // Non-PanException failures reach no listener callback.
                    if (it is PanException) {
                        listener?.onException(it.code, it.message)
                    }
                }
            }
        }
    }

}
