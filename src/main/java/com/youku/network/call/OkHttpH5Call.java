/*
 * Sends a signed gateway request over OkHttp in H5 form. On first use, initClient adds fixed
 * headers, fills in a default URL, signs the parameters with the stored token, and builds the
 * client, interceptors, DNS resolver and request. The async entry points do this on a TaskExecutor
 * thread. They stop early with a stored setup error, a no-connection response (-3018) or a 420
 * from the anti-flow check. Otherwise they enqueue the call with an OkHttpListener and a timeout.
 * Async results pass through tokenCallback, which stores any returned token and forwards the
 * result to the caller. Request state lives in instance fields, and initClient runs only once per
 * instance.
 */
package com.youku.network.call;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import anet.channel.status.NetworkStatusHelper;

import base.common.gateway.app.appkey.AppKeyProvider;
import base.common.gateway.app.device.UtdidProvider;
import base.common.gateway.app.token.TokenStore;
import base.common.tracking.app.TtidProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.youku.android.antiflow.AntiFlowManagerImpl;
import com.youku.android.antiflow.IAntiFlowManager;
import com.youku.config.YoukuConfig;
import com.youku.httpcommunication.HttpConfig;
import com.youku.httpcommunication.HttpLog;
import com.youku.httpcommunication.Utils;
import com.youku.network.NetworkResponse;
import com.youku.network.RequestConfig;
import com.youku.network.ResponseCallback;
import com.youku.network.TaskExecutor;
import com.youku.network.builder.RequestBuilder2;
import com.youku.network.config.ErrorResults;
import com.youku.network.toggle.NetworkSwitch;
import com.youku.network.util.UrlUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpH5Call extends BaseCall {
    /**
     * Shared base client; each instance derives its own client from it through newBuilder and adds
     * its own timeouts, interceptors and DNS resolver.
     */
    public static OkHttpClient defaultClient = new OkHttpClient();
    public OkHttpClient client;
    /**
     * Set at the end of initClient whether setup succeeded or failed, so later calls reuse the
     * request or the stored error from the first run.
     */
    public volatile boolean initialized = false;

    public Request request;

    public IAntiFlowManager antiFlowManager;

    // 请求发起回调
    public ResponseCallback callback = null;
    /**
     * true only for enqueueOnMain; deliverResponse reads it to decide whether to post to
     * mainHandler.
     */
    public boolean postToMain = false;
    public Call call;
    /**
     * JSON data string from the latest addSignParams run; the token interceptor re-signs with this
     * same string.
     */
    public String dataStr;
    /**
     * 重试拦截器
     */
    public RetryInterceptor retryInterceptor;

    /**
     * token刷新拦截器
     */
    public final class TokenRefreshInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            try {
                Response response = chain.proceed(chain.request());
                if (response == null) {
                    return null;
                }
                // The body can be read only once, so the response goes on with a new body made of
                // the bytes read here to inspect it.
                byte[] bytes = response.body().bytes();
                // Decodes with the platform default charset.
                String responseString = new String(bytes);
                response = response.newBuilder().body(ResponseBody.create(bytes, response.body().contentType())).build();
                // A body that is not valid JSON makes parseObject throw, and the catch below turns
                // that into an IOException for the call.
                JSONObject resObject = JSON.parseObject(responseString);
                if (resObject == null) {
                    return response;
                }
                // A non-empty "c" field is stored under the fixed token key, so the re-sign below
                // and later requests use it.
                String token = resObject.getString("c");
                if (!TextUtils.isEmpty(token)) {
                    TokenStore.storeToken("_m_h5_c2", "_m_h5_c2", token);
                }
                JSONArray retArray = resObject.getJSONArray("ret");
                // Only the first entry of "ret" is checked for the token error codes.
                if (retArray != null && retArray.size() > 0) {
                    String error = retArray.getString(0);
                    if (!TextUtils.isEmpty(error) && (error.contains("FAIL_SYS_TOKEN_EMPTY") || error.contains("FAIL_SYS_TOKEN_EXOIRED"))) {
                        // token为空或过期，重新生成sign后重发请求
                        long tt = System.currentTimeMillis();
                        String newAppKey = AppKeyProvider.getAppKey();
                        token = TokenStore.getToken("_m_h5_c2", "_m_h5_c2", "");
                        // The signature input is tokenKey&t&appKey&data. For example, a stored
                        // token "abc_123;xyz" gives the tokenKey "abc".
                        String newSign = Utils.computeSign(parseTokenKey(token) + "&" + tt + "&" + newAppKey + "&" + dataStr);
                        // GET requests are replayed with c, t and sign added to the URL. Other
                        // methods rebuild the whole request from config after new sign parameters
                        // are written.
                        if (chain.request().method().equals("GET")) {
                            // get重放
                            String url = UrlUtils.addParam(UrlUtils.addParam(UrlUtils.addParam(chain.request().url().toString(), "c", token), "t", String.valueOf(tt)), "sign",
                                newSign);
                            Request newRequest = chain.request().newBuilder().url(url).build().newBuilder().build();
                            // The replay goes through chain.proceed, so it still passes through
                            // any interceptors added after this one, such as the retry
                            // interceptor.
                            return chain.proceed(newRequest);

                        } else {
                            // post服务
                            addSignParams();
                            // addSignParams has just written a fresh t, c and sign into the header
                            // map; RequestBuilder2 then builds a new request from config.
                            Request newRequest = ((RequestBuilder2) requestBuilder).build(config).newBuilder().build();
                            return chain.proceed(newRequest);
                        }
                    }

                }
                return response;
            } catch (Throwable e) {
                // Non-IO throwables are wrapped so that OkHttp reports them as an ordinary call
                // failure.
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException("error:" + e.getMessage());
            }

        }
    }

    /**
     * 单纯重试的拦截器
     *
     */
    public final class RetryInterceptor implements Interceptor {
        /**
         * Counts retries across every proceed through this interceptor and is never reset, so
         * maxRetries limits the total number of retries for this client.
         */
        public int retryCount;
        public int maxRetries;

        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        /**
         * Retries the same request recursively, but only when proceed throws; an HTTP error
         * response is returned as it is. With maxRetries 2 there are at most 3 attempts, and the
         * last error is rethrown as an IOException.
         */
        private Response retryProceed(Chain chain) throws IOException {
            Response response;
            try {
                response = chain.proceed(chain.request());
            } catch (Throwable e) {
                if (retryCount < maxRetries) {
                    retryCount++;
                    return retryProceed(chain);
                } else {
                    if (e instanceof IOException) {
                        throw (IOException) e;
                    }
                    throw new IOException("error:" + e.getMessage());
                }
            }
            return response;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return retryProceed(chain);
        }
    }

    /**
     * 获取mtop定义的token key从cookie中
     */
    public static String parseTokenKey(String token) {
        // Takes the part before the first ';', then the part before the first '_'. For example,
        // "abc_123;xyz" gives "abc". A null or empty token gives "".
        String tokenKey = "";
        if (!TextUtils.isEmpty(token)) {
            token = token.split(";")[0];
            if (!TextUtils.isEmpty(token)) {
                tokenKey = token.split("_")[0];
            }
        }
        return tokenKey;
    }

    /**
     * Does nothing without a config. The data string is serialized from the header map before
     * data, jsv, t, appKey, v, api, c and sign are added, so it holds the headers present at that
     * moment, including those from addHeaders.
     */
    public final void addSignParams() {
        if (config == null) {
            return;
        }

        Map<String, String> params = config.getHeaders();
        if (null == params) {
            params = new HashMap<String, String>();
        }
        String data = mapToJson(params);
        dataStr = data;
        params.put("data", data);
        params.put("jsv", "2.4.12");

        long tt = System.currentTimeMillis();

        String appKey = AppKeyProvider.getAppKey();
        params.put("t", String.valueOf(tt));
        params.put("appKey", appKey);
        params.put("v", "1.0");
        params.put("api", config.getApi());
        String token = TokenStore.getToken("_m_h5_c2", "_m_h5_c2", "");
        // Same signature input as the token interceptor: tokenKey&t&appKey&data.
        String sign = Utils.computeSign(parseTokenKey(token) + "&" + tt + "&" + appKey + "&" + data);
        params.put("c", token);
        params.put("sign", sign);
    }

    /**
     * Builds the JSON object text by hand. Entries with a null key or value are skipped, and
     * entries that fail to serialize are logged and skipped.
     */
    public final String mapToJson(Map<String, String> paramsMap) {
        StringBuilder dataStr = new StringBuilder(64);
        dataStr.append("{");
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    try {
                        dataStr.append(JSON.toJSONString(key));
                        dataStr.append(":");
                        dataStr.append(JSON.toJSONString(value));
                        dataStr.append(",");
                    } catch (Throwable th) {
                        String paramKey = new StringBuilder(64).append("[converMapToDataStr] convert key=").append(key).
                            append(",value=").append(value).append(" to dataStr error.").toString();
                        HttpLog.logError("mtopsdk.ups ReflectUtil", paramKey, th);
                    }
                }
            }
            // Each written entry ends with a comma, so the last character is removed. For example,
            // {"a":"1", becomes {"a":"1"}. When every entry was skipped, the builder holds only
            // "{" (length 1), nothing is deleted, and the result is {}.
            int index = dataStr.length();
            // 去掉最后一个逗号
            if (index > 1) {
                dataStr.deleteCharAt(index - 1);
            }
        }
        dataStr.append("}");
        return dataStr.toString();
    }

    @Override
    public void enqueue(final ResponseCallback callback) {
        this.callback = callback;
        this.postToMain = false;
        // Setup and the checks below run on a TaskExecutor thread, not on the caller's thread.
        TaskExecutor.executor().execute(new Runnable() {
            @Override
            public void run() {
                initClient();
                // A non-null response here means initClient stored a setup error or an earlier run
                // stored a no-connection result.
                if (response != null) {
                    dispatchResult(null, tokenCallback, response);
                    return;
                }
                if (!NetworkStatusHelper.isConnected()) {
                    // The -3018 response is stored in the field, so any later call on this
                    // instance returns it straight away at the check above.
                    response = NetworkResponse.create();
                    response.setErrorCode(-3018);
                    dispatchResult(null, tokenCallback, response);
                    return;
                }
                // When beforeCall returns true the request is not sent. The 420 result is held in
                // a local variable and not stored, so a later call runs the check again.
                if (antiFlowManager.beforeCall()) {
                    NetworkResponse response = NetworkResponse.create();
                    response.setStatusCode(420);
                    dispatchResult(null, tokenCallback, response);
                    return;
                }
                call = client.newCall(request);

                OkHttpListener listener = new OkHttpListener(tokenCallback, requestBuilder);
                call.enqueue(listener);
                // The timer starts after the call is enqueued. Whichever of the listener or the
                // timer calls deliver first wins, because the listener accepts only one delivery.
                scheduleTimeout(listener);
            }
        });
    }

    @Override
    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    private void scheduleTimeout(final OkHttpListener okHttpListener) {
        // No timeout is scheduled unless NetworkSwitch is enabled.
        if (NetworkSwitch.isEnabled()) {
            // The budget covers every attempt. For example, a 10000 ms read timeout with 2 retries
            // gives 30000 ms. A zero or negative result schedules nothing.
            int readTimeOut = config.getReadTimeout() * (config.getRetryTimes() + 1);
            if (readTimeOut > 0) {
                TaskExecutor.scheduledExecutor().schedule(new Runnable() {
                    @Override
                    public void run() {
                        NetworkResponse response = NetworkResponse.create();
                        response.setErrorCode(-3017);
                        // The -3017 result goes through the listener's guarded deliver, so it is
                        // dropped if a real result already arrived. The call is cancelled either
                        // way.
                        okHttpListener.deliver(response);
                        cancel();
                    }
                }, readTimeOut, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public NetworkResponse executeSync() {
        // Runs on the caller's thread. Unlike the async paths, it has no connectivity check and
        // does not pass through tokenCallback.
        initClient();
        if (response != null) {
            return response;
        }

        if (antiFlowManager.beforeCall()) {
            NetworkResponse response = NetworkResponse.create();
            response.setStatusCode(420);
            return response;
        }
        NetworkResponse response;
        try {
            call = client.newCall(request);
            response = requestBuilder.parse(call.execute());

        } catch (IOException ex) {
            ex.printStackTrace();
            // 异常处理
            response = NetworkResponse.create();
            response.setException(ex);
            // Any IOException, including failures that the interceptors wrapped, is mapped by
            // ErrorResults with code -3005.
            response = ErrorResults.buildError(response, ex, -3005);
        }
        return response;
    }

    @Override
    public void enqueueOnMain(final ResponseCallback callback) {
        this.callback = callback;
        this.postToMain = true;
        TaskExecutor.executor().execute(new Runnable() {
            @Override
            public void run() {
                initClient();
                if (response != null) {
                    dispatchResult(mainHandler, tokenCallback, response);
                    return;
                }
                if (!NetworkStatusHelper.isConnected()) {
                    response = NetworkResponse.create();
                    response.setErrorCode(-3018);
                    dispatchResult(null, tokenCallback, response);
                    return;
                }
                if (antiFlowManager.beforeCall()) {
                    NetworkResponse response = NetworkResponse.create();
                    response.setStatusCode(420);
                    dispatchResult(null, tokenCallback, response);
                    return;
                }
                call = client.newCall(request);
                OkHttpListener listener = new OkHttpListener(mainHandler, tokenCallback, requestBuilder);
                call.enqueue(listener);
                scheduleTimeout(listener);
            }
        });
    }

    public void cancel() {
        // Does nothing before a call has been created; any throwable from cancel is swallowed.
        if (call != null) {
            try {
                call.cancel();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 如果initClient方法出现异常或无网络, response将不为空.
     */
    public NetworkResponse response;

    public final void initClient() {
        // Only the first run does any work; later calls keep that run's request, or its stored
        // error.
        if (initialized) {
            return;
        }

        // Order matters. The headers must be in place before addSignParams serializes them into
        // data, and the URL must be set before the anti-flow manager and the request read it.
        addHeaders();
        buildBaseUrl();
        addSignParams();

        try {
            Log.e("OkHttpH5Call", "请求url " + config.getUrl());
            antiFlowManager = new AntiFlowManagerImpl(HttpConfig.context, config.getUrl(), config.getFlowKey(), config.getFlowSecret());
            OkHttpClient.Builder clientBuilder = defaultClient.newBuilder().connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS).followRedirects(config.isFollowRedirects()).retryOnConnectionFailure(false);
            // The token interceptor is added only when no token is stored at setup time; once a
            // token is stored, later instances skip it.
            if (TextUtils.isEmpty(TokenStore.getToken("_m_h5_c2", "_m_h5_c2", ""))) {
                clientBuilder.addInterceptor(new TokenRefreshInterceptor());
            }
            // Added after the token interceptor, so it sits inside it and retries each proceed
            // that the token interceptor makes.
            if (config.getRetryTimes() > 0) {
                this.retryInterceptor = new RetryInterceptor(config.getRetryTimes());
                clientBuilder.addInterceptor(this.retryInterceptor);
            }
            okhttp3.Dns dns;
            // Without both a DNS IP and a DNS host, the system resolver is used. A null hostname
            // and any resolver error both surface as UnknownHostException.
            if (TextUtils.isEmpty(config.getDnsIp()) || TextUtils.isEmpty(config.getDnsHost())) {
                HttpLog.logDebug("OkHttpH5Call", "no config dns");
                dns = new okhttp3.Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        if (hostname == null) {
                            throw new UnknownHostException("hostname == null");
                        }

                        try {
                            return Arrays.asList(InetAddress.getAllByName(hostname));
                        } catch (Throwable e) {
                            throw new UnknownHostException("InetException");
                        }

                    }
                };
            } else {
                // With both set, the URL's host becomes dnsHost and every lookup resolves dnsIp,
                // whatever hostname OkHttp asks for.
                config.setUrl(UrlUtils.replaceHost(config.getUrl(), config.getDnsHost()));
                HttpLog.logDebug("OkHttpH5Call", "dns config:ip:" + config.getDnsIp() + " host:" + config.getDnsHost());
                dns = new okhttp3.Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        return Arrays.asList(InetAddress.getAllByName(config.getDnsIp()));
                    }
                };
            }
            clientBuilder.dns(dns);
            client = clientBuilder.build();

            // RequestBuilder2 both builds the request and parses responses; it is stored as
            // requestBuilder so the listeners and the token interceptor use the same instance.
            RequestBuilder2 okRequestBuilder = new RequestBuilder2(antiFlowManager);
            requestBuilder = okRequestBuilder;
            request = okRequestBuilder.build(config);
            response = null;
        } catch (Exception e) {
            e.printStackTrace();
            response = NetworkResponse.create();
            response.setException(e);
            response.setErrorCode(-3006);
        }
        Log.e("OkHttpH5Call", "请求url2 " + config.getUrl());
        this.initialized = true;
    }

    public final String getEnvHost() {
        // Env types 1 and 2 select their own hosts; 0 and any other value fall through to the
        // default host.
        if (YoukuConfig.getEnvType() != 0) {
            if (YoukuConfig.getEnvType() == 1) {
                return "pre-acs.example";
            } else if (YoukuConfig.getEnvType() == 2) {
                return "daily-acs.example";
            }
        }
        return "acs.example";
    }

    public final void addHeaders() {
        // Adds a fixed set of headers, with the referer formatted from three Base64 constants
        // decoded at runtime. These headers end up inside the signed data string.
        if (config != null) {
            config.addHeader("referer", String.format(new String(Base64.decode("aHR0cHM6Ly8lcy8lcy8wL3BhZ2UtZnJhbWUuaHRtbA==", Base64.DEFAULT)), new String(Base64.decode("bWluaWFwaS55a2JyYXBpc3J2LmNvbQ==", Base64.DEFAULT)), new String(Base64.decode("YnNXa2tKbUxBdk1JVURBREcycFVkaElQaHQ=", Base64.DEFAULT))));
            config.addHeader("user-agent", UA);
            config.addHeader("ttid", TtidProvider.getTtid());
            config.addHeader("utdid", UtdidProvider.getUtdid());
            config.addHeader("x-tap", "ys");
            config.addHeader("m-pv", "5.1");
        }
    }

    /**
     * 构建基础的url
     */
    public final void buildBaseUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        if (config != null) {
            urlBuilder.append("https://").append(getEnvHost()).append("/h5/").append(config.getApi()).append("/")
                .append(config.getVersion()).append("/").append("2.0").append("/");
        }

        // A URL already present in the config takes precedence; the built URL is used only when it
        // is empty.
        if (config != null && TextUtils.isEmpty(config.getUrl())) {
            config.setUrl(urlBuilder.toString());
        }
    }

    private static final String UA =
        "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 ChannelId(0) LyraVM Nebula  AlipayDefined() AliApp(AP/10.1.80) AlipayClient/10.1.80 Language/en AlipayIDE";

    /**
     * The callback that async results go through: it stores any "c" token from the JSON body, then
     * hands the response to deliverResponse.
     */
    public ResponseCallback tokenCallback = new ResponseCallback() {

        @Override
        public void onResult(NetworkResponse response) {
            try {
                if (response != null) {
                    Log.e("OkHttpH5Call", "返回值 " + new String(response.getData()));
                    JSONObject jsonObject = JSON.parseObject(new String(response.getData()));
                    if (jsonObject != null) {
                        String token = jsonObject.getString("c");
                        if (!TextUtils.isEmpty(token)) {
                            TokenStore.storeToken("_m_h5_c2", "_m_h5_c2", token);
                        }
                    }
                }
                deliverResponse(response);
            } catch (Exception e) {
                // Null data, a parse failure or a token-store error still ends in deliverResponse,
                // so the caller receives the response.
                deliverResponse(response);
            }

        }
    };

    /**
     * Does nothing without a callback. It posts to mainHandler only for enqueueOnMain calls when a
     * handler exists, and otherwise calls back on the thread that produced the result.
     */
    private void deliverResponse(final NetworkResponse response) {
        if (callback != null) {
            if (postToMain && mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        }
    }
}
