/*
 * Passes picked-image results from two request codes on to PickImageHelper, each tagged with a
 * seed from the result intent.
 */
package com.mivano.databox.flutter.biz.dialogcontainer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivano.databox.flutter.container.DTFlutterActivity;

import unnamed.PickImageHelper;

public class PickImageDTFlutterActivity extends DTFlutterActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with data are forwarded.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Defaults to the current time when the intent carries no seed.
            long seed = data.getLongExtra("intent_key_seed", System.currentTimeMillis());
            // Code 10113 passes a non-empty path; code 10114 passes a status that defaults to
            // false.
            if (requestCode == 10113) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    PickImageHelper.onPathPicked(path, seed);
                }
            } else if (requestCode == 10114) {
                boolean result = data.getBooleanExtra("result_key_status", false);
                PickImageHelper.onPickResult(result, seed);
            }
        }
        // Every result still reaches the superclass after the forwarding above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
