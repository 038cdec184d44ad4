package com.mivano.databox.jsbridge

import com.github.lzyzsd.jsbridge.BridgeHandler

/**
 * Nullable so the web view can be assigned after construction.
 */
abstract class LaterInitBridgeHandler(var bridgeWebView : ADriveBridgeWebView?= null): BridgeHandler{

    // Subclasses release their resources here
    open fun onDestroy(){

    }
}
