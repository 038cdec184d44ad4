/*
 * Keeps a single process-wide, cached view of the active network's type and subtype, read from
 * Android's ConnectivityManager. The instance registers for connectivity-change broadcasts when it
 * is built and loads the state synchronously once. Later queries call refresh, which skips work if
 * the last check was under ten seconds ago unless forced, and otherwise reloads on a scheduled
 * background task. A broadcast sets the updating flag so the next query reloads synchronously,
 * then passes the intent on to weakly held listeners.
 */
package com.youku.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import anet.channel.thread.ThreadPoolExecutorFactory;

import base.common.context.app.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class YoukuNetworkMonitor {
    
    public ConnectivityManager connectivityManager;
    
    /**
     * Besides the values noted, a connected Wi-Fi network stores ConnectivityManager.TYPE_WIFI
     * (1); subtype carries a real value only on mobile networks.
     */
    public int type = -102;//-101=无网络、0=移动网络,-102未知
    public int subtype = -102;
    /**
     * Starts at zero, so the first refresh is never throttled.
     */
    public long lastCheckTime;
    
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Set before the background reload so that queries made before it finishes reload
        	// synchronously and bypass the throttle.
        	updating = true;
        	refresh(false, true);
            if(listeners.size() > 0){
                // Entries whose receivers were collected are skipped but stay in the list.
                for(WeakReference<BroadcastReceiver> wr : listeners ) {
                    if(wr.get()!=null){
                        wr.get().onReceive(context , intent);
                    }
                }
            }
        }
    };
    
    public static volatile YoukuNetworkMonitor instance;
    
    public final ArrayList<WeakReference<BroadcastReceiver>> listeners
            = new ArrayList<WeakReference<BroadcastReceiver>>();
    
    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static YoukuNetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (YoukuNetworkMonitor.class) {
                if (instance == null) {
                	instance = new YoukuNetworkMonitor();
                }
            }
        }
        return instance;
    }

    private YoukuNetworkMonitor() {
    	Context context = AppContext.getContext();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // A failed registration is only logged, and state then updates only through
            // query-driven refreshes.
            context.registerReceiver(connectivityReceiver, filter);
        } catch (Exception e) {
            Log.e("YoukuNetworkMonitor", "registerReceiver failed");
        }
        // Synchronous first load, so early queries see real state instead of the unknown value.
        refresh(true,true);
    }
    
    public final void setNetworkState(int type, int subtype) {
        this.type = type;
        this.subtype = subtype;
    }
    
    public int getSubtype(){
    	refresh(false,false);
    	return subtype;
    }
    
    public final void refresh(boolean isSyncLoad, boolean forceRefresh) {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastCheckTime;
        // Example: after a check at t=0, an unforced call at t=5000 returns early, and one at
        // t=12000 reloads. A delta of zero or less, such as after the clock moves back, is never
        // throttled.
        if (!forceRefresh && (delta > 0 && delta < 10 * 1000)) {
            return;
        }
        // Stamped before the reload, so calls made while a background update is pending are
        // throttled.
        lastCheckTime = currentTime;
        if (isSyncLoad) {
            updateNetworkInfo();
        } else {
            ThreadPoolExecutorFactory.submitScheduledTask(new Runnable() {

                @Override
                public void run() {
                    updateNetworkInfo();
                }
            });
        }
    }
    
    public boolean isNetworkAvailable() {
    	// Outside the updating window this reloads in the background, so the answer may come from
    	// the previous check.
    	refresh(updating,updating);
        // Unknown (-102) counts as available.
        return type != -101;
    }
    
    public boolean updating;
    
    public boolean isMobile(){
    	refresh(updating,updating);
    	return type==0;
    }
    
    public boolean isWifi(){
    	refresh(updating,updating);
    	return type==1;
    }

    /**
     * 根据当前活动网络更新网络类型和子类型
     */
    public final void updateNetworkInfo() {
        try {
            NetworkInfo info = com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(connectivityManager);
            if (info != null && info.isConnected()) {
                int type = info.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        setNetworkState(type, -102);
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        setNetworkState(type,info.getSubtype());
                        break;
                    // A connected network of any other type becomes unknown, so isNetworkAvailable
                    // still reports true.
                    default:
                        //其他网络类型记为未知
                        setNetworkState(-102, -102);
                        break;
                }
            } else {
                setNetworkState(-101, -101);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            setNetworkState(-101, -101);
        }
        // Cleared on every path, so later queries go back to throttled background refreshes.
        updating = false;
    }

}
