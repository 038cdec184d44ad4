/*
 * Deduplicates pushed messages by id and turns each new one into a notification. beginMsg stores
 * the raw body under its id. Only the first time an id is seen does it parse the body into
 * notification data and show it, and only when a title and text are present.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;

import java.util.HashMap;

class SmartCloudAgooMsg {
    public static final String TAG = "SmartCloudAgooMsg";

    private HashMap<String, String> _msgs;

    public SmartCloudAgooMsg() {
        _msgs = new HashMap<String, String>();
    }

    void beginMsg(String id, String msg) {
        SmartCloudTlog.logi(TAG, "SmartCloudAgooMsg.beginMsg id=" + id + ",msg=" + msg);
        if (id == null || msg == null) {
            return;
        }

        // 没有添加过，则添加，重复的忽略
        if (_msgs.containsKey(id) == false) {
            _msgs.put(id, msg);
            _handleMsg(id);
        }
    }

    private void _handleMsg(String id) {
        SmartCloudTlog.logi(TAG, "SmartCloudAgooMsg.handleMsg id=" + id);
        String msg = _msgs.get(id);
        if (msg == null) {
            return;
        }

        SmartCloudAgooNotificationData data = new SmartCloudAgooNotificationData(id, msg);
        if (data.isValid()) {
            SmartCloudAgooNotification.show(data);
        }
    }
}
