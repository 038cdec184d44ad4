/*
 * Callback for when app domain data has finished loading; the default body does nothing, so
 * implementers override it only if needed.
 */
package com.mivano.databox.webview.jsbridge

import com.mivano.databox.webview.rpc.idl.AppDomain

interface Controller {
    fun loadDataComplete(appDomain: AppDomain){}
}
