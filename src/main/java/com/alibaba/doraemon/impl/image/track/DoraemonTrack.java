/*
 * Reports per-request image loading statistics to the "Doraemon"/"RT" point. The onSuccess,
 * onError and onBlurHitMemorySuccess entry points set the success flag on a StatModel, work out
 * blankRT where needed, and pass the model to commit. commit turns model fields and switch states
 * into string dimensions, and turns positive timestamp differences into measures. Registration and
 * the cache-extend factor are read once, when the class loads, and the preload flag is a static
 * that setSupportPreLoad changes.
 */
package com.alibaba.doraemon.impl.image.track;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.track.StatModel;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 * 所有与图片请求相关的统计点，如图片下载，加载等
 */
public class DoraemonTrack {

    private static final String LOG_TAG = "DoraemonTrack";

    /**
     * 模块名，即一级属性
     */
    private static final String MODULE = "Doraemon";

    /**
     * 监控点，即二级属性
     */
    private static final String MODULE_POINT = "RT";

    /**
     * 图片空白RT，单位毫秒
     */
    public static final String BLANK_RT = "bt";

    /**
     * 缓存扩大倍数，原始1倍，经过扩大以后为倍数
     */
    public static final String CACHE_SIZE_TIMES = "cst";

    /**
     * 图片显示模式
     */
    public static final String DISPLAY_MODE = "dm";

    /**
     * 是否做了降级操作
     */
    public static final String DOWN_GRADE = "dg";

    /**
     * 图片错误时的错误码
     */
    public static final String ERROR_CODE = "errorCode";

    /**
     * 图片请求错误信息
     */
    public static final String ERROR_MSG = "errorMsg";

    /**
     * 图片请求命中情况，如命中哪层缓存
     */
    public static final String HIT = "hit";

    /**
     * 图片请求的host
     */
    public static final String HOST = "host";

    /**
     * 图片加载类型
     */
    public static final String LOAD_TYPE = "lt";

    /**
     * 图片优化是否打开
     */
    public static final String OPT_ENABLE = "opt";

    /**
     * 请求URL协议
     */
    public static final String PROTOCOL = "protocol";

    /**
     * Image请求版本, v1: 没有合并，v2: 合并
     */
    public static final String REQUEST_VERSION = "rv";

    /**
     * 图片请求的RT，从发起请求到请求结束时间，单位ms
     */
    public static final String RT = "rt";

    /**
     * 图片大小
     */
    public static final String SIZE = "size";

    /**
     * 图片请求是否成功
     */
    public static final String SUCCESS = "success";

    /**
     * 当前版本是否支持预加载
     */
    public static final String SUPPORT_PRELOAD = "pl";

    /**
     * 图片请求各stage时耗——从发起请求到分发 T1
     */
    public static final String T1 = "t1";

    /**
     * 图片请求各stage时耗——从分发到收到第一段数据 T2
     */
    public static final String T2 = "t2";

    /**
     * 图片请求各stage时耗——从第一段数据到最后一段数据 T3
     */
    public static final String T3 = "t3";

    /**
     * 图片请求各stage时耗——解码时耗 T4
     */
    public static final String T4 = "t4";

    /**
     * 图片请求各stage时耗——从解码结束到请求结束 T5
     */
    public static final String T5 = "t5";

    /**
     * 打点的位置
     */
    public static final String ACTIVITY = "activity";

    /**
     * 打点TAG
     */
    public static final String TAG = "tag";

    /**
     * 请求类型
     */
    public static final String TYPE = "type";

    /**
     * 当前版本是否支持预加载
     */
    private static boolean sIsSupportPreLoad;

    /**
     * 缓存扩大倍数
     */
    private static String cacheSizeTimes;

    static {
        // Runs once per class load; if statistics is unavailable at that point, later commits
        // still run without a registration made here.
        register();
        // Read once, so changing the switch later has no effect on what is reported.
        cacheSizeTimes = String.valueOf(DoraemonSwitch.getCacheSizeExtendTimes("IMAGECACHE"));
    }

    /**
     * Builds and sends one record. Any exception is discarded, so a bad model does not disturb
     * image loading.
     */
    private static void commit(StatModel result) {
        try {
            Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
            if (statistics == null) {
                return;
            }

            if (result == null) {
                return;
            }

            DimensionValueSet dimen = DimensionValueSet.create();

            // 预定义字段
            dimen.setValue(HOST, getHost(result));
            // Enum-like fields go through String.valueOf, so a null becomes "null" instead of
            // failing.
            dimen.setValue(DISPLAY_MODE, String.valueOf(result.displayMode));
            dimen.setValue(PROTOCOL, String.valueOf(result.protocol));
            dimen.setValue(ACTIVITY, result.activityName);
            dimen.setValue(TAG, result.tag);
            dimen.setValue(SUCCESS, String.valueOf(result.success));
            dimen.setValue(HIT, String.valueOf(result.hitFrom));
            dimen.setValue(DOWN_GRADE, String.valueOf(result.downGrade));
            dimen.setValue(OPT_ENABLE, String.valueOf(DoraemonSwitch.isImageRequestOptEnable()));
            // Fills in and stores the version on the model itself, so any later reuse of this
            // model keeps "v2" or "v1".
            if (TextUtils.isEmpty(result.requestVersion)) {
                result.requestVersion = DoraemonSwitch.isRequestQueueOptEnable() ? "v2" : "v1";
            }
            dimen.setValue(REQUEST_VERSION, result.requestVersion);
            dimen.setValue(LOAD_TYPE, String.valueOf(result.LoadType));
            dimen.setValue(SUPPORT_PRELOAD, String.valueOf(sIsSupportPreLoad));

            // 失败时的错误信息
            if (!result.success) {
                // Error details are added only on failure, and only when they are non-empty.
                if (!TextUtils.isEmpty(result.errorCode)) {
                    dimen.setValue(ERROR_CODE, String.valueOf(result.errorCode));
                }
                if (!TextUtils.isEmpty(result.errorMsg)) {
                    dimen.setValue(ERROR_MSG, String.valueOf(result.errorMsg));
                }
            }
            // Sent on every record, successful or not.
            dimen.setValue(CACHE_SIZE_TIMES, cacheSizeTimes);

            MeasureValueSet measure = MeasureValueSet.create();

            // 时间戳无效或差值不为正时不设置对应的值
            if (result.endTimeStamp > 0 && result.startTimeStamp > 0) {
                // Every stage measure follows the same pattern: both stamps must be positive and
                // their difference must be positive. For example, start=1000 and end=1350 give
                // rt=350, while end=0 leaves rt unset.
                if (result.endTimeStamp - result.startTimeStamp > 0) {
                    measure.setValue(RT, result.endTimeStamp - result.startTimeStamp);
                }
            }
            // A blankRT of zero or less is left out, so the single-argument onSuccess with an
            // unfinished end stamp reports no bt.
            if (result.blankRT > 0) {
                measure.setValue(BLANK_RT, result.blankRT);
            }
            // T1 through T5 chain start, dispatch, first segment, last segment, decode start/end
            // and end; each gap is taken only between its own two stamps, so one missing stamp
            // leaves out only the stages next to it.
            if (result.dispatcherTimeStamp > 0 && result.startTimeStamp > 0) {
                if (result.dispatcherTimeStamp - result.startTimeStamp > 0) {
                    measure.setValue(T1, result.dispatcherTimeStamp - result.startTimeStamp);
                }
            }
            if (result.firstSegmentTimeStamp > 0 && result.dispatcherTimeStamp > 0) {
                if (result.firstSegmentTimeStamp - result.dispatcherTimeStamp > 0) {
                    measure.setValue(T2, result.firstSegmentTimeStamp - result.dispatcherTimeStamp);
                }
            }
            if (result.endSegmentTimeStamp > 0 && result.firstSegmentTimeStamp > 0) {
                if (result.endSegmentTimeStamp - result.firstSegmentTimeStamp > 0) {
                    measure.setValue(T3, result.endSegmentTimeStamp - result.firstSegmentTimeStamp);
                }
            }
            if (result.endDecodeTimeStamp > 0 && result.startDecodeTimeStamp > 0) {
                if (result.endDecodeTimeStamp - result.startDecodeTimeStamp > 0) {
                    measure.setValue(T4, result.endDecodeTimeStamp - result.startDecodeTimeStamp);
                }
            }
            if (result.endTimeStamp > 0 && result.endDecodeTimeStamp > 0) {
                if (result.endTimeStamp - result.endDecodeTimeStamp > 0) {
                    measure.setValue(T5, result.endTimeStamp - result.endDecodeTimeStamp);
                }
            }
            // Size is measured only when positive; zero or unknown sizes are omitted.
            if (result.size > 0) {
                measure.setValue(SIZE, result.size);
            }

            // Sends under MODULE/MODULE_POINT.
            statistics.commit(MODULE, MODULE_POINT, dimen, measure);
        } catch (Throwable e) {
        }

    }

    /**
     * Takes the host from the model's URL; it returns null for an empty URL, and logs and returns
     * null if parsing throws.
     */
    private static String getHost(StatModel result) {
        try {
            if (result != null && !TextUtils.isEmpty(result.url)) {
                return Uri.parse(result.url).getHost();
            }
        } catch (Throwable e) {
            DoraemonLog.outLogDebug(LOG_TAG, e.toString());
        }

        return null;
    }

    /**
     * 后台生成模糊图命中内存缓存成功
     *
     * @param hitResult
     *            已经包含开始和结束时间戳的结果
     */
    public static void onBlurHitMemorySuccess(StatModel hitResult) {
        // Only marks success; blankRT is whatever the caller already set.
        if (hitResult != null) {
            hitResult.success = true;
            commit(hitResult);
        }
    }

    /**
     * 图片加载错误
     *
     * @param result
     *            已经被处理了的StatModel
     */
    public static void onError(StatModel result) {
        // Forces success=false, so commit includes errorCode and errorMsg when they are present.
        if (result != null) {
            result.success = false;
            commit(result);
        }
    }

    /**
     * 图片加载成功
     *
     * @param localileRst
     *            包含了模糊图片开始，结束时间的结果
     * @param result
     *            包含了原始图片的开始，结束时间的结果
     */
    public static void onSuccess(StatModel localileRst, StatModel result) {
        // Nothing is reported unless both models are given.
        if (result != null && localileRst != null) {
            try {
                result.success = true;
                // Example: original 300 ms and blurred 120 ms give blankRT=120, the time until
                // something first appeared. If the blurred duration is negative, the original's
                // 300 is used; if it is exactly zero, blankRT keeps its prior value.
                if (result.endTimeStamp - result.startTimeStamp > 0 && localileRst.endTimeStamp - localileRst.startTimeStamp > 0) {
                    result.blankRT = Math.min(result.endTimeStamp - result.startTimeStamp, localileRst.endTimeStamp - localileRst.startTimeStamp);
                } else if (result.endTimeStamp - result.startTimeStamp > 0 && localileRst.endTimeStamp - localileRst.startTimeStamp < 0) {
                    result.blankRT = result.endTimeStamp - result.startTimeStamp;
                }
                commit(result);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Declares eight measures and sixteen dimensions; commit only fills the measures and
     * dimensions whose values are available.
     */
    private static void register() {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics == null) {
            return;
        }

        try {
            MeasureSet measure = MeasureSet.create();
            measure.addMeasure(RT);
            measure.addMeasure(BLANK_RT);
            measure.addMeasure(T1);
            measure.addMeasure(T2);
            measure.addMeasure(T3);
            measure.addMeasure(T4);
            measure.addMeasure(T5);
            measure.addMeasure(SIZE);

            DimensionSet dimen = DimensionSet.create();
            dimen.addDimension(HOST);
            dimen.addDimension(DISPLAY_MODE);
            dimen.addDimension(PROTOCOL);
            dimen.addDimension(ACTIVITY);
            dimen.addDimension(TAG);
            dimen.addDimension(SUCCESS);
            dimen.addDimension(HIT);
            dimen.addDimension(DOWN_GRADE);
            dimen.addDimension(OPT_ENABLE);
            dimen.addDimension(REQUEST_VERSION);
            dimen.addDimension(LOAD_TYPE);
            dimen.addDimension(SUPPORT_PRELOAD);
            dimen.addDimension(ERROR_CODE);
            dimen.addDimension(ERROR_MSG);
            dimen.addDimension(TYPE);
            dimen.addDimension(CACHE_SIZE_TIMES);

            statistics.register(MODULE, MODULE_POINT, dimen, measure);
        } catch (Throwable e) {
        }
    }

    /**
     * 设置当前版本是否支持预加载
     *
     * @param isSupportPreLoad
     */
    public static void setSupportPreLoad(boolean isSupportPreLoad) {
        // Plain static write; the value takes effect on the next commit.
        sIsSupportPreLoad = isSupportPreLoad;
    }

    /**
     * 图片加载成功
     *
     * @param result
     *            包含了原始图片的开始，结束时间的结果
     */
    public static void onSuccess(StatModel result) {
        // blankRT is the whole request duration here. A negative or zero result is passed along,
        // and commit then leaves the bt measure out.
        if (result != null) {
            result.success = true;
            result.blankRT = (result.endTimeStamp - result.startTimeStamp);

            commit(result);
        }
    }

}
