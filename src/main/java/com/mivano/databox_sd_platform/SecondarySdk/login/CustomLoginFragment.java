/*
 * Customises the SDK's mobile-number login screen. It uses its own layout, shows a fixed area
 * code, and spaces the number as it is typed. Registration goes either to the register page or,
 * when the SDK asks for it, straight to direct registration. History accounts show a masked
 * number, and any remote avatar is replaced by a bundled placeholder.
 */
package com.mivano.databox_sd_platform.SecondarySdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.ui.AliUserMobileLoginFragment;
import com.ali.user.mobile.model.RegistParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.service.NavigatorService;
import com.ali.user.mobile.service.ServiceFactory;
import com.ali.user.mobile.utils.StringUtil;
import com.mivano.databox_sd_platform.R;

public class CustomLoginFragment extends AliUserMobileLoginFragment {
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        mRegionTV.setText(R.string.aliuser_area_code);
        // The watcher re-spaces the number as digits are typed or deleted; see HavanaTextWatcher.
        mMobileET.addTextChangedListener(HavanaTextWatcher.getTextWatcher(mMobileET));
    }

    @Override
    protected void resizeMobileETPadding() {
        super.resizeMobileETPadding();
        // Waits for the next layout pass, then sets a fixed 49dp left padding and zero right
        // padding and keeps top and bottom. The listener removes itself, so this happens only
        // once.
        mRegionTV.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mRegionTV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                mMobileET.setPadding(dp2px(getActivity(), 49), mMobileET.getPaddingTop(), 0, mMobileET.getPaddingBottom());
                            }
                        });
    }

    @Override
    public void onClick(View view) {
        // The register link builds a RegistParam from the login site, the trimmed typed number and
        // the data provider's regFrom; any other click goes to the base class.
        if (view.getId() == R.id.aliuser_reg_tv) {
            UserTrackAdapter.sendControlUT(getPageName(), "Button-Reg");
            RegistParam registParam = new RegistParam();
            registParam.registSite = getLoginSite();
            registParam.registAccount = mMobileET.getText().toString().trim();
            registParam.regFrom = DataProviderFactory.getDataProvider().getRegFrom();
            ServiceFactory.getService(NavigatorService.class).openRegisterPage(mAttachedActivity, registParam);
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected int getLayoutContent() {
        return R.layout.custom_fragment_mobile_login;
    }

    /**
     * Scales by display density and truncates, so at density 2.0, 49dp gives 98px.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void switchToHistoryMode(final HistoryAccount account) {
        if (!isActivityAvaiable()) {
            return;
        }
        mCurrentSelectedAccount = account.mobile;
        String strMobilePhone = StringUtil.hideAccount(mCurrentSelectedAccount);
        if (!TextUtils.isEmpty(strMobilePhone)) {
            switchMode(isHistoryMode, account);
            if (!TextUtils.isEmpty(account.headImg)) {
                updateAvatar(account.headImg);
            }
            mMobileTV.setText(strMobilePhone);
            mSendSMSCodeBtn.setEnabled(true);
        }
    }

    @Override
    protected void updateAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            mAvatarIV.setImageResource(R.drawable.aliuser_placeholder_img);    // 直接给默认头像
        }
    }

    @Override
    public void onNeedReg(String registUrl, String mobile) {
        UserTrackAdapter.sendControlUT(getPageName(), "Button-AgreeReg");
        mMobileLoginPresenter.directRegister(mobile, false);
    }
}
