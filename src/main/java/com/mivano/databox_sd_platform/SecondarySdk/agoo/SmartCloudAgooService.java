/*
 * Entry point for pushed messages, named as the receive service by SmartCloudAgoo.init. onMessage
 * takes the id and body extras and hands them to the shared deduplicator, which shows a
 * notification for a new id. The other callbacks only log.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.content.Context;
import android.content.Intent;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.taobao.agoo.TaobaoBaseIntentService;

public class SmartCloudAgooService extends TaobaoBaseIntentService {
    public static final String TAG = "SmartCloudAgooService";

    @Override
    protected void onMessage(Context context, Intent intent) {
        String messageId = intent.getStringExtra("id");
        String message = intent.getStringExtra("body");
        // A message missing either extra is dropped before deduplication and without a log line.
        if (messageId == null || message == null) {
            return;
        }
        SmartCloudAgooNotification.agooMsg.beginMsg(messageId, message);
        SmartCloudTlog.logi(TAG, "[SmartCloudAgooService.onMessage] messageId = " + messageId + ", message = " + message);
    }

    @Override
    protected void onError(Context context, String error) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAgooService.onError] error msg = " + error);
    }

    @Override
    protected void onRegistered(Context context, String id) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAgooService.onRegistered] msg = " + id);
    }

    @Override
    protected void onUnregistered(Context context, String id) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAgooService.onUnregistered] msg = " + id);
    }
}
