// Stand-in for the sign-in SDK's password sign-in page, which Maven Central doesn't serve: no
// sign-in request is made from it here.
package com.ali.user.mobile.login.ui;

import android.widget.TextView;

import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.rpc.HistoryAccount;

public class AliUserLoginFragment extends BaseFragment {
    protected TextView mAccountET;

    protected void onLoginAction() {
    }

    protected void onDeleteAccount() {
    }

    protected void deleteAccount(HistoryAccount account) {
    }

    protected void switchMode(boolean isHistoryMode, HistoryAccount historyAccount) {
    }

    protected void switchToSmsLogin() {
    }
}
