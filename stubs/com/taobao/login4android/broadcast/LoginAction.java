// Stand-in for the sign-in SDK's broadcast actions, which Maven Central doesn't serve.
package com.taobao.login4android.broadcast;

public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS,
    NOTIFY_LOGIN_CANCEL,
    NOTIFY_LOGIN_FAILED,
    NOTIFY_RESET_STATUS,
    NOTIFY_LOGOUT,
    NOTIFY_CHANGE_PASSWORD_SUCCESS,
    NOTIFY_CHANGE_MOBILE_SUCCESS,
    NOTIFY_BIND_MOBILE_SUCCESS
}
