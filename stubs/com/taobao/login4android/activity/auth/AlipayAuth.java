// Stand-in for the sign-in SDK's payment-account sign-in, which Maven Central doesn't serve: the
// entry is never shown and a click starts no sign-in.
package com.taobao.login4android.activity.auth;

import android.view.View;

import androidx.fragment.app.Fragment;

public class AlipayAuth {
    public static void showAlipay(Fragment fragment, View entry, View divider) {
        entry.setVisibility(View.GONE);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public static void onAlipayLoginClick(Fragment fragment) {
    }
}
