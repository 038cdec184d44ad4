// Stand-in for the sign-in SDK's page navigator, which Maven Central doesn't serve.
package com.ali.user.mobile.service;

import android.content.Context;
import android.os.Bundle;

public interface NavigatorService {
    void openLoginPage(Context context, String loginParam, Bundle bundle);
}
