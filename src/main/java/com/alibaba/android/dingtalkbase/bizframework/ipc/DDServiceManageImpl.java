/*
 * Hosts a name-to-binder registry as a bound Android service so processes can publish and look up
 * IBinder objects by name. Binding clients get a ServiceManagerNative whose methods all read or
 * write one shared map. addService stores a binder and links a death recipient that removes it
 * again. getService may start a launcher service for certain names, then polls for up to about 20
 * seconds. Creating the service registers a login/logout receiver and sends a boot broadcast;
 * destroying it unregisters the receiver.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContext;
import unnamed.AccountManager;
import unnamed.Logger;
import unnamed.Monitor;
import unnamed.PreferenceUtils;
import unnamed.StringUtils;
import unnamed.UserTrackUtils;

/**
 * @brief ServiceManager implementaion
 */
public class DDServiceManageImpl extends Service {
    /**
     * Broadcast actions the user receiver listens for; both a new login and a logout lead to the
     * current user being logged out.
     */
    private static final String NEW_LOGIN_ACTION = "com.workapp.user.newlogin";
    private static final String LOGOUT_ACTION = "com.workapp.user.logout";
    private BroadcastReceiver userReceiver;

    /**
     * Shared by every binder method and death recipient, which run on binder threads; the
     * concurrent map needs no extra locking but rejects null keys and values, which addService
     * filters out.
     */
    private Map<String, IBinder> serviceMap = new ConcurrentHashMap<String, IBinder>();
    private IBinder serviceBinder = new ServiceManagerNative() {
        // getService counts 200 ms per completed sleep and keeps polling while the count is at
        // most 20000, so without interruptions the last poll comes after 101 sleeps, about 20.2
        // seconds.
        private static final int RETRY_INTERVAL_MS = 200;
        private static final int MAX_WAIT_MS = 20 * 1000;
        @Override
        public String[] listServices() throws RemoteException {
            // Copies the current keys so the returned array is a snapshot of the names registered
            // at this moment.
            List<String> serviceList = new ArrayList<String>(serviceMap.keySet());
            String[] service = new String[serviceList.size()];
            serviceList.toArray(service);
            return service;
        }

        @Override
        public IBinder getLocalService(String name) throws RemoteException {
            return serviceMap.get(name);
        }

        @Override
        public void addService(final String name, final IBinder service, boolean allowIsolated) throws RemoteException {
            Logger.log("DDServiceManageImpl#addService: " + name, false);
            // Empty names and null binders are ignored without error.
            if (TextUtils.isEmpty(name) || service == null) {
                return;
            }
            serviceMap.put(name, service);

            // When the registering process dies, the two-argument remove deletes the entry only if
            // it still maps to this exact binder, so a replacement registered under the same name
            // is kept.
            service.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Logger.log(StringUtils.concat("biz service died:", name), false);
                    Monitor.getInstance().commitCountEvent("ipc", "bizServiceDied" + name, 1.0);
                    ((ConcurrentHashMap<String, IBinder>) serviceMap).remove(name, service);
                }
            }, 0);
        }

        @Override
        public IBinder getService(String name) throws RemoteException {
            Logger.debug(StringUtils.concat("DDServiceManageImpl#getService:", name));
            IBinder reValue = serviceMap.get(name);
            int totalWaitTime = 0;

            // On a miss the provider may be launched and a not-found failure is recorded once,
            // then the map is polled until the binder appears or the wait limit passes.
            if (reValue == null) {
                ensureProcessLaunched(name);
                Monitor.getInstance().commitRateFail("ipc", "ipc_get_service_success_rate", "service_not_found", "service_not_found");
                // wait until the biz process registers the service
                do {
                    Logger.log(StringUtils.concat("service not found, waiting..", name), false);

                    try {
                        Thread.sleep(RETRY_INTERVAL_MS);
                        totalWaitTime += RETRY_INTERVAL_MS;
                    } catch (InterruptedException ex) {
                        Logger.log(StringUtils.concat("getService interrupt:", name), true);
                    }

                    reValue = serviceMap.get(name);
                } while (reValue == null && totalWaitTime <= MAX_WAIT_MS);
            } else {
                Monitor.getInstance().commitRateSuccess("ipc", "ipc_get_service_success_rate");
            }

            // A found binder that is no longer alive is also recorded as a timeout, but the value
            // found, possibly null or dead, is returned either way.
            if (reValue != null && reValue.isBinderAlive()) {
                // Await time is reported only if polling happened; a binder appearing on the third
                // poll reports 600.
                if (totalWaitTime > 0) {
                    Logger.debug("DDServiceManageImpl#getService: total await time:" + totalWaitTime);
                    MeasureValueSet m = MeasureValueSet.create();
                    m.setValue("meas_await_time", totalWaitTime);
                    Monitor.getInstance().commit("ipc", "ipc_get_service_await_time", null, m);
                }
                Monitor.getInstance().commitRateSuccess("ipc", "getService");
            } else {
                Logger.log("service not found, wait timeout:" + name, true);
                Monitor.getInstance().commitRateFail("ipc", "getService", "timeout", "timeout");
            }
            return reValue;
        }

    };

    private void sendBootBroadcast() {
        Intent broadcast = new Intent("com.alibaba.android.rimet.ACTION_SERVICE_BOOT");
        sendBroadcast(broadcast);
    }

    private void startMainLauncherService() {
        try {
            Intent intent = new Intent(this, MainLauncherService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当startservice时,如果没有启动相应进程,则直接start mainprocess,
     * 这里将mainprocess进程信息写入到preference中
     */
    private void ensureProcessLaunched(String serviceName) {
        // Only these three names trigger a launch; any other missing service is just waited for.
        // The preference stores the main-process category.
        if ("faceboxrpc".equals(serviceName)
                || "main".equals(serviceName)
                || "user".equals(serviceName)) {
            startMainLauncherService();

            PreferenceUtils.putString(AppContext.getInstance().getContext(), "pref_key_process_category", "com.alibaba.android.rimet.CATEGORY_MAIN_PROCESS");
            Logger.log(StringUtils.concat("Process not found, launching ", serviceName), false);
        }
    }

    /**
     * Registers a receiver that logs the current user out on login/logout broadcasts.
     */
    private void registerUserReceiver() {
        if (userReceiver == null) {
            userReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // With no current user there is nothing to log out, so the broadcast is
                    // ignored.
                    if (AccountManager.getCurrentUser() == null) {
                        return;
                    }

                    if (NEW_LOGIN_ACTION.equals(intent.getAction()) || LOGOUT_ACTION.equals(intent.getAction())) {
                        UserTrackUtils.trackEvent("user_logout", "DDServiceManageImpl", AppContext.getInstance().getLoginInfo().getUserId() + " logout:" + intent.getAction());
                        AccountManager.getCurrentUser().onLogout();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(NEW_LOGIN_ACTION);
            filter.addAction(LOGOUT_ACTION);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The flag overload exists from API 33 and keeps the receiver from accepting
                    // broadcasts sent by other apps.
                    registerReceiver(userReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(userReceiver, filter);
                }
            } catch (Exception e) {
                Logger.log(StringUtils.concat("register receiver exp ", e.getMessage()), false);
                // Clearing the field after a failed registration stops unregisterUserReceiver from
                // unregistering a receiver that was never registered.
                userReceiver = null;
            }
        }
    }

    private void unregisterUserReceiver() {
        if (userReceiver != null) {
            unregisterReceiver(userReceiver);
            userReceiver = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    @Override
    public void onCreate() {
        Logger.debug("DDServiceManageImpl onCreate");
        registerUserReceiver();
        sendBootBroadcast();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            Logger.log("DDServiceManageImpl onDestroy", false);
        } catch(Throwable e) {
            e.printStackTrace();
        }

        unregisterUserReceiver();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with an empty map that providers must fill again.
        return START_STICKY;
    }
}
