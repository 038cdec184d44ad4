/*
 * Receives app-level callbacks from the ACCS channel and maps service tags to the class names of
 * the services that handle them. Each callback only logs its arguments. getService and
 * getAllServices answer from a static map that is filled once, when the class loads, with the test
 * service.
 */
package com.mivano.databox_sd_platform.SecondarySdk.accs;

import android.text.TextUtils;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.taobao.accs.IAppReceiver;

import java.util.HashMap;
import java.util.Map;

class SmartCloudAccsReceiver implements IAppReceiver {
    public static final String TAG = "SmartCloudAccsReceiver";

    /**
     * Shared by all instances; each key is a service tag and each value is the fully qualified
     * class name of the service that handles it.
     */
    private static HashMap<String, String> serviceMap = new HashMap<String, String>();

    static {
        serviceMap.put(SmartCloudAccs.DataBoxAndroidTestServiceTag, SmartCloudAccsTestService.class.getName());
    }

    @Override
    public void onData(String s, String s1, byte[] bytes) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsReceiver.onData] s=" + s + ", s1=" + s1 + ", bytes=" + bytes);
    }

    @Override
    public void onBindApp(int i) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsReceiver.onBindApp] i=" + i);
    }

    @Override
    public void onUnbindApp(int i) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsReceiver.onUnbindApp] i=" + i);
    }

    @Override
    public void onBindUser(String s, int i) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsReceiver.onBindUser] s=" + s + ", i=" + i);
    }

    @Override
    public void onUnbindUser(int i) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsReceiver.onUnbindUser] i=" + i);
    }

    @Override
    public void onSendData(String s, int i) {
        SmartCloudTlog.logi(TAG, "[SmartCloudAccsReceiver.onSendData] s=" + s + ", i=" + i);
    }

    @Override
    public String getService(String s) {
        String service = serviceMap.get(s);
        // isEmpty covers both an unknown tag (null) and an empty entry, so callers always get ""
        // and never null.
        if (TextUtils.isEmpty(service)) {
            service = "";
        }
        return service;
    }

    @Override
    public Map<String, String> getAllServices() {
        // Returns the static map itself, so any change a caller makes alters later getService
        // results.
        return serviceMap;
    }
}
