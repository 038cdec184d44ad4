// Stand-in for the sign-in SDK's scan page (scanning another device's sign-in code), which Maven
// Central doesn't serve: no camera scan runs here.
package com.taobao.login4android.scan;

import com.ali.user.mobile.base.ui.BaseFragment;

public class QrScanFragment extends BaseFragment {
    public int getHitImageResource() {
        return 0;
    }

    public int getSubTitleTextColor(boolean dark) {
        return 0;
    }
}
