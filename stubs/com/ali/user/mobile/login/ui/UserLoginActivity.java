// Stand-in for the sign-in SDK's own sign-in screen, which Maven Central doesn't serve: the app only
// tells it apart from its own screens and reads the remembered account; the stand-in never shows it.
package com.ali.user.mobile.login.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.ali.user.mobile.rpc.HistoryAccount;

public class UserLoginActivity extends AppCompatActivity {
    public HistoryAccount mHistoryAccount;

    public boolean shouldShowLoginKeepDialog() {
        return false;
    }
}
