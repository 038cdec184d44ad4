package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;
import com.taobao.login4android.Login;

/**
 * The app's context and its signed-in user.
 */
public class AppContext {
    private static final AppContext sInstance = new AppContext();

    public static AppContext getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return Doraemon.getContext();
    }

    /** The signed-in user's session, or null when no one is signed in. */
    public LoginInfo getLoginInfo() {
        if (!Login.checkSessionValid()) {
            return null;
        }
        return new LoginInfo(Login.getUserId(), Login.session.getLoginTime());
    }
}
