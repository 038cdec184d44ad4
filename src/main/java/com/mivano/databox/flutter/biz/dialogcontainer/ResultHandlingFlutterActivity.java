/*
 * Turns results from activities started by this Flutter container into broadcasts, one kind per
 * request code. Only RESULT_OK with non-null data is forwarded, and the superclass still receives
 * every result afterwards.
 */
package com.mivano.databox.flutter.biz.dialogcontainer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivano.databox.account.login.iv.IVType;
import com.mivano.databox.flutter.container.DTFlutterActivity;
import com.mivano.databox.util.BroadcastUtil;

/**
 * Handles activity results here and sends each result in a broadcast.
 */
public class ResultHandlingFlutterActivity extends DTFlutterActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The seed from the result is sent with every broadcast. When the extra is absent, the
            // current time in milliseconds is used instead.
            long seed = data.getLongExtra("intent_key_seed", System.currentTimeMillis());
            if (requestCode == 10113) {
                String path = data.getStringExtra("path");
                // An empty or missing path sends no broadcast. The other codes always broadcast,
                // using false when their status extra is missing.
                if (!TextUtils.isEmpty(path)) {
                    BroadcastUtil.sendPickUserAvatarEventBroadcast(path, seed);
                }
            } else if (requestCode == 10114) {
                boolean status = data.getBooleanExtra("result_key_status", false);
                BroadcastUtil.sendRpVerifyEventBroadcast(status, seed);
            } else if (requestCode == 10115) {
                boolean status = data.getBooleanExtra("result_key_success", false);
                BroadcastUtil.sendPatternSettingEventBroadcast(status, seed);
            } else if (requestCode == 10116) {
                boolean status = data.getBooleanExtra("result_key_success", false);
                BroadcastUtil.sendFingerprintSettingEventBroadcast(status, seed);
            } else if (requestCode == 10117) {
                boolean status = data.getBooleanExtra("result_key_status", false);
                // The type and token are passed on as read and are null when their extras are
                // missing.
                IVType ivType = (IVType) data.getSerializableExtra("result_key_type");
                String ivToken = data.getStringExtra("result_key_token");
                BroadcastUtil.sendIvVerifyEventBroadcast(status, ivType, ivToken, seed);
            }
        }
        // This runs for every result, including ignored ones, so the superclass handling always
        // follows any broadcast.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
