/*
 * Customises the SDK's account-and-password login screen. It uses its own layout, pans for the
 * keyboard, puts a back icon on the toolbar when one exists, shows a coloured register prompt and
 * sets a fixed area code. A register click opens the register page with the typed account. History
 * accounts show a masked name and a bundled placeholder avatar.
 */
package com.mivano.databox_sd_platform.SecondarySdk.login;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.ui.AliUserLoginFragment;
import com.ali.user.mobile.model.RegistParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.service.NavigatorService;
import com.ali.user.mobile.service.ServiceFactory;
import com.ali.user.mobile.utils.StringUtil;
import com.mivano.databox_sd_platform.R;

public class LoginCustomFragment extends AliUserLoginFragment {
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Without a toolbar the navigation icon is left unchanged.
        if (mUserLoginActivity.getToolbar() != null) {
            mUserLoginActivity.getToolbar().setNavigationIcon(R.drawable.aliuser_ic_actionbar_back);
        }
        Spanned spannable;
        // The two-argument fromHtml exists only from API 24 (N); older versions use the
        // one-argument form, which renders the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannable = Html.fromHtml("还没有账号？<font color=\"#FA6400\">立即注册</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannable = Html.fromHtml("还没有账号？<font color=\"#FA6400\">立即注册</font>");
        }
        mRegTV.setText(spannable);
        mRegionTV.setText(R.string.aliuser_area_code);
    }

    @Override
    public void onClick(View view) {
        // Same registration flow as the mobile login, except the account comes from the trimmed
        // mAccountET text.
        if (view.getId() == R.id.aliuser_reg_tv) {
            UserTrackAdapter.sendControlUT(getPageName(), "Button-Reg");
            RegistParam registParam = new RegistParam();
            registParam.registSite = getLoginSite();
            registParam.registAccount = mAccountET.getText().toString().trim();
            registParam.regFrom = DataProviderFactory.getDataProvider().getRegFrom();
            ServiceFactory.getService(NavigatorService.class).openRegisterPage(mAttachedActivity, registParam);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void switchToHistoryMode(HistoryAccount account) {
        // Uses userInputName rather than mobile. It sets the masked name and the avatar before
        // switching mode, and nothing changes when the masked name is empty.
        if (!isActivityAvaiable()) {
            return;
        }
        mCurrentSelectedAccount = account.userInputName;
        String strAccountName = StringUtil.hideAccount(mCurrentSelectedAccount);
        if (!TextUtils.isEmpty(strAccountName)) {
            mAccountTV.setText(strAccountName);
            updateAvatar(account.headImg);
            switchMode(isHistoryMode, account);
        }
    }

    @Override
    protected void updateAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            mAvatarIV.setImageResource(R.drawable.aliuser_placeholder_img);    // 直接给默认头像
        }
    }

    @Override
    protected int getLayoutContent() {
        return R.layout.custom_fragment_user_login;
    }
}
