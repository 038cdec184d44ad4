// Stands in for the sign-in SDK's post-login handler (com.ali.user.mobile.webview): holds the
// callback that the page shown after sign-in reports to.
package com.ali.user.mobile.webview;

import com.ali.user.mobile.filter.LoginFilterCallback;

public class LoginPostHandler {
    public static LoginFilterCallback sCallback;
}
