// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.adapter;

import android.app.Application;

import java.util.HashMap;

public class OtherAppApmInitiator {
    public void init(Application application, HashMap<String, Object> params) {
    }
}
