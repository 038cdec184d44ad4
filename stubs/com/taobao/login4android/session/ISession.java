// Stand-in for the sign-in SDK's session, which Maven Central doesn't serve.
package com.taobao.login4android.session;

public interface ISession {
    long getLoginTime();

    long getSessionExpiredTime();

    boolean checkSessionValid();

    String getSsoToken();

    String getUserId();

    void injectCookie(String[] cookies, String[] domains, boolean commit);
}
