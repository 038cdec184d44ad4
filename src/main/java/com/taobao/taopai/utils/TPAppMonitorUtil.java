package com.taobao.taopai.utils;

import com.alibaba.mtl.appmonitor.AppMonitor;

/**
 * The kit's failure alarms to the app monitor.
 */
public class TPAppMonitorUtil {
    private static final String MODULE = "taopai";
    private static final String POINT_VIDEO_IMPORT = "videoImport";

    /**
     * A video that could not be imported or recorded: arg names it, errorCode says which step failed.
     */
    public static void commitVideoImprotFail(String arg, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(MODULE, POINT_VIDEO_IMPORT, arg, errorCode, errorMsg);
    }
}
