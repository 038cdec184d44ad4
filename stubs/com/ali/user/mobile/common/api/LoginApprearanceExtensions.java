// Stand-in for the sign-in SDK's appearance settings, which Maven Central doesn't serve: the
// choices that an app sets or overrides (its own pages among them), with the SDK's defaults.
package com.ali.user.mobile.common.api;

public class LoginApprearanceExtensions {
    public boolean needToolbar = true;
    public Class<?> uccHelper;
    public Class<?> fullyCustomizedOneKeyLoginFragment;
    public Class<?> fullyCustomizeLoginFragment;
    public Class<?> fullyCustomizeMobileLoginFragment;
    public Class<?> fullyCustomizeMobileRegisterFragment;
    public Class<?> fullyCustomizedScanFragment;
    public Class<?> fullyCustomizeGuideFragment;

    public boolean needLoginBackButton() {
        return true;
    }

    public boolean needRegister() {
        return true;
    }
}
