/*
 * Supplies overridable defaults that configure the connection layer: server URIs, auth and cache
 * headers, no-ack and no-auth URI tables, feature switches, and no-op device, heartbeat and token
 * callbacks. Most methods return null, empty collections or fixed values, and subclasses override
 * what they need. Values read from the application manifest's meta-data need the Context
 * constructor. vipServerUri combines vipParams, vhost and the client uid into one request URI.
 */
package com.selrovel.protocol.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selrovel.protocol.Config;
import com.selrovel.protocol.http.DNS;
import com.selrovel.protocol.util.StringUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Extension implements DeviceListener, HeartBeatListener, TokenListener {

    private Context context;

    /**
     * Returns null when no Context was given, the package lookup fails, or the manifest has no
     * meta-data block.
     */
    private String getMetaData(String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData == null ? null : appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Extension() {
    }

    public Extension(Context context) {
        this.context = context;
    }

    public byte[] authSyncContext() {
        return null;
    }

    @Override
    public String authUri() {
        return "/reg";
    }

    public String env() {
        // With the default empty map from vipParams, this returns null.
        Map<String, String> params = vipParams();
        if (params != null) {
            return params.get("env");
        }
        return null;
    }

    public Map<Integer, String> noAckPushUri() {
        // Builds a new map on each call, so a caller may modify it without affecting later
        // results.
        Map<Integer, String> result = new HashMap<Integer, String>();
        result.put(2, "/s/typing");
        return result;
    }

    public Map<String, Integer> noAckRpcUri() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("/r/Typing/send", 1);
        return map;
    }

    public long mainOrgId() {
        return 0;
    }

    public DNS getDNSForHttp() {
        return null;
    }

    public int xpnFlag() {
        return 0;
    }

    public URI fixedShortServerURI() {
        return null;
    }

    public URI fixedServerURI() {
        return null;
    }

    public URI defaultServerURI() {
        return null;
    }

    public String vhost() {
        // Null without a Context or without that meta-data entry.
        return getMetaData("lwp.vhost");
    }

    public Map<String, String> vipParams() {
        return Collections.emptyMap();
    }

    public URI vipServerUri() {
        Map<String, String> params = vipParams();
        StringBuilder builder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            // Each entry is appended as key=value followed by '&'. A uid entry is skipped because
            // uid is set separately below.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if ("uid".equalsIgnoreCase(entry.getKey())) {
                    continue;
                }
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        String uid = ClientInfo.uid();
        if (StringUtils.isNotEmpty(uid)) {
            try {
                // If encoding throws, the raw uid is kept.
                uid = URLEncoder.encode(uid, "UTF-8");
            } catch (Exception e) {
                //ignore
            }
        }
        // With vipParams {env=pre} and uid u1, the query ends uid=u1&env=pre&. With an empty map
        // it ends uid=u1&, since the builder adds nothing. A null vhost becomes an empty string.
        return URI.create(String.format("https://vip.messenger.example/alfa?sdkver=%s&vhost=%s&dver=%s&os=android&uid=%s&%s",
                Config.sdkVersion, vhost()==null?"":vhost(), 3, uid,
                builder.toString()));
    }

    public Map<String, String> authHeaders() {
        return Collections.emptyMap();
    }

    public Map<String, String> cacheHeaders() {
        return null;
    }

    /**
     * The open id the link registers with; none by default.
     */
    public String getRegOpenId() {
        return "";
    }

    /**
     * The uris sent without sign-in; none by default.
     */
    public List<String> noAuthUris() {
        return Collections.emptyList();
    }

    /**
     * Ignores name and always returns defaultVal.
     */
    public boolean configSwitch(String name, boolean defaultVal) {
        return defaultVal;
    }

    @Override
    public boolean deviceIsOpen() {
        return false;
    }

    @Override
    public String token() {
        return null;
    }

    @Override
    public void deviceTokenInvalid() {

    }

    @Override
    public void deviceTokenRequired() {

    }

    @Override
    public void deviceAuthResult(DeviceListener.DeviceAuthResult result) {

    }

    @Override
    public void onHeartBeat() {

    }
}
