/*
 * Sends in-process broadcasts that report the outcome of avatar picking, verification flows,
 * pattern and fingerprint setup, and log upload. Each method builds an Intent with a fixed action,
 * puts a long under "intent_key_seed" so a receiver can match the reply to the request it started,
 * adds result extras, and sends it through LocalBroadcastManager with the context from
 * ContextUtils. Only receivers registered with LocalBroadcastManager in this process get these,
 * and they must read the same keys.
 */
package com.mivano.databox.util;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.databox.account.login.iv.IVType;

public class BroadcastUtil {

    public static void sendPickUserAvatarEventBroadcast(String filePath, long requestCode) {
        Intent intent = new Intent("com.alibaba.yunpan.pick_use_avatar_event");
        intent.putExtra("intent_key_file_path", filePath);
        // The request code goes under the same "intent_key_seed" key that the other methods use
        // for the seed.
        intent.putExtra("intent_key_seed", requestCode);
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent);
    }

    public static void sendRpVerifyEventBroadcast(Boolean result, long seed) {
        Intent intent = new Intent("com.alibaba.yunpan.rp_verify");
        intent.putExtra("intent_key_seed", seed);
        // Unboxing a null Boolean throws NullPointerException here, before anything is sent; the
        // other methods unbox the same way.
        intent.putExtra("intent_status", result.booleanValue());
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent);
    }

    public static void sendPatternSettingEventBroadcast(Boolean success, long seed) {
        Intent intent = new Intent("com.alibaba.yunpan.pattern_setting");
        intent.putExtra("intent_key_seed", seed);
        // This result goes under "intent_success", while the verify broadcasts use
        // "intent_status", so receivers must read the key that belongs to each action.
        intent.putExtra("intent_success", success.booleanValue());
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent);
    }

    public static void sendFingerprintSettingEventBroadcast(Boolean success, long seed) {
        Intent intent = new Intent("com.alibaba.yunpan.fingerprint_setting");
        intent.putExtra("intent_key_seed", seed);
        intent.putExtra("intent_success", success.booleanValue());
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent);
    }

    public static void sendIvVerifyEventBroadcast(Boolean result, IVType type, String ivToken, long seed) {
        Intent intent = new Intent("com.alibaba.yunpan.iv_verify");
        intent.putExtra("intent_key_seed", seed);
        intent.putExtra("intent_status", result.booleanValue());
        intent.putExtra("intent_type", type);
        // A null token still adds the key, with a null value.
        intent.putExtra("intent_result", ivToken);
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent);
    }

    public static void sendUploadLogEventBroadcast(Boolean success, String url, String error, @Nullable Long seed) {
        Intent intent = new Intent("com.alibaba.yunpan.upload_log");
        // With no seed the key is left out completely, so a receiver that filters by seed cannot
        // match this broadcast.
        if (seed != null) {
            intent.putExtra("intent_key_seed", seed);
        }
        intent.putExtra("intent_success", success.booleanValue());
        intent.putExtra("intent_key_url", url);
        intent.putExtra("intent_error", error);
        LocalBroadcastManager.getInstance(ContextUtils.getContext()).sendBroadcast(intent);
    }
}
