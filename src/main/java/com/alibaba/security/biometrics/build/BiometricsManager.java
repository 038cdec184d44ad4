/*
 * Starts a face biometrics flow. A caller sets params, extras, listener, config and dialog mode,
 * then calls open, which registers this manager with EventTracker and checks NEON support. Unless
 * showCheckDialog is set, it also runs an environment checker, may switch the theme to loading,
 * and finally shows either ALBiometricsDialog or ALBiometricsActivity. When a check fails it
 * records tracking events "10000" and "10031" and reports onCancel with an error code instead of
 * opening. The state field starts at INITED and changes only through setState.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.activity.ALBiometricsActivity;
import com.alibaba.security.biometrics.activity.ALBiometricsDialog;
import com.alibaba.security.biometrics.params.ALBiometricsKeys;
import com.alibaba.security.biometrics.params.ALBiometricsParams;
import com.alibaba.security.biometrics.theme.ALBiometricsConfig;
import com.alibaba.security.common.log.Logging;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.common.utils.JsonUtils;
import com.alibaba.security.common.utils.SystemUtils;

public class BiometricsManager implements ALBiometricsKeys {
    public static final String LOG_TAG = "ALBiometricsManager";
    public Context context;
    /**
     * This class never changes it inside open; other code moves it through setState.
     */
    public State state = State.INITED;
    /**
     * Defaults that configure replaces wholesale; open reads params throughout, so it must not be
     * null.
     */
    public ALBiometricsParams params = new ALBiometricsParams();
    public Bundle extras = new Bundle();
    /**
     * False, the default, opens the activity; true opens the dialog.
     */
    public boolean useDialog = false;

    public ALBiometricsEventListener listener;

    /**
     * Created lazily by getConfig when unset.
     */
    public ALBiometricsConfig config;

    public BiometricsManager(Context context) {
        this.context = context;
    }

    /**
     * @apdoc open face detect
     */
    public void open(Context context) {
        if (Logging.isEnable()) {
            Logging.d(LOG_TAG, "open start ..." + JsonUtils.toJSON(params));
        }
        // Done first, before either failure path records events.
        EventTracker.getInstance().setManager(this);
        // The NEON failure path records its events whether or not a listener is set, then cancels
        // with -10100.
        if (!SystemUtils.supportNEON()) {
            Bundle event = new Bundle();
            event.putString("nav", params.stepNav ? "1" : "0");
            String systemNotSupportedEventId = "10000";
            event.putString("code", systemNotSupportedEventId);
            event.putString("eventId", systemNotSupportedEventId);
            EventTracker.getInstance().record(systemNotSupportedEventId, event);

            // The same code goes into the result's "reason" field and to onCancel.
            int errorCode = -10100;
            Bundle result = new Bundle();
            result.putInt("succ", 0);
            result.putInt("reason", errorCode);
            String faceDetectEventId = "10031";
            result.putString("code", faceDetectEventId);
            result.putString("eventId", faceDetectEventId);
            result.putInt("retry_tt", 0);
            result.putInt("time_show_nav", params.stepNav ? 1 : 0);
            result.putInt("time_adj_enable", params.stepAdjust ? 1 : 0);
            EventTracker.getInstance().record(faceDetectEventId, result);

            // Without a listener the caller gets no callback; open just returns after tracking.
            if (getListener() != null) {
                getListener().onCancel(errorCode);
            }
            return;
        }
        if (getContext() != null) {
            String currentTheme = params.theme;
            if (currentTheme != null) {
                ThemeManager.getInstance().setContext(getContext());
                // 确保当前theme是loading
                if (ThemeManager.getInstance().getThemeList(currentTheme).size() > 0) {
                    ThemeManager.getInstance().setTheme(ThemeManager.TYPE_LOADING, 3);
                    try {
                        Thread.sleep(150);
                    } catch (Throwable e) {
                        Logging.e(LOG_TAG, e);
                    }
                }
            }
        }

        // Applied whichever way the environment check goes, before the dialog or activity starts.
        CameraUtils.setBackCameraCfg(params.backCameraCfg);

        // With showCheckDialog true this check is skipped entirely here.
        if (!params.showCheckDialog) {
            EnvironmentChecker environmentChecker = null;
            Context appCtx = getContext();
            if (CameraUtils.isUseNeon()) {
                environmentChecker = new NeonEnvironmentChecker(appCtx);
            } else {
                environmentChecker = new BasicEnvironmentChecker(appCtx);
            }

            if (!environmentChecker.isSupport(params.supportX86)) {
                // Unlike the NEON path, events are recorded only when a listener is set; either
                // way open returns without starting the flow.
                if (getListener() != null) {
                    Bundle event = new Bundle();
                    event.putString("nav", params.stepNav ? "1" : "0");
                    String systemNotSupportedEventId = "10000";
                    event.putString("code", systemNotSupportedEventId);
                    event.putString("eventId", systemNotSupportedEventId);
                    EventTracker.getInstance().record(systemNotSupportedEventId, event);

                    Bundle result = new Bundle();
                    result.putInt("succ", 0);
                    result.putInt("reason", environmentChecker.getErrorCode());
                    String faceDetectEventId = "10031";
                    result.putString("code", faceDetectEventId);
                    result.putString("eventId", faceDetectEventId);
                    result.putInt("retry_tt", 0);
                    result.putInt("time_show_nav", params.stepNav ? 1 : 0);
                    result.putInt("time_adj_enable", params.stepAdjust ? 1 : 0);
                    EventTracker.getInstance().record(faceDetectEventId, result);

                    getListener().onCancel(environmentChecker.getErrorCode());
                }
                return;
            }


        }

        // The flow id is the class name plus a millisecond timestamp, e.g.
        // "...BiometricsManager.12345" for time 12345; only the activity path receives it.
        String flowId = BiometricsManager.class.getName()
                + "." + System.currentTimeMillis();
        /**
         * 选择以Dialog或Activity的方式打开人脸识别
         * */
        if (useDialog) {
            ALBiometricsDialog.show(getContext(), this);
        } else {
            ALBiometricsActivity.start(getContext(), flowId, this);
        }
    }

    public State getState() {
        return state;
    }

    public Context getContext() {
        return context;
    }

    public ALBiometricsEventListener getListener() {
        return listener;
    }

    public ALBiometricsParams getParams() {
        return params;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Calls the listener without a null check, so a listener must be set first.
     */
    private void reportTrackLog(TrackLog log) {
        getListener().onLogTrack(log);
    }

    /**
     * @apdoc 设置接收事件回调
     * @see {@link ALBiometricsEventListener}
     */
    public void setListener(ALBiometricsEventListener listener) {
        this.listener = listener;
    }

    /**
     * @apdoc 设置弹出模式：
     * true，展示dialog形式弹窗
     */
    public void setUseDialog(boolean truth) {
        this.useDialog = truth;
    }
    /**
     * Replaces rather than merges both values and returns this for chaining.
     */
    public BiometricsManager configure(Bundle extras,ALBiometricsParams params){
        this.params = params;
        this.extras = extras;
        return this;
    }


    /***
     * 获取用户设置主题信息
     */
    public ALBiometricsConfig getConfig(){
        // Built once from a default Builder and cached; setting null makes the next call build a
        // fresh default.
        if(config == null){
            config = new ALBiometricsConfig.Builder().build();
        }
        return config;
    }

    /**
     *  用户设置主题信息
     */
    public void setConfig(ALBiometricsConfig config){
        this.config = config;
    }


    public void setState(State state) {
        this.state = state;
    }

    /**
     * Lifecycle states of a flow; this class itself only assigns INITED at construction.
     */
    public enum State {
        INITED,
        PROCESSING,
        CANCELED,
        PROCESS_END
    }

}
