/*
 * Gates reads of Wi-Fi connection info and of running process lists on app state. While the app is
 * in the background, or before a successful init, the getters return null or an empty list without
 * calling the system. init registers a lifecycle listener that flips a shared volatile flag and
 * then reads the current state. Later calls only read that flag.
 */
package com.mivano.common.compliance

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.mivano.common.log.TraceUtil
import com.mivano.databox.aop.compliances.WifiInfoWrapper

/**
 * 合规拦截器 - 在后台禁止获取wifi信息和其它应用进程信息
 */
object ComplianceInterceptor {
    
    const val TAG = "ComplianceInterceptor"
    
    @JvmField
    @Volatile
    var initialized = false
    
    @JvmField
    @Volatile
    var isBackground = true
    
    @Synchronized
    fun init(application: Application) {
        if (initialized) {
            return
        }
        
        try {
            val lifecycleMonitor = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
            lifecycleMonitor.registerAppStateListener(object : APPStateListener {
                override fun onEnterForeground() {
                    isBackground = false
                }
                
                override fun onEnterBackground() {
                    isBackground = true
                }
            })
            // Reads the state after registering, so a change that happens before the listener is
            // in place is not missed.
            isBackground = lifecycleMonitor.isBackground()
            initialized = true
        } catch (e: Exception) {
            // On failure the flag stays true and initialized stays false, so reads remain blocked
            // and a later init call tries again.
            isBackground = true
            TraceUtil.error(TAG, "Failed to initialize", e)
        }
    }
    
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getSafeWifiInfo(wifiManager: WifiManager): WifiInfo? {
        if (isBackground) {
            return null
        }
        
        return try {
            WifiInfoWrapper.getConnectionInfo(wifiManager)
        } catch (e: Exception) {
            TraceUtil.error(TAG, "Failed to get WifiInfo", e)
            null
        }
    }
    
    @JvmStatic
    fun isInBackground(): Boolean = isBackground
    
    @JvmStatic
    fun getSafeRunningAppProcesses(activityManager: ActivityManager?): List<ActivityManager.RunningAppProcessInfo> {
        if (isBackground) {
            return emptyList()
        }
        
        return try {
            // A null manager or a null process list gives an empty list.
            activityManager?.runningAppProcesses ?: emptyList()
        } catch (e: Exception) {
            TraceUtil.error(TAG, "Failed to get running app processes", e)
            emptyList()
        }
    }
}
