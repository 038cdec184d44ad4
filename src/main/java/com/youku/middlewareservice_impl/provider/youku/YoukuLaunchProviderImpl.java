/*
 * Turns navigation requests into app launches. Login screens open through PassportServiceManager,
 * but only when YoukuUtil.checkClickEvent(500) returns true. Play, download, live and personal
 * channel pages are opened by building a youku scheme URI, adding extras, and passing both to Nav.
 * Web views are handed to WebViewUtils, AdUtils or the Weex launcher. Every play method ends with
 * removeTransitionInLowTierDevice. Main-page navigation uses the application context when the
 * caller passes null.
 */
package com.youku.middlewareservice_impl.provider.youku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import base.common.core.device.DeviceTierChecker;
import base.common.middleware.api.app.AppKeyProvider;
import base.common.middleware.api.youku.YoukuLaunchProvider;

import com.taobao.android.nav.Nav;
import com.taobao.android.nav.NavUri;
import com.youku.android.homepagemgr.MainPageNavUtils;
import com.youku.android.ykadsdk.utils.AdUtils;
import com.youku.interaction.utils.WebViewUtils;
import com.youku.service.passport.PassportServiceManager;
import com.youku.service.util.YoukuUtil;
import com.youku.vip.api.VipPayAPI;
import com.youku.weex.YKWXUtils;

import java.util.Map;

public class YoukuLaunchProviderImpl implements YoukuLaunchProvider {

    @Override
    public void goLogin(Context context) {
        // Passes an empty string as the source, so the same check as the two-argument form
        // applies.
        goLogin(context, "");
    }

    @Override
    public void goLogin(Context context, String from) {
        // If checkClickEvent(500) returns false, the request is dropped silently and the caller
        // gets no signal either way.
        if (YoukuUtil.checkClickEvent(500)) {
            PassportServiceManager.getInstance().startLoginActivity(context, from);
        }
    }

    @Override
    public void goLoginForResult(Activity activity, int requestCode) {
        goLoginForResult(activity, requestCode, "");
    }

    @Override
    public void goLoginForResult(Activity activity, int requestCode, String from) {
        if (YoukuUtil.checkClickEvent(500)) {
            PassportServiceManager.getInstance().startLoginActivityForResult(activity, requestCode, from);
        }
    }

    @Override
    public void goDownloadPageInner(Context context, String url, String showId) {
        Bundle extras = new Bundle();
        extras.putString("go", url);
        extras.putString("showid", showId);
        Nav.from(context).withExtras(extras).toUri("youku://download");
    }

    @Override
    public void goPlay(Context context, String vid) {
        goPlay(context, vid, null);
    }

    @Override
    public void goPlay(Context context, String vid, String pid) {
        // Building the extras through an Intent produces a Bundle with both keys. A null pid is
        // stored as a null playlist_id entry; it is not left out.
        Bundle bundle = new Intent().putExtra("video_id", vid).putExtra("playlist_id", pid).getExtras();
        Nav.from(context).withExtras(bundle).toUri(NavUri.scheme("youku").host("play"));
        // Runs after Nav because overridePendingTransition applies to the transition that was just
        // started.
        removeTransitionInLowTierDevice(context);
    }

    @Override
    public void goPlayToComment(Context context, String vid, String plid) {
        Intent intent = new Intent();
        intent.putExtra("video_id", vid);
        intent.putExtra("detail_action", "startComment");
        // playlist_id and lastViewVid are added only when plid is not empty, and lastViewVid
        // repeats the video id.
        if (!TextUtils.isEmpty(plid)) {
            intent.putExtra("playlist_id", plid);
            intent.putExtra("lastViewVid", vid);
        }
        Nav.from(context).withExtras(intent.getExtras()).toUri(NavUri.scheme("youku").host("play"));
        removeTransitionInLowTierDevice(context);
    }

    @Override
    public void goPlayToComment(Context context, String vid, String title, String plid, int point) {
        Intent intent = new Intent();
        intent.putExtra("video_id", vid);
        intent.putExtra("title", title);
        intent.putExtra("detail_action", "startComment");
        intent.putExtra("point", point);
        if (!TextUtils.isEmpty(plid)) {
            intent.putExtra("playlist_id", plid);
            intent.putExtra("lastViewVid", vid);
        }
        Nav.from(context).withExtras(intent.getExtras()).toUri(NavUri.scheme("youku").host("play"));
        removeTransitionInLowTierDevice(context);
    }

    @Override
    public void goPlayToComment(Context context, String vid, String title, String plid, int point, boolean isNoAdv, boolean isNoMid) {
        Intent intent = new Intent();
        intent.putExtra("video_id", vid);
        intent.putExtra("title", title);
        intent.putExtra("detail_action", "startComment");
        intent.putExtra("point", point);
        if (!TextUtils.isEmpty(plid)) {
            intent.putExtra("playlist_id", plid);
            intent.putExtra("lastViewVid", vid);
        }
        // Flags are put only when true, so a false value leaves the key absent instead of storing
        // false.
        if (isNoAdv) {
            intent.putExtra("isNoAdv", isNoAdv);
        }
        if (isNoMid) {
            intent.putExtra("isNoMid", isNoMid);
        }
        Nav.from(context).withExtras(intent.getExtras()).toUri(NavUri.scheme("youku").host("play"));
        removeTransitionInLowTierDevice(context);
    }

    @Override
    public void goPlay(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller's bundle goes to Nav as it is, so it carries whatever keys the caller chose.
        Nav.from(context).withExtras(bundle).toUri(NavUri.scheme("youku").host("play"));
        removeTransitionInLowTierDevice(context);
    }

    @Override
    public void goPlay(Context context, String vid, String showName, int from, boolean sourceType, boolean isVerticalFlg, boolean isNoAdv, boolean isNoMid, String playlistId) {
        Intent intent = new Intent();
        // sourceType is stored under isPay and from under point. playlistId is stored later under
        // the from key.
        intent.putExtra("title", showName)
                .putExtra("video_id", vid)
                .putExtra("point", from)
                .putExtra("isPay", sourceType);

        // isVerticalFlg is stored under isDirectHorizontal, and only when it is true.
        if (isVerticalFlg) {
            intent.putExtra("isDirectHorizontal", isVerticalFlg);
        }
        if (isNoAdv) {
            intent.putExtra("isNoAdv", isNoAdv);
        }
        if (isNoMid) {
            intent.putExtra("isNoMid", isNoMid);
        }
        intent.putExtra("from", playlistId);
        Nav.from(context).withExtras(intent.getExtras()).toUri(NavUri.scheme("youku").host("play"));
        removeTransitionInLowTierDevice(context);
    }

    public final void removeTransitionInLowTierDevice(Context context) {
        // The "!= false" part is just the instanceof test. Both conditions must hold, so a
        // non-activity context such as the application context keeps its default animation.
        // Passing 0, 0 gives no enter or exit animation.
        if (DeviceTierChecker.isLowTierDevice() && context instanceof Activity != false) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void goUserChannel(Context context, String uid, String name, String sourceFrom) {
        // name is not passed on; only uid and sourceFrom reach the personal channel URI.
        goPersonChannel(context, uid, sourceFrom);
    }

    @Override
    public void goPlayLive(Context context, String liveId, String liveUrl, String liveImg) {
        Bundle bundle = new Bundle();
        bundle.putString("liveid", liveId);
        bundle.putString("liveurl", liveUrl);
        bundle.putString("liveimg", liveImg);
        Nav.from(context).withExtras(bundle).toUri("youku://playlive");
    }

    @Override
    public void goVipProductPayActivty(Activity activity) {
        VipPayAPI.goVipProductPayActivty(activity);
    }

    @Override
    public void goUCWebView(Context context, String url) {
        WebViewUtils.launchUCWebView(context, url);
    }

    @Override
    public void goUCWebView(Context context, String url, Bundle bundle) {
        WebViewUtils.launchUCWebView(context, url, bundle);
    }

    @Override
    public void goWindVaneWebView(Context context, String url) {
        WebViewUtils.launchWindVaneWebView(context, url);
    }

    @Override
    public void goWindVaneWebView(Context context, String url, Bundle bundle) {
        WebViewUtils.launchWindVaneWebView(context, url, bundle);
    }

    @Override
    public void goAdWebView(Context context, String jumpUrl, Map<String, String> trackUrlMap) {
        // The second and fourth arguments are empty strings; only the jump URL and the tracking
        // map come from the caller.
        AdUtils.navToPicWebView(context, "", jumpUrl, "", trackUrlMap);
    }

    @Override
    public void goWebView(Context context, String url, String title, boolean isBar, boolean isAdver) {
        Bundle bundle = new Bundle();
        // Weex URLs are launched through YKWXUtils with the title and a null last argument. Other
        // URLs get a bundle holding url, title and isAdver.
        if (YKWXUtils.isWeexUrl(url)) {
            YKWXUtils.launchWeex(context, url, title, null);
        } else {
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putBoolean("isAdver", isAdver);
            WebViewUtils.launchInteractionWebView(context, url, bundle);
        }
    }

    @Override
    public void goWebView(Context context, String url) {
        // Defaults: a null title, with isBar and isAdver both false.
        goWebView(context, url, null, false, false);
    }

    @Override
    public void goInteractionWebViewForResult(Activity activity, String url, Bundle bundle, int requestCode) {
        WebViewUtils.launchInteractionWebViewForResult(activity, url, bundle, requestCode);
    }

    @Override
    public void goSearch(Context context, String keyword) {
        com.youku.util.YoukuUtil.goSearch(context, keyword);
    }

    @Override
    public void gotoUserChannel(Context context, String userId, String source, String sourceFrom) {
        // source is not passed on; this follows the same path as goUserChannel.
        goPersonChannel(context, userId, sourceFrom);
    }

    @Override
    public void navToMainPage(Context context, int state, Intent params) {
        // Replaces a null context with AppKeyProvider.getContext(), so callers without an activity
        // can still navigate.
        if (context == null) {
            context = AppKeyProvider.getContext();
        }
        MainPageNavUtils.navToMainPage(context, state, params);
    }

    @Override
    public void navToMainPage(Context context, int state, Bundle params, String shareKey, boolean needReplaceAll) {
        // Same null-context substitution as the three-argument navToMainPage.
        if (context == null) {
            context = AppKeyProvider.getContext();
        }
        MainPageNavUtils.navToMainPage(context, state, params, shareKey, needReplaceAll);
    }

    public final void goPersonChannel(Context context, String userId, String from) {
        Uri.Builder uriBuilder = Uri.parse("youku://personalchannel/openpersonalchannel").buildUpon();
        if (!TextUtils.isEmpty(userId)) {
            uriBuilder.appendQueryParameter("uid", userId);
        }
        if (!TextUtils.isEmpty(from)) {
            uriBuilder.appendQueryParameter("source_from", from);
        }
        Uri personalUri = uriBuilder.build();
        // No extras are set; everything travels in the URI query.
        Nav.from(context).toUri(personalUri);
    }
}
