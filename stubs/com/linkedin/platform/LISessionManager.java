// Stands in for the LinkedIn SDK (com.linkedin.platform), which Maven Central here doesn't serve;
// no LinkedIn app or service is here, so authorisation always fails.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {
    private static LISessionManager sInstance;

    private LISession session;

    public static synchronized LISessionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LISessionManager();
        }
        return sInstance;
    }

    /** Asks for authorisation of scope; with no LinkedIn here the listener hears an error. */
    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        listener.onAuthError(new LIAuthError("LinkedIn is not available"));
    }

    public LISession getSession() {
        return session;
    }

    public void clearSession() {
        session = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
