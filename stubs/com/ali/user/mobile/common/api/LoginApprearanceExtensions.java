// Stand-in for the sign-in SDK's appearance settings, which Maven Central doesn't serve: the
// choices that an app overrides, with the SDK's defaults.
package com.ali.user.mobile.common.api;

public class LoginApprearanceExtensions {
    public boolean needLoginBackButton() {
        return true;
    }

    public boolean needRegister() {
        return true;
    }
}
