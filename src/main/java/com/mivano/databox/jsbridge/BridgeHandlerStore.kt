/*
 * Process-wide registry of JS bridge handlers, holding both ready-made instances and builder
 * functions that BridgeWebViewBuilder.build turns into registrations on every new view. Both maps
 * are linked, so views register handlers in insertion order, and adding an existing name replaces
 * its entry. Changes affect only views built afterwards. removeHandler touches only the ready-made
 * map, not the builders.
 */
package com.mivano.databox.jsbridge

import com.github.lzyzsd.jsbridge.BridgeHandler

object BridgeHandlerStore {

    private val `_handlers`: HashMap<String, BridgeHandler> = linkedMapOf()

    val handlers: Map<String, BridgeHandler>
        get() = `_handlers`

    private val `_handlerBuilders` =
        linkedMapOf<String, ((ADriveBridgeWebView?) -> LaterInitBridgeHandler)>()

    /**
     * Builders take the view being built, so each view gets its own handler instance.
     */
    val handlerBuilders: Map<String, ((ADriveBridgeWebView?) -> LaterInitBridgeHandler)>
        get() = `_handlerBuilders`

    fun addHandler(name: String, handler: BridgeHandler) {
        `_handlers`[name] = handler
    }

    fun addHandlers(handlers: Map<String, BridgeHandler>) {
        `_handlers`.putAll(handlers)
    }

    fun removeHandler(name: String) {
        `_handlers`.remove(name)
    }

    fun addBuilder(name: String, builder: ((ADriveBridgeWebView?) -> LaterInitBridgeHandler)) {
        `_handlerBuilders`[name] = builder
    }

    fun addBuilders(builders: Map<String, ((ADriveBridgeWebView?) -> LaterInitBridgeHandler)>) {
        `_handlerBuilders`.putAll(builders)
    }
}
