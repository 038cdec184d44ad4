package com.alibaba.android.dingtalk.permission.compat.avoid.v4;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalk.permission.compat.avoid.AvoidOnRequestCallback;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

/**
 * Attaches one headless fragment per FragmentManager, found again by TAG, which queues permission
 * requests and receives their results.
 */
public class AvoidOnRequest {
    public static final String TAG = "AvoidOnRequest";

    public static AvoidOnRequestFragment getAvoidOnResultFragment(FragmentManager fragmentManager) {
        AvoidOnRequestFragment avoidOnResultFragment = (AvoidOnRequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (avoidOnResultFragment == null) {
            avoidOnResultFragment = new AvoidOnRequestFragment();
            // commitAllowingStateLoss avoids a throw when state is already saved; executing
            // pending transactions attaches the fragment now, so getActivity() is non-null before
            // the request is checked.
            fragmentManager.beginTransaction().add(avoidOnResultFragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return avoidOnResultFragment;
    }

    /**
     * Request permissions to avoid onRequestPermissionsResult, but onActivityResult still be called.
     *
     * @param activity    your permission request Activity
     * @param permissions permissions need to request
     * @param requestCode code
     * @param callback    callback
     */
    public static void requestPermissions(FragmentActivity activity, @NonNull String[] permissions, int requestCode, AvoidOnRequestCallback callback) {
        // A null activity is ignored and no callback is ever made.
        if (activity == null) {
            return;
        }
        requestPermissions(activity.getSupportFragmentManager(), permissions, requestCode, callback);
    }

    /**
     * Request permissions to avoid onRequestPermissionsResult, but onActivityResult still be called.
     *
     * @param fragment    your permission request Fragment
     * @param permissions permissions need to request
     * @param requestCode code
     * @param callback    callback
     */
    public static void requestPermissions(Fragment fragment, @NonNull String[] permissions, int requestCode, AvoidOnRequestCallback callback) {
        if (fragment == null) {
            return;
        }
        // 子 fragment 请使用 childFragmentManager
        requestPermissions(fragment.getChildFragmentManager(), permissions, requestCode, callback);
    }

    public static void requestPermissions(FragmentManager fragmentManager, @NonNull String[] permissions, int requestCode, AvoidOnRequestCallback callback) {
        // Any exception is only traced; the callback is then never invoked.
        try {
            AvoidOnRequestFragment avoidOnResultFragment = getAvoidOnResultFragment(fragmentManager);
            avoidOnResultFragment.requestPermissions(permissions, requestCode, callback);
        } catch (Exception e) {
            TraceUtils.trace("requestPermissions failed, error=" + e.getMessage());
        }
    }
}
