/*
 * Shows a biometrics session in a dialog-style activity. start stores the session config in the
 * static SessionHolder.sessionConfig and passes its biometrics params as an intent extra. onCreate
 * reads both back, resets and initializes ComponentManager, inflates the dialog layout and hands
 * the parent view to the BiometricsComponent before starting it. Lifecycle callbacks forward
 * resume, pause and permission results to ComponentManager or the component and send tracking
 * events, and onDestroy tears down the components and clears the shared session state, so start
 * must run before each creation of this activity.
 */
package com.alibaba.security.biometrics.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.alibaba.security.biometrics.build.FaceSessionConfig;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;
import com.alibaba.security.biometrics.params.ALBiometricsParams;

import unnamed.BioLogger;
import unnamed.BiometricsComponent;
import com.alibaba.security.biometrics.build.BiometricsManager;
import unnamed.CacheStore;
import unnamed.ComponentManager;
import unnamed.R;
import unnamed.RuntimeState;
import unnamed.SessionHolder;
import unnamed.TrackManager;
import unnamed.WindowUtils;

public class ALBiometricsDialogActivity extends BaseAlBioActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * The constant TAG.
     */
    public static final String TAG = "ALBiometricsActivity";
    /**
     * Params from the intent extra, or a new default instance when the extra is missing or null;
     * set only when a session config exists.
     */
    public ALBiometricsParams params;
    /**
     * Taken from the session config in onCreate and passed both to ComponentManager.init and to
     * the component's start.
     */
    public BiometricsManager manager;

    /**
     * Start.
     *
     * @param context       the context
     * @param faceSessionConfig the FaceSessionConfig
     */
    public static void start(Context context, FaceSessionConfig faceSessionConfig) {
        Intent intent = new Intent(context, ALBiometricsDialogActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置参数
        if (faceSessionConfig != null) {
            intent.putExtra("KEY_FACE_PARAMS", faceSessionConfig.getBiometricsParams());
        }
        // Stored even when null; onCreate then finds no config and finishes the activity at once.
        SessionHolder.sessionConfig = faceSessionConfig;
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // 去除页面闪动
        try {
            // Any failure of the transition override is swallowed so finish never throws from it.
            overridePendingTransition(0, 0);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // With no intent, onCreate returns after super.onCreate without setting content or
        // finishing.
        if (intent == null) {
            return;
        }
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (SessionHolder.sessionConfig != null) {
            manager = SessionHolder.sessionConfig.getManager();
            // 判断参数
            if (intent.hasExtra("KEY_FACE_PARAMS")) {
                params = (ALBiometricsParams) intent.getSerializableExtra("KEY_FACE_PARAMS");
            }
            if (params == null) {
                params = new ALBiometricsParams();
            }

            // 初始化
            ComponentManager.reset();
            // reset runs before init so init works on a freshly reset ComponentManager; onDestroy
            // calls release for the matching teardown.
            ComponentManager.init(this, params, SessionHolder.sessionConfig.getBiometricsConfig(), manager);

            // 初始化父view
            View rootContainer = LayoutInflater.from(this).inflate(R.layout.rp_face_biometrics_dialog, null);
            ALBiometricsDialogParentView parentView = rootContainer.findViewById(R.id.ll_parent_container);
            parentView.setALBiometricsParams(params);

            ((ImageView) rootContainer.findViewById(
                    R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaceSessionConfig config = SessionHolder.sessionConfig;
                    // onDestroy may already have cleared the config, so a missing config passes
                    // true to onCloseClicked.
                    boolean isConfirmOnExit = config == null ? true : config
                            .getBiometricsConfig().isShouldAlertOnExit();
                    ComponentManager.get(BiometricsComponent.class).onCloseClicked(isConfirmOnExit);
                }
            });
            // setContentView comes before attachView and start, which receive this activity and
            // the parent view from this layout.
            setContentView(rootContainer);
            // 初始化管理器view
            ComponentManager.get(BiometricsComponent.class).attachView(this, parentView);
            // start
            ComponentManager.get(BiometricsComponent.class).start(manager);
            WindowUtils.setWindowFlags(getWindow(), false);
            // 埋点
            Bundle nav = new Bundle();
            // Tracking event "10000" carries nav "1" when params.stepNav is true and "0"
            // otherwise.
            nav.putString("nav", params.stepNav ? "1" : "0");
            TrackManager.getInstance().track("10000", nav);
        } else {
            // Reached when start was not used or an earlier onDestroy cleared the config, so there
            // is no manager or config to run with.
            BioLogger.info(TAG, "onCreate I_ABManager is null");
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors from resuming the components or from tracking are logged, not thrown.
        try {
            ComponentManager.resume(this);
            // 埋点
            TrackManager.getInstance().track("10029", null);
        } catch (Throwable e) {
            BioLogger.error(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ComponentManager.pause(this);
        // 埋点
        TrackManager.getInstance().track("10028", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Components are destroyed, the manager released, then the static session config, runtime
        // state and cache are cleared; a failure is logged and reported, and the steps after it
        // are skipped.
        try {
            ComponentManager.destroy(this);
            ComponentManager.release();
            SessionHolder.sessionConfig = null;
            RuntimeState.reset();
            CacheStore.clear();
        } catch (Throwable throwable) {
            BioLogger.error(TAG, throwable);
            TrackManager.getInstance().trackError(throwable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Failures in the superclass call are ignored so the result still reaches the
        // BiometricsComponent.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable ignored) {
        }
        ComponentManager.get(BiometricsComponent.class).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
