// Stand-in for the sign-in SDK's settings registry, which Maven Central doesn't serve: it holds the
// app's settings (DefaultTaobaoAppProvider) once set.
package com.ali.user.mobile.app.dataprovider;

import android.app.AppGlobals;
import android.content.Context;

import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class DataProviderFactory {
    private static DefaultTaobaoAppProvider dataProvider = new DefaultTaobaoAppProvider();

    public static DefaultTaobaoAppProvider getDataProvider() {
        return dataProvider;
    }

    public static void setDataProvider(DefaultTaobaoAppProvider provider) {
        if (provider != null) {
            dataProvider = provider;
        }
    }

    public static Context getApplicationContext() {
        return AppGlobals.getInitialApplication();
    }
}
