/*
 * Fetches playback info from a configurable mock endpoint in place of the request's own host and
 * path, keeping the request's query string. The outcome is recorded in one shared ConnectStat,
 * which is also wrapped in the returned result. enable turns mocking on when either a remotely
 * delivered switch or a local SharedPreferences flag equals "1".
 */
package com.youku.playerservice.axp.playinfo.request.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import b.c.e.a.a.a_2;

import com.youku.playerservice.axp.utils.SystemUtil;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.upsplayer.data.ConnectStat;
import com.youku.upsplayer.data.GetInfoResult;
import com.youku.upsplayer.data.RequestData;
import com.youku.upsplayer.network.INetworkTask;

import java.net.SocketTimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MockTask implements INetworkTask {
    public static final String TAG = "MockTask";

    public final ConnectStat connectStat = new ConnectStat();
    // 默认公网，支持设置环境域名
    public final String mDomain = SystemUtil.getSystemProperty("debug.ups.get.mock.domain", "https://avatar.example");
    public final String mPath = SystemUtil.getSystemProperty("debug.ups.get.mock.path", "/api/upsHooker/get.json");

    public MockTask(Context context) {
    }

    @Override
    public GetInfoResult getData(RequestData requestData) {
        try {
            String query = requestData.url.substring(requestData.url.lastIndexOf('?'));
            connectStat.url = mDomain + mPath + query;
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(connectStat.url)
                    .get()
                    .build();
            Response response = mOkHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                connectStat.rawUpsData = response.body().string();
                connectStat.connect_success = true;
            } else {
                // A non-2xx status is offset by 10000, so 404 is recorded as 10404.
                connectStat.response_code = 10000 + response.code();
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A timeout gets its own code; every other failure shares the second one.
            connectStat.response_code = (e instanceof SocketTimeoutException) ? 29504 : 29505;
            TLogUtil.loge(TAG, Log.getStackTraceString(e));
        }
        // rawUpsData is not reset here, so a failed call returns whatever value the field already
        // held.
        return new GetInfoResult(connectStat.rawUpsData, null, connectStat);
    }

    public static boolean enable(Context mContext) {
        String remoteSwitch = a_2.c().a("axp_mock", "debug.ups.get.mock", "0"); //服务器下发的是否开启的开关
        String localSwitch = getSharedPreference(mContext, "debug.ups.get.mock"); //本地是否开启的开关
        return "1".equals(localSwitch) || "1".equals(remoteSwitch);
    }

    /**
     * 读取SharedPreference配置项
     */
    public static String getSharedPreference(final Context context, String eggKey) {
        // A null context yields "", which enable treats as off.
        if (context == null) return "";
        SharedPreferences sp = context.getSharedPreferences("eggDialog", Context.MODE_MULTI_PROCESS);
        return sp.getString(eggKey, "");
    }
}
