// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the base of its screens.
package com.alibaba.security.biometrics.activity;

import android.app.Activity;

public class BaseAlBioActivity extends Activity {
}
