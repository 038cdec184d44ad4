/*
 * Exposes the welfare task calls as fire-and-forget methods that report back through listener
 * callbacks. Each method starts a coroutine, calls the matching WelfareRpc function and hands a
 * success value to onDataReceived. A PanException failure goes to onException with its code and
 * message. No state is shared between calls, and they need no particular order.
 */
package com.mivano.databox.welfare.service

import com.mivano.common.exception.PanException
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.welfare.service.idl.model.VipMessage
import com.mivano.databox.welfare.service.idl.model.VipRewardsRequest
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.mivano.databox.welfare.service.idl.model.VipTaskRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataCenter {
    fun taskList(listener: AbstractApiEventListener<UserResponse<List<VipTask>>>) {
        // The coroutine runs on Dispatchers.Main, so listener callbacks arrive on the main thread.
        // It lives in GlobalScope, so the caller cannot cancel it and it is not tied to any
        // lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            val data = WelfareRpc.taskList()
            data.onSuccess {
                listener.onDataReceived(it)
            }.onFailure { e ->
                // Only PanException failures are reported to the listener
                if (e is PanException) {
                    listener.onException(e.code, e.message)
                }
            }
        }

    }

    /**
     * The listener may be null; the RPC still runs, and its result or error is then discarded.
     */
    fun triggerTasks(listener: AbstractApiEventListener<UserResponse<String>>?) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = WelfareRpc.triggerTasks()
            data.onSuccess {
                listener?.onDataReceived(it)
            }.onFailure { e ->
                if (e is PanException) {
                    listener?.onException(e.code, e.message)
                }
            }
        }

    }

    /**
     * The success value is a VipTask that may be null, not a UserResponse wrapper.
     */
    fun updateTaskProcess(request: VipTaskRequest, listener: AbstractApiEventListener<VipTask?>) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = WelfareRpc.updateTaskProcess(request)
            data.onSuccess {
                listener.onDataReceived(it)
            }.onFailure { e ->
                if (e is PanException) {
                    // Unlike the other methods, this one also passes the exception itself to
                    // onException.
                    listener.onException(e.code, e.message, e)
                }
            }
        }
    }

    fun exchangeReward(
        request: VipRewardsRequest,
        listener: AbstractApiEventListener<UserResponse<VipMessage>>
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = WelfareRpc.exchangeReward(request)
            data.onSuccess {
                listener.onDataReceived(it)
            }.onFailure { e ->
                if (e is PanException) {
                    listener.onException(e.code, e.message)
                }
            }
        }
    }

    /**
     * Takes the same VipTaskRequest type as updateTaskProcess.
     */
    fun getTaskDetail(request: VipTaskRequest, listener: AbstractApiEventListener<VipTask?>) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = WelfareRpc.getTaskDetail(request)
            data.onSuccess {
                listener.onDataReceived(it)
            }.onFailure { e ->
                if (e is PanException) {
                    listener.onException(e.code, e.message)
                }
            }
        }
    }
}
