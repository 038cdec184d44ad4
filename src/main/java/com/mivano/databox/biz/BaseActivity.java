/*
 * Base activity adding login-state handling, page analytics, portrait locking and share-SDK hooks
 * on top of BaseUIActivity. onCreate registers a local broadcast receiver for session-invalid and
 * logout actions, and onDestroy unregisters it. onResume and onPause bracket page tracking with
 * the names subclasses supply. Orientation is forced to portrait unless isLandscapeAllowed returns
 * true. On API 26, translucent or floating windows skip orientation requests through a
 * reflection-based check.
 */
package com.mivano.databox.biz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivano.databox.base.BaseUIActivity;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AccountActions;
import unnamed.AnalyticsTracker;
import unnamed.Logger;
import unnamed.PageContext;

public class BaseActivity extends BaseUIActivity implements PageContext {
    private static final String LOG_TAG = BaseActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance. setForeground sets it, and the next resumed
     * activity clears it in restorePortraitOrientation, so one true value triggers at most one
     * portrait reset.
     */
    private static volatile boolean isForeground = false;

    private final BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (AccountActions.ACTION_SESSION_INVALID.equals(intent.getAction())) {
                // Both actions arrive through LocalBroadcastManager, so only broadcasts sent
                // within this process reach the receiver.
                onSessionInvalid();
            } else if (AccountActions.ACTION_LOGOUT.equals(intent.getAction())) {
                handleLogout();
            }
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Subclasses override these hooks. The page name and track id are passed to AnalyticsTracker
     * on every resume and pause; null is passed through as is.
     */
    public Map<String, String> getPageParams() {
        return null;
    }

    @Nullable
    public String getPageName2() {
        return null;
    }

    @Nullable
    public String getPageTrackId() {
        return null;
    }

    /**
     * Returning true skips both the portrait lock in onStart and the portrait reset in
     * restorePortraitOrientation.
     */
    public boolean isLandscapeAllowed() {
        return false;
    }

    private void dismissTransientBottomSheets() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        //清理所有BottomSheet
        List<Fragment> fragments = fragmentManager.getFragments();
        // Runs right after super.onCreate, so fragments restored from saved state are included.
        // Sheets whose isPersistentSheet returns false are removed at once with commitNow.
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseBottomSheetDialogFragment) {
                    final BaseBottomSheetDialogFragment dialogFragment =
                            (BaseBottomSheetDialogFragment) fragment;
                    if (!dialogFragment.isPersistentSheet()) {
                        //删除BottomSheet
                        transaction.remove(dialogFragment);
                    }
                }
            }
            transaction.commitNow();
        }
    }

    public void handleLogout() {
        try {
            // Reads this activity's manifest meta-data. The activity finishes when there is no
            // meta-data or when "Navlogin" is missing or true, and stays open only when it is
            // false. A lookup failure is logged and the activity also stays open.
            Bundle meta = getPackageManager().getActivityInfo(
                    new ComponentName(this, this.getClass()),
                    PackageManager.GET_META_DATA
            ).metaData;

            if (meta == null) {
                finish();
            } else {
                boolean navToLogin = meta.getBoolean("Navlogin", true);
                if (navToLogin) {
                    finish();
                }
            }
        } catch (Exception e) {
            Logger.log("[BaseActivity]onLogout exception", e);
        }
    }

    public void onSessionInvalid() {
    }

    private void restorePortraitOrientation() {
        if (!isForeground) {
            return;
        }
        isForeground = false;
        if (isLandscapeAllowed()) {
            return;
        }
        int orientation = getRequestedOrientation();
        // Only replaces the USER or UNSPECIFIED requested orientation. An orientation a subclass
        // set explicitly is left alone.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_USER
                || orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            Logger.log("[BaseActivity] onResume: enter foreground, set portrait@", LOG_TAG);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    /**
     * 通过反射将 mActivityInfo 的屏幕方向重置为未指定
     *
     * @return 是否重置成功
     */
    private boolean fixOrientation() {
        boolean fixSuccess = false;
        try {
            // Sets the screenOrientation of the activity's private ActivityInfo to UNSPECIFIED. It
            // returns true whenever no exception is thrown, even if the field did not hold an
            // ActivityInfo.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            Object object = field.get(this);
            if (object instanceof ActivityInfo) {
                ActivityInfo activityInfo = (ActivityInfo) object;
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            field.setAccessible(false);
            fixSuccess = true;
        } catch (Exception e) {
            Logger.log("[BaseActivity]fixOrientation exception", e);
        }
        return fixSuccess;
    }

    private boolean isTranslucentOrFloatingWindow() {
        boolean flag = false;
        try {
            // Reads the platform's internal Window styleable array and the hidden static
            // ActivityInfo.isTranslucentOrFloating method. Any reflection failure is logged and
            // returns false.
            Class styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] R$styleable_Window = (int[]) windowField.get(null);
            if (R$styleable_Window != null) {
                TypedArray typedArray = obtainStyledAttributes(R$styleable_Window);
                try {
                    Class activityInfoClass = ActivityInfo.class;
                    Method isTranslucentOrFloatingMethod =
                            activityInfoClass.getMethod("isTranslucentOrFloating", TypedArray.class);

                    isTranslucentOrFloatingMethod.setAccessible(true);
                    flag = (Boolean) isTranslucentOrFloatingMethod.invoke(null, typedArray);
                    isTranslucentOrFloatingMethod.setAccessible(false);
                } finally {
                    typedArray.recycle();
                }
            }
        } catch (Exception e) {
            Logger.log("[BaseActivity]isTranslucentOrFloating exception", e);
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to UMShareAPI so share and login callbacks can complete.
        // onDestroy releases the same instance.
        final UMShareAPI instance = UMShareAPI.get(BaseActivity.this);
        instance.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        //8.0 系统透明或者漂浮不支持设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloatingWindow()) {
            fixOrientation();
        }

        super.onCreate(savedInstanceState);
        dismissTransientBottomSheets();

        IntentFilter filter = new IntentFilter();
        filter.addAction(AccountActions.ACTION_SESSION_INVALID);
        filter.addAction(AccountActions.ACTION_LOGOUT);
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        final UMShareAPI instance = UMShareAPI.get(BaseActivity.this);
        instance.release();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The portrait reset runs before page tracking starts. It only acts when
        // setForeground(true) was called beforehand.
        restorePortraitOrientation();
        trackPageStart();
    }

    @Override
    public void onStart() {
        // The portrait lock is applied before super.onStart, so it is in place before the activity
        // becomes visible.
        if (!isLandscapeAllowed()) {
            ActivityHelper.fixPortrait(this);
        }
        super.onStart();
    }

    private void trackPageStart() {
        AnalyticsTracker.onPageStart(this, getPageName2(), getPageTrackId());
    }

    private void trackPageEnd() {
        AnalyticsTracker.onPageEnd(this, getPageName2(), getPageTrackId());
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //8.0 系统透明或者漂浮不支持设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloatingWindow()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
