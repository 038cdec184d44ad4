/*
 * Implements the ACCS app-level receiver. Its bind, unbind, data and send callbacks only write a
 * trace line. getService and getAllServices answer from a static map of service ids to service
 * class names, filled once when the class loads.
 */
package com.mivano.databox.accs;

import android.text.TextUtils;

import com.mivano.common.log.TraceUtil;
import com.taobao.accs.IAppReceiver;

import java.util.HashMap;
import java.util.Map;

public class AccsAppReceiver implements IAppReceiver {

    public static final String SERVICE_ID = "com.mivano.databox.accs.AccsService";
    public static final String ORANGE_SERVICE_ID = "com.taobao.orange.accssupport.OrangeAccsService";

    // service id -> service class name
    public static final Map<String, String> serviceMap;

    static {
        // One HashMap is shared by all instances and holds two entries: SERVICE_ID maps to itself,
        // and the short key "orange" maps to ORANGE_SERVICE_ID.
        serviceMap = new HashMap<>();
        serviceMap.put(SERVICE_ID, SERVICE_ID);
        serviceMap.put("orange", ORANGE_SERVICE_ID);
    }

    @Override
    public void onData(String userId, String dataId, byte[] data) {
        TraceUtil.trace("[AccsAppReceiver]onData, userId:", userId, ", dataId:", dataId, ", data:", data);
    }

    @Override
    public void onBindApp(int errorCode) {
        TraceUtil.trace("[AccsAppReceiver]onBindApp, errorCode:", errorCode);
    }

    @Override
    public void onUnbindApp(int errorCode) {
        TraceUtil.trace("[AccsAppReceiver]onUnbindApp, errorCode:", errorCode);
    }

    @Override
    public void onBindUser(String userId, int errorCode) {
        TraceUtil.trace("[AccsAppReceiver]onBindUser, userId:", userId, ", errorCode:", errorCode);
    }

    @Override
    public void onUnbindUser(int errorCode) {
        TraceUtil.trace("[AccsAppReceiver]onUnbindUser, errorCode:", errorCode);
    }

    @Override
    public void onSendData(String dataId, int errorCode) {
        TraceUtil.trace("[AccsAppReceiver]onSendData, dataId:", dataId, ", errorCode:", errorCode);
    }

    @Override
    public String getService(String packageName) {
        // The argument is used directly as a key into serviceMap, so for example "orange" yields
        // ORANGE_SERVICE_ID.
        String service = serviceMap.get(packageName);
        // A missing key, or an empty mapped value, returns an empty string rather than null.
        if (!TextUtils.isEmpty(service)) {
            return service;
        }
        return "";
    }

    @Override
    public Map<String, String> getAllServices() {
        // Returns the shared static map itself, not a copy.
        return serviceMap;
    }

}
