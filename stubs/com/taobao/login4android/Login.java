// Stand-in for the sign-in SDK's entry point, which Maven Central doesn't serve: there is no
// sign-in service here, so no session is ever valid and a sign-in never starts.
package com.taobao.login4android;

import android.content.Context;
import android.os.Bundle;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.session.ISession;

public class Login {
    public static final ISession session = new ISession() {
        @Override
        public long getLoginTime() {
            return 0;
        }

        @Override
        public long getSessionExpiredTime() {
            return 0;
        }

        @Override
        public boolean checkSessionValid() {
            return false;
        }
    };

    /**
     * Keeps the app's settings, which the sign-in pages read; no service is set up.
     */
    public static void init(Context context, String utdid, String version, LoginEnvType envType,
                            DefaultTaobaoAppProvider provider) {
        DataProviderFactory.setDataProvider(provider);
    }

    public static void login(boolean showLoginUI) {
    }

    public static void login(boolean showLoginUI, Bundle bundle) {
    }

    public static void logout() {
    }

    public static boolean checkSessionValid() {
        return session.checkSessionValid();
    }

    public static String getExtJson() {
        return null;
    }

    public static boolean isQRLoginUrl(String url) {
        return false;
    }

    public static void qrLogin(Context context, String url) {
    }
}
