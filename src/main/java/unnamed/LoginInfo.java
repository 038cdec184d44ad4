package unnamed;

/**
 * The signed-in user and when the session began.
 */
public class LoginInfo {
    private final String mUserId;
    private final long mLoginTime;

    public LoginInfo(String userId, long loginTime) {
        mUserId = userId;
        mLoginTime = loginTime;
    }

    public String getUserId() {
        return mUserId;
    }

    public long getLoginTime() {
        return mLoginTime;
    }
}
