// Stands in for the Youku app's service registry, not served. The Youku app's modules that register its services
// (data source, debug centre, launch) are not here: no service is found. The context is the app's.
package com.youku.service;

import android.content.Context;

import com.mivano.databox.library.AppContext;

public class YoukuService {
    public static Context context;

    static {
        try {
            context = AppContext.get();
        } catch (RuntimeException ignored) {
        }
    }

    public static <T> T getService(Class<T> service) {
        return null;
    }
}
