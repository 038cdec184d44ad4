/*
 * Base activity that adds shared behaviour to the activity lifecycle. It logs create, start, stop
 * and destroy. On API 26 it adjusts orientation for translucent or floating windows, and it
 * removes restored bottom sheets that cannot be rebuilt. Between start and stop it attaches a
 * floating view, and it reports page enter and leave on resume and pause. On a local logout
 * broadcast it finishes the activity unless manifest meta-data opts out. A static flag, set
 * through setEnterForeground, makes the next resumed instance switch an unspecified orientation to
 * portrait once.
 */
package com.mivano.common.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivano.common.CommonModuleDelegate;
import com.mivano.common.constants.IntentConstants;
import com.mivano.common.floatingview.FloatingView;
import com.mivano.common.log.BehaviorUtil;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.spm.SpmHost;
import com.mivano.common.spm.SpmUtil;
import com.mivano.common.util.LandscapeHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Activity基类
 */
public class BaseActivity extends BaseUIActivity implements LaunchHost, SpmHost {

    private static final String TAG = "BaseActivity";

    /**
     * Shared by every instance rather than per activity. setEnterForeground sets it, and the first
     * correctOrientation call from any instance clears it.
     */
    private static volatile boolean sIsFirstEnterForeground = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        BehaviorUtil.info(getClass().getSimpleName(), "onCreate");

        // Runs before super.onCreate because the superclass restores fragment state from
        // savedInstanceState.
        PatchParcelableHelper.correctClassLoaderIfNeeded(this, savedInstanceState);
        // Checks for exactly API 26 with a translucent or floating window. setRequestedOrientation
        // applies the same check, so later orientation requests are dropped in this case too.
        if (Build.VERSION.SDK_INT  == Build.VERSION_CODES.O && BaseActivityExtKt.isTranslucentOrFloating(this)) {
            BaseActivityExtKt.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so that fragments restored from the saved state are already
        // in the manager.
        clearRebuildDialogFragment();
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentConstants.ACTION_LOGIN_SUCCESS);
        filter.addAction(IntentConstants.ACTION_LOGOUT);
        // Registered here and unregistered in onDestroy. Both actions are received, but only
        // logout leads to any action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLoginStatusReceiver, filter);
    }

    /**
     * 移除重建后恢复的、不支持重建的底部弹窗。
     */
    private void clearRebuildDialogFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // A null or empty list skips opening a transaction at all.
        if (fragmentList != null && fragmentList.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseBottomSheetDialogFragment
                        && !((BaseBottomSheetDialogFragment) fragment).isSupportRebuild()) {
                    transaction.remove(fragment);
                }
            }
            // commitNow removes the sheets synchronously, before any subclass code that runs after
            // this onCreate.
            transaction.commitNow();
        }
    }

    @Override
    public void onStart() {
        // Subclasses that return true from isFixedOrientation keep the orientation they set
        // themselves.
        if (!isFixedOrientation()) {
            LandscapeHelper.setActivityOrientationNew(this);
        }
        BehaviorUtil.info(getClass().getSimpleName(), "onStart");
        super.onStart();
        // Attaching can be turned off by overriding disableFloatingView, but onStop detaches
        // without checking it.
        if (disableFloatingView()) {
            return;
        }
        FloatingView.get().attach(this, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before trackPageEnter, so the portrait switch is requested before the page is
        // reported.
        correctOrientation();
        trackPageEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPageLeave();
    }

    @Override
    public void onStop() {
        BehaviorUtil.info(getClass().getSimpleName(), "onStop");
        FloatingView.get().detach(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        BehaviorUtil.info(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
        // Unregistered after super.onDestroy, so a logout broadcast arriving during teardown can
        // still reach onLogout.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginStatusReceiver);

        // Optional callback from the delegate. When it is null, the step is skipped.
        Function1<BaseActivity, Unit> onDestroy = CommonModuleDelegate.INSTANCE.getUMShareAPIRelease();
        if (onDestroy != null) {
            onDestroy.invoke(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the delegate callback only after the superclass has dispatched it
        // to fragments.
        Function4<BaseActivity, Integer, Integer, Intent, Unit> onActivityResult = CommonModuleDelegate.INSTANCE.getUMShareAPIOnActivityResult();
        if (onActivityResult != null) {
            onActivityResult.invoke(this, requestCode, resultCode, data);
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Drops the request silently on API 26 for translucent or floating windows. This includes
        // the portrait request from correctOrientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && BaseActivityExtKt.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads this activity's own manifest meta-data. The activity finishes when there is no
     * meta-data or when "Navlogin" is absent or true; only an explicit false keeps it open. Any
     * exception, such as a lookup failure, is traced and the activity stays open.
     */
    public void onLogout() {
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(
                    new ComponentName(this, this.getClass()),
                    PackageManager.GET_META_DATA);
            Bundle data = activityInfo.metaData;
            if (data == null || data.getBoolean("Navlogin", true)) {
                BaseActivity.this.finish();
            }
        } catch (Exception e) {
            TraceUtil.trace("[BaseActivity]" + "onLogout exception", e);
        }
    }

    /**
     * Page name, spm value and args default to null, null and an empty map. Subclasses override
     * them to feed the tracking calls made in onResume and onPause.
     */
    @Nullable
    @Override
    public String getPageName() {
        return null;
    }

    @Nullable
    @Override
    public String getPageSpmCnt() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getPageArgs() {
        return Collections.emptyMap();
    }

    private void trackPageEnter() {
        SpmUtil.trackPageEnter(this, getPageName(), getPageSpmCnt(), getPageArgs());
    }

    private void trackPageLeave() {
        SpmUtil.trackPageLeave(this, getPageName(), getPageSpmCnt(), getPageArgs());
    }

    /**
     * Hook for subclasses; returning true stops onStart from attaching the floating view.
     */
    public boolean disableFloatingView() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Hook for subclasses; returning true skips both the orientation change in onStart and the
     * one-shot portrait switch in correctOrientation.
     */
    public boolean isFixedOrientation() {
        return false;
    }

    /**
     * Ignores null intents and the login-success action, which is registered but handled nowhere
     * here.
     */
    private final BroadcastReceiver mLoginStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (IntentConstants.ACTION_LOGOUT.equals(intent.getAction())) {
                onLogout();
            }
        }
    };

    /**
     * Writes the static flag, so it affects the next onResume of whichever BaseActivity comes
     * next, not only this one.
     */
    public void setEnterForeground(boolean enter) {
        sIsFirstEnterForeground = enter;
    }

    /**
     * The flag is cleared before the other checks, so only the first resumed activity gets a
     * chance, even if it then returns early. Example: with the flag true, a requested orientation
     * of UNSPECIFIED becomes PORTRAIT, while a requested LANDSCAPE is left alone and the flag is
     * still consumed.
     */
    private void correctOrientation() {
        if (!sIsFirstEnterForeground) {
            return;
        }
        sIsFirstEnterForeground = false;
        if (isFixedOrientation()) {
            return;
        }
        int requestedOrientation = getRequestedOrientation();
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND
                && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        TraceUtil.trace("[BaseActivity] onResume: enter foreground, set portrait@", BaseActivity.TAG);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
