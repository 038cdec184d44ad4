// Stand-in for the third-party sign-in SDK, which Maven Central doesn't serve: hears how a
// sign-in ended.
package com.taobao.android.sns4android;

import com.ali.user.mobile.login.model.SNSSignInAccount;

public interface SNSSignInListener {
    void onSucceed(SNSSignInAccount account);

    void onError(String snsType, int code, String message);

    void onCancel(String snsType);
}
