// Stands in for the Highway event channel's client, not served: the type its users declare.
package com.taobao.highway;

import org.json.JSONObject;

public interface HighwayClient {
    void sendEvent(String eventName, JSONObject data);
}
