/*
 * Hides the login back button and the register entry by returning false for both SDK appearance
 * flags.
 */
package com.mivano.databox.account.login.havana;

import com.ali.user.mobile.common.api.LoginApprearanceExtensions;

public class LoginApprearanceExtensionsCustom extends LoginApprearanceExtensions {
    @Override
    public boolean needLoginBackButton() {
        return false;
    }

    @Override
    public boolean needRegister() {
        return false;
    }
}
