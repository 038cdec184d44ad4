/*
 * Subclass that inherits all of BridgeWebViewActivity's behavior unchanged.
 */
package com.mivano.databox.webview.jsbridge

class FloatTransparentBridgeWebViewActivity: BridgeWebViewActivity() {

}
