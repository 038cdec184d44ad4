/*
 * A started Android Service that, on Android O and later, stays in the foreground with a silent
 * ongoing notification and logs network changes while it runs. Static helpers send it intents: a
 * start intent with no action, or ACTION_STOP_SERVICE, which makes it leave the foreground and
 * stop itself. onCreate sets up the foreground state and network watching, and onDestroy takes the
 * network watching down again. On API 24 and above, a NetworkCallback turns network events into a
 * private ACTION_CONNECTIVITY_CHANGE broadcast. Below API 24, the system connectivity broadcast is
 * used. In both cases the events reach NetworkStateReceiver, which only logs them.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.aliyun.databox.utils.SDLog;

/**
 * <p>
 * BackupService开启前台服务.
 */
public class BackupService extends Service {
    public static final String ACTION_START_SERVICE = "ACTION_START_SERVICE";
    public static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";
    public static final String ACTION_CONNECTIVITY_CHANGE = "ACTION_CONNECTIVITY_CHANGE";
    public static final String LOG_TAG = BackupService.class.getSimpleName();

    /**
     * Registered in onCreate and unregistered in onDestroy; it receives either the custom action
     * or the system connectivity action, depending on the API level.
     */
    NetworkStateReceiver mNetworkStateReceiver = new NetworkStateReceiver();
    /**
     * Built on every API level, but only registered with ConnectivityManager on API 24 and above.
     */
    NetworkCallback mNetworkCallback = new NetworkCallback();

    /**
     * The intent has no action, so onStartCommand ignores it; its effect is to create the service
     * if it is not running, and onCreate does the setup.
     */
    public static void startService(Context context) {
        Intent serviceIntent = new Intent(context, BackupService.class);
        ContextCompat.startForegroundService(context, serviceIntent);
    }

    public static void stopService(Context context) {
        Intent serviceIntent = new Intent(context, BackupService.class);
        serviceIntent.setAction(ACTION_STOP_SERVICE);
        // The stop request goes through startForegroundService as well; if the service was not
        // running, onCreate runs first and then onStartCommand stops it.
        ContextCompat.startForegroundService(context, serviceIntent);
    }

    /**
     * On O and later this leaves foreground, removes the notification and then calls stopSelf.
     * Below O stopSelf ends the service.
     */
    private void performStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // execute stopForeground
            // Passing true also removes the foreground notification from startForegroundIfNeeded.
            // Below O the service never entered the foreground, so only stopSelf is needed.
            stopForeground(true);
            stopSelf();
        } else {
            stopSelf();
        }
    }


    /**
     * 调用startForeground方法使Service进入前台状态.
     * <p>
     * android 8.0以上设备需要新建NotificationChannel.
     */
    private void startForegroundIfNeeded() {
        // Create notification builder.
        Notification notification = null;

        // Below O nothing is done, and the service runs as an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = createNotificationChannel("databox_service", "Backup Background Service");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), id)
                    // Set notification ongoing, can not be clear by user.
                    .setOngoing(true)
                    // Set notification priority.
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    // Set notification category.
                    .setCategory(Notification.CATEGORY_SERVICE);
            // Create the notification.
            notification = builder.build();
            // 101 is the notification id; performStop removes this notification through
            // stopForeground(true).
            startForeground(101, notification);
        }
    }

    /**
     * 创建NotificationChannel (8.0以上设备需要).
     *
     * @return 返回Channel ID .
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE keeps the channel from making sound or interrupting the user. The id
        // given is returned so the caller can pass it to the notification builder.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        return channelId;
    }

    private void registerNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        // The threshold of 24 here must match the one in onDestroy, so the callback is
        // unregistered exactly when it was registered.
        if (Build.VERSION.SDK_INT >= 24) {
            SDLog.d(LOG_TAG, "using registerNetworkCallback");
            createChangeConnectivityMonitor();
            // On this path the receiver hears only the service's own broadcast from
            // NetworkCallback, not the system connectivity action.
            filter.addAction(ACTION_CONNECTIVITY_CHANGE);
        } else {
            SDLog.d(LOG_TAG, "using old broadcast receiver");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        registerReceiver(mNetworkStateReceiver, filter);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void createChangeConnectivityMonitor() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // The request is built with no added criteria. The callback stays registered until
            // onDestroy.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), mNetworkCallback);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDLog.d(LOG_TAG, "lifecycle-onCreate");
        // let the service run in foreground.
        startForegroundIfNeeded();
        // register network state change receiver
        registerNetworkStateReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        SDLog.d(LOG_TAG, "lifecycle-onBind");
        // Returning null means clients cannot bind to this service; it can only be controlled
        // through start intents.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SDLog.d(LOG_TAG, "lifecycle-onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SDLog.d(LOG_TAG, "lifecycle-onStartCommand>>flags:"+flags+",startId:"+startId);
        // When service was killed by system, intent will be null.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_START_SERVICE)) {
                SDLog.d(LOG_TAG, "received start service intent ");
                // Only reissues a start intent with no action, which the next onStartCommand then
                // ignores.
                startService(this);
            } else if (intent.getAction().equals(ACTION_STOP_SERVICE)) {
                SDLog.d(LOG_TAG, "received stop service intent");
                performStop();
            }
        }
        // return START_STICKY tells OS to recreate the service after it has enough
        // memory and call onStartCommand() again with a null intent.START_STICKY is
        // used for services that manage their own state and perform periodic work.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SDLog.d(LOG_TAG, "lifecycle-onDestroy");
        // Unregistered on every API level, matching the unconditional registerReceiver in
        // registerNetworkStateReceiver.
        unregisterReceiver(mNetworkStateReceiver);
        if (Build.VERSION.SDK_INT >= 24) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public class NetworkCallback extends ConnectivityManager.NetworkCallback {
        /**
         * One intent is reused for every broadcast and carries no extras, so the receiver cannot
         * tell an available network from a lost one.
         */
        final Intent intent = new Intent(ACTION_CONNECTIVITY_CHANGE);

        @Override
        public void onAvailable(Network network) {
            SDLog.d(LOG_TAG, "on available network");
            // onAvailable and onLost send the same broadcast; on API 24 and above these are the
            // only events that reach NetworkStateReceiver.
            sendBroadcast(intent);
        }

        @Override
        public void onLost(Network network) {
            SDLog.d(LOG_TAG, "on not available network");
            sendBroadcast(intent);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Only logs, and only for networks whose validated capability is set; the transport is
            // checked in order Wi-Fi, then cellular, then other.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    SDLog.d(LOG_TAG, "onCapabilitiesChanged: transport_wifi");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    SDLog.d(LOG_TAG, "onCapabilitiesChanged: transport_cellular");
                } else {
                    SDLog.d(LOG_TAG, "onCapabilitiesChanged: transport_other");
                }
            }
        }
    }

    /**
     * Static, so it has no access to the service instance and can only log what the intent
     * carries.
     */
    public static class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SDLog.d(LOG_TAG, "network connectivity change");
            // The custom ACTION_CONNECTIVITY_CHANGE intent has no extras, so on API 24 and above
            // only the first log line runs; the checks below apply only to the system connectivity
            // broadcast.
            if (intent.getExtras() != null) {
                NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                    SDLog.d(LOG_TAG, "network " + ni.getTypeName() + " connected");
                }
                // The default is false, so an intent without this extra counts as having
                // connectivity.
                if (intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                    SDLog.d(LOG_TAG, "there's no network connectivity");
                }
            }
        }
    }
}
