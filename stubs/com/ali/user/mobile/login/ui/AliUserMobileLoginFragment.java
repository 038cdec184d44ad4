// Stand-in for the sign-in SDK's SMS sign-in page, which Maven Central doesn't serve: no sign-in
// request is made from it here.
package com.ali.user.mobile.login.ui;

import android.widget.TextView;

import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.rpc.HistoryAccount;

public class AliUserMobileLoginFragment extends BaseFragment {
    protected TextView mMobileET;

    protected void addControl(String controlName) {
        UserTrackAdapter.sendControlUT(getPageName(), controlName);
    }

    protected void onLoginAction() {
    }

    protected void onDeleteAccount() {
    }

    protected void deleteAccount(HistoryAccount account) {
    }

    protected void switchToPwdLogin() {
    }
}
