/*
 * Extends the mobile-number login screen with its own layout and a hint sized to 16dp. It also
 * wires the Alipay and QR login entries when the layout contains them, and hands coupon display to
 * LoginCouponHelper. Clicks on the Alipay entry and the login button go through addCheckAction
 * with an action constant rather than acting at once. goAlipay records a tracking event with a
 * fresh trace id and then starts Alipay login. When the activity asks for it, the back key shows a
 * keep-login dialog instead of leaving.
 */
package com.taobao.login4android.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.log.ApiReferer;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.ui.AliUserMobileLoginFragment;
import com.ali.user.mobile.login.ui.LoginClickAction;
import com.ali.user.mobile.model.LoginBaseParam;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.ui.ext.R;
import com.ali.user.mobile.ui.widget.BottomMenuFragment;
import com.ali.user.mobile.ui.widget.MenuItem;
import com.taobao.login4android.activity.auth.AlipayAuth;
import com.taobao.login4android.activity.auth.QrScan;
import com.taobao.login4android.config.LoginSwitch;
import com.taobao.login4android.uti.PrivacyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaobaoMobileLoginFragment extends AliUserMobileLoginFragment {

    protected TextView mAlipayLoginTV;
    protected View mQrDividerView;
    protected TextView mQrLoginTV;

    @Override
    public int getLayoutContent() {
        return R.layout.aliuser_fragment_mobile_login_tb;
    }

    @Override
    public void initViews(View mRootView) {
        super.initViews(mRootView);

        SpannableString hint = new SpannableString(getString(R.string.aliuser_mobile_hint));
        // The second argument true makes the 16 mean dp, so the hint size is set apart from the
        // input's text size. The span covers the whole hint.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        hint.setSpan(ass, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMobileET.setHint(new SpannedString(hint));

        mAlipayLoginTV = (TextView) mRootView.findViewById(R.id.ali_user_login_alipay_login_tv);
        // Both the Alipay and QR entries are optional in the layout. AlipayAuth and QrScan decide
        // how each entry is shown.
        if (mAlipayLoginTV != null) {
            mAlipayLoginTV.setOnClickListener(this);
            showAlipay();
        }

        mQrLoginTV = (TextView) mRootView.findViewById(R.id.aliuser_qrlogin_tv);
        mQrDividerView = mRootView.findViewById(R.id.aliuser_qrlogin_divider);
        if (mQrLoginTV != null) {
            setOnClickListener(mQrLoginTV);
            QrScan.showQrScan(mUserLoginActivity, mQrLoginTV, mQrDividerView);
        }

        LoginCouponHelper.handleCoupon(mRootView, mUserLoginActivity);
    }


    public void showAlipay() {
        AlipayAuth.showAlipay(this, mAlipayLoginTV, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The Alipay and login clicks are queued as check actions. Every other id falls through to
        // the base handler.
        if (id == R.id.ali_user_login_alipay_login_tv) {
            addCheckAction(LoginClickAction.ACTION_ALIPAY);
        } else if (id == R.id.aliuser_login_login_btn) {
            addCheckAction(LoginClickAction.ACTION_LOGIN);
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void goAlipay() {
        LoginBaseParam param = new LoginParam();
        // A new trace id is made on each click. Appending "" turns it into a string, so a null id
        // is logged as "null".
        param.sdkTraceId = ApiReferer.generateTraceId("asoLogin", getPageName());
        param.utPageName = getPageName();
        param.spm = getPageSpm();
        param.loginSourceType = "asoLogin";
        param.source = mSource;

        Map params = new HashMap();
        params.put("sdkTraceId", param.sdkTraceId + "");
        UserTrackAdapter.control(getPageName(), getPageSpm(), "loginAction", "", "asoLogin", params);

        AlipayAuth.onAlipayLoginClick(this);
    }

    @Override
    public void onDeleteAccount() {
        // When the multi-account page is enabled, account deletion here does nothing. Otherwise
        // the base behavior runs.
        if (!isMultiAccountPageEnable()) {
            super.onDeleteAccount();
        }
    }

    public static boolean isMultiAccountPageEnable() {
        // True only when LoginSwitch puts this install inside the A/B test region for this key.
        if (LoginSwitch.isInABTestRegion("enable_multi_account_new", 10000)) {
            return true;
        }
        return false;
    }

    @Override
    public void addMoreMenus(BottomMenuFragment bottomMenuFragment, List<MenuItem> mMenuItems) {
        PrivacyUtil.addMoreMenus(bottomMenuFragment, mMenuItems, this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press after showing the keep-login dialog. Otherwise
        // the base class decides.
        if (mUserLoginActivity != null && mUserLoginActivity.shouldShowLoginKeepDialog()) {
            KeepLoginDialogUtils.showKeepLoginDialog(mUserLoginActivity, getPageName());
            return true;
        }
        return super.onBackPressed();
    }
}
