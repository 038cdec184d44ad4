// Stand-in for the Doraemon SDK's navigator, which Maven Central doesn't serve: the calls the app
// makes on it. An implementation is registered with Doraemon as "NAVIGATOR".
package com.alibaba.doraemon.navigator;

import android.content.Context;

public interface Navigator {
    Navigator from(Context context);

    void to(String url);

    void to(String url, String pkg);

    void to(String url, IntentRewriter rewriter);

    boolean to(String url, String pkg, String category, IntentRewriter rewriter);

    boolean to(String url, String pkg, IntentRewriter rewriter);

    void loginFinshAndForward();

    void setLoginProcesser(Authenticator auth);

    void setPageSwitchListener(PageSwitchListener listener);
}
