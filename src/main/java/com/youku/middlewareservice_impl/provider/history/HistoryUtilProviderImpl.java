/*
 * Opens the history page, or first starts login when remote config says history needs a login. The
 * check reads config and login state again on each call.
 */
package com.youku.middlewareservice_impl.provider.history;

import android.content.Context;

import service.config.ConfigProxy;
import app.core.middleware.service.history.HistoryUtilProvider;

import com.taobao.android.nav.Nav;
import com.youku.usercenter.passport.api.Passport;

public class HistoryUtilProviderImpl implements HistoryUtilProvider {
    public static final String HISTORY_JUMP_URL = "youku://usercenter/openHistory";

    public void jumpHistory(Context context) {
        // The config default of "1" means an unset key requires login. Any value other than
        // exactly "1" skips the login step.
        boolean isHistoryFirstLogin = "1".equals(ConfigProxy.getConfig("usercenter_config", "historyFirstLogin", "1"));
        boolean isLogin = Passport.isLogin();

        //配置要求先登录且未登录时拉起登录，否则直接跳转历史页
        if (isHistoryFirstLogin && !isLogin) {
            String spm = "home_topbar_history_require_login";
            // The spm string tags where the login request came from. After login, this method does
            // not navigate to history.
            Passport.startLoginActivity(context, spm);
        } else {
            Nav.from(context).toUri(HISTORY_JUMP_URL);
        }
    }
}
