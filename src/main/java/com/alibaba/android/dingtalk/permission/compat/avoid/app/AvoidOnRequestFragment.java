/*
 * Queues permission requests in a retained headless fragment and hands each result to the callback
 * that asked for it. Adding a request starts work only when mRequest was empty. The no-argument
 * requestPermissions then serves the head entry through either the runtime dialog or a settings
 * screen. Both result overrides find matches with getRequests, call their callbacks, remove them
 * and start the next entry, so entries run in arrival order.
 */
package com.alibaba.android.dingtalk.permission.compat.avoid.app;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.permission.compat.PermissionCompat;
import com.alibaba.android.dingtalk.permission.compat.avoid.AvoidOnRequestCallback;
import com.alibaba.android.dingtalk.permission.compat.constant.Constants;
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.common.RomUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.util.ArrayList;
import java.util.List;

public class AvoidOnRequestFragment extends Fragment {

    public static class Request {

        public final int requestCode;
        public final String[] permissions;
        public final AvoidOnRequestCallback callback;

        private Request(int requestCode, String[] permissions, AvoidOnRequestCallback callback) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    /**
     * Pending requests in arrival order; index 0 is the one being served and stays listed until
     * its result arrives.
     */
    public final List<Request> mRequest = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps mRequest and its callbacks across a configuration change while a dialog or
        // settings screen is open.
        setRetainInstance(true);
    }

    /**
     * Matches by permissions when the array passes isPermissionsValid, and by request code
     * otherwise; the activity-result paths pass null to force the code match. Every match is
     * returned, so two entries both queued with code 7 come back together.
     */
    public final List<Request> getRequests(int requestCode, String[] permissions) {
        List<Request> requests = new ArrayList<>();
        if (CommonUtils.isPermissionsValid(permissions)) {
            for (Request request : mRequest) {
                if (CommonUtils.contains(permissions, request.permissions)) {
                    requests.add(request);
                }
            }
        } else {
            for (Request request : mRequest) {
                if (requestCode == request.requestCode) {
                    requests.add(request);
                }
            }
        }
        return requests;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<Request> requests = getRequests(requestCode, permissions);
        // A result for nothing queued here leaves the queue untouched.
        if (requests.isEmpty()) {
            return;
        }

        // 若有多项匹配，都回调
        for (Request request : requests) {
            request.callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // Removal follows the callbacks, then the next entry starts.
        mRequest.removeAll(requests);
        requestPermissions();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Request> requests = getRequests(requestCode, null);
        if (requests.isEmpty()) {
            return;
        }

        // Delivery is deferred only on a Huawei device at API 26 or 27 when the first match asks
        // first for SYSTEM_ALERT_WINDOW; the timer polls every 200 ms for up to 1000 ms.
        if (RomUtils.isHuawei()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && CommonUtils.isPermissionsValid(requests.get(0).permissions)
                && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(requests.get(0).permissions[0])) {
            // 华为 8.0/8.1 悬浮窗权限：最多等待 1 秒，权限生效后再分发结果
            new CountDownTimer(1000, 200) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Dispatch on the first tick that sees overlays allowed; cancel stops later
                    // ticks and onFinish.
                    if (PermissionCompat.canDrawOverlays(getActivity())) {
                        dispatchActivityResult(requestCode, resultCode, data);
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // After the full second the result goes out even if the check still fails.
                    dispatchActivityResult(requestCode, resultCode, data);
                }
            }.start();
            return;
        }

        dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks entries up again by code when the deferred path finally runs; a repeated call after
     * removal finds nothing and returns.
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List<Request> requests = getRequests(requestCode, null);
        if (requests.isEmpty()) {
            return;
        }

        // 若有多项匹配，都回调
        for (Request request : requests) {
            request.callback.onActivityResult(requestCode, resultCode, data);
        }

        mRequest.removeAll(requests);
        requestPermissions();
    }

    /**
     * Serves mRequest.get(0) without removing it while a screen or dialog is open; a settings
     * screen answers through onActivityResult, the inherited runtime request through
     * onRequestPermissionsResult.
     */
    public final void requestPermissions() {
        if (mRequest.isEmpty()) {
            return;
        }

        Request request = mRequest.get(0);
        // Exactly one permission is needed here, so {WRITE_SETTINGS, CAMERA} takes the runtime
        // path.
        if (request.permissions.length == 1 && Constants.SENSITIVE_PERMISSIONS.contains(request.permissions[0])) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mRequest.remove(request);
                request.callback.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
                return;
            }

            // 特殊权限处理
            switch (request.permissions[0]) {
                case Manifest.permission.WRITE_SETTINGS: {
                    // Reusing the entry's request code lets onActivityResult match it.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getContext().getPackageName())), request.requestCode);
                    break;
                }
                case Manifest.permission.SYSTEM_ALERT_WINDOW: {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getContext().getPackageName())), request.requestCode);
                    break;
                }
                case Manifest.permission.REQUEST_INSTALL_PACKAGES: {
                    // Before API 26 cancellation is reported and the next entry starts at once,
                    // since no activity result will come.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:" + getContext().getPackageName())), request.requestCode);
                    } else {
                        request.callback.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
                        mRequest.remove(request);
                        requestPermissions();
                    }
                    break;
                }
                default: {
                    mRequest.remove(request);
                    TraceUtils.trace("requestPermissions with unknown permission=" + request.permissions[0]);
                    break;
                }
            }
        } else {
            // Below API 23 runtime permissions are granted at install, so the callback gets an
            // empty grantResults array.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mRequest.remove(request);
                request.callback.onRequestPermissionsResult(request.requestCode, request.permissions, new int[0]);
                return;
            }

            // 普通权限处理
            requestPermissions(request.permissions, request.requestCode);
        }
    }

    /**
     * Drops the call, with no callback, when the activity is inactive, the permissions are invalid
     * or the callback is null. Three calls in a row show the first request now and queue the other
     * two behind it.
     */
    public void requestPermissions(String[] permissions, int requestCode, AvoidOnRequestCallback callback) {
        if (!CommonUtils.isActivityActive(getActivity()) || !CommonUtils.isPermissionsValid(permissions) || callback == null) {
            return;
        }

        mRequest.add(new Request(requestCode, permissions, callback));
        // Size 1 means the list was empty before this add, so nothing was in progress.
        if (mRequest.size() == 1) {
            requestPermissions();
        }
    }
}
