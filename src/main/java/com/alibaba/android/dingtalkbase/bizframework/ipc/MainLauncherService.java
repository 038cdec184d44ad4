/*
 * Short-lived service that is started to bring its process up, and that stops itself five seconds
 * after creation. When it receives a wakeup intent whose source is 1, it reports an event if the
 * current user logged in less than 20 seconds ago.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import unnamed.LoginInfo;
import unnamed.AppContext;
import unnamed.Monitor;
import unnamed.MainHandler;

public class MainLauncherService extends Service {

    @Override
    public void onCreate() {
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 5000L);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null
                    && "intent_action_wakeup_main".equals(intent.getAction())) {
                int source = intent.getIntExtra("intent_key_start_service_source", 0);
                if (source == 1) {
                    LoginInfo loginInfo = AppContext.getInstance().getLoginInfo();
                    if (loginInfo != null) {
                        long loginTime = loginInfo.getLoginTime();
                        long interval = System.currentTimeMillis() - loginTime;
                        // Example: a login 15000 ms ago reports the event, 25000 ms ago does not,
                        // and a login time in the future gives a negative interval and is skipped.
                        if (interval > 0 && interval < 20000) {
                            Monitor.getInstance().ctrlClicked(null, "wakeup_main_process", null);
                        }
                    }
                }
            }
        } catch (Throwable t) {

        }

        // Returns the base class's start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
