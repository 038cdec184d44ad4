// Stand-in for the third-party sign-in SDK, which Maven Central doesn't serve: the base of one
// platform's sign-in, reporting to the listener set on it.
package com.taobao.android.sns4android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class SNSSignInAbstractHelper {
    protected SNSSignInListener snsSignInListener;

    public abstract void signIn(Activity activity);

    public abstract void signIn(Fragment fragment);

    public abstract void signOut(Activity activity);

    public abstract void signOut(Fragment fragment);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
