/*
 * Applies one batch of remote configuration strings to the monitor's static feature flags in
 * DynamicConstants, TBAPMConstants, ProcedureConstants, DataHubConstants and SamplingConfig, and
 * records many results in the private "apm" SharedPreferences file. updateConfig draws a single
 * random float per call and passes it, the config map and one shared Editor to each helper. Each
 * sample-rate key becomes a boolean through rand < rate, while switch keys are compared with the
 * literal "true". A global sample decision is computed first and gates most later flags, forcing
 * them off or, for a few, forcing them on. All preference writes are queued on the shared Editor
 * and saved by one apply at the end.
 */
package com.taobao.monitor.adapter.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ali.ha.datahub.DataHubConstants;
import com.taobao.monitor.adapter.common.TBAPMConstants;
import com.taobao.monitor.common.ProcedureConstants;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.common.Global;
import com.taobao.monitor.impl.common.PageVisibleAlgorithm;
import com.taobao.monitor.impl.common.config.SamplingConfig;
import com.taobao.monitor.impl.util.ParseUtil;
import com.taobao.monitor.logger.DataLoggerUtils;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 适配配置项，把新的动态配置应用到DynamicConstants和TBAPMConstants
 */
public class ApmConfigChangeHelper {

    /**
     * Log tag passed as the first argument to every DataLoggerUtils.log call in this class.
     */
    public static final String TAG = "ApmConfigChaneHelper";

    public static final String ORANGE_NAMESPACE = "applicationmonitor";
    //全局开关
    public static final String GLOBAL_SAMPLE = "global_sample";
    //网络上传
    public static final String NETWORK_SAMPLE = "network_sample";
    /**
     * Sample-rate key whose outcome is kept in TBAPMConstants.needUpdateDataByUT and also
     * persisted under this same name, whether true or false.
     */
    public static final String UT_NETWORK_SAMPLE = "ut_network_sample";
    //次启上传
    public static final String NEXT_LAUNCH_UPLOAD_SAMPLE = "next_launch_upload_sample";
    //启动采样率
    public static final String LAUNCHER_PROCESSOR_SAMPLE = "launcher_sample";
    //页面采样率
    public static final String PAGE_LOAD_SAMPLE = "page_load_sample";
    //Fragment采样率
    public static final String FRAGMENT_PAGE_LOAD_SAMPLE = "fragment_page_load_sample";
    //自定义页面采样率
    public static final String CUSTOM_PAGE_SAMPLE = "custom_page_sample";
    //网络采样率
    public static final String NETWORK_PROCESSOR_SAMPLE = "network_processor_sample";
    //图片采样率
    public static final String IMAGE_PROCESSOR_SAMPLE = "image_processor_sample";
    //weex采样率
    public static final String WEEX_PROCESSOR_SAMPLE = "weex_processor_sample";
    //是否开启页面activity方式
    public static final String NEED_ACTIVITY_PAGE = "need_activity_page";
    //是否开启启动Activity的trace
    public static final String NEED_START_ACTIVITY_TRACE_SWITCH = "need_start_activity_trace_switch";
    //新性能采样
    public static final String USE_NEW_APM_SAMPLE = "use_new_apm_sample";
    /**
     * Switch key read only by initMapCopySwitch; it is compared with the exact string "true", so
     * any other text turns the copy off.
     */
    public static final String NEED_PROCEDURE_PARAM_MAP_COPY = "need_procedure_param_map_copy";
    //默认页面算法
    public static final String DEFAULT_ALGORITHM = "default_algorithm";
    //canvas算法开关
    public static final String NEED_CANVAS_ALGORITHM = "need_canvas_algorithm";
    //聚焦view算法开关
    public static final String NEED_SPECIFIC_VIEW_AREA_ALGORITHM = "need_specific_view_area_algorithm";
    //是否开启shadow内算法
    public static final String NEED_SHADOW_ALGORITHM = "need_shadow_algorithm";
    /**
     * Switch key for DynamicConstants.runtimeFlag; when the global sample is closed the flag is
     * forced false and false is persisted, whatever the config says.
     */
    public static final String NEED_RUNTIME_INFO = "need_runtime_info";
    //特定页面采样率
    public static final String SPECIAL_PAGE_SAMPLE = "special_page_sample";
    //apm开关
    public static final String IS_APM = "isApm";
    //badtoken开关
    public static final String OPEN_BAD_TOKEN_HOOK = "open_bad_token_hook";
    //是否需要weex事务父子
    public static final String NEED_WEEX_PROCEDURE_PARENT = "need_weex_procedure_parent";
    //是否需要f2b结束weex事务
    public static final String END_WEEX_PROCEDURE_F2B = "end_weex_procedure_in_f2b";
    //是否需要支持masterView
    public static final String SUPPORT_MASTER_VIEW = "support_master_view";

    /**
     * Switch key for DynamicConstants.needDispatchStandard; unlike the algorithm switches, a
     * closed global sample sets it to true, and nothing is persisted in that case.
     */
    public static final String NEED_DISPATCH_RENDER_STANDARD = "need_dispatch_render_standard";

    /**
     * Sample rate from 0 to 1, read with DEFAULT_SAMPLE as the parse fallback, so with no value
     * frame data follows the global sample alone.
     */
    public static final String FRAME_DATA_SAMPLE = "frame_data_sample";

    public static final String FRAGMENT_LIFECYCLE_SAMPLE = "fragment_lifecycle_sample";

    /**
     * Plain switch: only a non-empty value changes it, so leaving the key out keeps the current
     * DynamicConstants.needFrameMetrics value instead of resetting it.
     */
    public static final String NEED_FRAME_METRICS = "need_frame_metrics";

    public static final String NEED_FIRST_FRAME = "need_first_frame";
    /**
     * Switch whose flag lives in TBAPMConstants rather than DynamicConstants, still gated by the
     * global sample.
     */
    public static final String NEED_LAUNCH_VISIBLE_CALCULATE_CHANGE = "need_launch_visible_calculate_change";

    /**
     * The key text differs from the constant name; the flag it drives,
     * DynamicConstants.needWxEndRuntimeInfo, is forced true when the global sample is closed.
     */
    public static final String NEED_WX_END_RUNTIME_INFO = "need_wx_runtime_info";
    /**
     * Applied without the global gate, so this switch can stay on while the global sample is
     * closed.
     */
    public static final String NEED_FRAME_METRICS_QUEUE = "need_frame_metrics_block_queue";

    //block卡顿堆栈采样
    public static final String BLOCK_STACK_SAMPLE = "block_stack_sample";

    /**
     * Sample-rate key whose outcome goes to TBAPMConstants.needUpdatePageData.
     */
    public static final String UPDATE_PAGE_DATA_SAMPLE = "update_page_data_sample";

    /**
     * Read through the overload that takes a default, so when the key is absent the current
     * DynamicConstants.needFilteredPageTag picks a rate of 1 or 0; there is no global gate.
     */
    public static final String FILTERED_PAGE_TAG_SAMPLE = "filtered_page_tag_sample";

    public static final String NEED_FIX_PAGE_CAST_ERROR = "need_fix_page_cast_error";

    /**
     * Switch for DynamicConstants.needDowngradeHookAMTo28; it is ORed with a closed global sample,
     * so the config can turn it off only while the global sample is open.
     */
    public static final String NEED_DOWNGRADE_HOOK_AM_TO_28 = "need_downgrade_hook_AM_to_28";

    public static final String MAIN_THREAD_MONITOR_SAMPLE = "main_thread_monitor_sample";

    public static final String NEED_LIFECYCLE_POINT_IN_MAIN = "need_lifecycle_point_in_main";
    public static final String NEED_ASYNC_TO_SYNC_TIME = "need_async_to_sync_time";

    public static final String NEED_FINGER_SCROLL_FPS = "need_finger_scroll_fps";

    public static final String NEED_SCROLL_HITCH_RATE = "need_scroll_hitch_rate";
    public static final String NEED_WINDOW_PROXY = "need_window_proxy";

    public static final String BATTERY_CANARY_SAMPLE = "battery_canary_sample";

    public static final String GLOBAL_PAGE_SAMPLE = "global_page_sample";

    /**
     * Applied without the global gate, so the config alone decides
     * DynamicConstants.needSensorProxy.
     */
    public static final String NEED_SENSOR_PROXY = "need_sensor_proxy";

    /**
     * Sample key whose fallback rate comes from the current DynamicConstants.needWindVaneH5: 1 if
     * true, 0 if false.
     */
    public static final String WINDVANE_H5_SAMPLE = "windvane_h5_sample";

    public static final String WINDVANE_UC_T2_SAMPLE = "windvane_uc_t2_sample";

    public static final String FIX_REMOVE_SAMPLE = "fix_remove_sample";

    /**
     * Set by each updateConfig call that gets past the priority check. Once a high-priority call
     * is accepted, calls with isHighPriority false return at once, and nothing in this class sets
     * the field back to false.
     */
    public static boolean sIsHighPriority = false;

    /**
     * Fallback rate for sample keys; Random.nextFloat returns values in [0, 1), so rand < 1 is
     * always true and an absent key enables the feature.
     */
    public static final float DEFAULT_SAMPLE = 1f;

    /**
     * Gates on priority, then derives every flag from config and one random draw, queuing
     * preference writes on a single Editor. readGlobalSwitcher must run first because its result
     * feeds every gated flag after it, and edit.apply must stay last so all queued writes are
     * saved together.
     */
    public static void updateConfig(Map<String, String> config, boolean isHighPriority) {
        // Example: a high-priority update followed by a normal one; the second returns here
        // without touching any flag or preference.
        if (sIsHighPriority && !isHighPriority) {
            return;
        }
        // Recorded before the empty-map check, so even an empty high-priority update locks out
        // later normal ones.
        sIsHighPriority = isHighPriority;
        if (config == null || config.size() <= 0) {
            return;
        }
        try {
            // One draw is shared by every rate in this call, so decisions are nested, not
            // independent: with rand 0.3, a global rate of 0.5 and a page rate of 0.2, the global
            // sample is on and page load is off; any rate above 0.3 passes.
            float rand = genRandNumber(); //生成随机数
            Context context = Global.instance().context();
            // sp is read to compare with earlier stored values, and edit collects every new value
            // until the apply at the end.
            SharedPreferences sp = context.getSharedPreferences("apm", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            logOrangeInfo(rand, config);
            //初始化全局开关
            boolean isGlobalSampleOpen = readGlobalSwitcher(config, rand, sp, edit);
            // Neither this nor initNetSample, initImageSample, initWeexSample, initNewApmSwitch or
            // initPtraceSwitch persists its result; they set in-memory flags only.
            initUploadSample(config, rand, isGlobalSampleOpen);
            initUploadSampleByUT(config, rand, isGlobalSampleOpen, edit);//按ut埋点上传

            //初始化各个子模块开关
            initLaunchSample(config, rand, isGlobalSampleOpen, edit);
            initActivityPageSwitch(config, isGlobalSampleOpen, edit);
            initPageSample(config, rand, isGlobalSampleOpen, edit); //把采样率转换成bool值
            initFragmentSample(config, rand, isGlobalSampleOpen, edit);
            initCustomPageSample(config, rand, isGlobalSampleOpen, edit);
            initNetSample(config, rand, isGlobalSampleOpen);
            initImageSample(config, rand, isGlobalSampleOpen);
            initWeexSample(config, rand, isGlobalSampleOpen);
            initPtraceSwitch(config);
            initNewApmSwitch(config, rand, isGlobalSampleOpen);
            initMapCopySwitch(config, edit);
            initDefaultPageAlgorithm(config, edit);
            initCanvasAlgorithm(config, isGlobalSampleOpen, edit);
            initSpecialViewAreaAlgorithm(config, isGlobalSampleOpen, edit);
            initShadowAlgorithm(config, isGlobalSampleOpen, edit);
            initRuntimeInfo(config, isGlobalSampleOpen, edit);
            // Takes sp as well so it can skip rewriting the stored page list when it has not
            // changed.
            initSpecialPageSample(config, isGlobalSampleOpen, rand, sp, edit); // 增加特定采样页面支持
            // The APM on/off value is decided from the config alone and only written when it
            // differs from the stored one.
            initApmAb(config, isGlobalSampleOpen, sp, edit);
            initBadTokenSwitch(config, isGlobalSampleOpen, edit);
            initWeexProcedureParentSwitch(config, isGlobalSampleOpen, edit);
            endWeexProcedureInf2bSwitch(config, isGlobalSampleOpen, edit);
            supportMasterViewSwitch(config, isGlobalSampleOpen, edit);
            needDispatchRenderStandardSwitch(config, isGlobalSampleOpen, edit);

            // From here each flag takes one of three shapes: "global && value" turns it off when
            // the global sample is closed, "!global || value" keeps it on when closed, and lines
            // without the global term follow the config alone.
            DynamicConstants.needFrameData = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, FRAME_DATA_SAMPLE);
            DataLoggerUtils.log(TAG, FRAME_DATA_SAMPLE, DynamicConstants.needFrameData);

            DynamicConstants.needFragmentLifecycle = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, FRAGMENT_LIFECYCLE_SAMPLE);
            DataLoggerUtils.log(TAG, FRAGMENT_LIFECYCLE_SAMPLE, DynamicConstants.needFragmentLifecycle);

            // The current flag is passed as the default, so an absent or empty key keeps its
            // present value while the global sample is open.
            DynamicConstants.needFrameMetrics = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_FRAME_METRICS, DynamicConstants.needFrameMetrics);
            DataLoggerUtils.log(TAG, NEED_FRAME_METRICS, DynamicConstants.needFrameMetrics);

            TBAPMConstants.needLaunchVisibleCalculateChange = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_LAUNCH_VISIBLE_CALCULATE_CHANGE, TBAPMConstants.needLaunchVisibleCalculateChange);
            DataLoggerUtils.log(TAG, NEED_LAUNCH_VISIBLE_CALCULATE_CHANGE, TBAPMConstants.needLaunchVisibleCalculateChange);

            DynamicConstants.needFirstFrame = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_FIRST_FRAME, DynamicConstants.needFirstFrame);
            DataLoggerUtils.log(TAG, NEED_FIRST_FRAME, DynamicConstants.needFirstFrame);

            DynamicConstants.needNextLaunchUpload = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, NEXT_LAUNCH_UPLOAD_SAMPLE);
            DataLoggerUtils.log(TAG, NEXT_LAUNCH_UPLOAD_SAMPLE, DynamicConstants.needNextLaunchUpload);

            // Inverse gate: a closed global sample forces this flag true, and only an open one
            // lets a "true" or other value set it.
            DynamicConstants.needWxEndRuntimeInfo = !isGlobalSampleOpen || getOrangeSwitcher(config, edit, NEED_WX_END_RUNTIME_INFO, DynamicConstants.needWxEndRuntimeInfo);
            DataLoggerUtils.log(TAG, NEED_WX_END_RUNTIME_INFO, DynamicConstants.needWxEndRuntimeInfo);

            boolean needFixPageCastError = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_FIX_PAGE_CAST_ERROR, DynamicConstants.needFixPageCastError);
            DynamicConstants.needFixPageCastError = needFixPageCastError;
            DataLoggerUtils.log(TAG, NEED_FIX_PAGE_CAST_ERROR, DynamicConstants.needFixPageCastError);

            // 全局开关关闭时保持降级
            DynamicConstants.needDowngradeHookAMTo28 = !isGlobalSampleOpen || getOrangeSwitcher(config, edit, NEED_DOWNGRADE_HOOK_AM_TO_28, DynamicConstants.needDowngradeHookAMTo28);
            DataLoggerUtils.log(TAG, NEED_DOWNGRADE_HOOK_AM_TO_28, DynamicConstants.needDowngradeHookAMTo28);

            DynamicConstants.needMainThreadMonitor = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, MAIN_THREAD_MONITOR_SAMPLE);
            DataLoggerUtils.log(TAG, MAIN_THREAD_MONITOR_SAMPLE, DynamicConstants.needMainThreadMonitor);

            DynamicConstants.needLifecyclePointInMain = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_LIFECYCLE_POINT_IN_MAIN, DynamicConstants.needLifecyclePointInMain);
            DataLoggerUtils.log(TAG, NEED_LIFECYCLE_POINT_IN_MAIN, DynamicConstants.needLifecyclePointInMain);

            DynamicConstants.needAsync2SyncTime = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_ASYNC_TO_SYNC_TIME, DynamicConstants.needAsync2SyncTime);
            DataLoggerUtils.log(TAG, NEED_ASYNC_TO_SYNC_TIME, DynamicConstants.needAsync2SyncTime);

            DynamicConstants.needFingerScrollFPS = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_FINGER_SCROLL_FPS, DynamicConstants.needFingerScrollFPS);
            DataLoggerUtils.log(TAG, NEED_FINGER_SCROLL_FPS, DynamicConstants.needFingerScrollFPS);

            DynamicConstants.needScrollHitchRate = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_SCROLL_HITCH_RATE, DynamicConstants.needScrollHitchRate);
            DataLoggerUtils.log(TAG, NEED_SCROLL_HITCH_RATE, DynamicConstants.needScrollHitchRate);

            DynamicConstants.needWindowProxy = isGlobalSampleOpen && getOrangeSwitcher(config, edit, NEED_WINDOW_PROXY, DynamicConstants.needWindowProxy);
            DataLoggerUtils.log(TAG, NEED_WINDOW_PROXY, DynamicConstants.needWindowProxy);

            DynamicConstants.needBatteryCanary = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, BATTERY_CANARY_SAMPLE);
            DataLoggerUtils.log(TAG, BATTERY_CANARY_SAMPLE, DynamicConstants.needBatteryCanary);

            DynamicConstants.needGlobalPage = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, GLOBAL_PAGE_SAMPLE);
            DataLoggerUtils.log(TAG, GLOBAL_PAGE_SAMPLE, DynamicConstants.needGlobalPage);

            // No global gate here; this switch, the block-stack value and the frame-metrics-queue
            // switch follow the config even when the global sample is closed.
            DynamicConstants.needSensorProxy = getOrangeSwitcher(config, edit, NEED_SENSOR_PROXY, DynamicConstants.needSensorProxy);
            DataLoggerUtils.log(TAG, NEED_SENSOR_PROXY, DynamicConstants.needSensorProxy);

            // The value returned may be the unchanged current flag: getOrangeSampleWithPkgTag
            // persists a sampled result but applies only an exact "0" in this run.
            DynamicConstants.needBlockStack = getOrangeSampleWithPkgTag(config, rand, edit, BLOCK_STACK_SAMPLE, DynamicConstants.needBlockStack);
            DataLoggerUtils.log(TAG, BLOCK_STACK_SAMPLE, DynamicConstants.needBlockStack);
            
            DynamicConstants.needFrameMetricsBlockQueue = getOrangeSwitcher(config, edit, NEED_FRAME_METRICS_QUEUE, DynamicConstants.needFrameMetricsBlockQueue);
            DataLoggerUtils.log(TAG, NEED_FRAME_METRICS_QUEUE, DynamicConstants.needFrameMetricsBlockQueue);

            TBAPMConstants.needUpdatePageData = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, UPDATE_PAGE_DATA_SAMPLE);
            DataLoggerUtils.log(TAG, UPDATE_PAGE_DATA_SAMPLE, TBAPMConstants.needUpdatePageData);

            // Default overload with no global gate; an absent key keeps the flag as it was (rate 1
            // or 0) but still writes that result.
            DynamicConstants.needFilteredPageTag = getOrangeSampleSwitcher(config, rand, edit, FILTERED_PAGE_TAG_SAMPLE, DynamicConstants.needFilteredPageTag);
            DataLoggerUtils.log(TAG, FILTERED_PAGE_TAG_SAMPLE, DynamicConstants.needFilteredPageTag);

            // Gated by the global sample, with the current flag choosing the fallback rate of 1 or
            // 0.
            DynamicConstants.needWindVaneH5 = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, WINDVANE_H5_SAMPLE, DynamicConstants.needWindVaneH5);
            DataLoggerUtils.log(TAG, WINDVANE_H5_SAMPLE, DynamicConstants.needWindVaneH5);

            DynamicConstants.needWindVaneUCT2 = isGlobalSampleOpen && getOrangeSampleSwitcher(config, rand, edit, WINDVANE_UC_T2_SAMPLE, DynamicConstants.needWindVaneUCT2);
            DataLoggerUtils.log(TAG, WINDVANE_UC_T2_SAMPLE, DynamicConstants.needWindVaneUCT2);

            // SharedPreferences.apply updates memory at once and writes to disk in the background.
            // If any step above throws, control jumps to the catch before this point, so no queued
            // write is saved, though flags assigned earlier keep their new values.
            edit.apply();
        } catch (Throwable throwable) {
            // Any throwable is logged and swallowed, so callers get no signal that the update
            // stopped partway.
            DataLoggerUtils.log(TAG, throwable);
        }
    }

    /**
     * Turns a boolean default into a rate: 1 is beaten by every rand in [0, 1), 0 by none.
     */
    public static float parseBool2Float(boolean flag) {
        return flag ? 1f : 0f;
    }

    /**
     * The fallback rate comes from defaultValue, so an absent key gives true when defaultValue is
     * true and false otherwise. The result is always written to the Editor, even when it matches
     * the stored value.
     */
    public static boolean getOrangeSampleSwitcher(Map<String, String> config, float rand, SharedPreferences.Editor edit, String key, boolean defaultValue) {
        float sample = ParseUtil.parseFloat(config.get(key), parseBool2Float(defaultValue));
        boolean result = rand < sample;
        edit.putBoolean(key, result);
        return result;
    }

    /**
     * The fallback rate is DEFAULT_SAMPLE, so an absent key yields true. Example: "0.25" with rand
     * 0.1 gives true; with rand 0.4 it gives false.
     */
    public static boolean getOrangeSampleSwitcher(Map<String, String> config, float rand, SharedPreferences.Editor edit, String key) {
        float sample = ParseUtil.parseFloat(config.get(key), DEFAULT_SAMPLE);
        boolean result = rand < sample;
        edit.putBoolean(key, result);
        return result;
    }

    /**
     * Only an exact, case-sensitive "true" enables; "TRUE", "1" or "yes" disable. A missing or
     * empty value returns defaultValue and writes nothing, which is why callers pass the current
     * flag.
     */
    public static boolean getOrangeSwitcher(Map<String, String> config, SharedPreferences.Editor edit, String key, boolean defaultValue) {
        if (config.containsKey(key)) {
            String value = config.get(key);
            if (!TextUtils.isEmpty(value)) {
                defaultValue = ("true".equals(value));
                edit.putBoolean(key, defaultValue);
            }
        }
        return defaultValue;
    }

    // 优先使用orange的配置，其次使用线下debug包或者灰度包兜底
    public static boolean getOrangeSampleWithPkgTag(Map<String, String> config, float rand, SharedPreferences.Editor edit, String key, boolean defaultValue) {
        // Three cases: an exact "0" disables now and persists false. Any other value is sampled
        // with a fallback rate of 0 and the result persisted, but defaultValue is returned, so the
        // current run keeps its flag. An absent key yields true when Global reports isDebug or
        // isGreyPackage; that result is applied now and persisted.
        if (config.containsKey(key)) {
            String s = config.get(key);
            // Only the literal "0" stops things in this run; "0.0" goes through sampling below,
            // stores false since rand < 0 never holds, yet returns defaultValue.
            if ("0".equals(s)) { //立即关闭
                edit.putBoolean(key, false);
                DataLoggerUtils.log(TAG, "Config shut down immediately", key, false);
                return false;
            } else {
                float sample = ParseUtil.parseFloat(s, parseBool2Float(false));
                boolean result = rand < sample;
                edit.putBoolean(key, result);
                DataLoggerUtils.log(TAG, "save config and next launch work", key, result);
                return defaultValue;
            }
        } else { //orange没有配置的情况下，则以debug包或灰度包为准
            boolean result = Global.instance().isDebug() || Global.instance().isGreyPackage();
            edit.putBoolean(key, result);
            return result;
        }
    }

    @Deprecated
    public static void initActivityPageSwitch(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        // An absent key leaves needActivityPage and its stored value untouched, even when the
        // global sample is closed; only a present key is combined with the global result.
        if (config.containsKey(NEED_ACTIVITY_PAGE)) {
            //如果全局开关关闭，也直接关闭
            String activity = config.get(NEED_ACTIVITY_PAGE);
            DynamicConstants.needActivityPage = ("true".equals(activity)) && isGlobalSampleOpen;
            edit.putBoolean(NEED_ACTIVITY_PAGE, DynamicConstants.needActivityPage);
        }
        DataLoggerUtils.log(TAG, NEED_ACTIVITY_PAGE, DynamicConstants.needActivityPage);
    }

    /**
     * Seeded with the current millisecond time, so two calls within the same millisecond draw the
     * same value; nextFloat gives [0, 1), which is why rate 1 always passes and rate 0 never does.
     */
    public static float genRandNumber() {
        float rand = (new Random(System.currentTimeMillis())).nextFloat();
        DataLoggerUtils.log(TAG, "computeRandomSample", rand);
        return rand;
    }

    /**
     * Logs the whole config map as one JSON string; if building it throws, an empty string is
     * logged instead.
     */
    public static void logOrangeInfo(float rand, Map<String, String> config) {
        String orangeInfo = "";
        try {
            JSONObject jsonObject = new JSONObject(config);
            orangeInfo = jsonObject.toString();
        } catch (Exception e) {
        }
        DataLoggerUtils.log(TAG, "orangeConfig", orangeInfo);
    }

    //按采样率计算全局开关
    public static boolean readGlobalSwitcher(Map<String, String> config, float rand, SharedPreferences sp, SharedPreferences.Editor edit) {
        //配置变化时写入SharedPreferences
        boolean oldConfig = sp.getBoolean(GLOBAL_SAMPLE, true);
        // An absent key uses DEFAULT_SAMPLE, so the global sample stays on unless the config sets
        // a rate at or below rand.
        float sample = ParseUtil.parseFloat(config.get(GLOBAL_SAMPLE), DEFAULT_SAMPLE);
        boolean newConfig = rand < sample;

        // Written only on change; the stored default is true, so a first run that samples on
        // writes nothing and later reads still see true through the default.
        if (newConfig != oldConfig) {
            edit.putBoolean(GLOBAL_SAMPLE, newConfig);
        }

        DataLoggerUtils.log(TAG, GLOBAL_SAMPLE, newConfig);
        return newConfig;
    }

    @Deprecated
    public static void initUploadSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen) {
        TBAPMConstants.needUpdateData = rand < ParseUtil.parseFloat(config.get(NETWORK_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        DataLoggerUtils.log(TAG, NETWORK_SAMPLE, TBAPMConstants.needUpdateData);
    }

    @Deprecated
    public static void initUploadSampleByUT(Map<String, String> config, float rand, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        // Unlike initUploadSample, this result is persisted whether it is true or false.
        TBAPMConstants.needUpdateDataByUT = rand < ParseUtil.parseFloat(config.get(UT_NETWORK_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        edit.putBoolean(UT_NETWORK_SAMPLE, TBAPMConstants.needUpdateDataByUT);
        DataLoggerUtils.log(TAG, UT_NETWORK_SAMPLE, TBAPMConstants.needUpdateDataByUT);
    }

    @Deprecated
    public static void initLaunchSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        // Example: rate "0.1" with rand 0.05 and the global sample open turns the launcher on and
        // stores true; with rand 0.2 it stores false.
        DynamicConstants.needLauncher = rand < ParseUtil.parseFloat(config.get(LAUNCHER_PROCESSOR_SAMPLE), DEFAULT_SAMPLE)
                && isGlobalSampleOpen;
        edit.putBoolean(LAUNCHER_PROCESSOR_SAMPLE, DynamicConstants.needLauncher);
        DataLoggerUtils.log(TAG, LAUNCHER_PROCESSOR_SAMPLE, DynamicConstants.needLauncher);
    }

    @Deprecated
    public static void initPageSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        DynamicConstants.needPageLoad = rand < ParseUtil.parseFloat(config.get(PAGE_LOAD_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        edit.putBoolean(PAGE_LOAD_SAMPLE, DynamicConstants.needPageLoad);
        DataLoggerUtils.log(TAG, PAGE_LOAD_SAMPLE, DynamicConstants.needPageLoad);
    }

    @Deprecated
    public static void initFragmentSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        DynamicConstants.needFragment = rand < ParseUtil.parseFloat(config.get(FRAGMENT_PAGE_LOAD_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        edit.putBoolean(FRAGMENT_PAGE_LOAD_SAMPLE, DynamicConstants.needFragment);
        DataLoggerUtils.log(TAG, FRAGMENT_PAGE_LOAD_SAMPLE, DynamicConstants.needFragment);
    }

    @Deprecated
    public static void initCustomPageSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        DynamicConstants.needCustomPage = rand < ParseUtil.parseFloat(config.get(CUSTOM_PAGE_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        edit.putBoolean(CUSTOM_PAGE_SAMPLE, DynamicConstants.needCustomPage);
        DataLoggerUtils.log(TAG, CUSTOM_PAGE_SAMPLE, DynamicConstants.needCustomPage);
    }

    @Deprecated
    public static void initNetSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen) {

        DynamicConstants.needNetwork = rand < ParseUtil.parseFloat(config.get(NETWORK_PROCESSOR_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        DataLoggerUtils.log(TAG, NETWORK_PROCESSOR_SAMPLE, DynamicConstants.needNetwork);
    }

    @Deprecated
    public static void initImageSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen) {
        DynamicConstants.needImage = rand < ParseUtil.parseFloat(config.get(IMAGE_PROCESSOR_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        DataLoggerUtils.log(TAG, IMAGE_PROCESSOR_SAMPLE, DynamicConstants.needImage);
    }

    @Deprecated
    public static void initWeexSample(Map<String, String> config, float rand, boolean isGlobalSampleOpen) {
        DynamicConstants.needWeex = rand < ParseUtil.parseFloat(config.get(WEEX_PROCESSOR_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        DataLoggerUtils.log(TAG, WEEX_PROCESSOR_SAMPLE, DynamicConstants.needWeex);
    }

    @Deprecated
    public static void initPtraceSwitch(Map<String, String> config) {
        // No global gate; an absent key gives null, and "true".equals(null) is false, so the trace
        // switch turns off whenever the key is missing.
        String ptrace = config.get(NEED_START_ACTIVITY_TRACE_SWITCH);
        DynamicConstants.needStartActivityTrace = "true".equals(ptrace);
        DataLoggerUtils.log(TAG, NEED_START_ACTIVITY_TRACE_SWITCH, DynamicConstants.needStartActivityTrace);
    }

    @Deprecated
    public static void initNewApmSwitch(Map<String, String> config, float rand, boolean isGlobalSampleOpen) {
        DynamicConstants.needNewApm = rand < ParseUtil.parseFloat(config.get(USE_NEW_APM_SAMPLE), DEFAULT_SAMPLE) && isGlobalSampleOpen;
        DataLoggerUtils.log(TAG, USE_NEW_APM_SAMPLE, DynamicConstants.needNewApm);
    }

    @Deprecated
    public static void initMapCopySwitch(Map<String, String> config, SharedPreferences.Editor edit) {
        if (config.containsKey(NEED_PROCEDURE_PARAM_MAP_COPY)) {
            // ProcedureConstants follows the key whenever it is present, but DataHubConstants and
            // the stored value follow it only when TBAPMConstants.needDatahub is on; an absent key
            // changes nothing.
            ProcedureConstants.needCopyParamMap = "true".equals(config.get(NEED_PROCEDURE_PARAM_MAP_COPY));
            if (TBAPMConstants.needDatahub) {
                DataHubConstants.needCopyParamMap =
                        "true".equals(config.get(NEED_PROCEDURE_PARAM_MAP_COPY));
                edit.putBoolean(NEED_PROCEDURE_PARAM_MAP_COPY, DataHubConstants.needCopyParamMap);
            }
        }
        DataLoggerUtils.log(TAG, NEED_PROCEDURE_PARAM_MAP_COPY, ProcedureConstants.needCopyParamMap);
    }

    @Deprecated
    public static void initDefaultPageAlgorithm(Map<String, String> config, SharedPreferences.Editor edit) {
        if (config.containsKey(DEFAULT_ALGORITHM)) {
            // The fallback passed for a non-integer value is the number of
            // TBAPMConstants.defaultPageVisibleAlgorithm; the int is mapped through
            // PageVisibleAlgorithm.valueOf and stored as that enum's value, not as the raw text.
            int intDefaultAlgorithm = ParseUtil.parseInt(config.get(DEFAULT_ALGORITHM), TBAPMConstants.defaultPageVisibleAlgorithm.getValue());
            DynamicConstants.defaultAlgorithm = PageVisibleAlgorithm.valueOf(intDefaultAlgorithm);
            edit.putInt(DEFAULT_ALGORITHM, DynamicConstants.defaultAlgorithm.getValue());
        }
        DataLoggerUtils.log(TAG, DEFAULT_ALGORITHM, DynamicConstants.defaultAlgorithm);
    }

    @Deprecated
    public static void initCanvasAlgorithm(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        // A closed global sample forces false and persists it but skips the log; an open one
        // changes the flag only when the key is present, where an empty value counts as false. The
        // next three methods follow the same pattern.
        if (!isGlobalSampleOpen) {
            DynamicConstants.needCanvasAlgorithm = false;
            edit.putBoolean(NEED_CANVAS_ALGORITHM, false);
        } else {
            if (config.containsKey(NEED_CANVAS_ALGORITHM)) {
                DynamicConstants.needCanvasAlgorithm = "true".equals(config.get(NEED_CANVAS_ALGORITHM));
                edit.putBoolean(NEED_CANVAS_ALGORITHM, DynamicConstants.needCanvasAlgorithm);
            }
            DataLoggerUtils.log(TAG, NEED_CANVAS_ALGORITHM, DynamicConstants.needCanvasAlgorithm);
        }
    }

    @Deprecated
    public static void initSpecialViewAreaAlgorithm(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.needSpecificViewAreaAlgorithm = false;
            edit.putBoolean(NEED_SPECIFIC_VIEW_AREA_ALGORITHM, false);
        } else {
            if (config.containsKey(NEED_SPECIFIC_VIEW_AREA_ALGORITHM)) {
                DynamicConstants.needSpecificViewAreaAlgorithm = "true".equals(
                        config.get(NEED_SPECIFIC_VIEW_AREA_ALGORITHM));
                edit.putBoolean(NEED_SPECIFIC_VIEW_AREA_ALGORITHM,
                        DynamicConstants.needSpecificViewAreaAlgorithm);
            }
            DataLoggerUtils.log(TAG, NEED_SPECIFIC_VIEW_AREA_ALGORITHM,
                    DynamicConstants.needSpecificViewAreaAlgorithm);
        }
    }

    @Deprecated
    public static void initShadowAlgorithm(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.needShadowAlgorithm = false;
            edit.putBoolean(NEED_SHADOW_ALGORITHM, false);
        } else {
            if (config.containsKey(NEED_SHADOW_ALGORITHM)) {
                DynamicConstants.needShadowAlgorithm = "true".equals(config.get(NEED_SHADOW_ALGORITHM));
                edit.putBoolean(NEED_SHADOW_ALGORITHM, DynamicConstants.needShadowAlgorithm);
            }
            DataLoggerUtils.log(TAG, NEED_SHADOW_ALGORITHM, DynamicConstants.needShadowAlgorithm);
        }
    }

    @Deprecated
    public static void initRuntimeInfo(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.runtimeFlag = false;
            edit.putBoolean(NEED_RUNTIME_INFO, false);
        } else {
            if (config.containsKey(NEED_RUNTIME_INFO)) {
                DynamicConstants.runtimeFlag = "true".equals(config.get(NEED_RUNTIME_INFO));
                edit.putBoolean(NEED_RUNTIME_INFO, DynamicConstants.runtimeFlag);
            }
            DataLoggerUtils.log(TAG, NEED_RUNTIME_INFO, DynamicConstants.runtimeFlag);
        }
    }

    /**
     * 特殊页面采样率配置
     *
     * @param config
     */
    @Deprecated
    public static void initSpecialPageSample(Map<String, String> config, boolean isGlobalSampleOpen, float rand, SharedPreferences sp, SharedPreferences.Editor edit) {
        // A closed global sample empties both the in-memory page set and the stored string.
        if (!isGlobalSampleOpen) {
            SamplingConfig.clear();
            edit.putString(SPECIAL_PAGE_SAMPLE, "");
            return;
        }

        // Expected form is comma-separated "page:rate" pairs; for example "Home:0.5,Cart:0.1" with
        // rand 0.3 selects only Home.
        String specialPageSample = config.get(SPECIAL_PAGE_SAMPLE);
        try {
            // Cleared on every accepted call, so pages dropped from the config stop being sampled;
            // an absent or empty value leaves the set empty and the stored string unchanged.
            SamplingConfig.clear();
            if (!TextUtils.isEmpty(specialPageSample)) {
                String[] specialPageSampleArrays = specialPageSample.split(",");
                // A value made only of commas splits to an empty array, because String.split drops
                // trailing empty strings, so nothing is selected or stored.
                if (specialPageSampleArrays.length > 0) {
                    for (String item : specialPageSampleArrays) {
                        String[] items = item.split(":");
                        // Entries without exactly one colon are skipped; the rate is parsed with a
                        // fallback of 0, at which no rand is selected.
                        if (items.length == 2) {
                            if (rand < ParseUtil.parseFloat(items[1], 0f)) {
                                SamplingConfig.setSamplingPage(items[0]);
                                DataLoggerUtils.log(TAG, SPECIAL_PAGE_SAMPLE, items[0]);
                            }
                        }
                    }
                    // Stored as the whole raw list, not just the pages this rand selected, and
                    // rewritten only when it differs from the stored text.
                    String oldConfig = sp.getString(SPECIAL_PAGE_SAMPLE, "");
                    if (!specialPageSample.equals(oldConfig)) {
                        edit.putString(SPECIAL_PAGE_SAMPLE, specialPageSample);
                    }
                }
            }

        } catch (Exception e) {
            DataLoggerUtils.log(TAG, SPECIAL_PAGE_SAMPLE + " add error", e.getMessage());
        }
    }

    @Deprecated
    public static void initApmAb(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences sp, SharedPreferences.Editor edit) {
        //配置变化时写入SharedPreferences
        String isApmString = config.get(IS_APM);
        boolean newConfig;
        // Only "close", in any letter case, turns APM off; absent, empty or any other value means
        // on.
        if (!TextUtils.isEmpty(isApmString) && isApmString.equalsIgnoreCase("close")) {
            newConfig = false;
        } else {
            newConfig = true;
        }
        boolean oldConfig = sp.getBoolean(IS_APM, true);
        // Written only on change, against a stored default of true.
        if (newConfig != oldConfig) {
            edit.putBoolean(IS_APM, newConfig);//是否走apm
        }

        // Logs the value stored before this update; the new one reaches the file only through the
        // apply at the end of updateConfig.
        DataLoggerUtils.log(TAG, IS_APM, oldConfig);
    }

    @Deprecated
    public static void initBadTokenSwitch(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.openBadTokenHook = false;
            edit.putBoolean(OPEN_BAD_TOKEN_HOOK, false);
        } else {
            if (config.containsKey(OPEN_BAD_TOKEN_HOOK)) {
                String badToken = config.get(OPEN_BAD_TOKEN_HOOK);
                // An empty value is ignored here, while the algorithm switches above treat a
                // present but empty value as false.
                if (!TextUtils.isEmpty(badToken)) {
                    DynamicConstants.openBadTokenHook = "true".equals(badToken);
                    edit.putBoolean(OPEN_BAD_TOKEN_HOOK, DynamicConstants.openBadTokenHook);
                }
            }
            DataLoggerUtils.log(TAG, OPEN_BAD_TOKEN_HOOK, DynamicConstants.openBadTokenHook);
        }
    }

    @Deprecated
    public static void initWeexProcedureParentSwitch(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        // A closed global sample sets true in memory only, with no write and no log, so the stored
        // value keeps whatever an earlier open-sample update left. The next two methods do the
        // same.
        if (!isGlobalSampleOpen) {
            DynamicConstants.needWeexProcedureParent = true;
        } else {
            if (config.containsKey(NEED_WEEX_PROCEDURE_PARENT)) {
                String value = config.get(NEED_WEEX_PROCEDURE_PARENT);
                if (!TextUtils.isEmpty(value)) {
                    DynamicConstants.needWeexProcedureParent = "true".equals(value);
                    edit.putBoolean(NEED_WEEX_PROCEDURE_PARENT, DynamicConstants.needWeexProcedureParent);
                }
            }
            DataLoggerUtils.log(TAG, NEED_WEEX_PROCEDURE_PARENT, DynamicConstants.needWeexProcedureParent);
        }
    }

    @Deprecated
    public static void endWeexProcedureInf2bSwitch(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.endWeexProcedureInf2b = true;
        } else {
            if (config.containsKey(END_WEEX_PROCEDURE_F2B)) {
                String value = config.get(END_WEEX_PROCEDURE_F2B);
                if (!TextUtils.isEmpty(value)) {
                    DynamicConstants.endWeexProcedureInf2b = "true".equals(value);
                    edit.putBoolean(END_WEEX_PROCEDURE_F2B, DynamicConstants.endWeexProcedureInf2b);
                }
            }
            DataLoggerUtils.log(TAG, END_WEEX_PROCEDURE_F2B, DynamicConstants.endWeexProcedureInf2b);
        }
    }

    @Deprecated
    public static void supportMasterViewSwitch(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.supportMasterView = true;
        } else {
            if (config.containsKey(SUPPORT_MASTER_VIEW)) {
                String value = config.get(SUPPORT_MASTER_VIEW);
                if (!TextUtils.isEmpty(value)) {
                    DynamicConstants.supportMasterView = "true".equals(value);
                    edit.putBoolean(SUPPORT_MASTER_VIEW, DynamicConstants.supportMasterView);
                }
            }
            DataLoggerUtils.log(TAG, SUPPORT_MASTER_VIEW, DynamicConstants.supportMasterView);
        }
    }

    @Deprecated
    public static void needDispatchRenderStandardSwitch(Map<String, String> config, boolean isGlobalSampleOpen, SharedPreferences.Editor edit) {
        if (!isGlobalSampleOpen) {
            DynamicConstants.needDispatchStandard = true;
        } else {
            if (config.containsKey(NEED_DISPATCH_RENDER_STANDARD)) {
                String value = config.get(NEED_DISPATCH_RENDER_STANDARD);
                if (!TextUtils.isEmpty(value)) {
                    DynamicConstants.needDispatchStandard = "true".equals(value);
                    edit.putBoolean(NEED_DISPATCH_RENDER_STANDARD, DynamicConstants.needDispatchStandard);
                }
            }
            DataLoggerUtils.log(TAG, NEED_DISPATCH_RENDER_STANDARD, DynamicConstants.needDispatchStandard);
        }
    }
}
