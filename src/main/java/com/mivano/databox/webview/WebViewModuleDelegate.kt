/*
 * Contract for a single delegate that supplies the web view module with bridge handlers, URL
 * interceptors and scan checks. The companion holds it, and instance stays null until setInstance
 * is called.
 */
package com.mivano.databox.webview

import android.content.Context
import com.mivano.databox.jsbridge.ADriveBridgeWebView
import com.mivano.databox.jsbridge.LaterInitBridgeHandler
import com.mivano.databox.webview.jsbridge.Controller
import com.mivano.databox.webview.jsbridge.Loader
import com.github.lzyzsd.jsbridge.BridgeHandler

interface WebViewModuleDelegate {

    companion object {

        /**
         * A later setInstance call replaces any earlier delegate.
         */
        private var _instance: WebViewModuleDelegate? = null

        fun setInstance(instance: WebViewModuleDelegate) {
            this._instance = instance
        }

        val instance: WebViewModuleDelegate?
            get() = this._instance
    }

    /**
     * Each key maps to a builder that takes a possibly null bridge web view and returns a
     * LaterInitBridgeHandler.
     */
    val handlerBuilders: Map<String, (view: ADriveBridgeWebView?) -> LaterInitBridgeHandler>

    val bridgeHandlers: Map<String, BridgeHandler>

    val interceptHandlers: List<Controller>

    val interceptLoaders: List<Loader>

    fun handlePhaUrlScan(context: Context, url: String): Boolean

    fun isScanHandlerWhiteList(url: String?): Boolean
}
