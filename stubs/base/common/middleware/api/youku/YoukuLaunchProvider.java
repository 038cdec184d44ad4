// Stands in for YoukuLaunchProvider of base.common.middleware.api.youku, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.Map;

/**
 * Only declares methods, with no default bodies, so an implementation supplies every overload:
 * login, play and comment jumps, user channels, live, pay, web views, search and the main page.
 */
public interface YoukuLaunchProvider {
    void goLogin(Context context);

    void goLogin(Context context, String from);

    void goLoginForResult(Activity activity, int requestCode);

    void goLoginForResult(Activity activity, int requestCode, String from);

    void goDownloadPageInner(Context context, String url, String showId);

    void goPlay(Context context, String vid);

    void goPlay(Context context, String vid, String pid);

    void goPlayToComment(Context context, String vid, String plid);

    void goPlayToComment(Context context, String vid, String title, String plid, int point);

    void goPlayToComment(Context context, String vid, String title, String plid, int point, boolean isNoAdv, boolean isNoMid);

    void goPlay(Context context, Bundle bundle);

    void goPlay(Context context, String vid, String showName, int from, boolean sourceType, boolean isVerticalFlg, boolean isNoAdv, boolean isNoMid, String playlistId);

    void goUserChannel(Context context, String uid, String name, String sourceFrom);

    void goPlayLive(Context context, String liveId, String liveUrl, String liveImg);

    void goVipProductPayActivty(Activity activity);

    void goUCWebView(Context context, String url);

    void goUCWebView(Context context, String url, Bundle bundle);

    void goWindVaneWebView(Context context, String url);

    void goWindVaneWebView(Context context, String url, Bundle bundle);

    void goAdWebView(Context context, String jumpUrl, Map<String, String> trackUrlMap);

    void goWebView(Context context, String url, String title, boolean isBar, boolean isAdver);

    void goWebView(Context context, String url);

    void goInteractionWebViewForResult(Activity activity, String url, Bundle bundle, int requestCode);

    void goSearch(Context context, String keyword);

    void gotoUserChannel(Context context, String userId, String source, String sourceFrom);

    void navToMainPage(Context context, int state, Intent params);

    void navToMainPage(Context context, int state, Bundle params, String shareKey, boolean needReplaceAll);
}
