/*
 * Registers itself with the Application for activity lifecycle callbacks and watches one Activity.
 * When that Activity is destroyed, the object unregisters and then runs the stored dismiss request
 * once. start replaces any earlier binding and remove ends it. Only the destroy callback does work
 * here; the other callbacks are empty so subclasses can override them.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 跟随Activity的生命周期：Activity销毁时请求立即关闭对话框，避免窗口泄漏
 */
public class DDDismissRequestContextLifeCycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Activity销毁时被请求关闭
     */
    public interface OnDismissImmeRequest {
        void onDismissRequest();
    }

    public Activity mActivity;

    public OnDismissImmeRequest mRequest;

    public void start(Activity activity, OnDismissImmeRequest request) {
        if (activity == null || request == null) {
            return;
        }
        // Drops any earlier binding, so one instance is never registered twice.
        remove();
        mActivity = activity;
        mRequest = request;
        // The Application sends callbacks for every Activity, so each callback filters by identity
        // against mActivity.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void remove() {
        if (mActivity != null) {
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        mActivity = null;
        mRequest = null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != mActivity) {
            return;
        }
        // The request is read before remove clears it. remove runs before the call, so the request
        // fires at most once, and a start made from inside the request keeps its new binding.
        OnDismissImmeRequest request = mRequest;
        remove();
        if (request != null) {
            request.onDismissRequest();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
