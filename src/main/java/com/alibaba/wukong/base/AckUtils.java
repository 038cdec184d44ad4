/*
 * Null-tolerant helpers that answer push and sync acknowledgements: each method does nothing when
 * given a null callback or ack, and otherwise forwards success or failure. For push callbacks, a
 * success ack is sent only when forced or when AuthService reports a logged-in user. Otherwise the
 * problem is logged once and turned into a failure with reason "not login".
 */
package com.alibaba.wukong.base;

import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.sync.SyncAck;
import com.selrovel.idl.client.push.ReceiverMessageHandler;
import com.selrovel.protocol.core.Constants;

/**
 * Properly send wukong ack.
 *
 */
public class AckUtils {

    /**
     * Uses the login-checked path, so a logged-out user gets a failure instead of success.
     */
    public static void ackSuccess(ReceiverMessageHandler.AckCallback callback) {
        ackSuccess(callback, false);
    }

    public static void ackFailed(ReceiverMessageHandler.AckCallback callback, String reason) {
        if (callback != null) {
            callback.failed(reason);
        }
    }

    public static void ackFailed(ReceiverMessageHandler.AckCallback callback, Constants.Status status, String reason) {
        if (callback != null) {
            callback.failed(status, reason);
        }
    }

    public static void ackSuccess(ReceiverMessageHandler.AckCallback callback, boolean forceAck) {
        if (callback != null) {
            // forceAck skips the login check entirely and always acknowledges success.
            if (forceAck) {
                callback.success();
                return;
            }

            if (AuthService.getInstance().isLogin()) {
                callback.success();
            } else {
                TraceUtils.errorOnce("[TAG] WK ack", "[Auth] ack fail not login",
                                     "base");
                callback.failed("not login");
            }
        }
    }

    public static void ackSuccess(SyncAck ack) {
        if (ack != null) {
            ack.success();
        }
    }

    public static void ackFail(SyncAck ack, String reason) {
        if (ack != null) {
            ack.failed(reason);
        }
    }
}
