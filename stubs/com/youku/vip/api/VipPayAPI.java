// Stands in for the Youku VIP pay API, not served: no payment channel is here, so the pay page doesn't open.
package com.youku.vip.api;

import android.app.Activity;

public class VipPayAPI {
    public static void goVipProductPayActivty(Activity activity) {
    }
}
