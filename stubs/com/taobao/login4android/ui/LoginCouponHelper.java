// Stand-in for the sign-in SDK's sign-in coupon banner, which Maven Central doesn't serve: no
// coupon is fetched, so none is shown.
package com.taobao.login4android.ui;

import android.app.Activity;
import android.view.View;

public class LoginCouponHelper {
    public static void handleCoupon(View rootView, Activity activity) {
    }
}
