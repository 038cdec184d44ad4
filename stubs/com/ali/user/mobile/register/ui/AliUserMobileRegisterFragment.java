// Stand-in for the sign-in SDK's sign-up page, which Maven Central doesn't serve: no sign-up request
// is made from it here.
package com.ali.user.mobile.register.ui;

import com.ali.user.mobile.base.ui.BaseFragment;

public class AliUserMobileRegisterFragment extends BaseFragment {
    protected void registerAction() {
    }

    protected void generateProtocol() {
    }
}
