// Stand-in for the sign-in SDK's one-key (carrier) sign-in page, which Maven Central doesn't serve:
// there is no carrier number here, so the protocol title and link stay empty.
package com.ali.user.mobile.login.ui;

import com.ali.user.mobile.base.ui.BaseFragment;

public class OneKeyLoginFragment extends BaseFragment {
    protected String mProtocolTitle = "";
    protected String mProtocolUrl = "";

    protected void onOneKeyLogin() {
    }

    protected void generateProtocol() {
    }
}
