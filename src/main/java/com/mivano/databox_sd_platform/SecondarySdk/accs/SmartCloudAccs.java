/*
 * Sets up and starts the ACCS long-connection client from the environment settings SmartCloudSdk
 * has applied, then logs connection changes. init builds a config tagged "default" from the app
 * key, the env, the in-app and channel hosts and their public-key indexes. It then initialises the
 * client, keeps it for getClient, binds the channel id with a SmartCloudAccsReceiver, and
 * registers SmartCloudAccsTestService under the test service tag. It must run after SmartCloudSdk
 * has applied its environment, as happens in _initSDK.
 */
package com.mivano.databox_sd_platform.SecondarySdk.accs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.accs.client.GlobalClientInfo;

public class SmartCloudAccs {
    /**
     * Service id under which the test service class is registered for point-to-point messages.
     */
    public static final String DataBoxAndroidTestServiceTag = "databox.android.test";

    /**
     * Null until init succeeds; it stays null if the context is missing or ACCSClient.init throws.
     */
    public static ACCSClient getClient() {
        return _accsClient;
    }

    private static ACCSClient _accsClient;

    public static final String TAG = "SmartCloudAccs";

    /**
     * Does nothing when the application context isn't available yet.
     */
    public static void init() {
        Context globalCtx = SmartCloudApplication.getCtx();
        if (globalCtx == null) {
            return;
        }
        // The global environment is set before the config is built and matches the setConfigEnv
        // value used below.
        ACCSClient.setEnvironment(globalCtx, SmartCloudSdk.AccsEnv);
        AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
        builder.setAppKey(SmartCloudSdk.getAppKey()).setConfigEnv(SmartCloudSdk.AccsEnv).setTag("default");
        builder.setInappHost(SmartCloudSdk.AccsInAppHost);
        builder.setInappPubKey(SmartCloudSdk.AccsInAppPubKey);
        builder.setChannelHost(SmartCloudSdk.AccsDefaultHost);
        builder.setChannelPubKey(SmartCloudSdk.AccsDefaultPubKey);
        try {
            String tag = ACCSClient.init(globalCtx, builder.build());
            // Fetched by the same "default" tag that was given to the builder.
            _accsClient = ACCSClient.getAccsClient("default");  // 开启多个不同的accs-service时，请使用不同名字的tag
            SmartCloudTlog.logi(TAG, "[SmartCloudAccs.init] init succ and tag=" + tag);
            // 设置业务的app和收消息的receiver
            _accsClient.bindApp(SmartCloudSdk.AppTtid, new SmartCloudAccsReceiver());   // AppTtid设置
            SmartCloudTlog.logi(TAG, "[SmartCloudAccs.init] after bind App");
            // 为服务注册点对点广播
            GlobalClientInfo.getInstance(globalCtx).registerService(DataBoxAndroidTestServiceTag, SmartCloudAccsTestService.class.getName());
            SmartCloudTlog.logi(TAG, "[SmartCloudAccs.init] after register Service");
        } catch (AccsException e) {
            e.printStackTrace();
            SmartCloudTlog.logi(TAG, "[SmartCloudAccs.init] init failed");
            // After a failure, the connection-info receiver below is never registered.
            return;
        }
        // Reads the ConnectInfo stored under the "connect_info" extra. When connected it logs one
        // line; when disconnected it logs the host, the in-app flag, the error code and the error
        // detail.
        BroadcastReceiver connectInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                TaoBaseService.ConnectInfo connectInfo = (TaoBaseService.ConnectInfo) bundle.get("connect_info");
                if (connectInfo.connected) {
                    // 长链接已建立
                    SmartCloudTlog.logi(TAG, "[SmartCloudAccs.init] accs connected");
                } else {
                    // 长链接已断开
                    SmartCloudTlog.logi(TAG, "[SmartCloudAccs.init] accs disconnected host = "
                            + connectInfo.host
                            + ",isInapp = "
                            + connectInfo.isInapp
                            + ",errorCode="
                            + connectInfo.errorCode
                            + ",errorDetail="
                            + connectInfo.errordetail
                    );
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taobao.accs.intent.action.CONNECTINFO");
        // Registered only after the client started and bound without an AccsException.
        globalCtx.registerReceiver(connectInfoReceiver, intentFilter);
    }

}
