package com.taobao.taopai.embed;

import com.taobao.login4android.Login;
import com.taobao.taopai.common.ITPLoginAdapter;

/**
 * A login adapter that asks the app's sign-in session for the user.
 */
public class TBLoginAdapter implements ITPLoginAdapter {

    @Override
    public String getUserId() {
        String userId = Login.getUserId();
        return userId == null ? "" : userId;
    }
}
