// Stands in for LoginHelper of the Youku middleware, not served: the application context that the sign-in
// helpers are called with.
package com.youku.middlewareservice.provider.login;

import android.content.Context;

import com.youku.middlewareservice.provider.app.AppKeyProvider;

public class LoginHelper {

    public static Context getContext() {
        return AppKeyProvider.getContext();
    }
}
