/*
 * Throttles repeated permission requests per request code and permission set. The public
 * shouldIntercept finds or creates the RequestFlow for that pair and asks the RequestFlow overload
 * whether to block. It records the current time only when the request passes. A request is blocked
 * once two earlier ones are recorded and either the latest was under five seconds ago or more than
 * three fall within the last minute.
 */
package com.alibaba.android.dingtalk.permission.compat.control;

import android.Manifest;
import android.os.SystemClock;
import android.util.SparseArray;

import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.FeatureUtils;
import com.alibaba.android.dingtalk.permission.compat.util.rimet.TraceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RequestFlowControl {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the constructed
     * object visible to every thread.
     */
    public static volatile RequestFlowControl sInstance;

    /**
     * Per request code, the flows seen so far. The list is held only weakly, so after garbage
     * collection the next call starts with an empty history.
     */
    public final SparseArray<WeakReference<List<RequestFlow>>> mRequestFlows = new SparseArray<>(10);
    /**
     * A set made up only of these permissions is never throttled or recorded.
     */
    public final Set<String> mWhiteList = new HashSet<>(8);

    private RequestFlowControl() {
        mWhiteList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mWhiteList.add(Manifest.permission.READ_PHONE_STATE);
        mWhiteList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static RequestFlowControl getInstance() {
        if (sInstance == null) {
            synchronized (RequestFlowControl.class) {
                if (sInstance == null) {
                    sInstance = new RequestFlowControl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the first flow whose permissions CommonUtils.equalsIgnoreSort accepts, or null for a
     * null or empty list or no match.
     */
    public final RequestFlow getRequestFlow(List<RequestFlow> requestFlows, String[] permissions) {
        if (requestFlows != null && !requestFlows.isEmpty()) {
            for (RequestFlow requestFlow : requestFlows) {
                if (CommonUtils.equalsIgnoreSort(requestFlow.permissions, permissions)) {
                    return requestFlow;
                }
            }
        }

        return null;
    }

    public synchronized boolean shouldIntercept(String name, int requestCode, String[] permissions) {
        // With the feature switch off, every request passes and nothing is recorded.
        if (!FeatureUtils.isFeatureOpen("permission_flow_control_enabled")) {
            return false;
        }

        // A null permissions array also passes unrecorded.
        if (permissions != null && !mWhiteList.containsAll(Arrays.asList(permissions))) {
            WeakReference<List<RequestFlow>> requestFlowsReference = mRequestFlows.get(requestCode);
            List<RequestFlow> requestFlows;
            if (requestFlowsReference != null && requestFlowsReference.get() != null) {
                requestFlows = requestFlowsReference.get();
            } else {
                requestFlows = new ArrayList<>();
                mRequestFlows.put(requestCode, new WeakReference<>(requestFlows));
            }

            RequestFlow requestFlow = getRequestFlow(requestFlows, permissions);
            if (requestFlow == null) {
                requestFlow = new RequestFlow(permissions);
                requestFlows.add(requestFlow);
            }

            if (shouldIntercept(requestFlow)) {
                String message = "It's too frequent to shouldIntercept permissions, "
                        + "name=" + name + ", permissions=" + Arrays.toString(permissions);
                TraceUtils.trace(message);
                return true;
            }

            // Blocked attempts are not recorded, so they do not extend the window.
            requestFlow.countPlus();
        }

        return false;
    }

    /**
     * Worked example with times {0, 10000}: at now 12000 the gap of 2000 is under 5000, so the
     * request is blocked. At now 20000 both times are within a minute, so counting is 2 and it is
     * not blocked. Old times are pruned only when the five-second check passes.
     */
    public final boolean shouldIntercept(RequestFlow requestFlow) {
        if (requestFlow == null) {
            return false;
        }

        if (requestFlow.times.size() <= 1) {
            return false;
        }

        long rightNow = SystemClock.elapsedRealtime();
        long lastTime = requestFlow.times.get(requestFlow.times.size() - 1);
        if (rightNow - lastTime < 5000) {
            return true;
        }

        // Drop requests older than a minute and count the rest
        int counting = 0;
        for (Iterator<Long> iterator = requestFlow.times.iterator(); iterator.hasNext(); ) {
            long time = iterator.next();
            if (rightNow - time < 60000) {
                counting++;
            } else {
                iterator.remove();
            }
        }
        return counting > 3;
    }
}
