/*
 * Manages a cloud-cast session with one remote player device. It picks a backend,
 * `CloudCastMtopManagerV1` or `CloudCastMtopManagerV2`, from the device version and the remote
 * config flags, and registers four listeners on it. Those listeners, and the error listener, turn
 * backend results into messages on `MyHandler`; the handler then updates the shared `dev`,
 * `devices` and `playerInfo` state and fires the start, common-command and device-update
 * callbacks. `init()` must run before `getInstance()`. A backend must be set, by `bindDevice` or
 * `search`, before `start` or `sendData` reach the remote side. The start callback is resolved
 * once: by an update showing the player not stopped, by the 6-second timeout, or by a failure code
 * from the error listener.
 */
package com.youku.multiscreen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CloudCastDevUpdateCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.mtop.CloudCastMtopManagerV1;
import com.youku.multiscreen.mtop.CloudCastPlayerInfo;
import com.youku.multiscreen.mtopV2.CloudCastAccsConnector;
import com.youku.multiscreen.mtopV2.CloudCastDMMtopBizParam;
import com.youku.multiscreen.mtopV2.CloudCastMtopManagerV2;
import com.youku.multiscreen.mtopV2.CloudCastQDMtopResp;
import com.youku.multiscreen.mtopV2.DeviceEntity;
import com.youku.multiscreen.mtopV2.DeviceEntityExtInfo;
import com.youku.multiscreen.mtopV2.DeviceExt;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudMultiScreenCmdMgr {

    /**
     * Negative codes carried as `arg1` of `PC_MTOP_FAILED` and handed to `startCallback.failure`
     * by `notifyStartFailure`.
     */
    private static final int MTOP_ERROR_TARGET_OFFLINE = -601;
    private static final int NOT_SUPPORT_TIMEOUT = -602;

    /**
     * Singleton slot: `init` fills it, `destroy` clears it, and `getInstance` asserts it is
     * non-null.
     */
    public static CloudMultiScreenCmdMgr instance = null;

    /**
     * Latest player state; reset on `start` and `stop`. Its stopped state decides whether a
     * pending start succeeds or fails.
     */
    public CloudCastPlayerInfo playerInfo = new CloudCastPlayerInfo();
    public Client client;

    public ActionCallback startCallback = null;
    public CloudCastDevUpdateCallback devUpdateCallback = null;
    public CommonCmdCallback commonCmdCallback = null;
    /**
     * The single bound device. `handleBizParam` also stores this same object in `devices`, so
     * later changes to it show through that map entry.
     */
    public CloudCastDev dev = new CloudCastDev();
    /**
     * Keyed by device uuid. `deviceListListener` clears it and refills it with fresh objects, so a
     * later uuid duplicate replaces the earlier one.
     */
    public HashMap<String, CloudCastDev> devices = new HashMap<String, CloudCastDev>();
    public MultiScreenApi backend;

    public boolean started = false;
    public boolean dataUpdated = false;

    /**
     * Baseline command index: `onCommonResp` forwards a response only when `playerInfo.cmdIndex`
     * is above this value.
     */
    public long startCmdIndex = 0;

    /**
     * Holds the version requested by the caller, before the debug override, and steers the branch
     * taken in `handlePlayerInfo`.
     */
    public int cloudVersion;
    /**
     * Created with the no-argument `Handler` constructor, so messages run on the looper of the
     * thread that builds the manager.
     */
    public MyHandler handler = new MyHandler(this);

    public CloudCastAccsConnector accsClient = null;
    /**
     * Once `isAccsReady` has reported true this flag stays true; `stop` and `release` do not reset
     * it.
     */
    public boolean accsStarted = false;


    public CloudMultiScreenCmdMgr() {
        // Field initializers run before this body, so `errorListener` already exists when it is
        // registered.
        ErrorReporter.getInstance().addListener(errorListener);
    }

    public static void init() {
        // Calling `init` twice without `destroy` trips this assertion.
        AssertEx.logic(null == instance);
        instance = new CloudMultiScreenCmdMgr();
    }

    public static void destroy() {
        // The static is cleared before `release`, so a `getInstance` call during or after teardown
        // fails its assertion instead of returning a half-released object.
        final CloudMultiScreenCmdMgr monitor = instance;
        if (null != monitor) {
            instance = null;
            monitor.release();
        }
    }

    public static CloudMultiScreenCmdMgr getInstance() {
        AssertEx.logic(null != instance);
        return instance;
    }

    public static boolean isInitialized() {
        return null != instance;
    }

    /**
     * Creates the connector lazily and keeps polling readiness until it is true. While it is true,
     * every call registers the listener again.
     */
    public final void startAccs() {
        if (accsClient == null) {
            accsClient = new CloudCastAccsConnector("default");
        }
        if (!accsStarted) {
            accsStarted = accsClient.isAccsReady();
        }

        if (accsStarted) {
            accsClient.registerAccsListener(LegoApp.ctx(), "ottcloudcast_v2");
            LogEx.d(tag(), "accs start mAccsDeviceId = ");
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public void checkDevTimeout() {
        // Skipped for version-2 devices. For others, when `isDevTimeout` holds, it sets status
        // `STOPPED` and notifies only on the change from alive to not alive. A device already
        // marked dead stays quiet.
        if (2 != dev.version && dev.isDevTimeout()) {
            if (dev.alived == true) {
                playerInfo.status = "STOPPED";
                if (devUpdateCallback != null) {
                    devUpdateCallback.onUpdateCloudCastDev();
                }
                LogEx.i(tag(), "checkForGetInfoResult cloudCastDev change to alived false.");
            }
            dev.alived = false;
        }
        // Runs even when nothing timed out, so a player update that arrives during start can
        // resolve the start callback.
        notifyStartResult();
    }

    public final void initBackend(int cloudVersionUsed) {
        // Stored before the debug override below, so the override changes only the backend choice,
        // not `cloudVersion`.
        cloudVersion = cloudVersionUsed;

        // 调试用：debug.cloud为1时，用debug.cloud.version覆盖版本
        try {

            // Any parse failure of the property is swallowed and the requested version stands.
            if ("1".equals(CloudCastUtils.getSystemProperty("debug.cloud", "0"))) {
                cloudVersionUsed = Integer.parseInt(CloudCastUtils.getSystemProperty("debug.cloud.version",
                                String.valueOf(cloudVersionUsed)));
            }
        } catch (Exception e) {
            // DO_NOTHING
        }

        // Version 2 gets the V2 backend only when one of the two config flags is on; otherwise,
        // and for every other version, V1 is used. `startAccs` runs first so that `accsClient` is
        // non-null for `addListener`.
        if (2 == cloudVersionUsed && (isSupportOttCloudcast() || isSupportNfc())) {
            startAccs();
            backend = CloudCastMtopManagerV2.getInstance();
            accsClient.addListener(CloudCastMtopManagerV2.getInstance());
        } else {
            backend = CloudCastMtopManagerV1.getInstance();
        }

        // Wires backend events: biz responses go to `handleBizParam`, results to
        // `handlePlayerInfo`, device lists to `deviceListListener`, and simple events straight to
        // `devUpdateCallback`.
        if (null != backend) {
            backend.setResponseListener(bizListener);
            backend.setResultListener(playerInfoListener);
            backend.setDataListener(deviceListListener);
            backend.setSimpleListener(devUpdateListener);
        }
    }

    public void setStartCmdIndex(long value) {
        startCmdIndex = value;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * Silently does nothing when no backend has been chosen yet.
     */
    public void sendData(IMtopData data) {
        if (null != backend) {
            backend.sendData(client, data);
        }
    }

    /**
     * Arms a 6000 ms start timeout before starting the backend. If no update resolves the callback
     * within that time, `onStartTimeout` decides from the player state.
     */
    public void start(final ActionCallback cb) {
        startCallback = cb;
        started = true;
        PlayerAttrDispatcher.Holder.reset();
        handler.sendTypeDelayed(MyHandler.MethodType.START_TIMEOUT, 6 * 1000);

        if (null != backend) {
            backend.start();
        }

        // Reset happens after `backend.start()`; status `NONE` is the starting value here.
        playerInfo.reset();
        playerInfo.status = "NONE";

        LogEx.d(tag(), "start.");
    }

    public void setDevUpdateCallback(CloudCastDevUpdateCallback devUpdateCallback) {
        this.devUpdateCallback = devUpdateCallback;
    }

    public void setCommonCmdCallback(CommonCmdCallback commonCmdCallback) {
        this.commonCmdCallback = commonCmdCallback;

        // Removing the pending message first keeps at most one `COMMON_RESP` queued;
        // `onCommonResp` runs 500 ms after the latest callback is set.
        handler.removeType(MyHandler.MethodType.COMMON_RESP);
        handler.sendTypeDelayed(MyHandler.MethodType.COMMON_RESP, 500);
    }

    /**
     * Copies the incoming info into `playerInfo`, fills `dev` identity for non-version-2 sessions,
     * and marks `dev` alive with the current time. It always posts `DATA_UPDATE2`, even for null
     * info, which runs `checkDevTimeout`.
     */
    public final void handlePlayerInfo(CloudCastPlayerInfo info) {
        if (null != info) {
            playerInfo.copyPlayerInfo(info);

            long currentTimeMillis = System.currentTimeMillis();

            if (null != playerInfo.url) {
                try {
                    // On a decode failure the URL is kept in its encoded form.
                    playerInfo.url = URLDecoder.decode(playerInfo.url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    LogEx.w(tag(), "url decode failed: " + e.toString());
                }
            }

            if (2 != cloudVersion) {
                dev.setDeviceUuid(info.uuid);
                dev.manufacturer = info.manufacturer;
                dev.model = playerInfo.model;
                dev.modelDescription = playerInfo.modelDescription;
                dev.modelVersion = playerInfo.modelVersion;
                dev.name = playerInfo.devName;
            } else {
                try{
                    // Only a `PLAYING` report with a non-empty `common` payload is parsed. The
                    // payload must be a `DopResult` with `OK` and a non-empty result, whose body
                    // is then read as player info.
                    if ("PLAYING".equals(info.status) && !TextUtils.isEmpty(playerInfo.common)) {
                        LogEx.d(tag(), "cloudCastPlayerInfo common: " + playerInfo.common);

                        final DopComDef.DopResult dopResult = JsonUtil.safeParseDo(playerInfo.common, DopComDef.DopResult.class);
                        if (null != dopResult && dopResult.mErrMsg == DopComDef.DopRespErrMsg.OK && !TextUtils.isEmpty(dopResult.mResult)) {
                            // 这是 getPlayerInfo 结果
                            final DopGetPlayerInfoRespExt info2 = JsonUtil.safeParseObject(dopResult.mResult,
                                    DopGetPlayerInfoRespExt.class);
                            if (null != info2) {
                                // Posted with zero delay so `PlayerAttrDispatcher` is updated on
                                // the handler thread.
                                handler.sendTypeDelayedWithObj(MyHandler.MethodType.UPDATE_PLAYER_ATTR, 0,0,0,info2);
                            }
                        }
                    }
                } catch (final Exception ex) {
                    LogEx.w(tag(), "onPlayerPlaySpeed:" + ex.toString());
                }
            }
            dev.timestamp = currentTimeMillis;
            dev.serverTimestamp = currentTimeMillis;
            dev.alived = true;
        }
        handler.sendTypeDelayed(MyHandler.MethodType.DATA_UPDATE2, 0);
    }

    /**
     * `inform` comes from the backend's `fromBizCache` flag. Only when it is true are the server
     * timestamp and alive state refreshed.
     */
    public final void handleBizParam(CloudCastDMMtopBizParam bizParam, boolean inform) {
        if (null != bizParam) {
            DeviceEntity target = bizParam.getTarget();
            if (null != target) {
                String type = target.getType();
                if ("ott".equals(type)
                        || "nfc".equals(type)) {
                    DeviceEntityExtInfo extInfo = JsonUtil.safeParseObject(target.getExtInfo(), DeviceEntityExtInfo.class);
                    if (null != extInfo) {
                        dev.setDeviceUuid(target.getUuid());
                        dev.manufacturer = extInfo.getManufacturer();
                        dev.model = extInfo.getModel();
                        dev.modelDescription = target.getExtInfo();
                        dev.modelVersion = extInfo.getModelVersion();
                        dev.name = extInfo.getDevName();
                        dev.timestamp = System.currentTimeMillis();
                        dev.version = extInfo.getVersion();
                    }
                    // Type 1 is set for `ott` and `nfc` targets even when their ext info fails to
                    // parse and the identity fields stay unchanged.
                    dev.type = 1;
                }
                if (inform) {
                    dev.serverTimestamp = System.currentTimeMillis();
                    dev.alived = true;
                }
                markDataUpdated();
                devices.put(dev.getDeviceUuid(), dev);
            }

            // Posted whenever `bizParam` is non-null, even with no target, so device callbacks and
            // the start check still run.
            handler.sendTypeDelayed(MyHandler.MethodType.DATA_UPDATE, 0);
        }
    }

    /**
     * Marks `dev` not alive, then parses the device JSON. For a non-version-2 device whose uuid
     * matches a known client, it returns true without touching the backend. Otherwise it picks a
     * backend for that version and asks it whether the device is supported. An invalid string
     * returns false.
     */
    public boolean bindDevice(String tpDevInfo) {
        boolean supported = false;

        dev.alived = false;
        if (StrUtil.isValidStr(tpDevInfo)) {
            DeviceExt cloudCastDeviceExt = JSON.parseObject(tpDevInfo, DeviceExt.class);
            if (null != cloudCastDeviceExt) {
                if (2 != cloudCastDeviceExt.getVersion()) {
                    for (Client client : getClientList()) {
                        if (null != client) {
                            String clientUuid = cloudCastDeviceExt.getUuid();
                            if (!TextUtils.isEmpty(clientUuid)
                                    && clientUuid.equals(client.getDeviceUuid())) {
                                return true;
                            }
                        }
                    }
                }
                initBackend(cloudCastDeviceExt.getVersion());
                if (null != backend) {
                    supported = backend.isSupported(tpDevInfo);
                }
            } else {
                // A null parse result is reported under code -121000 and the method returns false.
                ErrorReporter.getInstance().report(1, -121000, 0,
                        "apply bind,tpDevInfo is valid:" + tpDevInfo);
            }
        }

        return supported;
    }

    /**
     * Succeeds only when the player is not stopped, then clears the callback so success fires at
     * most once.
     */
    public void notifyStartResult() {
        if (null != startCallback) {
            if (!isStopped()) {
                startCallback.success();
                startCallback = null;
            }
        }
    }

    public final void notifyStartFailure(int code) {
        // Cancels the pending start timeout so that `onStartTimeout` cannot also answer this
        // start.
        handler.removeMessages(MyHandler.MethodType.START_TIMEOUT.ordinal());

        if (null != startCallback) {
            // Calls `failure` only for a stopped player; the callback is cleared either way.
            if (isStopped()) {
                startCallback.failure(code);
            }
            startCallback = null;
        }
    }

    public Client getSupportedClient() {
        if (isSupportOttCloudcast() || isSupportNfc()) {
            // Built by parsing `dev`'s string form into a `Client`. It returns null when both
            // cloud-cast config flags are off.
            return JsonUtil.safeParseObject(dev.toString(), Client.class);
        } else {
            return null;
        }
    }

    public Client getClient() {
        return JsonUtil.safeParseObject(dev.toString(), Client.class);
    }

    public ArrayList<Client> getClientList() {
        ArrayList<Client> clientList = new ArrayList<Client>();
        // The loop variable shadows the `dev` field; each stored device is converted the same way
        // as `getClient`.
        for (CloudCastDev dev : devices.values()) {
            if (null != dev) {
                clientList.add(JsonUtil.safeParseObject(dev.toString(), Client.class));
            }
        }
        return clientList;
    }

    public MediaInfo getMediaInfo() {
        // Returns null only when there is no URL and no DLNA projection that is both active, not
        // `IDLE`, and of video type. Otherwise it may return info with a null URL.
        if (playerInfo.url == null
                && !(DlnaApiBu.api().proj() != null && DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE
                && DlnaPublic.DlnaPlayType.VIDTYPE.equals(DlnaApiBu.api().proj().req().mPlayType))) {
            return null;
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.trackUri = playerInfo.url;
        mediaInfo.trackMeta = "";
        // Scaled by 1000 in long arithmetic, for example 120 becomes 120000, so large values do
        // not overflow int.
        mediaInfo.trackDuration = playerInfo.duration * 1000L;
        mediaInfo.volume = playerInfo.volume;
        return mediaInfo;
    }

    public long getPosition() {
        // Same ×1000 long scaling as the duration, for example 75 becomes 75000.
        return playerInfo.position * 1000L;
    }

    public String getStatus() {
        return playerInfo.status;
    }

    public boolean isSupportOttCloudcast() {
        return SupportApiBu.api().orange().multiscreen().isSupport_ott_cloudcast();
    }

    public boolean isDevAlived() {
        return dev.alived;
    }

    public boolean isSupportNfc() {
        return SupportApiBu.api().orange().multiscreen().isSupport_ott_cloudcast_nfc();
    }


    public boolean isStopped() {
        return playerInfo.isStopped();
    }

    public boolean isDataUpdated() {
        return dataUpdated;
    }

    public boolean isStarted() {
        return started;
    }

    public void markDataUpdated() {
        dataUpdated = true;
    }

    /**
     * Example: with `cmdIndex` 5 and `startCmdIndex` 3, an alive device passes `common` to
     * `success`, and a dead device gets `failure(-1)`. With `cmdIndex` 3 the response is only
     * logged and the callback stays set.
     */
    public void onCommonResp() {
        if (commonCmdCallback != null) {
            if (playerInfo.cmdIndex > startCmdIndex) {
                if (dev.alived) {

                    LogEx.d(tag(),"common resp data cur cmdIndex:" + playerInfo.cmdIndex + ", startCmdIndex:"
                                        + startCmdIndex + "common:" + playerInfo.common);
                    commonCmdCallback.success(playerInfo.common);
                } else {
                    commonCmdCallback.failure(-1);
                }
            } else {
                LogEx.d(tag(), "ignore common resp data cur cmdIndex:" + playerInfo.cmdIndex + ", startCmdIndex:"
                        + startCmdIndex);
            }
        }
    }

    /**
     * Decides a still-pending start: a stopped player fails with -1, any other state succeeds.
     */
    public void onStartTimeout() {
        if (null != startCallback) {
            if (isStopped()) {
                startCallback.failure(-1);
            } else {
                startCallback.success();
            }
            startCallback = null;
        }
    }

    public void clearDataUpdated() {
        dataUpdated = false;
    }

    /**
     * Does nothing unless ott cloud-cast is enabled. With that flag on, `initBackend(2)` chooses
     * the V2 backend.
     */
    public void search() {
        if (isSupportOttCloudcast()) {
            if (null == backend) {
                initBackend(2);
            }
            backend.search();
        }
    }

    public void stop() {
        if (null != backend) {
            backend.stop();
        }
        // Dropping every queued message stops stale timeouts or updates from reaching callbacks
        // after the session ends.
        handler.removeAllTypes();

        playerInfo.reset();

        dev.alived = false;
        dataUpdated = false;
        started = false;

        // Listeners are told once that the device went offline; the backend reference itself is
        // kept for reuse.
        if (devUpdateCallback != null) {
            devUpdateCallback.onUpdateCloudCastDev();
        }

        commonCmdCallback = null;
        startCallback = null;

        LogEx.d(tag(), "stop.");
    }

    /**
     * Handles `DATA_UPDATE`: refreshes listeners, then gives a pending start a chance to succeed.
     */
    public void notifyDevUpdate() {
        if (null != devUpdateCallback) {
            devUpdateCallback.onUpdateCloudCastDev();
        }

        notifyStartResult();
    }

    /**
     * Closes the backend, drops queued messages and clears two callbacks; `startCallback` is not
     * cleared here.
     */
    public final void release() {
        if (null != backend) {
            backend.closeObj();
        }
        handler.removeAllTypes();

        commonCmdCallback = null;

        devUpdateCallback = null;

        ErrorReporter.getInstance().addListener(null);
        LogEx.i(tag(), "hit");
    }

    /**
     * A static nested class, so it reaches the manager only through `mgr`; each `MethodType` is
     * sent as its ordinal in `what`.
     */
    public  static class MyHandler extends Handler {
        public CloudMultiScreenCmdMgr mgr;
        public MyHandler(CloudMultiScreenCmdMgr mgr) {
            super();
            AssertEx.logic(null != mgr);
            this.mgr = mgr;
        }

        /**
         * Clears queued messages of every type, including delayed timeouts.
         */
        public void removeAllTypes() {
            MethodType[] types = MethodType.values();
            for(MethodType type : types) {
                removeMessages(type.ordinal());
            }
        }

        public void removeType(MethodType type) {
            removeMessages(type.ordinal());
        }

        /**
         * `what` is the enum ordinal, so the send side and `handleMessage` depend on the same
         * constant order.
         */
        public void sendTypeDelayed(MethodType type, int ms) {
            sendMessageDelayed(obtainMessage(type.ordinal()), ms);
        }

        public void sendTypeDelayedWithArgs(MethodType type, int ms, int arg1, int arg2) {
            sendMessageDelayed(obtainMessage(type.ordinal(), arg1, arg2), ms);
        }

        public void sendTypeDelayedWithObj(MethodType type, int ms, int arg1, int arg2, Object obj) {
            sendMessageDelayed(obtainMessage(type.ordinal(), arg1, arg2, obj), ms);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A `what` value outside the enum range would index past `values()`, so only the
            // helpers above should post to this handler.
            MethodType methodType = MethodType.values()[msg.what];
            // `arg1` is read only for `PC_MTOP_FAILED`, where it holds the failure code.
            int code = msg.arg1;

            if (MethodType.START_TIMEOUT == methodType) {
                mgr.onStartTimeout();
            } else if (MethodType.COMMON_RESP == methodType) {
                mgr.onCommonResp();
            } else if (MethodType.DATA_UPDATE == methodType) {
                mgr.notifyDevUpdate();
            } else if (MethodType.DATA_UPDATE2 == methodType) {
                mgr.checkDevTimeout();
            } else if (MethodType.PC_MTOP_FAILED == methodType) {
                mgr.notifyStartFailure(code);
            } else if (MethodType.UPDATE_PLAYER_ATTR == methodType) {
                // Non-matching objects are ignored rather than cast.
                if (msg.obj instanceof DopGetPlayerInfoRespExt) {
                    final DopGetPlayerInfoRespExt info = (DopGetPlayerInfoRespExt) msg.obj;
                    PlayerAttrDispatcher.Holder.update(info);
                }
            }
        }

        public enum MethodType {
            START_TIMEOUT,
            COMMON_RESP,
            DATA_UPDATE,
            DATA_UPDATE2,
            PC_MTOP_FAILED,
            UPDATE_PLAYER_ATTR,
        }
    }

    /**
     * Casts each response to a biz param; a wrong type is caught and printed. `onError` still
     * posts `DATA_UPDATE`, so callbacks and the start check run after failures.
     */
    public MultiScreenApi.ResponseListener bizListener = new MultiScreenApi.ResponseListener() {

        @Override
        public void onResponse(IMtopData iMtopData, boolean fromBizCache) {
            try {
                final CloudCastDMMtopBizParam bizParam = (CloudCastDMMtopBizParam) iMtopData;
                handleBizParam(bizParam, fromBizCache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(MtopPublic.MtopErr err) {
            handler.sendTypeDelayed(MyHandler.MethodType.DATA_UPDATE, 0);
        }

    };

    /**
     * Failed results and data of other types are dropped without any update being posted.
     */
    public MultiScreenApi.ResultListener playerInfoListener = new MultiScreenApi.ResultListener() {

        @Override
        public void onResult(boolean isSuccess, IMtopData data) {
            if (isSuccess && (data instanceof CloudCastPlayerInfo)) {
                handlePlayerInfo((CloudCastPlayerInfo) data);
            }
        }

    };

    public MultiScreenApi.DataListener deviceListListener = new MultiScreenApi.DataListener() {
        @Override
        public void onData(IMtopData data) {
            // Clears the map before parsing, so a null response or a parse exception leaves it
            // empty or partly filled. An empty list leaves it empty and posts no update.
            devices.clear();

            final CloudCastQDMtopResp cloudCastQDMtopResp = (CloudCastQDMtopResp) data;
            if (cloudCastQDMtopResp != null) {
                try {

                    List<DeviceEntity> mDeviceEntityList = cloudCastQDMtopResp.getDeviceList();
                    if (mDeviceEntityList != null && mDeviceEntityList.size() > 0) {
                        for (DeviceEntity deviceEntity : mDeviceEntityList) {
                            CloudCastDev dev = new CloudCastDev();
                            DeviceEntityExtInfo extInfo = JsonUtil.safeParseObject(deviceEntity.getExtInfo(),
                                    DeviceEntityExtInfo.class);
                            if (null != extInfo) {
                                dev.setDeviceUuid(extInfo.getUuid());
                                dev.model = extInfo.getDevice_model();
                                dev.modelVersion = extInfo.getVersion_code();
                                dev.manufacturer = extInfo.getManufacturer();
                                dev.name = extInfo.getDevName();
                                dev.version = extInfo.getVersion();
                            }

                            // Each listed device is taken as alive with the current time, even
                            // when its ext info did not parse.
                            dev.type = 1;
                            dev.modelDescription = deviceEntity.getExtInfo();
                            dev.timestamp = System.currentTimeMillis();
                            dev.alived = true;
                            devices.put(dev.getDeviceUuid(), dev);
                        }

                        markDataUpdated();
                        handler.sendTypeDelayed(MyHandler.MethodType.DATA_UPDATE, 0);
                    }

                } catch (Exception e) {
                    // Parse errors are reported under code -425000 and the remaining entries are
                    // skipped.
                    ErrorReporter.getInstance().report(4, -425000, 0,
                            "play control data parse error" + data);
                }
            } else {
                ErrorReporter.getInstance().report(4, -423000, 0,
                        "play control CloudCastQDMtopResp invalid");
            }
        }
    };

    /**
     * Calls `devUpdateCallback` directly rather than through the handler, so it runs on whatever
     * thread the backend uses.
     */
    public MultiScreenApi.SimpleListener devUpdateListener = new MultiScreenApi.SimpleListener() {
        @Override
        public void onEvent() {
            if (devUpdateCallback != null) {
                devUpdateCallback.onUpdateCloudCastDev();
            }
        }
    };

    /**
     * Maps report code -424601 whose message contains `ERR_TARGET_OFFLINE` to -601, and -424602 to
     * -602. Each is posted as a start failure; other codes are ignored.
     */
    public ErrorListener errorListener = new ErrorListener() {

        @Override
        public void onError(ErrorInfo error) {
            if (null != error) {
                final int code = error.getCode();
                if (-424601 == code) {
                    final String msg = error.getMessage();
                    if (!TextUtils.isEmpty(msg) && msg.contains("ERR_TARGET_OFFLINE")) {
                        handler.sendTypeDelayedWithArgs(MyHandler.MethodType.PC_MTOP_FAILED, 0, MTOP_ERROR_TARGET_OFFLINE, 0);
                    }
                } else if (-424602 == code) {
                    handler.sendTypeDelayedWithArgs(MyHandler.MethodType.PC_MTOP_FAILED, 0, NOT_SUPPORT_TIMEOUT, 0);
                }
            }
        }
    };
}
