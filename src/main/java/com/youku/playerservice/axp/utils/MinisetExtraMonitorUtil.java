/*
 * Tracks a status code and timestamp per request id in a shared static concurrent map.
 * updateStatus adds an entry only on REQUESTING and only while the map is below the configured
 * size, and later statuses overwrite the entry. getStatus and getTimeStamp read entries back,
 * giving EMPTY or 0 for unknown ids. Nothing is recorded when the report switch is off.
 */
package com.youku.playerservice.axp.utils;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录更新状态任务中的状态
 */
public class MinisetExtraMonitorUtil {

    public static class Status{
        public int status;
        public long timeStamp;

        private Status(int status){
            this.status = status;
            this.timeStamp = System.currentTimeMillis();
        }
    }

    public static final int EMPTY = 0; //为空
    public static final int REQUESTING = 1; //请求中
    public static final int REPLY = 2; //返回
    public static final int REQUESTFAIL = 3; //请求失败
    public static final int REMOVED = 4; //单个移除
    public static final int BATCHREMOVED = 5; //批量移除

    public static ConcurrentHashMap<String, Status> sMap = new ConcurrentHashMap<>();
    public static boolean sIsFull = false;
    /**
     * Both values are read once, when the class initializes.
     */
    public static long sSize = ApsUtil.getMinisetMonitorSize();
    public static boolean sIsReportSwitchOn = ApsUtil.enableMinisetMonitorReport();

    public static int getStatus(String requestId){
        int status = EMPTY;
        if (TextUtils.isEmpty(requestId))
            return status;
        if (sMap.containsKey(requestId))
            status = sMap.get(requestId).status;
        return status;
    }

    public static long getTimeStamp(String requestId){
        if (sMap.containsKey(requestId))
           return sMap.get(requestId).timeStamp;
        return 0L;
    }

    public static void updateStatus(String requestId, int status){
        if (!sIsReportSwitchOn)
            return;
        // Only a REQUESTING update may create an entry; any other status for an unknown id is
        // dropped, so a REPLY arriving before REQUESTING leaves that id at EMPTY.
        if (status != REQUESTING && !sMap.containsKey(requestId))
            return;

        Status resultStatus = new Status(status);
        // 包含替换，因为需要多次更新状态
        if (sMap.containsKey(requestId)){
            sMap.put(requestId, resultStatus);
        }else{
            // 超过size不保存，并停止监控
            if (sMap.size() >= sSize) {
                return;
            }
            sMap.put(requestId, resultStatus);
            // sIsFull becomes true the first time the map reaches capacity and is never reset
            // here.
            if (!sIsFull && sMap.size() >= sSize){
                sIsFull = true;
            }
        }
    }

}
