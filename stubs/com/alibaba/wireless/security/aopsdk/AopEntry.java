// Stand-in for the security SDK's AOP entry, which Maven Central doesn't serve: the application hands it
// its base context first thing. The SDK's call guarding is what the replace.* stand-ins stand in for,
// so here it only keeps the context.
package com.alibaba.wireless.security.aopsdk;

import android.content.Context;

public class AopEntry {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
