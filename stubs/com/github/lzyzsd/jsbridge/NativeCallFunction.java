// Stands in for the JS bridge library's reply callback (com.github.lzyzsd:jsbridge, not served):
// sends a handler's answer back to the page.
package com.github.lzyzsd.jsbridge;

import com.mivano.databox.jsbridge.BridgeResponse;

public interface NativeCallFunction {
    void onCallBack(BridgeResponse data);
}
