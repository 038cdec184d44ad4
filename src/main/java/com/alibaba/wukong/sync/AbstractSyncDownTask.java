/*
 * Processes pushed sync packets for one sync topic and unit. It compares each packet's seq window
 * and pts counters with the stored SyncInfo, then does one of three things: only acknowledges,
 * parses and dispatches items to per-type handlers, or pulls the gap through getDifference or
 * getState. Parsed items are grouped per handler, and each group gets an ack from a SyncAckMerger;
 * handlers run on the subclass executor. Callbacks registered on the merger store the new position
 * and end the task after the acks settle. finish and ackDiff cancel the timeout, and taskFinish
 * lets the info manager poll its next task at most once.
 */
package com.alibaba.wukong.sync;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.analytics.AnalyticsService;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.analytics.WKAlarm;
import com.alibaba.wukong.analytics.WKTrace;
import com.alibaba.wukong.auth.MinCreateTimeModel;
import com.alibaba.wukong.auth.SyncAckMerger;
import com.alibaba.wukong.auth.SyncDataItem;
import com.alibaba.wukong.auth.SyncInfo;
import com.alibaba.wukong.auth.SyncPacket;
import com.alibaba.wukong.auth.SyncRpcClient;
import com.alibaba.wukong.sync.base.ISyncReceiveHandler;
import com.alibaba.wukong.utils.AuthGrayUtils;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.pack.common.CastFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class AbstractSyncDownTask {

    /**
     * Timeout for startTimer, in the same unit as Handler.postDelayed (milliseconds), so 30
     * seconds unless setTimeout gives a positive value.
     */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Static, so all tasks share one RPC client for fetchState, fetchDifference and ackDifference.
     */
    public static SyncRpcClient mSyncRpc = new SyncRpcClient();

    /**
     * Static main-looper handler on which each task posts and removes its timeout runnable.
     */
    public static Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by taskFinish; volatile so that isFinished sees it from executor threads and the main
     * thread.
     */
    public volatile boolean mFinished = false;
    /**
     * Current sync position; replaced only in updateSyncInfo, after the info manager accepts a new
     * value.
     */
    public volatile SyncInfo mSyncInfo;

    public volatile int mTimeout = DEFAULT_TIMEOUT;

    /**
     * Owner of the persisted sync state; supplies the unit, topic and listeners, and receives
     * pollTask.
     */
    public final AbstractSyncInfoManager mSyncInfoManager;

    public AbstractSyncDownTask(@NonNull AbstractSyncInfoManager infoManager, SyncInfo syncInfo) {
        this.mSyncInfo = syncInfo;
        this.mSyncInfoManager = infoManager;
    }

    public void setTimeout(int timeout) {
        // Zero or negative values are ignored, so mTimeout keeps its previous value.
        if (timeout > 0) {
            mTimeout = timeout;
        }
    }

    /**  数据消息处理逻辑 **/

    public void process(final SyncPacket pkg, SyncAckMerger ackMerger) {
        // Decides how to apply a pushed packet by comparing its window with next, the first seq
        // not yet held locally.
        WKTrace trace = TraceUtils.startTrace("[TAG] Sync task", "base");
        try {
            int reconnectType = 0;
            int xpnState = 0;
            // A missing model still registers endProcessor before failing the merger, so the task
            // finishes without waiting for the timer.
            if (pkg == null || pkg.model == null) {
                trace.error("[SYNC] sync pkg model is null");
                ackMerger.addCallback(endProcessor);
                ackMerger.failed("model is null");
                return;
            }
            final MinCreateTimeModel model = pkg.model;
            final SyncExtensionObject syncExt = SyncExtensionObject.fromModel(pkg.extensionModel);
            // Without an extension model, reconnectType and xpnState stay 0; both are later copied
            // onto each handler's ack.
            if (pkg.extensionModel != null) {
                reconnectType = Utils.intValue(pkg.extensionModel.reconnectType);
            }
            if (pkg.extensionModel != null) {
                xpnState = Utils.intValue(pkg.extensionModel.xpnState);
            }

            // With seq 100 stored, next is 101.
            long next = mSyncInfo.seq + 1;
            long start = Utils.longValue(model.startSeq);
            long end = Utils.longValue(model.endSeq);

            // An all-zero window carries no position, so its items are dispatched without moving
            // SyncInfo, and endProcessor only finishes the task.
            if (start == 0 && end == 0 && Utils.longValue(model.maxPts) == 0 && Utils.longValue(model.maxHighPts) == 0) {
                trace.info("[SYNC] normal start=end=maxPts:0");
                ackMerger.addCallback(endProcessor);
                parseData(model, syncExt, ackMerger, reconnectType, xpnState);
                return;
            }

            // Same seq, pts and highPts but a newer timestamp means only the stored timestamp
            // advances. For example, stored seq 50 and timestamp 1000 with a packet of
            // start=end=50 and timestamp 1200.
            if (start == mSyncInfo.seq && end == mSyncInfo.seq
                    && Utils.longValue(model.maxPts) == mSyncInfo.pts
                    && Utils.longValue(model.maxHighPts) == mSyncInfo.highPts
                    && Utils.longValue(model.timestamp) > mSyncInfo.timestamp) {

                trace.info("[SYNC] timestamp update start=end:" + start + " cur timestamp:" + mSyncInfo.timestamp + " new timestamp:" + model.timestamp);

                ackMerger.addCallback(new SyncAckMerger.AckCallback() {
                    @Override
                    public boolean onBeforeAckSuccess() {
                        // Runs before the merger reports success; a rejected update returns false
                        // to the merger, and the task finishes either way.
                        boolean success = updateSyncInfo(getNewSyncInfo(model));
                        updateMinCreateTime(model);
                        finish();
                        return success;
                    }

                    @Override
                    public void onBeforeAckFailed() {
                        finish();
                    }
                });
                // No handler acks were created, so completing with null settles the merger and
                // fires the callback above.
                ackMerger.complete(null);
                return;
            }

            // The window is already consumed, for example next 101 and end 100. When local pts and
            // highPts are at least the packet's values, it is a duplicate: only the min create
            // time is saved.
            if (next > end) {
                long pts = Utils.longValue(model.maxPts);
                long highPts = Utils.longValue(model.maxHighPts);
                if (mSyncInfo.pts >= pts && mSyncInfo.highPts >= highPts) { // 还需要考虑pts相等，seq不相等的情况
                    trace.error("[SYNC] normal next:" + next + " > end:" + end);
                    updateMinCreateTime(model);
                    ackMerger.addCallback(endProcessor);
                    ackMerger.complete(null);
                    return;
                } else {
                    // Otherwise the packet's counters are ahead of local state, so it is rejected
                    // and getDifference pulls the missing data.
                    trace.error("[SYNC] normal next:" + next + " > end:" + end
                            + ", but pts " + mSyncInfo.pts + "<" + pts + " or highPts "
                            + mSyncInfo.highPts + "<" + highPts);
                    ackMerger.failed("seq & pts not match");
                    getDifference(mSyncInfo, xpnState);
                    return;
                }
            } else if (next < start) {
                // A gap before the window, such as next 101 and start 105, would lose seqs 101 to
                // 104, so the difference is fetched instead.
                trace.error("[SYNC] normal seq out of sync. next:" + next + " start:" + start + " end:" + end);
                ackMerger.failed("seq out of sync");
                getDifference(mSyncInfo, xpnState);
                return;
            } else if (start > end) {
                trace.error("[SYNC] normal start:" + start + " > end:" + end);
                ackMerger.failed("startSeq large than endSeq");
                return;
            }

            // Here start ≤ next ≤ end, for example next 101, start 101 and end 110.
            trace.info("[SYNC] normal next=start:" + start + " end:" + end);

            // On success, the stored position jumps to the model's endSeq and max pts through
            // getNewSyncInfo.
            ackMerger.addCallback(new SyncAckMerger.AckCallback() {
                @Override
                public boolean onBeforeAckSuccess() {
                    boolean successful = updateSyncInfo(getNewSyncInfo(model));
                    updateMinCreateTime(model);
                    finish();
                    return successful;
                }

                @Override
                public void onBeforeAckFailed() {
                    finish();
                }
            });
            // Parsing creates the per-handler acks on this same merger, so the callback above
            // waits for them.
            parseData(model, syncExt, ackMerger, reconnectType, xpnState);
        } finally {
            // Ending the trace in finally also covers every early return.
            TraceUtils.endTrace(trace);
        }
    }

    public final void updateMinCreateTime(MinCreateTimeModel model) {
        // Only the topic "sync" records min create time; other topics skip this.
        if ("sync".equals(mSyncInfoManager.getSyncTopic())) {
            SyncMinCreateTimeManager.getInstance().saveMinCreateTime(mSyncInfoManager.getUnit(), model);
        }
    }

    public ISyncReceiveHandler<Object> getHandler(int objType, SyncExtensionObject syncExt) {
        // Looks up by objType alone; syncExt is not consulted here, though an override receives
        // it. A null map or a missing entry yields null, and parseData skips that item.
        Map<Integer, SyncDataHandler<Object>> handlerMap = getHandlerMap();
        if (handlerMap != null) {
            return handlerMap.get(objType);
        }
        return null;
    }

    /**
     * data: model.dataList
     * model: pkg.model
     * syncExt: pkg.extensionModel
     */
    public void parseData(final MinCreateTimeModel model, SyncExtensionObject syncExt, SyncAckMerger ackMerger, final int reconnectType, final int xpnState) {
        // Converts items, groups them per handler, and dispatches each group with one ack from
        // ackMerger.
        WKTrace trace = TraceUtils.startTrace("[TAG] Sync task", "base");
        try {
            List<SyncDataItem> dataList;
            // A null model or list completes the merger with no acks, so any callbacks already
            // added run immediately.
            if (model != null && model.dataList != null) {
                System.currentTimeMillis();
                dataList = model.dataList;
                trace.info("sync down size=" + dataList.size() + "，reconnectType=" + reconnectType + "，xpnState=" + xpnState + "，hasMore=" + model.hasMore);
            } else {
                trace.info("[SYNC] parse data or handler null");
                ackMerger.complete(null);
                return;
            }

            final Map<ISyncReceiveHandler<Object>, ParsedEntity> parsedMap = new HashMap<>();
            for (SyncDataItem dataObj : dataList) {
                // Items with no payload or no handler are skipped and create no ack.
                if (dataObj.data == null) {
                    trace.error("[SYNC] parse data is null");
                    continue;
                }

                int objType = Utils.intValue(dataObj.objType);
                final ISyncReceiveHandler<Object> handler = getHandler(objType, syncExt);
                if (handler == null) {
                    trace.error("[SYNC] parse data handler not exist type=" + objType);
                    continue;
                }

                Object data = null;
                try {
                    // Raw-data handlers get the payload unchanged; the others get it converted by
                    // the cast factory into the model type their filter gives for this objType.
                    if (handler.getTypeFilter().isRawData()) {
                        data = dataObj.data;
                    } else {
                        data = CastFactory.getCast("p").cast(dataObj.data, handler.getTypeFilter().getModelType(objType));
                    }

                    // There is one ParsedEntity, and so one ack, per handler. If one handler
                    // serves types 1 and 2, items of both share the ack created under the id of
                    // the first type seen.
                    ParsedEntity entity = parsedMap.get(handler);
                    if (entity == null) {
                        entity = new ParsedEntity(ackMerger.createAck(Integer.toString(objType)));
                        parsedMap.put(handler, entity);
                    }

                    // Packaged handlers receive SyncData wrappers that keep the objType, so they
                    // can tell mixed types apart within one batch.
                    if (handler.isPackaged()) {
                        entity.addData(new SyncData(objType, data));
                    } else {
                        entity.addData(data);
                    }
                } catch (Exception e) {
                    trace.error("[SYNC] parse data err, model not matched type=" + objType + " " + e.getMessage());
                    alarm(objType, model);

                    // drop it, continue parse others.
                }
            }

            // With nothing to dispatch, no acks exist, so the merger is completed directly.
            if (parsedMap.isEmpty()) {
                trace.error("[SYNC] parse data no handler");
                ackMerger.complete(null);
                return;
            }

            // Each handler's batch is a separate executor task, and order across handlers is not
            // fixed because parsedMap is a HashMap.
            for (final Map.Entry<ISyncReceiveHandler<Object>, ParsedEntity> entry : parsedMap.entrySet()) {
                final ISyncReceiveHandler<Object> handler = entry.getKey();
                final ParsedEntity val = entry.getValue();
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        TraceUtils.infoOnce("[TAG] Sync task",
                                "[SYNC] dispatch handler " + handler.getTypeFilter().getObjectTypes().toString(), "base");

                        // Copying reconnect type and xpn state onto the ack happens on the
                        // executor thread, just before delivery.
                        if (val.mAck != null) {
                            val.mAck.setReconnectType(reconnectType);
                            val.mAck.setXpnState(xpnState);
                        }

                        // Items arrive in the order they appeared in dataList, together with the
                        // ack for this handler's group.
                        handler.onReceived(val.mDataList, val.mAck);
                    }
                });
            }
        } finally {
            TraceUtils.endTrace(trace);
        }
    }

    public final void alarm(int type, MinCreateTimeModel model) {
        // Records the objType and the packet's window fields as strings for a model that failed to
        // convert.
        WKAlarm alarm = new WKAlarm();
        alarm.moduleName = "sync";
        Map extra = new HashMap();
        extra.put("objType", "" + type);
        extra.put("maxPts", "" + Utils.longValue(model.maxPts));
        extra.put("maxHighPts", "" + Utils.longValue(model.maxHighPts));
        extra.put("startSeq", "" + Utils.longValue(model.startSeq));
        extra.put("endSeq", "" + Utils.longValue(model.endSeq));
        extra.put("timestamp", "" + Utils.longValue(model.timestamp));
        alarm.extra = extra;
        alarm.subtype = 510;
        alarm.desc = "同步协议数据model错误";
        AnalyticsService.getInstance().alarm(alarm);
    }

    /**
     * 从服务器同步数据。
     */
    public void tooLong() {
        // Pulls the difference from the current position with xpnState 0.
        getDifference(mSyncInfo);
    }

    /**
     * 从getState接口同步数据。
     */
    public void onTooLong2(@Nullable SyncExtensionObject syncExt, final SyncType syncType) {
        // With no listeners, this falls back to getStateAndDiff. Otherwise it fetches the server
        // state and gives each listener its own ack; the fetched state is stored only when the
        // merger succeeds.
        List<SyncEventListener> listeners = getSyncEventListener(syncExt);
        if (listeners == null || listeners.isEmpty()) {
            getStateAndDiff();
            return;
        }

        final String unit = mSyncInfoManager.getUnit();
        mSyncRpc.fetchState(mSyncInfo, unit, new Callback<SyncInfo>() {
            @Override
            public void onProgress(SyncInfo data, int progress) {
            }

            @Override
            public void onSuccess(final SyncInfo syncInfo) {
                TraceUtils.infoOnce("[TAG] Sync task", "[SYNC] tooLong2 getState success " + syncInfo.toString(), "base");
                // The merger's timeout is 60 * 1000, twice DEFAULT_TIMEOUT.
                SyncAckMerger mergeAck = new SyncAckMerger(null);
                mergeAck.setTimeout(60 * 1000L);
                mergeAck.addCallback(new SyncAckMerger.AckCallback() {
                    @Override
                    public boolean onBeforeAckSuccess() {
                        // If the manager rejects the fetched state, the task just finishes and no
                        // difference ack is sent.
                        boolean successful = updateSyncInfo(syncInfo);
                        if (successful) {
                            ackDiff(syncInfo);
                        } else {
                            finish();
                        }

                        return successful;
                    }

                    @Override
                    public void onBeforeAckFailed() {
                        TraceUtils.errorOnce("[TAG] Sync task", "[SYNC] tooLong2 fail seq=" + syncInfo.seq, "base");
                        finish();
                    }
                });

                // Only SYNC runs report this merger to SyncStatusNotifier.
                if (syncType == SyncType.SYNC) {
                    SyncStatusNotifier.getInstance().onSyncProcessed(mergeAck, null, true);
                }

                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        int size = listeners.size();
                        // getAcks(size) gives one ack per listener, matched by index; for example,
                        // three listeners get acks 0, 1 and 2.
                        List<SyncAck> list = mergeAck.getAcks(size);
                        TraceUtils.errorOnce("[TAG] Sync task", "[SYNC] onTooLong2 listeners size=" + size, "base");
                        for (int i = 0; i < size; i++) {
                            SyncEventListener eventListener = listeners.get(i);
                            SyncAck orderAck = list.get(i);
                            orderAck.setUnit(unit);
                            // Each ack carries the unit and the listener's class name as its tag.
                            orderAck.setTag(eventListener.getClass().getName());
                            eventListener.onTooLong2(orderAck);
                        }
                    }
                });
            }

            @Override
            public void onException(String errorId, String message) {
                // An RPC failure ends the task without touching the stored state.
                finish();
            }
        });
    }

    public List<SyncEventListener> getSyncEventListener(@Nullable SyncExtensionObject syncExt) {
        // syncExt is ignored here; since the method is public and not final, a subclass can
        // override it.
        return mSyncInfoManager.getSyncEventListeners();
    }

    public final void getStateAndDiff() {
        // This is the listener-free form of onTooLong2: it stores the fetched state and
        // acknowledges it, or finishes if the manager rejects it.
        mSyncRpc.fetchState(mSyncInfo, mSyncInfoManager.getUnit(), new Callback<SyncInfo>() {
            @Override
            public void onProgress(SyncInfo data, int progress) {
            }

            @Override
            public void onSuccess(SyncInfo syncInfo) {
                TraceUtils.infoOnce("[TAG] Sync task",
                        "[SYNC] tooLong2 getState success no listeners " + syncInfo.toString(), "base");

                if (updateSyncInfo(syncInfo)) {
                    ackDiff(syncInfo);
                } else {
                    finish();
                }
            }

            @Override
            public void onException(String errorId, String message) {
                finish();
            }
        });
    }

    /**
     * 从getDifference接口同步数据。
     */
    public final void getDifference(SyncInfo syncInfo) {
        // Delegates with xpnState 0.
        getDifference(syncInfo, 0);
    }

    /**
     * 从getDifference接口同步数据。
     */
    public final void getDifference(final SyncInfo syncInfo, final int xpnState) {
        // A result whose window starts at syncInfo.seq + 1 is parsed and dispatched. Every other
        // outcome (null data, the unit switch, a mismatched window, an RPC error) acknowledges
        // syncInfo through ackDiff, which also finishes the task.
        mSyncRpc.fetchDifference(syncInfo, mSyncInfoManager.getUnit(), new Callback<MinCreateTimeModel>() {
            @Override
            public void onProgress(MinCreateTimeModel data, int progress) {
            }

            @Override
            public void onSuccess(final MinCreateTimeModel data) {
                WKTrace trace = TraceUtils.startTrace("[TAG] Sync task", "base");
                try {
                    if (data == null) {
                        trace.error("[SYNC] getDiff null & ackDiff");
                        ackDiff(syncInfo);
                        return;
                    }

                    // With a non-empty unit and the gray switch on, fetched data is not parsed;
                    // only the current position is acknowledged.
                    if (!TextUtils.isEmpty(mSyncInfoManager.getUnit()) && AuthGrayUtils.isGetDiffFixEnable()) {
                        trace.info("[SYNC] getDiff by unit, ackDiff");
                        ackDiff(syncInfo);
                        return;
                    }

                    // With syncInfo.seq 100, next is 101. Data with start 101 and end 120 is
                    // parsed; start 105 or end 100 ends in ackDiff.
                    final long next = syncInfo.seq + 1;
                    final long start = Utils.longValue(data.startSeq);
                    final long end = Utils.longValue(data.endSeq);
                    // A one-seq window (start == end) is parsed as well.
                    if (next != start || end < start) {
                        trace.info("[SYNC] getDiff finish. next:" + next + " start:" + start + " end:" + end);
                        ackDiff(syncInfo);
                    } else {
                        trace.info("[SYNC] getDiff next=start:" + start + " end:" + end);

                        SyncAckMerger merger = new SyncAckMerger(null);
                        merger.addCallback(new SyncAckMerger.AckCallback() {
                            @Override
                            public boolean onBeforeAckSuccess() {
                                // 保存state
                                SyncInfo newSyncInfo = getNewSyncInfo(data);
                                // If the manager rejects the new state, the old position is
                                // acknowledged and paging stops; returning true still lets the
                                // acks succeed.
                                if (!updateSyncInfo(newSyncInfo)) {
                                    ackDiff(syncInfo);
                                    updateMinCreateTime(data);
                                    return true;
                                }

                                // 继续下一个
                                if (Utils.booleanValue(data.hasMore)) {
                                    // Each further page starts from newSyncInfo and goes through
                                    // the one-argument overload, so xpnState becomes 0. Paging
                                    // ends when a page reports no more, and ackDiff then runs.
                                    TraceUtils.infoOnce("[TAG] Sync task", "[SYNC] getDiff again has more", "base");
                                    getDifference(newSyncInfo);
                                } else {
                                    // ack
                                    ackDiff(newSyncInfo);
                                }
                                // Runs on every success path after paging is decided.
                                updateMinCreateTime(data);
                                return true;
                            }

                            @Override
                            public void onBeforeAckFailed() {
                                // A failed batch acknowledges the position from before this page.
                                ackDiff(syncInfo);
                            }
                        });

                        // Difference pages have no extension object and reconnectType 0; only
                        // xpnState comes from the caller.
                        parseData(data, null, merger, 0, xpnState);
                    }
                } finally {
                    TraceUtils.endTrace(trace);
                }
            }

            @Override
            public void onException(String errorId, String message) {
                // An RPC failure acknowledges the old position and finishes.
                ackDiff(syncInfo);
            }
        });
    }

    /**
     * Callback for paths that do not move the position: on success or failure it only finishes the
     * task.
     */
    public SyncAckMerger.AckCallback endProcessor = new SyncAckMerger.AckCallback() {
        @Override
        public boolean onBeforeAckSuccess() {
            finish();
            return true;
        }

        @Override
        public void onBeforeAckFailed() {
            finish();
        }
    };

    /**
     * Builds the position after a model. For example, endSeq 120, maxPts 900 and maxHighPts 7 give
     * seq 120, pts 900 and highPts 7, tagged with this manager's topic and unit. A null model
     * gives null.
     */
    public final SyncInfo getNewSyncInfo(MinCreateTimeModel model) {
        if (null == model) {
            return null;
        }

        SyncInfo newSyncInfo = new SyncInfo();
        newSyncInfo.pts = Utils.longValue(model.maxPts);
        newSyncInfo.seq = Utils.longValue(model.endSeq);
        newSyncInfo.timestamp = Utils.longValue(model.timestamp);
        newSyncInfo.highPts = Utils.longValue(model.maxHighPts);
        newSyncInfo.syncTopic = mSyncInfoManager.getSyncTopic();
        newSyncInfo.mUnit = mSyncInfoManager.getUnit();
        return newSyncInfo;
    }

    public final void ackDiff(SyncInfo syncInfo) {
        TraceUtils.infoOnce("[TAG] Sync task", "[SYNC] ackDiff seq=" + syncInfo.seq, "base");
        // The task finishes before the ack RPC is sent; ackDifference is sent with no callback.
        finish();
        mSyncRpc.ackDifference(syncInfo, mSyncInfoManager.getUnit(), null);
    }

    public final boolean updateSyncInfo(SyncInfo syncInfo) {
        // The manager decides whether the new state is accepted; on rejection, mSyncInfo stays
        // unchanged.
        boolean success = mSyncInfoManager.updateSyncInfo(syncInfo);
        if (!success) {
            TraceUtils.infoOnce("[TAG] Sync task", "[SYNC] update syncInfo seq=" + syncInfo.seq, "base");
        } else {
            // A new state with no tag takes the current tag, so the tag survives across updates.
            if (TextUtils.isEmpty(syncInfo.tag) && mSyncInfo != null && !TextUtils.isEmpty(mSyncInfo.tag)) {
                syncInfo.tag = mSyncInfo.tag;
            }
            mSyncInfo = syncInfo;
        }
        return success;
    }

    // start the timeout timer
    public void startTimer() {
        // If finish does not remove it first, the timeout runnable calls taskFinish on the main
        // thread after mTimeout.
        mMainHandler.postDelayed(mTimerRunnable, mTimeout);
    }

    public Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            taskFinish();
        }
    };

    public void finish() {
        // The pending timeout is removed before the task is marked finished.
        mMainHandler.removeCallbacks(mTimerRunnable);
        taskFinish();
    }

    /**
     * The synchronized flag check makes pollTask run at most once, whether the timer or a callback
     * arrives first.
     */
    public final synchronized void taskFinish() {
        if (mFinished) {
            return;
        }
        mSyncInfoManager.pollTask();
        mFinished = true;
    }

    public boolean isFinished() {
        return mFinished;
    }

    /**
     * Runs the handler batches and the onTooLong2 listener loop.
     */
    public abstract Executor getExecutor();

    /**
     * Maps objType to its handler; a null map makes parseData skip every item.
     */
    public abstract Map<Integer, SyncDataHandler<Object>> getHandlerMap();

    /**
     * Holds one handler's batch of parsed items and the single ack the batch shares.
     */
    public static class ParsedEntity {
        public List<Object> mDataList = new ArrayList<>();

        public SyncAck mAck;

        public ParsedEntity(SyncAck ack) {
            this.mAck = ack;
        }

        public void addData(Object obj) {
            mDataList.add(obj);
        }
    }
}
