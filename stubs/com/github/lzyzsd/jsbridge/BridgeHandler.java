// Stands in for the JS bridge library's handler type (com.github.lzyzsd:jsbridge, not served):
// a native handler that a page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String handlerName, String data, String pageUrl, NativeCallFunction function);
}
