// Stands in for the privacy-permission SDK (com.alibaba.wireless.aliprivacyext, not served): no
// permission records are kept here.
package com.alibaba.wireless.aliprivacyext;

import android.app.Application;

public class AliPrivacy {
    public static void init(Application application) {
    }
}
