// Stand-in for the sign-in SDK's session manager, which Maven Central doesn't serve: the session
// that Login hands out. The test user signs in with no phone number, so mLoginPhone stays null.
package com.taobao.login4android.session;

public abstract class SessionManager implements ISession {
    public String mLoginPhone;
}
