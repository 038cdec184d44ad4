// Stands in for the Taobao service registry, not served. It binds the app modules' AIDL services, none of which is
// here: no service is found.
package com.taobao.android.service;

import android.content.Context;

public class Services {
    public static <T> T get(Context context, Class<T> service) {
        return null;
    }
}
