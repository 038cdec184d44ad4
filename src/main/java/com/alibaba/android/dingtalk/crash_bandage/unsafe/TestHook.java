/*
 * Lets a caller swap a ViewRootImpl's traversal barrier token out through reflection and later
 * remove that barrier from the current thread's MessageQueue itself. Both steps do nothing unless
 * the static flag is on; modifyTraversalBarrierForException runs first, and its returned token is
 * what removeSyncBarrier expects.
 */
package com.alibaba.android.dingtalk.crash_bandage.unsafe;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.ViewRootImpl;

import com.alibaba.android.dingtalk.crash_bandage.CBLog;

import java.lang.reflect.Method;

public class TestHook {

    public static boolean sEnableModifyBarrierToken;

    public static void setEnableModifyBarrierToken(boolean enable) {
        sEnableModifyBarrierToken = enable;
    }

    /**
     * Returns the original token and stores Integer.MIN_VALUE in its place; returns -1 when
     * disabled or when the field cannot be read, leaving the field unchanged.
     */
    public static int modifyTraversalBarrierForException(ViewRootImpl viewRootImpl) {
        int originToken = -1;
        if (sEnableModifyBarrierToken) {
            CBLog.log("modifyTraversalBarrierForException");
            Integer token = (Integer) ReflectUtils.getInstance().getWithoutThrow(ViewRootImpl.class, "mTraversalBarrier", viewRootImpl);
            if (token == null) {
                return originToken;
            }
            originToken = token;
            ReflectUtils.getInstance().setWithoutThrow(ViewRootImpl.class, "mTraversalBarrier", viewRootImpl, Integer.MIN_VALUE);
            return originToken;
        } else {
            return originToken;
        }
    }

    public static void removeSyncBarrier(int token) {
        if (sEnableModifyBarrierToken) {
            CBLog.log("removeSyncBarrier, token = " + token);
            // Must run on the thread whose Looper queue holds the barrier; any exception from the
            // reflective call is logged and swallowed.
            MessageQueue messageQueue = getMessageQueue(Looper.myLooper());
            Method method = ReflectUtils.getInstance().getMethod(MessageQueue.class, "removeSyncBarrier", int.class);
            ReflectUtils.getInstance().invokeMethodNoThrow(method, messageQueue, token);
        }
    }

    public static MessageQueue getMessageQueue(Looper looper) {
        MessageQueue queue = null;
        // Looper.getQueue is public from API 23; older releases read the private mQueue field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            queue = looper.getQueue();
        } else {
            try {
                queue = (MessageQueue) ReflectUtils.getInstance().getWithoutThrow(looper.getClass(), "mQueue", looper);
            } catch (Exception e) {
                CBLog.log("[getMessageQueue] " + e.getLocalizedMessage(), e);
            }
        }
        return queue;
    }
}
