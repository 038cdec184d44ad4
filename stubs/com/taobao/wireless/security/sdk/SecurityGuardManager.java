// Stands in for the security guard SDK's manager (com.taobao.wireless.security.sdk), which Maven
// Central doesn't serve. No security guard is installed here: getInstance answers null, and the
// app goes on without its components.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {

    public static IInitializeComponent getInitializer() {
        return context -> -1;
    }

    public static SecurityGuardManager getInstance(Context context) {
        return null;
    }

    public Object getInterface(Class<?> componentClass) {
        return null;
    }

    /** No static data store is installed here. */
    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return null;
    }
}
