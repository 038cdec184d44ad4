// Stand-in for the sign-in SDK's session manager, which Maven Central doesn't serve: the session
// that Login hands out. The test user signs in with no phone number, so mLoginPhone stays null.
package com.taobao.login4android.session;

import android.content.Context;

import com.taobao.login4android.Login;

public abstract class SessionManager implements ISession {
    public String mLoginPhone;

    public static SessionManager getInstance(Context context) {
        return (SessionManager) Login.session;
    }

    @Override
    public String getUserId() {
        return Login.getUserId();
    }

    /** The stand-in keeps no web cookies of the SDK's server. */
    @Override
    public void injectCookie(String[] cookies, String[] domains, boolean commit) {
    }
}
