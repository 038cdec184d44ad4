/*
 * Builds cast requests from this phone to a paired TV and receives the TV's push messages.
 * Outgoing work has three kinds: an apply-bind request (isSupported), a device query (search) and
 * a play-control command (sendData). Each one is serialized to JSON, wrapped in a request object
 * and posted to a main-looper handler. The handler sends it through the mtop API and picks
 * dmListener, qdListener or pcListener to handle the reply. Incoming messages arrive through
 * onMessage, are routed by type to the bind or play-control handlers, and reach the caller's
 * listeners. Every outcome is reported to ErrorReporter under a numeric category and status.
 */
package com.youku.multiscreen.mtopV2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.ut.device.UTDevice;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.CloudCastNFC;
import com.youku.multiscreen.CloudCastUtils;
import com.youku.multiscreen.ErrorReporter;
import com.youku.multiscreen.IMtopData;
import com.youku.multiscreen.MultiScreenApi;
import com.youku.multiscreen.mtop.CloudCastCmdInfo;
import com.youku.multiscreen.mtop.CloudCastMsgInfo;
import com.youku.multiscreen.mtop.CloudCastMtopBizParam;
import com.youku.multiscreen.mtop.CloudCastPlayerInfo;
import com.youku.phone.keycenter.YkKeyCenterConstant;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;

import org.json.JSONObject;

/**
 * One shared object acts as both the MultiScreenApi sender and the message listener, so listeners
 * set by callers are the same ones the push handlers and mtop callbacks read.
 */
public class CloudCastMtopManagerV2 implements MultiScreenApi, CloudCastAccsListenerBase.MessageListener {

    public static final String TAG = "CloudCastMtopManagerV2";
    // 设备管理请求
    private static final int MSG_DM_MTOP = 100;
    // 设备查询请求
    private static final int MSG_QD_MTOP = 101;
    // 播放控制请求
    private static final int MSG_PC_MTOP = 102;
    /**
     * Created on the first getInstance call and reused after that, so the listeners and the stored
     * client live on this single object.
     */
    public static volatile CloudCastMtopManagerV2 instance;
    /**
     * Receives bind confirmations from pushed BIND messages. It also gets ERR_BIND_FAILED when an
     * apply_bind reply fails or any device-management request fails.
     */
    public ResponseListener bindListener;
    /**
     * Set only by sendData when the command is valid. handlePlayControl compares its device uuid
     * with the sender uuid of each incoming play-control message.
     */
    public Client client;
    /**
     * Called with parsed player info from incoming PLAY_CTRL or HB messages.
     */
    public ResultListener playerListener;
    /**
     * Receives the whole query response after search succeeds.
     */
    public DataListener queryListener;

    /**
     * Lazily creates the instance when the field is still null, then returns the same object on
     * later calls.
     */
    public static CloudCastMtopManagerV2 getInstance() {
        if (instance == null) {
            instance = new CloudCastMtopManagerV2();
        }
        return instance;
    }

    /**
     * Queues the request on the main-looper handler, so the mtop call starts later, not during
     * this call. The object must match the request class for the given type, because handleMessage
     * casts it by type.
     */
    public final void sendMessage(int type, Object object) {
        Message msg = handler.obtainMessage();
        msg.what = type;
        msg.obj = object;
        msg.sendToTarget();
    }

    /**
     * Only a non-null client with a CloudCastCmdInfo is sent. Every failure path, thrown
     * exceptions included, is reported with status -421000 and nothing is thrown to the caller.
     */
    @Override
    public void sendData(Client client, IMtopData cmdInfo) {
        try {
            if (client != null && cmdInfo instanceof CloudCastCmdInfo) {
                this.client = client;
                // The client's model description must be JSON for DeviceEntityExtInfo. A null
                // result takes the else branch, which reports the raw description.
                DeviceEntityExtInfo deviceExtInfo = JsonUtil.safeParseObject(client.getModelDescription(), DeviceEntityExtInfo.class);
                if (deviceExtInfo != null) {
                    DeviceExt deviceExt = deviceExtInfo.parseExtData();
                    deviceExt.setData(cmdInfo.toString());
                    // 获取发送playData数据
                    CloudCastPCMtopBizParam cloudCastMtopBizParam = new CloudCastPCMtopBizParam();
                    // 构造发送数据的source Entity
                    DeviceEntity source = new DeviceEntity();
                    // The source entity names this phone by its device utdid and the release
                    // appkey, and leaves uuid and ext info empty.
                    source.setType("mobile")
                            .setDeviceId(UTDevice.getUtdid(LegoApp.ctx()))
                            .setAppKey(YkKeyCenterConstant.getAppkeyRelease())
                            .setDesc("")
                            .setUuid("")
                            .setExtInfo("");
                    // 构造发送数据的target Entity
                    DeviceEntity target = new DeviceEntity();
                    // The target is addressed with the utdid, appkey and uuid read from the TV's
                    // description.
                    target.setType("ott")
                            .setDeviceId(deviceExtInfo.getUtdid())
                            .setAppKey(deviceExtInfo.getAppkey())
                            .setDesc("")
                            .setUuid(deviceExtInfo.getUuid())
                            .setExtInfo("");
                    // Each request gets a fresh 32-digit random id and a client timestamp in
                    // milliseconds as a string.
                    cloudCastMtopBizParam.setReqId(CloudCastUtils.randomDigits(32))
                            .setSource(source)
                            .setTarget(target)
                            .setDataType("PLAY_CTRL")
                            .setClientTs(System.currentTimeMillis() + "")
                            .setData(deviceExt.toString());
                    CloudCastPCMtopReq cloudCastPlayerControlMtopReq = new CloudCastPCMtopReq();
                    // fastjson turns the whole parameter tree into one string, held in the
                    // request's single field.
                    cloudCastPlayerControlMtopReq.request = JSON.toJSONString(cloudCastMtopBizParam);

                    sendMessage(MSG_PC_MTOP, cloudCastPlayerControlMtopReq);
                } else {
                    ErrorReporter.getInstance().report(4, -421000, 0
                            , "deviceEntityExtInfo is error, desc:" + client.getModelDescription());
                }
            } else {
                ErrorReporter.getInstance().report(4, -421000, 0, "client is null or CloudCastCmdInfo is error");
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(4, -421000, 0, "exception:" + e.toString());
        }
    }

    @Override
    public void setResponseListener(ResponseListener listener) {
        bindListener = listener;
    }

    /**
     * The listener is neither stored nor called back.
     */
    @Override
    public void setSimpleListener(SimpleListener listener) {
    }

    @Override
    public void setResultListener(ResultListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void setDataListener(DataListener listener) {
        this.queryListener = listener;
    }

    /**
     * Entry point for pushed messages. Each message is parsed into CloudCastAccsResp and
     * dispatched by its type string. Any exception inside the try is reported with -991000 and
     * logged.
     */
    @Override
    public void onMessage(JSONObject jsonObject) {
        if (TextUtils.isEmpty(jsonObject.toString())) {
            return;
        }
        try {
            CloudCastAccsResp accsResp = JSON.parseObject(jsonObject.toString(), CloudCastAccsResp.class);
            if (accsResp == null) {
                ErrorReporter.getInstance().report(-1, -991000, 0, "CloudCastAccsResp is null");
                LogEx.e(TAG, "accsResp:" + accsResp);
                return;
            }
            // A null type throws inside the string switch, and the catch below reports it.
            switch (accsResp.getType()) {
                // Apply-bind pushes are received but ignored on purpose.
                case "APPLY_BIND":
                    // 申请绑定消息不做处理
                    break;
                case "BIND":
                    // 绑定状态确认信息
                    handleBindResult(accsResp);
                    break;
                // PLAY_CTRL and HB messages share one handler, so heartbeats also carry player
                // info to playerListener.
                case "PLAY_CTRL":
                case "HB":
                    // 播放控制信息
                    handlePlayControl(accsResp);
                    break;
                default:
                    // An unrecognized type is reported with the type text, and no listener is
                    // called.
                    ErrorReporter.getInstance().report(-1, -992000, 0, "unknown type:" + accsResp.getType());
                    break;
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(-1, -991000, 0, e.toString());
            LogEx.e(CloudCastMtopManagerV2.TAG, e.toString());
        }
    }

    /**
     * 绑定相关处理
     */
    public final void handleBindResult(CloudCastAccsResp accsResp) {
        // Without a listener the message is dropped before parsing, so no status is reported
        // either.
        if (bindListener == null) {
            return;
        }
        CloudCastAccsData accsData = null;
        if (accsResp != null) {
            // The response data is itself a JSON string, so the payload is parsed a second time
            // here and then unwrapped to its request.
            accsData = JSON.parseObject(accsResp.getData(), CloudCastAccsData.class);
        }
        CloudCastDMMtopBizParam cloudCastDMMtopBizParam = null;
        if (accsData != null) {
            cloudCastDMMtopBizParam = accsData.getRequest();
        }
        // The result depends on two things: the success flag and the confirm string. Success with
        // "true" calls onResponse. Success with anything else is a refusal. Failure with "false"
        // is also a refusal. Any other failure calls ERR_BIND_FAILED and keeps the default status.
        // For example, a failure with confirm null reports -213000 "bind failed".
        if (accsResp != null && accsData != null && cloudCastDMMtopBizParam != null) {
            int status = -213000;
            String statusDesc = "bind failed";
            if (accsData.isSuccess()) {
                if ("true".equals(cloudCastDMMtopBizParam.getConfirm())) {
                    bindListener.onResponse(cloudCastDMMtopBizParam, true);
                    status = -210000;
                    statusDesc = "bind success";
                } else {
                    bindListener.onError(MtopPublic.MtopErr.ERR_BIND_REFUSE);
                    status = -214000;
                    statusDesc = "bind refused";
                }
            } else {
                if ("false".equals(cloudCastDMMtopBizParam.getConfirm())) {
                    bindListener.onError(MtopPublic.MtopErr.ERR_BIND_REFUSE);
                    status = -214000;
                    statusDesc = "bind refused";
                } else {
                    bindListener.onError(MtopPublic.MtopErr.ERR_BIND_FAILED);
                }
            }
            // Exactly one status is reported for each parsed bind message, after the listener has
            // been called.
            ErrorReporter.getInstance().report(2, status, 0, statusDesc);
        } else {
            // Any of the three parse steps came back null, so the raw response text is reported
            // instead.
            ErrorReporter.getInstance().report(2, -211000, 0, "" + accsResp);
        }
    }

    @Override
    public synchronized int start() {
        // There is nothing to start: requests are sent whenever a caller triggers them.
        return 0;
    }

    /**
     * Treats the uri as the JSON of a CloudCastMtopBizParam and sends an apply_bind request to the
     * TV it names. It returns true once the request is queued, not when binding succeeds. Binding
     * results come later through dmListener and the BIND push.
     */
    @Override
    public boolean isSupported(String uri) {
        try {
            CloudCastMtopBizParam cloudCastMtopBizParam = JsonUtil.safeParseObject(uri, CloudCastMtopBizParam.class);
            // 校验参数有效性
            if (cloudCastMtopBizParam == null || !cloudCastMtopBizParam.isValid()) {
                // A null or invalid parameter stops here, before anything is queued.
                ErrorReporter.getInstance().report(1, -121000, 0, "apply bind,cloudCastMtopBizParam is valid");
                return false;
            }
            CloudCastDMMtopBizParam cloudCastDMMtopBizParam = new CloudCastDMMtopBizParam();
            // 构造发送数据的source Entity
            DeviceEntity source = new DeviceEntity();
            source.setType("mobile")
                    .setDeviceId(UTDevice.getUtdid(LegoApp.ctx()))
                    .setAppKey(YkKeyCenterConstant.getAppkeyRelease())
                    .setDesc("")
                    .setUuid("")
                    .setExtInfo("");
            // 构造发送数据的target Entity
            DeviceEntity target = new DeviceEntity();
            // The whole uri is kept in the target's ext info, so the receiver gets the original
            // text along with the parsed ids.
            target.setType("ott")
                    .setDeviceId(cloudCastMtopBizParam.utdid)
                    .setAppKey(cloudCastMtopBizParam.appkey)
                    .setDesc("")
                    .setUuid(cloudCastMtopBizParam.uuid)
                    .setExtInfo(uri);
            cloudCastDMMtopBizParam.setReqId(CloudCastUtils.randomDigits(32))
                    .setSource(source)
                    .setTarget(target)
                    .setYtid("")
                    .setOp("apply_bind")
                    .setExt("");
            // The extra entity is attached only when buildNfcEntity returns one. Otherwise the
            // extra field keeps its default.
            DeviceEntity nfcDevice = buildNfcEntity(cloudCastMtopBizParam.uuid);
            if (nfcDevice != null) {
                cloudCastDMMtopBizParam.setExtra(nfcDevice);
            }
            CloudCastDMMtopReq cloudCastDMMtopReq = new CloudCastDMMtopReq();
            cloudCastDMMtopReq.request = JSON.toJSONString(cloudCastDMMtopBizParam);

            sendMessage(MSG_DM_MTOP, cloudCastDMMtopReq);
            return true;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(1, -121000, 0, "exception:" + e.toString());
        }

        return false;
    }

    /**
     * Returns an entity of type nfc in only one case: an NFC instance already exists, its device
     * id is non-empty, and CloudCastUtils says that id is not yet saved for this TV uuid. Every
     * other case returns null.
     */
    public final DeviceEntity buildNfcEntity(String ottUUid) {
        DeviceEntity nfcDevice = null;
        if (CloudCastNFC.isInstanceCreated()) {
            String nfcDeviceId = CloudCastNFC.getInstance().getDeviceId();
            // The saved check runs before the emptiness check, so it also receives empty or null
            // ids.
            boolean isSaved = CloudCastUtils.isNfcDeviceSaved(nfcDeviceId, ottUUid);
            if (!TextUtils.isEmpty(nfcDeviceId) && !isSaved) {
                nfcDevice = new DeviceEntity();
                nfcDevice.setType("nfc")
                        .setDeviceId(nfcDeviceId)
                        .setAppKey("")
                        .setDesc("")
                        .setUuid("")
                        .setExtInfo("");
            }
        }
        return nfcDevice;
    }

    /**
     * 播放控制消息处理
     */
    public final void handlePlayControl(CloudCastAccsResp accsResp) {
        // A play-control message is accepted only after sendData has stored a client with a uuid.
        // Otherwise the message is reported as a uuid mismatch.
        if (client == null || TextUtils.isEmpty(client.getDeviceUuid())) {
            ErrorReporter.getInstance().report(4, -412000, 0
                    , "uuid mismatch");
            return;
        }
        CloudCastAccsData accsData = null;
        if (accsResp != null) {
            // The same two-step unwrapping as the bind handler: the response data, then the inner
            // request.
            accsData = JSON.parseObject(accsResp.getData(), CloudCastAccsData.class);
        }
        CloudCastDMMtopBizParam cloudCastDMMtopBizParam = null;
        if (accsData != null) {
            cloudCastDMMtopBizParam = accsData.getRequest();
        }
        DeviceEntity source = null;
        if (cloudCastDMMtopBizParam != null) {
            source = cloudCastDMMtopBizParam.getSource();
        }

        if (accsResp != null && accsData != null && cloudCastDMMtopBizParam != null) {
            // Only messages whose source uuid equals the stored client's uuid are used. Messages
            // from any other device are reported and dropped.
            if (source != null && client.getDeviceUuid().equals(source.getUuid())) {
                // Two more nested JSON parses follow: the request data into CloudCastMsgInfo, then
                // its data field into CloudCastPlayerInfo. The status shows how far parsing got:
                // -414000 for the first parse failing, -414000 with a player-info description for
                // the second, and -410000 when both succeed.
                CloudCastMsgInfo cloudCastMsgInfo = JsonUtil.safeParseObject(cloudCastDMMtopBizParam.getData(), CloudCastMsgInfo.class);
                int status = -414000;
                String statusDesc = "cloudCastMsgInfo parse error";
                if (cloudCastMsgInfo != null) {
                    CloudCastPlayerInfo cloudCastPlayerInfo = JsonUtil.safeParseObject(cloudCastMsgInfo.data, CloudCastPlayerInfo.class);
                    if (cloudCastPlayerInfo != null) {
                        // Success is reported even when no player listener is set.
                        if (playerListener != null) {
                            playerListener.onResult(true, cloudCastPlayerInfo);
                        }
                        status = -410000;
                        statusDesc = "play contral data parse suc";
                    } else {
                        statusDesc = "CloudCastPlayerInfo parse error";
                    }
                }
                ErrorReporter.getInstance().report(4, status, 0, statusDesc);
            } else {
                ErrorReporter.getInstance().report(4, -412000, 0, "uuid mismatch");
            }
        } else {
            ErrorReporter.getInstance().report(4, -411000, 0, "" + accsResp);
        }
    }

    /**
     * Stop and closeObj do nothing. Queued handler messages and stored listeners stay in place.
     */
    @Override
    public void stop() {
    }

    @Override
    public void closeObj() {
    }

    /**
     * Asks for online TVs related to this phone, using relation type MOBILE_OTT. Results reach
     * queryListener through qdListener.
     */
    @Override
    public void search() {

        try {
            CloudCastQDIMtopBizParam cloudCastQDIMtopBizParam = new CloudCastQDIMtopBizParam();
            // 构造发送数据的source Entity
            DeviceEntity source = new DeviceEntity();
            source.setType("mobile")
                    .setDeviceId(UTDevice.getUtdid(LegoApp.ctx()))
                    .setAppKey(YkKeyCenterConstant.getAppkeyRelease())
                    .setDesc("")
                    .setUuid("")
                    .setExtInfo("");
            cloudCastQDIMtopBizParam.setSource(source)
                    .setOnline(true)
                    .setRelationQueryType("MOBILE_OTT");
            CloudCastQDMtopReq cloudCastQDMtopReq = new CloudCastQDMtopReq();
            cloudCastQDMtopReq.request = JSON.toJSONString(cloudCastQDIMtopBizParam);

            sendMessage(MSG_QD_MTOP, cloudCastQDMtopReq);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(3, -321000, 0, "exception:" + e.toString());
        }
    }

    /**
     * Runs on the main looper. It matches each message type to its request class, response class
     * and listener before calling the mtop API.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            LogEx.d(TAG, "handleMessage msg.what = " + msg.what + ", arg1 = " + msg.arg1);

            // A message with no request object is dropped without any report.
            if (msg.obj == null) {
                return;
            }

            switch (msg.what) {
                case MSG_DM_MTOP:
                    // The casts rely on sendMessage pairing each type constant with its request
                    // class.
                    SupportApiBu.api().mtop().sendReq((CloudCastDMMtopReq) msg.obj
                            , CloudCastDMMtopResp.class, dmListener);
                    break;
                case MSG_PC_MTOP:
                    SupportApiBu.api().mtop().sendReq((CloudCastPCMtopReq) msg.obj
                            , CloudCastPCMtopResp.class, pcListener);
                    break;
                case MSG_QD_MTOP:
                    SupportApiBu.api().mtop().sendReq((CloudCastQDMtopReq) msg.obj
                            , CloudCastQDMtopResp.class, qdListener);
                    break;
                default:
                    break;
            }
        }
    };

    // 设备管理
    public MtopPublic.IMtopListener<CloudCastDMMtopResp> dmListener = new MtopPublic.IMtopListener<CloudCastDMMtopResp>() {
        // Success replies are routed by the op echoed back. An op other than the three below is
        // logged and nothing is reported.
        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq req,
                               CloudCastDMMtopResp resp, MtopPublic.MtopDataSource src) {
            LogEx.i(TAG, resp.toString());
            switch (resp.getOp()) {
                case "apply_bind":
                    // 二维码绑定
                    if (resp.getRet() != null && resp.getRet()) {
                        ErrorReporter.getInstance().report(1, -120000, 0, "apply bind mtop suc");
                    } else {
                        // Only an apply_bind failure notifies bindListener. Failures of bind and
                        // unbind are reported but not forwarded.
                        if (bindListener != null) {
                            bindListener.onError(MtopPublic.MtopErr.ERR_BIND_FAILED);
                        }
                        // The index parsed from the reply code is subtracted from the base status.
                        // For example, an index of 3 reports -124003, and the index is also passed
                        // on its own.
                        int cmdIndex = CloudCastUtils.parseCmdIndex(resp.getCode());
                        ErrorReporter.getInstance().report(1, -124000 - cmdIndex, cmdIndex, resp.toString());
                    }
                    break;
                case "bind":
                    // accs绑定
                    if (resp.getRet() != null && resp.getRet()) {
                        ErrorReporter.getInstance().report(2, -220000, 0, "bind mtop suc");
                    } else {
                        int cmdIndex = CloudCastUtils.parseCmdIndex(resp.getCode());
                        ErrorReporter.getInstance().report(2, -224000 - cmdIndex, cmdIndex, resp.toString());
                    }
                    break;
                case "unbind":
                    // 解绑
                    if (resp.getRet() != null && resp.getRet()) {
                        ErrorReporter.getInstance().report(5, -520000, 0, "unbind mtop suc");
                    } else {
                        int cmdIndex = CloudCastUtils.parseCmdIndex(resp.getCode());
                        ErrorReporter.getInstance().report(5, -524000 - cmdIndex, cmdIndex, resp.toString());
                    }
                    break;
            }

        }

        // A transport failure of any device-management request, unbind included, reaches
        // bindListener as ERR_BIND_FAILED and is reported under category 1 with -122000.
        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
            LogEx.d(TAG, "CloudCastGetInfoResp onMtopFailed");
            if (bindListener != null) {
                bindListener.onError(MtopPublic.MtopErr.ERR_BIND_FAILED);
            }
            int errCode = 0;
            String errMsg = "";
            if (err != null) {
                LogEx.i(CloudCastMtopManagerV2.TAG, err.toString());
                errCode = err.getErrCode();
                // The message text holds the code and the message joined by a comma, for example
                // "7,timeout" for code 7. With a null err, the code is 0 and the text is empty.
                errMsg = err.getErrCode() + "," + err.getErrMsg();
            }
            ErrorReporter.getInstance().report(1, -122000, errCode, errMsg);
        }
    };

    // 设备查询
    public MtopPublic.IMtopListener<CloudCastQDMtopResp> qdListener = new MtopPublic.IMtopListener<CloudCastQDMtopResp>() {
        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq req,
                               CloudCastQDMtopResp resp, MtopPublic.MtopDataSource src) {
            LogEx.i(TAG, resp.toString());
            // Only a true ret hands the response to queryListener. A failed query is reported but
            // not passed on to it.
            if (resp.getRet() != null && resp.getRet()) {
                if (queryListener != null) {
                    queryListener.onData(resp);
                }
                ErrorReporter.getInstance().report(3, -320000, 0, "query device mtop suc");
            } else {
                int cmdIndex = CloudCastUtils.parseCmdIndex(resp.getCode());
                // Same scheme as above: an index of 2 reports -324002.
                ErrorReporter.getInstance().report(3, -324000 - cmdIndex, cmdIndex, resp.toString());
            }
        }

        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
            int errCode = 0;
            String errMsg = "";
            if (err != null) {
                LogEx.i(CloudCastMtopManagerV2.TAG, err.toString());
                errCode = err.getErrCode();
                errMsg = err.getErrCode() + "," + err.getErrMsg();
            }
            // A query transport failure is only reported, and queryListener is not called.
            ErrorReporter.getInstance().report(3, -322000, errCode, errMsg);
        }
    };
    // 播放控制
    public MtopPublic.IMtopListener<CloudCastPCMtopResp> pcListener = new MtopPublic.IMtopListener<CloudCastPCMtopResp>() {
        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq req,
                               CloudCastPCMtopResp resp, MtopPublic.MtopDataSource src) {
            LogEx.i(TAG, resp.toString());
            // Play-control replies are only reported. No listener hears about them, because player
            // state arrives separately as PLAY_CTRL or HB pushes.
            if (resp.getRet() != null && resp.getRet()) {
                ErrorReporter.getInstance().report(4, -420000, 0, "play control mtop suc");
            } else {
                int cmdIndex = CloudCastUtils.parseCmdIndex(resp.getCode());
                // Unlike the other listeners, this one reports only the reply's description, not
                // the whole response text.
                ErrorReporter.getInstance().report(4, -424000 - cmdIndex, cmdIndex, resp.getDesc());
            }
        }

        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
            int errCode = 0;
            String errMsg = "";
            if (err != null) {
                LogEx.i(CloudCastMtopManagerV2.TAG, err.toString());
                errCode = err.getErrCode();
                errMsg = err.getErrCode() + "," + err.getErrMsg();
            }
            // A transport failure of play control is reported with -422000 and the error code, and
            // no listener is notified.
            ErrorReporter.getInstance().report(4, -422000, errCode, errMsg);
        }
    };
}
