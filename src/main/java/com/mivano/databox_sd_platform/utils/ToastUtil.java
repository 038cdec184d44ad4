/*
 * Shows short centered toasts in a custom layout, cancelling the previous one, and drops any text
 * already shown in the last INTERVAL milliseconds. Show times are kept per text in a SoftHashMap,
 * so once the collector clears it a text can show again at once.
 */
package com.mivano.databox_sd_platform.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivano.databox_sd_platform.R;

public class ToastUtil {
    private final static long INTERVAL = 3000;
    private static Toast toast;
    private static final SoftHashMap<String, Long> softHashMap = new SoftHashMap<>();

    @SuppressLint("InflateParams")
    public static void toastNoAppName(Context activity, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        long lastTime = softHashMap.containsKey(content) ? softHashMap.get(content) : 0;
        long currentTime = System.currentTimeMillis();
        // With INTERVAL 3000, text shown at 10000 is skipped at 12999 and shown again at 13000.
        if (currentTime >= lastTime + INTERVAL) {
            if (toast != null) {
                toast.cancel();
            }
            if (activity != null) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.toast_public, null);
                TextView tv = ll.findViewById(R.id.toast_tv);
                tv.setText(content);
                toast = new Toast(activity);
                toast.setView(ll);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                // Recorded only after a toast really shows; with a null context nothing is timed.
                softHashMap.put(content, currentTime);
            }
        }
    }

}
