/*
 * Runs safe-box unlock and PIN-setting RPCs asynchronously and reports each outcome to an optional
 * ApiEventListener. Each method first offers the call to the patch hook and returns if the hook
 * takes it. Otherwise it launches a main-dispatcher coroutine that awaits the matching SafeBoxRpc
 * call and maps the result to callbacks.
 */
package com.mivano.databox.safebox.service

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.exception.PanException
import com.mivano.common.network.ApiEventListener
import com.mivano.databox.safebox.service.idl.SafeBoxLoginRequest
import com.mivano.databox.safebox.service.idl.SetSafeBoxPwdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public object SafeBoxDataProvider {

    // Hotpatch hook: when a patch is installed, calls are dispatched to it instead
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    public fun unlockVault(safeBoxLoginRequest: SafeBoxLoginRequest, listener: ApiEventListener<Void?>?) {
        val safeBoxDataProvider = `$surgeonFlag`
        if (InstrumentAPI.support(safeBoxDataProvider, "6971933")) {
            safeBoxDataProvider!!.`surgeon$dispatch`("6971933", arrayOf<Any?>(this, safeBoxLoginRequest, listener))
            return
        }
        // GlobalScope ties the work to no lifecycle, so the RPC runs to completion even if the
        // caller goes away, and listener callbacks run on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val rpcResult = SafeBoxRpc.unlockVault(safeBoxLoginRequest)
            if (rpcResult.isSuccess) {
                listener?.onDataReceived(null)
            }
            val exception = rpcResult.exceptionOrNull()
            // Only PanException failures reach onException; any other failure, or a null listener,
            // ends with no callback.
            if (exception is PanException && listener != null) {
                listener.onException(exception.getCode(), exception.message)
            }
        }
    }

    public fun setSafeBoxPwd(
        request: SetSafeBoxPwdRequest?,
        isFirstSetPin: Boolean,
        listener: ApiEventListener<Void?>?
    ) {
        val providerWithFirstSet = `$surgeonFlag`
        if (InstrumentAPI.support(providerWithFirstSet, "1253777376")) {
            providerWithFirstSet!!.`surgeon$dispatch`("1253777376", arrayOf<Any?>(this, request, isFirstSetPin, listener))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // isFirstSetPin is passed straight through to SafeBoxRpc, and the callbacks follow the
            // same rules as in unlockVault.
            val rpcResult = SafeBoxRpc.setSafeBoxPwd(request, isFirstSetPin)
            if (rpcResult.isSuccess) {
                listener?.onDataReceived(null)
            }
            val exception = rpcResult.exceptionOrNull()
            if (exception is PanException && listener != null) {
                listener.onException(exception.getCode(), exception.message)
            }
        }
    }
}
