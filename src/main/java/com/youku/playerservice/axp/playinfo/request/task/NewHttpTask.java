/*
 * Sends a play-info request as a POST through the network library and retries it with longer
 * timeouts, then packs the body, headers and connection stats into a GetInfoResult. getData drives
 * the loop and calls connectAPI once per timeout until connectAPI reports that no retry is wanted.
 * connectAPI turns the query string of the request URL into a JSON body, records timing and
 * response codes in connectStat, and keeps the body text in recvData. A static timestamp, shared
 * by every instance, blocks all requests for a few seconds after a response carries the flow-limit
 * marker.
 */
package com.youku.playerservice.axp.playinfo.request.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.youku.network.NetworkSettings;
import com.youku.network.NetworkResponse;
import com.youku.network.config.ErrorResults;
import com.youku.network.config.YKNetworkConfig;
import com.youku.playerservice.axp.utils.Logger;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.upsplayer.data.ConnectStat;
import com.youku.upsplayer.data.GetInfoResult;
import com.youku.upsplayer.data.RequestData;
import com.youku.upsplayer.network.INetworkTask;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NewHttpTask implements INetworkTask {

    public static final String TAG = "NewHttpTask";
    /**
     * These markers are searched for in the response body; a match turns a 200 response into an
     * error code without triggering a retry.
     */
    public static final String UPS_WEB_ANTI = "yk_web_anti_flow_limit_captcha_20171111";//流控
    public static final String UPS_WEB_FLOW_LIMIT = "yk_web_anti_flow_limit_wait_20171111";
    /**
     * In milliseconds; once flowLimitTime is set, every request inside this window is refused
     * locally.
     */
    public static long FLOW_LIMIT_INTERVAL = 5 * 1000;
    /**
     * Static, so a flow-limit response seen by one task also blocks requests made by every other
     * task in the process.
     */
    public static long flowLimitTime;
    public String recvData = null;
    public Context mContext;
    // 超时时间
    public int[] mTimeOut;
    /**
     * Reused and overwritten on each attempt, so after getData it describes only the last attempt.
     */
    public ConnectStat connectStat = new ConnectStat();
    public Map<String, List<String>> header = null;
    public UpsProxyInfo mProxyInfo;


    public NewHttpTask(Context context, int[] timeOut, UpsProxyInfo proxyInfo) {
        this.mTimeOut = timeOut;
        this.mContext = context;
        this.mProxyInfo = proxyInfo;
    }

    // Returns true when the request failed and should be retried with the next timeout
    private boolean connectAPI(RequestData data) {
        boolean result = true;
        // An empty URL returns false, which ends getData's loop without sending any request.
        if (TextUtils.isEmpty(data.url)) {
            return false;
        }
        if (mProxyInfo != null) {
            data.url = mProxyInfo.createUrlByType(data.url, data.vid);
        }
        // Cleared so that a failed attempt never returns the body of an earlier one.
        recvData = null;
        connectStat.url = data.url;
        connectStat.connect_success = false;
        connectStat.mTopUpsRequest = data.mTopUpsRequest;
        try {
            // Example: if the flow-limit marker arrived at t, a call at t+3000 ms is refused
            // because 3000 < 5000; returning false also stops further retries.
            if (System.currentTimeMillis() - flowLimitTime < FLOW_LIMIT_INTERVAL) {

                connectStat.response_code = 28110;
                connectStat.connect_success = false;

                return false;
            }

            TLogUtil.httpLog("-----> connectAPI url :" + data.url);
            NetworkSettings.Builder builder = new NetworkSettings.Builder();
            Uri requestUri = Uri.parse(data.url);
            String params = data.url;
            // A URL without '?' gives -1 here and substring throws; the catch below logs it and
            // result stays true, so the next timeout is tried.
            int splitIndex = params.indexOf('?');
            String urlPrefix = params.substring(0, splitIndex);
            Set<String> names = requestUri.getQueryParameterNames();
            ArrayMap<String, String> map = new ArrayMap<>();
            // getQueryParameter returns only the first value of a repeated key, so duplicate keys
            // collapse into one JSON entry.
            for (String key : names) {
                String value = requestUri.getQueryParameter(key);
                map.put(key, value);
            }
            builder.body(new JSONObject(map).toString());
            builder.method("POST");
            builder.url(urlPrefix);
            builder.connectTimeout(data.connect_timeout);
            builder.readTimeout(data.read_timeout);
            builder.header("User-Agent", data.agent);
            builder.followRedirects(true);
            if (!TextUtils.isEmpty(data.host)) {
                builder.host(data.host);
            }

            if (!TextUtils.isEmpty(data.ip)) {
                builder.ip(data.ip);
            }

            if (!TextUtils.isEmpty(data.cookie)) {
                builder.header("Cookie", data.cookie);
            }

            builder.callType(YKNetworkConfig.CallType.OKHTTP);
            // Set after the request's own host and ip, so the proxy values override them.
            if (mProxyInfo != null) {
                builder.host(mProxyInfo.getHeader_host());
                builder.ip(mProxyInfo.getUps_host_ip());
                builder.callType(YKNetworkConfig.CallType.OKHTTP);
            }
            final NetworkResponse response;
            TLogUtil.playLog("data.upsType=" + data.upsType);
            NetworkSettings settings = builder.build();
            long beginConnect = System.currentTimeMillis();
            response = settings.syncCall();
            // Measures the whole syncCall; read_time below only times the handling of the body
            // after it.
            connectStat.connect_time = System.currentTimeMillis() - beginConnect;
            long beginRead = System.currentTimeMillis();
            boolean apiSuccess = response.isApiSuccess();
            TLogUtil.playLog("apiSuccess=" + apiSuccess);
            connectStat.response_code = response.getResponseCode();
            int errorCode = response.getErrorCode();
            TLogUtil.httpLog("-----> connectAPI response_code :" + connectStat.response_code + " , ykErrorCode : " + errorCode + " , apiSuccess : " + apiSuccess);
            // Only an API success with HTTP 200 clears result; every other outcome keeps it true
            // and makes getData retry with the next timeout.
            if (apiSuccess) {
                if (connectStat.response_code == 200) {
                    connectStat.connect_success = true;
                    result = false;
                } else {

                    connectStat.response_code = ErrorResults.convertErrorCode(connectStat.response_code, errorCode);
                    Logger.e(TAG, "http fail " + connectStat.response_code);
                }
            } else {
                connectStat.response_code = ErrorResults.convertErrorCode(connectStat.response_code, errorCode);
                Logger.e(TAG, "api call fail " + connectStat.response_code);
            }
            // the body is only read after a successful call
            if (!result) {
                byte[] data2 = response.getBytes();
                if (data2 != null) {
                    recvData = new String(data2);

                    // These checks leave result false, so a marked body ends the loop with an
                    // error code instead of retrying.
                    if (recvData.contains(UPS_WEB_ANTI)) {
                        connectStat.response_code = 28109;
                        connectStat.connect_success = false;
                    }

                    if (recvData.contains(UPS_WEB_FLOW_LIMIT)) {
                        // Starts the shared blocking window that is checked at the top of this
                        // method.
                        flowLimitTime = System.currentTimeMillis();

                        connectStat.response_code = 28110;
                        connectStat.connect_success = false;
                    }
                }
                connectStat.read_time = (System.currentTimeMillis() - beginRead);
                if (Logger.DEBUG) {
                    Logger.d(TAG, "httpConn read time=" + connectStat.read_time);
                }
            }
            connectStat.header = response.getHeaders();
        } catch (Exception e) {
            connectStat.errMsg = e.toString();
            e.printStackTrace();
            Logger.e(TAG, e.getMessage());
            TLogUtil.httpLog(TLogUtil.getNetWorkType(mContext) + e.getMessage());
        }

        return result;
    }

    // 请求结果，失败时按下一个超时时间重试
    @Override
    public GetInfoResult getData(RequestData data) {
        if (data == null)
            return null;
        TLogUtil.playLog("getData");
        if (mTimeOut == null) {
            // By default there is one attempt at 5000 ms and then one at 10000 ms, with the
            // connect and read timeouts set to the same value.
            mTimeOut = new int[]{5000, 10000};
        }
        // An empty array sends no request and returns a result built from the fields as they
        // stand.
        for (int i = 0; i < mTimeOut.length; i++) {
            data.connect_timeout = data.read_timeout = mTimeOut[i];
            TLogUtil.playLog("connectAPI " + i + " timeout=" + data.connect_timeout);
            if (!connectAPI(data)) {
                break;
            }
        }
        // Built from whichever attempt ran last; recvData is null unless that attempt got a 200
        // response with a body.
        return new GetInfoResult(recvData, header, connectStat);
    }
}
