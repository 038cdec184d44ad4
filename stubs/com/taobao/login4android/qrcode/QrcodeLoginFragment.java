// Stand-in for the sign-in SDK's QR-code sign-in page, which Maven Central doesn't serve: no QR
// code is fetched here.
package com.taobao.login4android.qrcode;

import com.ali.user.mobile.base.ui.BaseFragment;

public class QrcodeLoginFragment extends BaseFragment {
}
