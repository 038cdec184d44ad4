package unnamed;

import com.taobao.login4android.Login;

/**
 * The account of the signed-in user.
 */
public class AccountManager {

    /** The signed-in user, or null when no one is signed in. */
    public static CurrentUser getCurrentUser() {
        return Login.checkSessionValid() ? new CurrentUser(Login.getUserId()) : null;
    }

    public static class CurrentUser {
        private final String mUserId;

        CurrentUser(String userId) {
            mUserId = userId;
        }

        public String getUserId() {
            return mUserId;
        }

        /** Ends this user's session. */
        public void onLogout() {
            Login.logout();
        }
    }
}
