// Stands in for the PHA SDK (com.taobao.pha, not served): the network access it asks of the app.
package com.taobao.pha.core;

import java.util.Map;

public interface INetworkHandler {
    String getStringSync(String url, Map<String, String> headers);
}
