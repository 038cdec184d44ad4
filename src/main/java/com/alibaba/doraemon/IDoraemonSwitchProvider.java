/*
 * Base class a host subclasses to supply the switch values and reporting hooks that DoraemonSwitch
 * reads; every method has a default, so a subclass overrides only what it needs. Most defaults are
 * false, no-ops or null, matching the fallbacks DoraemonSwitch uses when no provider is set. The
 * nested IUnifyAlarm lets a host decide on and handle alarms described by an AlarmParams value,
 * which is built step by step through its Builder.
 */
package com.alibaba.doraemon;

import java.util.Map;

public abstract class IDoraemonSwitchProvider {

    /**
     * DoraemonSwitch reads this once and caches it, unless debug logging was turned on by hand
     * first.
     */
    public boolean isDebugLogEnable() {
        return false;
    }

    public boolean isLowMemoryDevice() {
        return false;
    }

    public boolean isGetAuthMediaUrlCaseQuery() {
        return false;
    }

    public boolean isTraceFLExecutorMultipleEnable() {
        return false;
    }

    public boolean isEnableTraceFLHandleThread() {
        return false;
    }

    /**
     * 可以设置0，1，2，3等数字，表明cache容量和磁盘存储相关的 因子
     */
    public int getCacheSizeExtendTimes(String bizType) {
        // DoraemonSwitch caches the first value returned, so a later call with another bizType
        // does not reach this method.
        return 1;
    }

    /**
     * 生命周期优化是否打开
     */
    public boolean isLifecycleOptEnable() {
        return false;
    }

    public boolean isAudioMagicianResetOpt() {
        return false;
    }

    public boolean isRequestResponseOptEnable() {
        return false;
    }

    public boolean isHttpRequestAppendQueryParamEnable() {
        return false;
    }

    public boolean isDispatcherOptEnble() {
        return false;
    }

    /**
     * DoraemonSwitch.isThreadTaskRunnerOptEnable returns true without calling this. The same holds
     * for the image request and request queue switches below, while the pic time-out switch is
     * fixed to false.
     */
    public boolean isThreadTaskRunnerOptEnable() {
        return false;
    }

    public boolean isImageRequestOptEnable() {
        return false;
    }

    public boolean isRequestQueueOptEnable() {
        return false;
    }

    public boolean isPicTimeOutTraceEnabled() {
        return false;
    }

    public boolean isAudioRecorderUseCommon() {
        return false;
    }

    public boolean isBitmapRecycleForbidden() {
        return false;
    }

    public boolean isSupportSuperLongImageOpt() {
        return false;
    }

    public boolean isTaskRunnerSafeThreadEnabled() {
        return false;
    }

    public boolean isTraceFileLimit() {
        return false;
    }

    public boolean isTraceInfoForceUseWorkThread() {
        return false;
    }

    /**
     * No-op by default; DoraemonSwitch.logMultiMediaCost calls it only for a non-empty tag.
     */
    public void logCost(String bizType, long cost){

    }

    public boolean isPicHugeDownLoadAsyncEnable() {
        return false;
    }

    public boolean isSmallImageAsync(){
        return false;
    }

    public long getConfigAlarmMaxTime(String group, String alarmMaxTimeConfigName, long defaultAlarmTime) {
        // The default ignores defaultAlarmTime and returns Long.MAX_VALUE, the same value
        // DoraemonSwitch returns when no provider is set.
        return Long.MAX_VALUE;
    }

    /**
     * Host提供的开关，具体开关用于精细化控制某些需要判断的逻辑，如重试
     * */
    public boolean isIgnoreHttpErrorRetryWhenCancelFeatureOpen() {
        return false;
    }

    public boolean isHostSettingSwitchDisabled() {
        // DoraemonSwitch caches the first result of this call once a provider is set.
        return false;
    }

    public String fullFlowDefaultVersion(String type) {
        return "1.0";
    }

    /**
     * 是否为取样过滤
     * */
    public boolean isSampleFilter(String type, String hashcode) {
        return false;
    }

    /**
     * 获取统一告警的实现
     */
    public IUnifyAlarm getUnifyAlarm(String bizType) {
        return null;
    }

    /**
     * No-op by default; DoraemonSwitch forwards only alarms with a non-empty bizType.
     */
    public void alarm(String bizType, int alarm, Map<String, String> paramsMap) {

    }

    /**
     * Returned per bizType by getUnifyAlarm; both methods receive the same AlarmParams type.
     */
    public interface IUnifyAlarm {
        boolean shouldAlarm(AlarmParams alarmParams);

        void handleAlarm(AlarmParams alarmParams);

        /**
         * Value holder with getters only; the private constructor means instances come only from
         * Builder.
         */
        class AlarmParams {
            private String mBizType;
            private String mSubType;

            private String mUnique;

            /**
             * 是否成功
             * */
            private boolean mIsSuccess;
            /**
             * 总大小
             * */
            private long mTotalSize;
            /**
             * 耗时
             * */
            private long mCost;
            /**
             * 日志的具体信息
             * */
            private String mLogDetail;
            /**
             * 统计告警额外的参数
             * */
            private String mExtra;

            public String getBizType() {
                return mBizType;
            }

            public String getSubType() {
                return mSubType;
            }

            public String getUnique() {
                return mUnique;
            }

            public boolean isSuccess() {
                return mIsSuccess;
            }

            public long getTotalSize() {
                return mTotalSize;
            }

            public long getCost() {
                return mCost;
            }

            public String getExtra() {
                return mExtra;
            }

            public String getLogDetail() {
                return mLogDetail;
            }

            private AlarmParams() {
            }

            public static class Builder {
                /**
                 * The builder fills one instance and build returns that same object, not a copy.
                 * Setters called after build therefore change params already handed out, and
                 * building twice yields one shared object.
                 */
                private AlarmParams mParams;

                public Builder() {
                    mParams = new AlarmParams();
                }

                public Builder bizType(String biztype) {
                    mParams.mBizType = biztype;
                    return this;
                }

                public Builder subType(String subType) {
                    mParams.mSubType = subType;
                    return this;
                }

                public Builder unique(String unique) {
                    mParams.mUnique = unique;
                    return this;
                }

                public Builder isSuccess(boolean isSuccess) {
                    mParams.mIsSuccess = isSuccess;
                    return this;
                }

                public Builder totalSize(long size) {
                    mParams.mTotalSize = size;
                    return this;
                }

                public Builder cost(long cost) {
                    mParams.mCost = cost;
                    return this;
                }

                public Builder logDetail(String logDetail) {
                    mParams.mLogDetail = logDetail;
                    return this;
                }

                public Builder extra(String extra) {
                    mParams.mExtra = extra;
                    return this;
                }

                public AlarmParams build() {
                    return mParams;
                }
            }
        }
    }
}
