/*
 * Tracks full-flow timing tasks keyed by business type and id, and hands out one shared no-op task
 * whenever tracking is off, filtered out by sampling, or not set up. Callers first enable a
 * bizType through initStatistics; start then creates or restarts a task, which later calls fetch
 * through getStatistics to record steps, the end or errors. Cancel, reset and the alias binders
 * edit the grouped map held by the nested MediaStatistician. The manager also keeps the current
 * connectivity type, refreshed by a broadcast receiver and copied into each new task, and offers a
 * main-thread Handler for delayed runnables.
 */
package com.alibaba.doraemon.impl.statistics.unify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.impl.statistics.unify.groupedAliasMap.ConcurrentGroupedAliasMap;
import com.alibaba.doraemon.impl.statistics.unify.task.FullFlowNoOpTaskImpl;
import com.alibaba.doraemon.impl.statistics.unify.task.FullFlowTask;
import com.alibaba.doraemon.impl.statistics.unify.task.FullFlowTaskImpl;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 全链路统计
 */
public class FullFlowStatisticsManager {

    /**
     * Key passed to Doraemon.getArtifact by getInstance.
     */
    private static final String FULL_FLOW_STATISTICS = "FULL_FLOW_STATISTICS";

    /**
     * Bound to the main looper, so runnables given to postRunnable run on the main thread and
     * removeCallback can cancel them while they are still pending.
     */
    private Handler mMainLooper;
    /**
     * -1 means unknown or no active network; otherwise it holds NetworkInfo.getType(). Each task
     * receives a copy of the value when it is created, so later changes do not reach existing
     * tasks.
     */
    private int mNetworkType = -1;
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any connectivity broadcast triggers a fresh read, using the context the receiver was
            // called with.
            checkNetworkType(context);
        }
    };

    /**
     * With no Doraemon context, the type stays -1 and no receiver is registered, so it never
     * updates.
     */
    public FullFlowStatisticsManager() {
        mMainLooper = new Handler(Looper.getMainLooper());
        Context context = Doraemon.getContext();
        if (context != null) {
            checkNetworkType(context);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                context.registerReceiver(mNetworkReceiver, intentFilter);
            } catch (Exception e) {
                // registration failure only disables network type updates
            }
        }
    }

    /**
     * Falls back to -1 for a null context, a missing connectivity service or no active network. A
     * Throwable from the lookup leaves the previous value in place.
     */
    private void checkNetworkType(Context context) {
        if (context == null) {
            mNetworkType = -1;
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            mNetworkType = -1;
            return;
        }

        try {
            NetworkInfo info = com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(connectivityManager);
            if (info == null) {
                mNetworkType = -1;
                return;
            }
            mNetworkType = info.getType();
        } catch (Throwable e) {
            // keep the last known network type
        }
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    @NonNull
    public static FullFlowStatisticsManager getInstance() {
        // The cast assumes the artifact registered under this key is an instance of this class.
        return (FullFlowStatisticsManager) Doraemon.getArtifact(FULL_FLOW_STATISTICS);
    }

    /****************************原有的接口*************************************/
    /**
     * 原有接口
     *
     * @param bizType 业务类型
     * @param have true开启全链路 false 不开启 传入为null,等同于false
     */
    public void initStatistics(@Nullable String bizType, boolean have) {
        // An empty bizType is ignored. Passing false disables later starts for that type without
        // removing tasks that already exist.
        mFullFlowTask.initOpenStatus(bizType, have);
    }

    /**
     * 使用"bizId" 开启一次全链路计时
     * <p>
     * 如果 bizId相同,会清除之前的计时
     *
     * @param bizType 业务类型
     * @param bizId 业务的唯一标示
     */
    public FullFlowTask start(@Nullable String bizType, @NonNull String bizId) {
        // Only null is caught here; an empty bizType also yields the no-op task, through the
        // checks inside start.
        if (bizType == null) {
            return mFullFlowTask.getNoAction();
        }
        return mFullFlowTask.start(bizType, bizId);
    }

    /**
     * A positive startTime restarts an existing task under the same id instead of replacing it.
     * Zero or a negative value behaves like the two-argument start.
     */
    public FullFlowTask start(@Nullable String bizType, @NonNull String bizId, long startTime) {
        if (bizType == null) {
            return mFullFlowTask.getNoAction();
        }
        return mFullFlowTask.start(bizType, bizId, startTime);
    }

    @NonNull
    public FullFlowTask getStatistics(@NonNull String bizType, @NonNull String id) {
        // Only looks up tasks; it never creates one. An id that was not started, or a bizType that
        // is not enabled, gets the no-op task, so calls made on it are dropped.
        return mFullFlowTask.getInstance(bizType, id);
    }

    /**
     * 为多业务类型，通知,通知为同一个节点。
     *
     * @param id animation资源等id
     * @param name stepName
     * @param types bizType
     *
     */
    public void startStepForMultiBizTypes(@NonNull String id, String name, String... types) {
        if (types == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Each non-null type is looked up on its own, so the same step name is sent to every task
        // that shares this id.
        for (String type : types) {
            if (type == null) {
                continue;
            }
            FullFlowTask fullFlowStatistics = getStatistics(type, id);
            fullFlowStatistics.startStep(name);
        }
    }

    public void endForMultiBizTypes(@NonNull String id, String... types) {
        if (types == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (String type : types) {
            if (type == null) {
                continue;
            }
            FullFlowTask fullFlowStatistics = getStatistics(type, id);
            fullFlowStatistics.end();
        }
    }

    public void errorForMultiBizTypes(@NonNull String id, StepNames.CustomError error, String... types) {
        if (error == null) {
            return;
        }
        // The error code alone is forwarded; the null message becomes an empty string in the
        // overload below.
        errorForMultiBizTypes(id, error.getErrorCode(), null, types);
    }

    public void errorForMultiBizTypes(@NonNull String id, String errorCode, String errorMsg, String... types) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        if (types == null) {
            return;
        }

        // Normalised so each task's error call receives a non-null message.
        if (errorMsg == null) {
            errorMsg = "";
        }
        for (String type : types) {
            if (type == null) {
                continue;
            }
            FullFlowTask fullFlowStatistics = getStatistics(type, id);
            fullFlowStatistics.error(errorCode, errorMsg);
        }
    }


    /****************************提供取消接口*************************************/

    public void cancel(@NonNull String bizType, @NonNull String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (TextUtils.isEmpty(bizType)) {
            return;
        }
        // Removes the same entry as reset(bizType, id); the task object itself is not told that it
        // was removed.
        mFullFlowTask.cancel(bizType, id);
    }

    /****************************提供绑定接口*************************************/

    /**
     * 绑定一个别名（一个别名，一个主id） 2，通过别名找到主id
     *
     * @param bizType
     * @param id id
     * @param aliaId 别名id
     */
    public void bindAlias(@Nullable String bizType, @Nullable String id, @Nullable String aliaId) {
        // Empty arguments are ignored inside MediaStatistician.bindAlias.
        mFullFlowTask.bindAlias(bizType, id, aliaId);
    }


    @Deprecated
    public static String getCombineKey(long id, @Nullable String bizType) {
        // Example: getCombineKey(42, "chat") gives "chat_42", and getCombineKey(42, null) gives
        // "42".
        if (TextUtils.isEmpty(bizType)) {
            return String.valueOf(id);
        } else {
            return DDStringBuilderProxy.getDDStringBuilder().append(bizType).append("_").append(id).toString();
        }
    }

    @Deprecated
    public void bindMidAndCid(@Nullable String bizType, long mid, @Nullable String mPrefix, @Nullable String cid) {
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(cid)) {
            return;
        }

        // cid becomes the main id and the combined key of mid and mPrefix becomes the alias,
        // grouped under bizType. The alias is never empty, so the binding always goes through once
        // bizType and cid pass the check above.
        mFullFlowTask.bindAlias(bizType, cid, getCombineKey(mid, mPrefix));
    }

    /**
     * 移除该业务类型下id对应的计时
     *
     * @param id
     */

    public void reset(@Nullable String bizType, String id) {
        mFullFlowTask.reset(bizType, id);
    }

    public void reset() {
        /**
         * clear的时候也会把bizType 的状态切换到false初始化状态(初始化的化,走的还是默认值)
         */
        mFullFlowTask.clear();
    }

    public void reset(@Nullable String bizType) {
        if(TextUtils.isEmpty(bizType)) {
            return;
        }
        // Drops every task grouped under bizType but keeps its open and initialized flags, so new
        // starts still work.
        mFullFlowTask.reset(bizType);
    }

    public void removeCallback(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mMainLooper.removeCallbacks(runnable);
    }

    public void postRunnable(Runnable runnable, long delayTimeInMilliseconds) {
        if (runnable == null) {
            return;
        }
        // Negative delays are clamped to zero, so the runnable is posted to run as soon as
        // possible.
        if (delayTimeInMilliseconds < 0) {
            delayTimeInMilliseconds = 0;
        }
        mMainLooper.postDelayed(runnable, delayTimeInMilliseconds);
    }

    /**
     * Holds per-bizType state in three parts: an open flag set by initStatistics, an initialized
     * flag that makes the init hook run once, and a grouped map of live tasks keyed by bizType and
     * id. Every lookup that fails returns the shared NO_ACTION instance, never null.
     */
    public static abstract class MediaStatistician<T extends FullFlowTask> {
        /**
         * 开关状态
         */
        private final Map<String, Boolean> mOpenStatusMap = new ConcurrentHashMap<String, Boolean>();

        /**
         * Guarded by synchronizing on itself in start, so concurrent first starts of one bizType
         * call init only once.
         */
        private final Map<String, Boolean> mInitializedStatusMap = new ConcurrentHashMap<String, Boolean>();

        /**
         * 开启开关的类型,fullflow 统计实例列表
         */
        private final ConcurrentGroupedAliasMap<String,String,T> mStatisticianMaps = new ConcurrentGroupedAliasMap<String, String, T>();
        /**
         * 作为未初始化状态,使用
         */
        private final T NO_ACTION;

        /**
         * noAction is returned for every rejected or unknown request, so callers can chain calls
         * without null checks.
         */
        public MediaStatistician(T noAction) {
            this.NO_ACTION = noAction;
        }

        /**
         * Called by start under the map lock whenever a new task is needed.
         */
        public abstract T create(@NonNull String bizType, @NonNull String id);

        /**
         * Hook run on the first successful start of a bizType, and again after clear(); the
         * default does nothing.
         */
        public void init(@Nullable String bizType){}

        public void initOpenStatus(@Nullable String bizType, boolean have) {
            if (TextUtils.isEmpty(bizType)) {
                return;
            }
            mOpenStatusMap.put(bizType, have);
        }

        private T getNoAction() {
            return NO_ACTION;
        }
        public T start(@Nullable String bizType, @Nullable String id) {
            return start(bizType,id,0);
        }

        /**
         * 返回非空
         *
         * @param bizType
         * @param id
         * @return
         */
        public T start(@Nullable String bizType, @Nullable String id, long startTime) {
            if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(id)) {
                return NO_ACTION;
            }

            // Sampled-out bizType and id pairs get the no-op task before the open flag is even
            // checked.
            if(DoraemonSwitch.isSampleFilter(bizType,id)) {
                return NO_ACTION;
            }

            Boolean flag = mOpenStatusMap.get(bizType);
            if (flag != null && flag) {

                synchronized (mInitializedStatusMap) {
                    Boolean initFlag = mInitializedStatusMap.get(bizType);
                    if(initFlag == null || !initFlag) {
                        init(bizType);
                        mInitializedStatusMap.put(bizType, true);
                    }
                }

                T fullFlowStatistics;

                // The lookup and the replace run under one lock, so two starts for the same key
                // cannot both insert.
                synchronized (mStatisticianMaps) {
                    fullFlowStatistics = mStatisticianMaps.get(bizType, id);
                    // Example: if a task for ("x", "a") exists, start("x", "a", 1000) resets it
                    // and sets its start time to 1000, while start("x", "a", 0) creates a new task
                    // that replaces it in the map.
                    if (fullFlowStatistics != null && startTime > 0) {
                        fullFlowStatistics.reset();
                        fullFlowStatistics.setStartTime(startTime);
                    } else {
                        fullFlowStatistics = create(bizType, id);
                        if (startTime > 0) {
                            fullFlowStatistics.setStartTime(startTime);
                        }
                        mStatisticianMaps.put(bizType, id, fullFlowStatistics);
                    }
                }

                return fullFlowStatistics;
            }
            return NO_ACTION;
        }

        public abstract void updateStartTime(T t, long startTime);

        /**
         * Removes only the group for bizType; the open and initialized flags are left unchanged.
         */
        public void reset(@NonNull String bizType) {
            mStatisticianMaps.clear(bizType);
        }
        public void reset(@Nullable String bizType, @Nullable String id) {
            if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(id)) {
                return;
            }
            mStatisticianMaps.remove(bizType, id);
        }

        public void clear() {

            /**
             * 这里也会把mInitializedStatusMap清理,因此初始化的动作,将会通过start方法重新做,
             *
             * 而此处mInitializedStatusMap作用是防止重复初始化,
             *
             */
            mOpenStatusMap.clear();
            mInitializedStatusMap.clear();

            // Once all three maps are cleared, every start returns NO_ACTION until initStatistics
            // enables the type again.
            mStatisticianMaps.clear();
        }



        /**
         * An existing task is returned only while its bizType is still open; after
         * initOpenStatus(bizType, false), callers get NO_ACTION even though the task stays in the
         * map.
         */
        public T getInstance(@Nullable String bizType, @Nullable String id) {
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(bizType)) {
                return NO_ACTION;
            }

            Boolean flag = mOpenStatusMap.get(bizType);
            if (flag != null && flag) {
                T fullFlowStatistics = mStatisticianMaps.get(bizType, id);
                if (fullFlowStatistics != null) {
                    return fullFlowStatistics;
                } else {
                    return NO_ACTION;
                }
            }
            return NO_ACTION;
        }

        public void cancel(@Nullable String bizType, @Nullable String id) {
            if (TextUtils.isEmpty(bizType)) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }
            mStatisticianMaps.remove(bizType, id);
        }

        public void bindAlias(@Nullable String bizType, String id, String aliaId) {
            if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(aliaId)) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // The alias is passed first, and the main id second, as one array to the grouped map's
            // bind for this bizType.
            mStatisticianMaps.bind(bizType, new String[] {aliaId, id});
        }

    }

    /**
     * Concrete statistician used by every public method of the manager; NO_ACTION is a single
     * FullFlowNoOpTaskImpl shared by all callers.
     */
    private final MediaStatistician<FullFlowTask> mFullFlowTask = new MediaStatistician<FullFlowTask>(new FullFlowNoOpTaskImpl()) {
        @Override
        public FullFlowTask create(@NonNull String bizType, @NonNull String id) {
            // Reads mNetworkType at creation time, so each task records the network type current
            // when it was started.
            return new FullFlowTaskImpl(bizType, id, mNetworkType);
        }

        @Override
        public void updateStartTime(FullFlowTask statistics, long startTime){
            if (statistics != null) {
                statistics.setStartTime(startTime);
            }
        }
    };
}
