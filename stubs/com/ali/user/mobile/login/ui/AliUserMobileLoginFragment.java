// Stand-in for the sign-in SDK's SMS sign-in page, which Maven Central doesn't serve: no sign-in
// request is made from it here.
package com.ali.user.mobile.login.ui;

import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.ui.widget.BottomMenuFragment;
import com.ali.user.mobile.ui.widget.MenuItem;

import java.util.List;

public class AliUserMobileLoginFragment extends BaseFragment implements View.OnClickListener {
    protected TextView mMobileET;
    protected String mSource;

    @Override
    public void onClick(View v) {
    }

    protected void setOnClickListener(View view) {
        view.setOnClickListener(this);
    }

    protected void addCheckAction(int action) {
    }

    public void goAlipay() {
    }

    public String getPageSpm() {
        return null;
    }

    public void addMoreMenus(BottomMenuFragment bottomMenuFragment, List<MenuItem> menuItems) {
    }

    public boolean onBackPressed() {
        return false;
    }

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
