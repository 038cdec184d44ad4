/*
 * Wraps android.util.Log so debug, error, info and verbose messages are written only while the
 * static isDebug flag is true. The flag starts false, so nothing is logged until init(true) is
 * called on an instance.
 */
package com.aliyun.databox.utils;

import android.util.Log;

/**
 * <p>
 * Log打印调试类,正式发布时所有Log都不在屏幕输出.
 * <p>
 */
public class SDLog {

    
    static boolean isDebug ;

    public void init (boolean isDebug) {
        SDLog.isDebug = isDebug ;
    }
    
    public static void d(String tag, String msg) {
        if(!isDebug) return ;
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if(!isDebug) return ;
        Log.e(tag, msg);
    }
    
    public static void i(String tag, String msg) {
        if(!isDebug) return ;
        Log.i(tag, msg);
        
    }
    
    public static void v(String tag, String msg) {
        if(!isDebug) return ;
        Log.v(tag, msg);
        
    }
    
}
