/*
 * Runs cloud-cast messaging over mtop: it polls for player state as the display side and pushes
 * commands as the control side, both through one shared CloudCastMtopBizParam. isSupported or
 * start queues GET_INFO on MyHandler, whose handler calls poll and reschedules it at
 * getPollIntervalMs until pollCount runs out. Matching replies are parsed into CloudCastPlayerInfo
 * and handed to the result listener, and while started they refill pollCount. A separate
 * SEARCH_DEV timer counts down retryCount each second until info arrives or the retries end, then
 * fires the simple listener.
 */
package com.youku.multiscreen.mtop;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.IMtopData;
import com.youku.multiscreen.MultiScreenApi;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.util.ArrayList;

public class CloudCastMtopManagerV1 implements MultiScreenApi {

    public static String TAG = "CloudCastMtopManager";

    /**
     * Double-checked locking on the volatile field builds the shared instance only once.
     */
    public static CloudCastMtopManagerV1 getInstance() {
        if(instance == null) {
            synchronized (CloudCastMtopManagerV1.class) {
                if(instance == null) {
                    instance = new CloudCastMtopManagerV1();
                }
            }
        }

        return instance;
    }

    public static int getPollIntervalMs(){
        // The configured value is in seconds, and anything below one second is raised to 1000 ms;
        // for example 3 gives 3000, and 0 or a negative value gives 1000.
        int interval = SupportApiBu.api().orange().multiscreen().cloudcast_get_info_interval *1000;
        return interval >= 1000 ? interval : 1000;
    }

    public static volatile CloudCastMtopManagerV1 instance;

    /**
     * Counts the one-second SEARCH_DEV ticks left before tick() stops waiting for info;
     * isSupported resets it to 10, and while it is positive poll leaves earlier get-info requests
     * uncancelled.
     */
    public int retryCount = 5;
    public boolean infoReceived = false;

    public CloudCastMtopManagerV1() {
    }

    @Override
    public void search() {}

    @Override
    public void setResponseListener(ResponseListener listener) {
    }

    @Override
    public void closeObj() {
        this.handler.cancelAll();
        LogEx.i(TAG, "hit");
    }

    @Override
    public void setSimpleListener(SimpleListener listener) {
        this.pollListener = listener;
    }

    @Override
    public void setResultListener(ResultListener listener) {
        this.playerInfoListener = listener;
    }

    @Override
    public void setDataListener(DataListener listener) {
    }

    public boolean started = false;

    @Override
    public int start() {
        this.started = true;

        // Cancelling first leaves a single GET_INFO queued however often start is called;
        // pollCount 10 allows ten polls unless replies refill it.
        this.pollCount = 10;
        this.handler.cancel(MyHandler.MethodType.GET_INFO);
        this.handler.schedule(MyHandler.MethodType.GET_INFO, 0);

        LogEx.d(TAG, "start.");

        return 0;
    }

    @Override
    public void stop() {
        this.started = false;
        this.handler.cancelAll();

        LogEx.d(TAG, "stop.");
    }

    public final void setBizParam(CloudCastMtopBizParam bizParam) { this.bizParam = bizParam; }

    public CloudCastMtopBizParam bizParam = null;
    public MyHandler handler = new MyHandler(this);
    public ResultListener playerInfoListener;
    public SimpleListener pollListener;
    public int pollCount = 10;

    /**
     * While retryCount is positive, each tick uses up one retry and, if no info has arrived,
     * reschedules itself a second later and returns. Otherwise pollListener fires and the timer
     * stops. Example: starting from 10 with no info, ten ticks reschedule and the eleventh fires
     * onEvent.
     */
    public void tick() {
        if ( this.retryCount > 0 ) {
            --this.retryCount;
            if ( !this.infoReceived ) {
                this.handler.cancel(MyHandler.MethodType.SEARCH_DEV);
                this.handler.schedule(MyHandler.MethodType.SEARCH_DEV, 1000);
                return;
            }
        }

        if (this.pollListener != null) {
            this.pollListener.onEvent();
        }
    }

    @Override
    public void sendData(Client client, IMtopData data) {
        if (bizParam != null && (data instanceof CloudCastCmdInfo)) {
            // The shared bizParam is rewritten in place as a control message, and poll later
            // overwrites these same fields for display, so each side sets all three fields before
            // it serializes.
            bizParam.data = data.toString();
            bizParam.identityType = "control";
            bizParam.timestamp = System.currentTimeMillis();

            CloudCastPushMsgMtopReq req = new CloudCastPushMsgMtopReq();
            req.bizParam = JSON.toJSONString(bizParam);
            LogEx.d(TAG, "req.bizParam :" + req.bizParam);
            SupportApiBu.api().mtop().cancelReqIf(this.pushMsgListener);
            SupportApiBu.api().mtop().sendReq(req, CloudCastPushMsgMtopResp.class, pushMsgListener);
        }
    }

    @Override
    public boolean isSupported(String serviceMsg) {
        boolean ret = false;

        // A service message that fails to parse, or lacks any identity field, leaves state
        // untouched and returns false.
        CloudCastMtopBizParam cloudCastBizParam = JsonUtil.safeParseObject(serviceMsg,CloudCastMtopBizParam.class);
        if(cloudCastBizParam != null) {
            if( cloudCastBizParam.isValid() ) {
                this.setBizParam(cloudCastBizParam);

                pollCount = 10;
                // poll runs once directly here and takes pollCount to 9, and the zero-delay
                // GET_INFO below polls again shortly after, so two requests go out back to back.
                poll();

                this.retryCount = 10;

                this.handler.cancel(MyHandler.MethodType.SEARCH_DEV);
                this.handler.schedule(MyHandler.MethodType.SEARCH_DEV, 1000);

                this.handler.cancel(MyHandler.MethodType.GET_INFO);
                this.handler.schedule(MyHandler.MethodType.GET_INFO, 0);

                ret = true;
            }
        }

        return ret;
    }

    public MtopPublic.IMtopListener<CloudCastPushMsgMtopResp> pushMsgListener = new MtopPublic.IMtopListener<CloudCastPushMsgMtopResp>() {
        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq mtopReq, CloudCastPushMsgMtopResp pushMsgMtopResp,
                               MtopPublic.MtopDataSource dataSource) {
            LogEx.d(TAG, "pushMsgMtopResp:" + JSON.toJSONString(pushMsgMtopResp));
        }

        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq mtopReq, MtopPublic.MtopErr mtopErr) {
            LogEx.d(TAG, "reportInfoMtopResp mtopErr:" + mtopErr.toString());
        }
    };

    public MtopPublic.IMtopListener<CloudCastGetInfoMtopResp> getInfoListener = new MtopPublic.IMtopListener<CloudCastGetInfoMtopResp>() {
        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq mtopReq, CloudCastGetInfoMtopResp getInfoMtopResp,
                               MtopPublic.MtopDataSource dataSource) {
            ArrayList<CloudCastMsgInfo> msgs = getInfoMtopResp.result;
            if ( msgs != null ) {
                int msgCount = msgs.size();
                if (msgCount <= 0 ) {
                    LogEx.d(TAG, "getInfoMtopResp msgCount 0.");
                    return;
                }
                LogEx.d(TAG, "getInfoMtopResp msgCount:" + msgCount);

                // Messages are walked from the end of the list to the start, and every valid
                // matching one is delivered, so one reply can produce several listener calls.
                for (int i = msgCount - 1; i >= 0; --i) {
                    CloudCastMsgInfo dataInfo = msgs.get(i);
                    if(!dataInfo.isValid()) {
                        continue;
                    }

                    // A message is accepted when no bizParam or accessKey is known yet, or when
                    // its accessKey matches ours ignoring case.
                    if ( bizParam == null || bizParam.accessKey == null
                         || dataInfo.accessKey.equalsIgnoreCase( bizParam.accessKey ) ) {
                        if (LogEx.need(LogExDef.LogLvl.DEBUG)) {
                            LogEx.d(TAG, "getInfoMtopResp dataInfo:" + dataInfo.toString());
                        }
                        CloudCastPlayerInfo cloudCastPlayerInfo = JsonUtil.safeParseObject(dataInfo.data, CloudCastPlayerInfo.class);
                        if (cloudCastPlayerInfo != null) {
                            if(TextUtils.isEmpty(cloudCastPlayerInfo.uuid)) {
                                cloudCastPlayerInfo.uuid = dataInfo.uuid;
                            }

                            // still searching, or the message is less than 20 s old
                            long offset = System.currentTimeMillis() - dataInfo.serverTimestamp;
                            if ( retryCount > 0 || offset < 20000 ){
                                infoReceived = true;
                            }

                            if( started ) {
                                // Each accepted result refills pollCount while started, so polling
                                // goes on for as long as the display keeps answering.
                                pollCount = 10;
                            }

                            if ( playerInfoListener != null ){
                                playerInfoListener.onResult( true, cloudCastPlayerInfo );
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq mtopReq, MtopPublic.MtopErr mtopErr) {
            if (LogEx.need(LogExDef.LogLvl.DEBUG)) {
                LogEx.d(TAG, "getInfoMtopResp mtopErr:" + mtopErr.toString());
            }
        }
    };

    /**
     * Sends one get-info request as the display side and reports whether polling should go on.
     * Because the count is decremented first, pollCount 10 gives true for the first nine calls and
     * false on the tenth. Without a bizParam no request is sent, but the count still drops.
     */
    public  boolean poll() {
        if ( bizParam != null ) {
            bizParam.data = null;
            bizParam.identityType = "display";
            bizParam.timestamp = System.currentTimeMillis();

            CloudCastGetInfoMtopReq req = new CloudCastGetInfoMtopReq();
            req.bizParam = JSON.toJSONString(bizParam);
            LogEx.d(TAG, "req.bizParam :" + req.bizParam);
            // During the retry window earlier get-info requests are left running; after it,
            // cancelReqIf is called with getInfoListener before each new send.
            if ( this.retryCount <= 0 ) {
                SupportApiBu.api().mtop().cancelReqIf(getInfoListener);
            }
            SupportApiBu.api().mtop().sendReq(req, CloudCastGetInfoMtopResp.class, getInfoListener);
        }

        return --this.pollCount > 0;
    }

    public static class MyHandler extends Handler {

        public enum MethodType {
            GET_INFO,
            SEARCH_DEV,
        };

        public CloudCastMtopManagerV1 manager;
        public MyHandler(CloudCastMtopManagerV1 manager) {
            AssertEx.logic(null != manager);
            this.manager = manager;
        }

        public void cancelAll() {
            MethodType[] arr = MethodType.values();
            for (int i = 0; i < arr.length; i++) {
                removeMessages(arr[i].ordinal());
            }
        }

        public void cancel(MethodType method) {
            removeMessages(method.ordinal());
        }

        public void schedule(MethodType method, int delayMillis, Object... msg) {
            Message m = obtainMessage(method.ordinal(), msg);
            sendMessageDelayed(m, delayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what is mapped back through MethodType.values(), so only messages created by
            // schedule may reach this handler.
            MethodType methodType = MethodType.values()[msg.what];
            if (MethodType.GET_INFO == methodType ) {
                boolean repeat = manager.poll();
                // Removing any GET_INFO still queued before rescheduling keeps at most one poll
                // pending.
                this.cancel(MethodType.GET_INFO);
                if(repeat) {
                    this.schedule(MethodType.GET_INFO, CloudCastMtopManagerV1.getPollIntervalMs());
                }
            }else if( MethodType.SEARCH_DEV == methodType ) {
                manager.tick();
            }
        }
    }
}
