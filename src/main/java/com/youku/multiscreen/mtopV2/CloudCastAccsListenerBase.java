/*
 * Declares MessageListener, the callback through which CloudCastAccsConnector delivers each
 * JSONObject message.
 */
package com.youku.multiscreen.mtopV2;

import org.json.JSONObject;

public abstract class CloudCastAccsListenerBase {
    public static interface MessageListener {
        public void onMessage(JSONObject msg);
    }
}
