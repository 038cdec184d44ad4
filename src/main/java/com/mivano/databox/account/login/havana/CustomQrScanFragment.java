/*
 * Customizes the login SDK's QR-scan screen: it supplies the app's own layout and hint icon,
 * applies dark-theme bar styling after the parent builds the views, and chooses the subtitle color
 * from the dark flag.
 */
package com.mivano.databox.account.login.havana;

import android.view.View;

import com.mivano.common.util.dark.DarkThemeManager;
import com.mivano.databox.account.R;
import com.taobao.login4android.scan.QrScanFragment;

public class CustomQrScanFragment extends QrScanFragment {
    @Override
    public int getLayoutContent() {
        return R.layout.activity_sdk_custom_qrcode_scan;
    }

    @Override
    public void initViews(View mainView) {
        super.initViews(mainView);
        // getActivity() returns null while the fragment is detached, so the styling is skipped
        // then.
        if (getActivity() != null) {
            DarkThemeManager.INSTANCE.setStatusBarAndNavigationBar(getActivity());
        }
    }

    @Override
    public int getHitImageResource() {
        return R.drawable.icon_qrcode_scan;
    }

    @Override
    public int getSubTitleTextColor(boolean dark) {
        // Returns a color resource id, not a resolved color.
        return dark ? R.color.ui_red_secondary : R.color.ui_context_secondary;
    }
}
