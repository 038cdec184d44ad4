/*
 * Routes each incoming sync push to an info manager and chooses how that manager's task handles
 * it, based on the push header and package. startDownSync(type, …) first sends any push with a
 * non-empty extension unit to startUnitSyncDown, which looks up a per-unit manager. Otherwise
 * SYNC_A goes to mSyncAInfoManager and SYNC goes to mSyncInfoManager. The manager-level
 * startDownSync then runs an ordinary push with all-zero package times at once as unreliable.
 * Every other push must first be accepted by offerTask; tooLong pushes are then acked immediately
 * and start recovery, while normal pushes ack through a SyncAckMerger.
 */
package com.alibaba.wukong.sync;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.wukong.analytics.AnalyticsService;
import com.alibaba.wukong.analytics.StatisticsTools;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.analytics.WKAlarm;
import com.alibaba.wukong.analytics.WKTrace;
import com.alibaba.wukong.auth.PackageModel;
import com.alibaba.wukong.auth.SyncAckMerger;
import com.alibaba.wukong.auth.SyncDefaultInfoManager;
import com.alibaba.wukong.auth.SyncDeviceInfoManager;
import com.alibaba.wukong.auth.SyncInfo;
import com.alibaba.wukong.auth.SyncInfoManager;
import com.alibaba.wukong.auth.SyncPushModel;
import com.alibaba.wukong.auth.UnitListenerRegistry;
import com.alibaba.wukong.auth.UnitSyncInfoManager;
import com.alibaba.wukong.auth.UnitTopicRegistry;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.utils.AuthGrayUtils;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;
import com.selrovel.protocol.core.Constants;

import java.util.HashMap;
import java.util.Map;

public class SyncService {

    public static final String TAG = "WKSyncLog";
    public static final String VERSION_MODULE = "sy";
    @Deprecated
    public static final int VERSION_INT = 6;

    /**
     * Values compared against the header's tooLongFlag; a missing header gives 0, and 0 or any
     * other value is handled as an ordinary push.
     */
    public static final int TYPE_TOO_LONG = 1;
    public static final int TYPE_TOO_LONG_TWO = 2;

    /**
     * Created lazily by getInstance under the class lock.
     */
    public static SyncService sInstance;

    /**
     * Backs SyncType.SYNC and every deprecated entry point here, and is also where listeners for
     * any type other than SYNC_A are registered.
     */
    public AbstractSyncInfoManager mSyncInfoManager = new SyncDefaultInfoManager();
    public AbstractSyncInfoManager mSyncAInfoManager = new SyncAInfoManager();
    /**
     * Reached only through startDownSyncDevice(pushModel, callback); reset() and isIdling() never
     * touch it.
     */
    public AbstractSyncInfoManager mSyncDeviceInfoManager = new SyncDeviceInfoManager();

    private SyncService() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; every call pays for the
     * class lock.
     */
    public synchronized static SyncService getInstance() {
        if (sInstance == null) {
            sInstance = new SyncService();
        }
        return sInstance;
    }

    @Deprecated
    public void addSyncEventListener(SyncEventListener eventListener) {
        addEventListener(SyncType.SYNC, eventListener);
    }

    @Deprecated
    public void removeSyncEventListener(SyncEventListener eventListener) {
        removeEventListener(SyncType.SYNC, eventListener);
    }

    /**
     * SYNC_DEVICE, SYNC_B and SYNC_UNIT_FO listeners also land on the default manager; a
     * UnitSyncEventListener is additionally added to UnitListenerRegistry.
     */
    public void addEventListener(SyncType type, SyncEventListener eventListener) {
        if (SyncType.SYNC_A == type) {
            mSyncAInfoManager.addSyncEventListener(eventListener);
        } else {
            mSyncInfoManager.addSyncEventListener(eventListener);
        }
        if (eventListener instanceof UnitSyncEventListener) {
            UnitListenerRegistry.INSTANCE.addListener((UnitSyncEventListener) eventListener);
        }
    }

    /**
     * Removal must pass the same type as the add, or the listener stays on the other manager.
     */
    public void removeEventListener(SyncType type, SyncEventListener eventListener) {
        if (SyncType.SYNC_A == type) {
            mSyncAInfoManager.removeSyncEventListener(eventListener);
        } else {
            mSyncInfoManager.removeSyncEventListener(eventListener);
        }
        if (eventListener instanceof UnitSyncEventListener) {
            UnitListenerRegistry.INSTANCE.removeListener((UnitSyncEventListener) eventListener);
        }
    }

    @Deprecated
    public void startDownSync(SyncPushModel pushModel, ReceiverMessageHandler.AckCallback callback) {
        startDownSync(SyncType.SYNC, pushModel, callback);
    }
  
      /**
       * Skips the unit check and the type routing that startDownSync(type, …) applies.
       */
      public void startDownSyncDevice(SyncPushModel pushModel, ReceiverMessageHandler.AckCallback callback) {
        startDownSyncDevice(mSyncDeviceInfoManager, pushModel, callback);
    }

    /**
     * The unit check comes before the type check, so a unit push of any type, including SYNC_A,
     * takes the unit path. Without a unit, types other than SYNC and SYNC_A match neither branch
     * and the callback gets no ack.
     */
    public void startDownSync(SyncType type, SyncPushModel pushModel, final ReceiverMessageHandler.AckCallback callback) {
        if (pushModel != null && pushModel.extensionModel != null) {
            String unit = pushModel.extensionModel.unit;
            if (!TextUtils.isEmpty(unit)) {
                startUnitSyncDown(type, pushModel, callback, unit);
                return;
            }
        }

        if (SyncType.SYNC_A == type) {
            startDownSync(mSyncAInfoManager, pushModel, callback, type);
        } else if (SyncType.SYNC == type) {
            startDownSync(mSyncInfoManager, pushModel, callback, type);
        }
    }

    public final void startUnitSyncDown(SyncType type, @NonNull SyncPushModel pushModel,
                                   final ReceiverMessageHandler.AckCallback callback, @NonNull String unit) {
        // With the unit gray switch off, the push is acked as failed and nothing is registered or
        // looked up.
        if (!AuthGrayUtils.isUnitEnable()) {
            TraceUtils.infoOnce(TAG, "startUnitSyncDown enable false", "base");
            AckUtils.ackFailed(callback, "client not support unit");
            return;
        }
        // Makes sure the topic for this type is registered before the unit manager is looked up.
        UnitTopicRegistry.ensureRegistered(type);

        int tooLongFlag = pushModel.headerModel == null ? 0 : Utils.intValue(pushModel.headerModel.tooLongFlag);
        UnitSyncInfoManager unitManager = SyncInfoManager.getInstance().getUnitInfo(type, unit, tooLongFlag);
        // A null manager is acked as failed with ILLEGAL_SYNC_STATE. The message asks for a
        // tooLong2 first, so the unit's first push must carry flag 2.
        if (unitManager == null) {
            AckUtils.ackFailed(callback, Constants.Status.ILLEGAL_SYNC_STATE, "should sync tooLong2 first");
            return;
        }
        startDownSync(unitManager, pushModel, callback, type);
    }

    @Deprecated
    public long getSyncMinCreateTime() {
        return SyncMinCreateTimeManager.getInstance().getMinCreateTime();
    }

    /**
     * The device path has no SyncInfo, tooLong handling or offerTask gate. Each valid push is
     * processed at once through an unreliable SyncAckMerger. With no catch block here, an
     * exception from process propagates to the caller once the trace ends.
     */
    public final void startDownSyncDevice(AbstractSyncInfoManager manager, SyncPushModel pushModel, final ReceiverMessageHandler.AckCallback callback) {
        WKTrace trace = TraceUtils.startTrace("[TAG] SyncDevice down", "base");

        try {
            if (pushModel == null) {
                trace.error("[SYNCDevice] SyncDevice PushModel null");
                AckUtils.ackFailed(callback, "model is null");
                return;
            }

            // The task is created before the packageModel check, so a push without a package just
            // discards it.
            AbstractSyncDownTask task = manager.createTask(null);

            PackageModel packageModel = pushModel.packageModel;
            if (null == packageModel)
            {
                trace.error("[SYNCDevice] SyncDevice PushModel packageModel null");
                AckUtils.ackFailed(callback, "packageModel is null");
                return;
            }
            
            trace.info("[SYNCDevice] syncDevice unreliable");
            task.startTimer();
            SyncAckMerger ackMerger = new SyncAckMerger(callback);
            ackMerger.setUnreliable(true);
            task.process(pushModel, ackMerger);
        } finally {
            TraceUtils.endTrace(trace);
        }

    }

    /**
     * @param type 对应的SyncType
     */
    public final void startDownSync(AbstractSyncInfoManager manager, SyncPushModel pushModel, final ReceiverMessageHandler.AckCallback callback, SyncType type) {
        WKTrace trace = TraceUtils.startTrace("[TAG] Sync down", "base");

        try {
            if (pushModel == null) {
                trace.error("[SYNC] SyncPushModel null");
                AckUtils.ackFailed(callback, "model is null");
                return;
            }

            // Built up front but only consumed by the tooLong2 branch.
            SyncExtensionObject syncExtensionObject = SyncExtensionObject.fromModel(pushModel.extensionModel);
            int tooLongFlag = pushModel.headerModel == null ? 0 : Utils.intValue(pushModel.headerModel.tooLongFlag);
            SyncInfo syncInfo = manager.getSyncInfo();
            if (syncInfo == null) {
                trace.error("[SYNC] syncInfo null");
                AckUtils.ackFailed(callback, "syncInfo is null");
                return;
            }
            // Listeners hear about SYNC pushes before any ack or task work. An exception thrown
            // from here is caught below, so the push is never processed.
            if (type == SyncType.SYNC) {
                SyncStatusNotifier.getInstance().onSyncReceive(pushModel);
            }

            AbstractSyncDownTask task = manager.createTask(syncInfo);
            // A packageModel is required only for ordinary pushes; flags 1 and 2 skip this block
            // entirely.
            if (TYPE_TOO_LONG != tooLongFlag && TYPE_TOO_LONG_TWO != tooLongFlag) {
                PackageModel packageModel = pushModel.packageModel;
                if (null == packageModel) {
                    TraceUtils.infoOnce(TAG, "startDownSync packageModel null", "base");
                    AckUtils.ackFailed(callback, "packageModel is null");
                    return;
                }

                long min = Utils.longValue(packageModel.minTime);
                long max = Utils.longValue(packageModel.maxTime);
                long extra = Utils.longValue(packageModel.extraTime);
                long reset = Utils.longValue(packageModel.resetTime);
                // For example, min=max=extra=reset=0 is processed as unreliable right here. Any
                // single non-zero value, such as maxTime=5, falls through to the offerTask gate
                // below.
                if (0 == min && 0 == max && 0 == extra && 0 == reset) {
                    // 不可靠消息
                    trace.info("[SYNC] sync unreliable");
                    // Unreliable pushes bypass offerTask, so they run even while the manager's
                    // queue reports another task running.
                    task.startTimer();
                    SyncAckMerger ackMerger = new SyncAckMerger(callback);
                    if (type == SyncType.SYNC) {
                        // Hooks the ack listener onto the merger before process runs, so listeners
                        // are notified after this push is acked.
                        SyncStatusNotifier.getInstance().onSyncProcessed(ackMerger, pushModel, false);
                    }
                    task.process(pushModel, ackMerger);
                    return;
                }
            }

            // When the manager refuses the task, the method returns without acking the callback.
            if (!manager.offerTask(task)) {
                trace.error("[SYNC] sync is running");
                return;
            }

            // The timer starts only after the task has been accepted.
            task.startTimer();
            // A tooLong push is acked as success before recovery starts, and a counter is
            // recorded.
            if (TYPE_TOO_LONG == tooLongFlag) {
                AckUtils.ackSuccess(callback);
                StatisticsTools.commitCountEvent("Sync", "TooLong", 1.0);
                trace.error("[SYNC] sync tooLong");
                task.tooLong();
            } else if (TYPE_TOO_LONG_TWO == tooLongFlag) {
                AckUtils.ackSuccess(callback);
                StatisticsTools.commitCountEvent("Sync", "TooLong2", 1.0);
                // The alarm fires only when local state already has a non-zero pts, seq or
                // highPts. A tooLong2 on all-zero state only logs.
                if (syncInfo.pts != 0 || syncInfo.seq != 0 || syncInfo.highPts != 0) {
                    alarm(syncInfo);
                }
                trace.error("[SYNC] sync tooLong2");
                // Neither tooLong branch calls SyncStatusNotifier.onSyncProcessed.
                task.onTooLong2(syncExtensionObject, type);
            } else {
                SyncAckMerger ackMerger = new SyncAckMerger(callback);
                if (type == SyncType.SYNC) {
                    SyncStatusNotifier.getInstance().onSyncProcessed(ackMerger, pushModel, false);
                }
                task.process(pushModel, ackMerger);
            }
        } catch (Throwable t) {
            trace.error("[SYNC] exec startDownSync exception =" + t.getMessage());
        } finally {
            TraceUtils.endTrace(trace);
        }

    }

    /**
     * Reports a sync alarm; a null syncInfo leaves the extra map empty.
     */
    public final void alarm(SyncInfo syncInfo) {
        WKAlarm wkAlarm = new WKAlarm();
        wkAlarm.moduleName = "sync";
        Map<String, String> alarmMap = new HashMap<>();
        if (syncInfo != null) {
            alarmMap.put("syncInfo", syncInfo.toString());
        }
        wkAlarm.extra = alarmMap;
        wkAlarm.subtype = 501;
        wkAlarm.desc = "发生TooLong2";
        AnalyticsService.getInstance().alarm(wkAlarm);
    }

    @Deprecated
    public void endDownSync() {
        // Polls only the default manager's task.
        mSyncInfoManager.pollTask();
    }

    public SyncInfo getSyncInfo() {
        return mSyncInfoManager.getSyncInfo();
    }
    
    public SyncInfo getSyncAInfo()
    {
        return mSyncAInfoManager.getSyncInfo();
    }

    @Deprecated
    public boolean updateSyncInfo(SyncInfo syncInfo) {
        return mSyncInfoManager.updateSyncInfo(syncInfo);
    }

    /**
     * Synchronized on the instance. Clears the SYNC and SYNC_A managers but not the device
     * manager.
     */
    public synchronized void reset() {
        mSyncInfoManager.reset();
        mSyncAInfoManager.reset();
    }

    public boolean isIdling()
    {
        // True only when both the SYNC and SYNC_A managers are idle; the device and unit managers
        // are not consulted.
        return mSyncInfoManager.isIdling() && mSyncAInfoManager.isIdling();
    }
}
