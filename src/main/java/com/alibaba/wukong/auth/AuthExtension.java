/*
 * Supplies the connection layer it extends with this client's identity, request headers and sync
 * state, and reacts to its token and heartbeat events. Nearly every value is read on demand from
 * the AuthService singleton, WKManager and the sync services rather than stored here. AuthService
 * must therefore have a delegate before headers, tokens or the device id are requested, because
 * those calls throw NullPointerException without one. authSyncContext gathers the sync, synca and
 * per-topic unit sync positions into one SyncContext and serialises it. Token events are handed
 * back to AuthService.
 */
package com.alibaba.wukong.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.WKConstants;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.settings.CloudSettingServiceImpl;
import com.alibaba.wukong.sync.SyncService;
import com.alibaba.wukong.utils.AndroidTools;
import com.alibaba.wukong.utils.AuthGrayUtils;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.pack.common.CastFactory;
import com.selrovel.protocol.Config;
import com.selrovel.protocol.android.DeviceListener;
import com.selrovel.protocol.android.Extension;
import com.selrovel.protocol.android.TokenListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthExtension extends Extension {

    /**
     * Static, so it holds the last non-zero main org id seen by any instance's vipParams; nothing
     * here resets it.
     */
    public static long sMainOrgId;
    /**
     * Read once from the app manifest meta-data during construction, and stays null if that lookup
     * throws.
     */
    public String traceToken;

    public Context mContext;

    public AuthExtension(Context context) {
        this.mContext = context;
        // initData reads mContext, so the context has to be assigned before this call.
        this.initData();
    }

    public final void initData() {
        try {
            traceToken = AndroidTools.getMetaData(mContext, "wk.traceToken");
        } catch (Exception e) {
            // do nothing
        }

        // Registers the sync module version as 9 when unit sync is enabled and 8 otherwise; the
        // same flag decides whether authSyncContext adds unit sync infos.
        WKManager.setVersion("sy", AuthGrayUtils.isUnitEnable() ? 9 : 8);
    }

    public String getAppKey() {
        return WKManager.getAppKey(mContext);
    }

    public String getTraceToken() {
        return traceToken;
    }

    public final synchronized String getVersion() {
        return WKManager.getWKVersion();
    }

    /**
     * Builds a new map on each call, and env is left out for the ONLINE environment. As a side
     * effect, when a user is logged in it sets the global Config._UID to openId@domain, e.g. open
     * id 42 with domain d gives "42@d"; with open id 0 the previous _UID is kept.
     */
    @Override
    public Map<String, String> vipParams() {
        Map<String, String> vipParams = new HashMap<String, String>();
        vipParams.put("appkey", getAppKey());

        WKConstants.Environment environment = WKManager.getEnvironment();
        if (environment != WKConstants.Environment.ONLINE) {
            vipParams.put("env", environment.getValue());
        }

        long openId = AuthService.getInstance().getOpenId();
        if (openId != 0) {
            Config._UID = openId + "@" + AuthService.getInstance().getDomain();
        }

        // main org
        long mainOrgId = mainOrgId();
        // mainOrgId() returns 0 in this class, so orgId and sMainOrgId are only set when a
        // subclass overrides it.
        if (mainOrgId != 0) {
            sMainOrgId = mainOrgId;
            vipParams.put("orgId", String.valueOf(mainOrgId));
        }
        return vipParams;
    }

    @Override
    public String vhost() {
        return "WK";
    }

    /**
     * Uses the same openId@domain format as Config._UID in vipParams, and returns an empty string
     * rather than null when no user is logged in.
     */
    @Override
    public String getRegOpenId() {
        long openId = AuthService.getInstance().getOpenId();
        if (openId != 0) {
            return openId + "@" + AuthService.getInstance().getDomain();
        }

        return "";
    }

    /**
     * Needs an AuthService with a delegate, since getAccessToken and getDeviceId throw without
     * one. tz is added only for a non-empty time zone, and beta only in beta mode.
     */
    public Map<String, String> cacheHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        headers.put("token", AuthService.getInstance().getAccessToken());
        headers.put("ua", WKManager.getUserAgent(mContext));
        headers.put("did", AuthService.getInstance().getDeviceId());
        headers.put("app-key", getAppKey());
        headers.put("trace", Utils.utf8Encode(getTraceToken()));
        headers.put("wv", getVersion());
        headers.put("set-ver", "" + CloudSettingServiceImpl.getInstance().getVersion());
        // The cloud setting index version is stored per user under CS_IDX_VER followed by the open
        // id, e.g. CS_IDX_VER42; a missing or empty value is sent as "0".
        String cloudSettingVersion =
                PreferenceStore.getInstance()
                        .getString(
                                "CS_IDX_VER"
                                        + AuthService.getInstance().getOpenId());
        headers.put("cs-idx-ver", TextUtils.isEmpty(cloudSettingVersion) ? "0" : cloudSettingVersion);

        // time zone
        String tzVal = AndroidTools.getTimeZone();
        if (!TextUtils.isEmpty(tzVal)) {
            headers.put("tz", tzVal);
        }

        if (WKManager.isBeta()) {
            headers.put("beta", "1"); // 预发
        }

        // for trace; the access token is kept out of the log and put back afterwards
        headers.remove("token");
        TraceUtils.infoOnce("[TAG] Base", "[Base] cacheHeader " + headers.toString(),
                "base");
        headers.put("token", AuthService.getInstance().getAccessToken());

        return headers;
    }

    /**
     * Unlike authSyncContext, this adds no default entry when SyncService has no sync info, so the
     * map comes back empty.
     */
    public Map<String, String> authHeaders() {
        Map<String, String> map = new HashMap<String, String>();
        SyncInfo syncInfo = SyncService.getInstance().getSyncInfo();
        if (syncInfo != null) {
            map.put("sync", syncInfo.toString());
        }
        return map;
    }

    /**
     * Returns null if serialisation throws; that failure is only logged.
     */
    @Override
    public byte[] authSyncContext() {
        byte[] bytes = null;

        // sync info
        SyncInfo syncInfo = SyncService.getInstance().getSyncInfo();
        // With no stored position, a zeroed SyncInfo for the sync topic is sent, so the context
        // always carries both the sync and the synca entry.
        if (syncInfo == null) {
            syncInfo = new SyncInfo();
            syncInfo.seq = 0L;
            syncInfo.pts = 0L;
            syncInfo.highPts = 0L;
            syncInfo.timestamp = 0L;
            syncInfo.tag = "";
            syncInfo.syncTopic = "sync";
        }
        // for trace
        DDStringBuilder stringBuilder = DDStringBuilderProxy.getDDStringBuilder();
        stringBuilder.append("[Auth] syncInfo ").append(syncInfo.toString());
        TraceUtils.infoOnce("[TAG] Auth header", stringBuilder.toString(),
                "base");
        SyncContext syncContext = new SyncContext();
        syncContext.syncInfos = new HashMap<>();
        syncContext.syncInfos.put("sync", SyncInfo.encode(syncInfo));

        // synca info
        SyncInfo syncaInfo = SyncService.getInstance().getSyncAInfo();
        if (syncaInfo == null) {
            syncaInfo = new SyncInfo();
            syncaInfo.seq = 0L;
            syncaInfo.pts = 0L;
            syncaInfo.highPts = 0L;
            syncaInfo.timestamp = 0L;
            syncaInfo.tag = "";
            syncaInfo.syncTopic = "synca";
        }
        DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
        builder.append(" [Auth] syncaInfo ").append(syncaInfo.toString());
        TraceUtils.infoOnce("[TAG] Auth header", builder.toString(), "base");
        syncContext.syncInfos.put("synca", SyncInfo.encode(syncaInfo));

        // unit sync info
        if (AuthGrayUtils.isUnitEnable()) {
            syncContext.unitSyncInfos = new HashMap<>();
            for (String topic : UnitTopicRegistry.getTopics()) {
                // ignore invalid topic
                if (TextUtils.isEmpty(topic)) {
                    continue;
                }

                List<SyncInfo> syncInfos = SyncInfoManager.getInstance().getSyncInfos(topic);

                if (syncInfos != null) {
                    //for trace
                    DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
                    sb.append(" [Auth] unit topic = ").append(topic);
                    sb.append(" syncinfos = ").append(syncInfos.toString());
                    TraceUtils.infoOnce("[TAG] Auth header",
                            sb.toString(), "base");

                }

                UnitSyncInfo unitSyncInfo = SyncInfo.merge(syncInfos);
                if (unitSyncInfo != null) {
                    syncContext.unitSyncInfos.put(topic, unitSyncInfo);
                }
            }
        }
        //encode
        try {
            bytes = CastFactory.getCast("p").cast(syncContext, false);
        } catch (Exception e) {
            TraceUtils.infoOnce("[TAG] Auth", "[Auth] authSyncContext cast error "
                    + e.getMessage(), "base");
        }
        return bytes;
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add or remove URIs from it.
     */
    @Override
    public final List<String> noAuthUris() {
        return Arrays.asList("/r/OAuthI/refreshToken",
                "/r/OAuthI/login",
                "/r/OAuthI/sendLoginSms",
                "/r/OAuthI/alogin");
    }

    @Override
    public final void tokenAuthResult(TokenListener.AuthResult result) {
        // nothing..
    }

    @Override
    public final void deviceAuthResult(DeviceListener.DeviceAuthResult result) {
        // nothing..
    }

    /**
     * Passes the current access token to subscribe as the topic.
     */
    @Override
    public final void tokenRequired() {
        TraceUtils.infoOnce("[TAG] Auth login", "[Auth] token require",
                "auth");
        String accessToken = AuthService.getInstance().getAccessToken();
        AuthService.getInstance().subscribe(accessToken);
    }

    /**
     * Recovery is left to AuthService.refreshToken.
     */
    @Override
    public final void tokenInvalid() {
        TraceUtils.infoOnce("[TAG] Auth login", "[Auth] token invalid",
                "auth");
        AuthService.getInstance().refreshToken();
    }

    /**
     * Heartbeat bookkeeping runs before the broadcast; LocalBroadcastManager delivers the intent
     * only to receivers inside this app process.
     */
    @Override
    public void onHeartBeat() {
        HeartBeatManager.getInstance().beat();
        Intent action = new Intent("com.alibaba.dingtalk.HEARTBEAT");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(action);
    }

    @Override
    public long mainOrgId() {
        return 0;
    }

    /**
     * token and refreshToken read AuthService on every call, so they reflect the latest login and
     * throw if AuthService has no delegate.
     */
    @Override
    public String token() {
        return AuthService.getInstance().getAccessToken();
    }

    @Override
    public String refreshToken() {
        return AuthService.getInstance().getRefreshToken();
    }

    @Override
    public boolean configSwitch(String name, boolean defaultVal) {
        return false;
    }
}
