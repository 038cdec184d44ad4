/*
 * Supplies the layout, hint image and subtitle colour resources that the inherited QrScanFragment
 * asks its subclasses for, so its scan screen uses this app's own resources.
 */
package com.mivano.databox.biz.login.havana;

import com.mivano.databox.R;
import com.taobao.login4android.scan.QrScanFragment;

public class CustomQrScanFragment extends QrScanFragment {

    @Override
    public int getLayoutContent() {
        return R.layout.activity_sdk_custom_qrcode_scan;
    }

    @Override
    public int getHitImageResource() {
        return R.drawable.icon_qrcode_scan;
    }

    @Override
    public int getSubTitleTextColor(boolean isRedBg) {
        // The red secondary colour is used only when the caller reports a red background; any
        // other background gets the context secondary colour.
        return isRedBg ? R.color.ui_red_secondary : R.color.ui_context_secondary;
    }
}
