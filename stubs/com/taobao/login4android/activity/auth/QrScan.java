// Stand-in for the sign-in SDK's QR sign-in, which Maven Central doesn't serve: the entry is never
// shown.
package com.taobao.login4android.activity.auth;

import android.app.Activity;
import android.view.View;

public class QrScan {
    public static void showQrScan(Activity activity, View entry, View divider) {
        entry.setVisibility(View.GONE);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }
}
