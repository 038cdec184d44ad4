/*
 * Plugs a handler subclass into PHA networking; the synchronous string fetch passes the URL and
 * headers unchanged to the parent.
 */
package com.mivano.databox.pha.network;

import androidx.annotation.NonNull;

import com.taobao.pha.network.TBNetworkHandler;

import java.util.Map;

public class PanNetworkHandler extends TBNetworkHandler {

    @Override
    public String getStringSync(@NonNull String url, Map<String, String> headers) {
        return super.getStringSync(url, headers);
    }
}
