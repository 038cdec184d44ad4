/*
 * Runs a permission request from a Fragment or Activity and turns its outcome into
 * IPermissionCallback calls. checkRequestPermissions validates the array, calls grant when
 * everything is already held, lets RequestFlowControl drop the request, and then either asks the
 * callback for a rationale or calls requestPermissions. requestPermissions lets an optional host
 * PermissionInterface take over, wraps the callback through getCallback, and starts the system
 * request on the UI thread through one of the AvoidOnRequest helpers. That wrapper later maps the
 * outcome to grant, onDenied or onNeverAsk and records a statistic for each.
 */
package com.alibaba.android.dingtalk.permission.compat.avoid;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.avoid.v4.AvoidOnRequest;
import com.alibaba.android.dingtalk.permission.compat.constant.Constants;
import com.alibaba.android.dingtalk.permission.compat.control.RequestFlowControl;
import com.alibaba.android.dingtalk.permission.compat.statistic.Statistics;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.DingtalkManager;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.PermissionInterface;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

public class AvoidOnRequestPermission {
    public static void checkRequestPermissions(
            Fragment fragment,
            int requestCode,
            String[] permissions,
            IPermissionCallback callback){
        // A null fragment, a detached fragment or a null callback ends the call silently with no
        // callback; only a bad permission array throws.
        if (fragment == null || fragment.getActivity() == null || callback == null){
            return;
        }
        if (!checkParams(permissions)){
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        // Initialized before any callback, so grant, showRation and the default actions see this
        // request's component, code and permissions.
        if ( callback instanceof PermissionCallbackAdapter ){
            ((PermissionCallbackAdapter) callback).init(fragment, requestCode, permissions);
        }
        // Holding every permission already calls grant synchronously, skipping flow control and
        // the system dialog.
        if (PermissionCompat.hasSelfPermissions(fragment.getActivity(), permissions)){
            callback.grant();
            return;
        }
        // When flow control intercepts, no callback method runs at all for this request.
        if (RequestFlowControl.getInstance().shouldIntercept(fragment.getClass().getName(), fragment.hashCode(), permissions)){
            return;
        }
        // The system request then comes from the callback, such as the adapter's dialog proceed.
        // This path records a showRation statistic, like the Activity path.
        if (PermissionCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permissions)){
            callback.showRation();
            Statistics.statistic(fragment, permissions, Statistics.Type.showRation);
        } else {
            requestPermissions(fragment, requestCode, permissions, callback);
        }
    }

    public static void checkRequestPermissions(
            Activity activity,
            int requestCode,
            String[] permissions,
            IPermissionCallback callback){
        if (activity == null || callback == null){
            return;
        }
        if (!checkParams(permissions)){
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        if ( callback instanceof PermissionCallbackAdapter ){
            ((PermissionCallbackAdapter) callback).init(activity, requestCode, permissions);
        }
        if (PermissionCompat.hasSelfPermissions(activity, permissions)){
            callback.grant();
            return;
        }
        // Same steps as the Fragment overload; flow control is keyed on the Activity's class name
        // and hash code.
        if (RequestFlowControl.getInstance().shouldIntercept(activity.getClass().getName(), activity.hashCode(), permissions)){
            return;
        }
        if (PermissionCompat.shouldShowRequestPermissionRationale(activity, permissions)){
            callback.showRation();
            Statistics.statistic(activity, permissions, Statistics.Type.showRation);
        } else {
            requestPermissions(activity, requestCode, permissions, callback);
        }
    }

    public static void requestPermissions(
            final Fragment fragment,
            final int requestCode,
            final String[] permissions,
            final IPermissionCallback callback){
        // Also reached directly, for example from the adapter's rationale proceed, so it repeats
        // the guards and validation but skips the granted, flow-control and rationale checks.
        if (fragment == null || fragment.getActivity() == null || callback == null){
            return;
        }
        if (!checkParams(permissions)){
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        PermissionInterface permissionInterface = DingtalkManager.getInstance().getPermissionInterface();
        // A PermissionInterface from DingtalkManager may take the request over; in that case this
        // method makes no callback and records no statistic.
        if (permissionInterface != null
                && permissionInterface.shouldInterceptRequestPermissions(fragment, permissions, callback)){
            TraceUtils.trace("other intercept requestPermissions");
            return;
        }
        // Initialized again because this entry can be reached without checkRequestPermissions;
        // this also resets the adapter's disable flag.
        if ( callback instanceof PermissionCallbackAdapter ){
            ((PermissionCallbackAdapter) callback).init(fragment, requestCode, permissions);
        }
        // The fragment's Activity is captured now and used later for result verification and
        // rationale checks.
        final AvoidOnRequestCallback onRequestCallback = getCallback(fragment, fragment.getActivity(), permissions, callback);
        // The system request always starts on the UI thread; from another thread it is posted, so
        // the statistic below may be recorded before the request actually starts.
        if (CommonUtils.isMainThread()) {
            requestPermissionsInternal(fragment, requestCode, permissions, onRequestCallback);
        } else {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestPermissionsInternal(fragment, requestCode, permissions, onRequestCallback);
                }
            });
        }
        Statistics.statistic(fragment, permissions, Statistics.Type.requestPermissions);
    }

    public static void requestPermissions(
            final Activity activity,
            final int requestCode,
            final String[] permissions,
            final IPermissionCallback callback){
        if (activity == null || callback == null){
            return;
        }
        if (!checkParams(permissions)){
            throw new IllegalArgumentException("Params permissions is incorrect");
        }
        PermissionInterface permissionInterface = DingtalkManager.getInstance().getPermissionInterface();
        if (permissionInterface != null
                && permissionInterface.shouldInterceptRequestPermissions(activity, permissions, callback)){
            TraceUtils.trace("other intercept requestPermissions");
            return;
        }
        if ( callback instanceof PermissionCallbackAdapter ){
            ((PermissionCallbackAdapter) callback).init(activity, requestCode, permissions);
        }
        // A null fragment makes getCallback record statistics against the Activity.
        final AvoidOnRequestCallback onRequestCallback = getCallback(null, activity, permissions, callback);
        if (CommonUtils.isMainThread()) {
            requestPermissionsInternal(activity, requestCode, permissions, onRequestCallback);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestPermissionsInternal(activity, requestCode, permissions, onRequestCallback);
                }
            });
        }
        Statistics.statistic(activity, permissions, Statistics.Type.requestPermissions);
    }

    public static void requestPermissionsInternal(Fragment fragment, int requestCode, String[] permissions, AvoidOnRequestCallback onRequestCallback){
        AvoidOnRequest.requestPermissions(fragment, permissions, requestCode, onRequestCallback);
    }

    public static void requestPermissionsInternal(Activity activity, int requestCode, String[] permissions, AvoidOnRequestCallback onRequestCallback){
        // A FragmentActivity goes to the v4 helper; any other Activity falls back to the
        // app-package helper with the same arguments.
        if (activity instanceof FragmentActivity){
            AvoidOnRequest.requestPermissions((FragmentActivity) activity, permissions, requestCode, onRequestCallback);
        } else {
            com.alibaba.android.dingtalk.permission.compat.avoid.app.AvoidOnRequest.requestPermissions(activity, permissions, requestCode, onRequestCallback);
        }
    }

    /**
     * A permission in Constants.SENSITIVE_PERMISSIONS must be requested alone
     * @return false if params is not legal
     */
    public static boolean checkParams(String[] permissions){
        // Null or empty arrays are invalid.
        if (permissions == null || permissions.length <= 0){
            return false;
        }
        // The loop returns at the first sensitive permission, which is valid only if it is alone.
        // With S sensitive and X not: {S} and {X} are valid, while {S, X} and {X, S} are not.
        for (String permission : permissions) {
            if (Constants.SENSITIVE_PERMISSIONS.contains(permission)) {
                if (permissions.length > 1) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Builds the result handler for both request paths; a non-null fragment only decides which
     * component the statistics are recorded against.
     */
    public static AvoidOnRequestCallback getCallback(
            final Fragment fragment,
            final Activity activity,
            final String[] permissions,
            final IPermissionCallback callback){
        return new AvoidOnRequestCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Here permissions is the result's own array, which shadows the one captured at
                // request time, so verification and the rationale check use what the system
                // reported.
                if (PermissionCompat.verifyPermissions(activity, permissions, grantResults)){
                    callback.grant();
                    if (fragment != null){
                        Statistics.statistic(fragment, permissions, Statistics.Type.grant);
                    } else {
                        Statistics.statistic(activity, permissions, Statistics.Type.grant);
                    }
                } else {
                    //不弹框(不再提示复选框被选中)
                    if (!PermissionCompat.shouldShowRequestPermissionRationale(activity, permissions)){
                        // A denial with no rationale wanted counts as never-ask. Because sensitive
                        // permissions always report a rationale, a denied sensitive permission
                        // always goes to onDenied instead.
                        callback.onNeverAsk();
                        if (fragment != null){
                            Statistics.statistic(fragment, permissions, Statistics.Type.onNeverAsk);
                        } else {
                            Statistics.statistic(activity, permissions, Statistics.Type.onNeverAsk);
                        }
                    } else {
                        callback.onDenied();
                        if (fragment != null){
                            Statistics.statistic(fragment, permissions, Statistics.Type.onDenied);
                        } else {
                            Statistics.statistic(activity, permissions, Statistics.Type.onDenied);
                        }
                    }
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // No parameter shadows permissions here, so the captured array is checked. The
                // outcome is re-read from current grants, not from resultCode or data.
                if (PermissionCompat.hasSelfPermissions(activity, permissions)){
                    callback.grant();
                    if (fragment != null){
                        Statistics.statistic(fragment, permissions, Statistics.Type.grant);
                    } else {
                        Statistics.statistic(activity, permissions, Statistics.Type.grant);
                    }
                } else {
                    //不弹框(不再提示复选框被选中)
                    if (!PermissionCompat.shouldShowRequestPermissionRationale(activity, permissions)){
                        callback.onNeverAsk();
                        if (fragment != null){
                            Statistics.statistic(fragment, permissions, Statistics.Type.onNeverAsk);
                        } else {
                            Statistics.statistic(activity, permissions, Statistics.Type.onNeverAsk);
                        }
                    } else {
                        callback.onDenied();
                        if (fragment != null){
                            Statistics.statistic(fragment, permissions, Statistics.Type.onDenied);
                        } else {
                            Statistics.statistic(activity, permissions, Statistics.Type.onDenied);
                        }
                    }
                }
            }
        };
    }
}
