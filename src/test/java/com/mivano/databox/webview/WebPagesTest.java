/*
 * Drives the app's web-view screens through the same route URIs the app opens them by, under
 * Robolectric, and checks what each screen loads by reading the shadow WebView's last loaded URL.
 * Every test first signs in with AppRun.signIn, then opens its screen from the main screen through
 * open, which navigates the route and returns the started screen. The helpers play the web
 * engine's and the page script's part: loaded fires the client's start and finish callbacks,
 * bridgeCall and windVaneCall reach the native bridges by reflection and unwrap their answers, and
 * webView and dialog find the views to act on.
 */
package com.mivano.databox.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mivano.common.develop.DevEnvManager;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.navigation.Navigator;
import com.mivano.databox.pha.PHAActivity;
import com.mivano.databox.webview.bookmark.CollectWebViewActivity;
import com.mivano.databox.webview.jsbridge.BridgeWebViewActivity;
import com.mivano.databox.webview.windvane.ALCloudDriveBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Web pages in the app's web view, from the routes the app opens them by. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Put into routes only through Uri.encode, so its colon and slashes stay inside the route's
     * url parameter; the WindVane test also uses it as a page that must be refused.
     */
    private static final String PAGE = "https://test-one.example/help";

    @Test
    public void aWebPageOpensInTheWebViewAndAnswersItsBridgeCalls() throws Exception {
        MainActivity main = AppRun.signIn();
        BridgeWebViewActivity web = open(main, "smartdrive://webview?url=" + Uri.encode(PAGE), BridgeWebViewActivity.class);
        WebView view = webView(web.getWindow().getDecorView());
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // The get that follows uses the same appId and key, so its v1 can only come from this set.
        assertEquals("{\"result\":true}", bridgeCall(view, "biz.storage.setLocalStorage", "{\"appId\":\"a1\",\"key\":\"k\",\"value\":\"v1\"}"));
        assertEquals("{\"value\":\"v1\"}", bridgeCall(view, "biz.storage.getLocalStorage", "{\"appId\":\"a1\",\"key\":\"k\"}"));
        // Besides answering success, openLink starts a second web screen from this one for the
        // given URL, as checked just after.
        assertEquals("{\"success\":true}", bridgeCall(view, "biz.util.openLink", "{\"url\":\"https://test-one.example/next\"}"));
        BridgeWebViewActivity next = AppRun.started(web, BridgeWebViewActivity.class);
        assertEquals("https://test-one.example/next", shadowOf(webView(next.getWindow().getDecorView())).getLastLoadedUrl());

        // Offline, a page that starts loading gives way to the offline page that the app ships, which retries it.
        ConnectivityManager connectivity = web.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be put back right after the start callback,
        // leaving only that one call without a network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(view).getWebViewClient().onPageStarted(view, PAGE, null);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The offline page's URL names the page to retry in its url query parameter, and its last
        // path segment is an asset file name.
        Uri offline = Uri.parse(shadowOf(view).getLastLoadedUrl());
        assertEquals(PAGE, offline.getQueryParameter("url"));
        // Opening that name from the app's assets throws if no such asset exists, which fails the
        // test; the stream is closed at once because only its presence matters.
        web.getAssets().open(offline.getLastPathSegment()).close();
    }

    @Test
    public void aSmallWebAppIsDowngradedToTheWebView() {
        MainActivity main = AppRun.signIn();
        // pha=true appears twice: on the route, where it picks the small-web-app screen, and
        // inside the encoded page URL, which the downgrade strips.
        PHAActivity app = open(main, "smartdrive://webview?pha=true&url=" + Uri.encode("https://test-one.example/app?pha=true&tab=2"), PHAActivity.class);
        // The small-web-app screen closes itself, and the web screen is started from the main
        // screen instead.
        assertTrue(app.isFinishing());
        BridgeWebViewActivity web = AppRun.started(main, BridgeWebViewActivity.class);
        // Of the page's own query only tab=2 survives, so the pha flag goes without touching the
        // rest.
        assertEquals("https://test-one.example/app?tab=2", shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void aBookmarkedPageOpensFromTheBookmarks() {
        MainActivity main = AppRun.signIn();
        // enableFav=true in the route opens the bookmarking web screen rather than the plain one.
        CollectWebViewActivity web = open(main, "smartdrive://webview?enableFav=true&url=" + Uri.encode(PAGE), CollectWebViewActivity.class);
        WebView view = webView(web.getWindow().getDecorView());
        loaded(view, PAGE);
        ViewGroup actions = web.findViewById(R.id.layoutRight);
        // Of the two actions, the first toggles a bookmark on the current page and the second
        // opens the bookmark list, as the taps here use them.
        AppRun.waitFor("the bookmark actions", () -> actions.getChildCount() == 2);
        actions.getChildAt(0).performClick();
        // The list that the page's bookmarks come back in, fetched anew from the server after the add.
        AppRun.waitFor("the bookmark on the server", () -> web.collectViewModel.checkIsContainsUrl(PAGE, web.collectViewModel.getCollectModels().getValue()));

        // A different page is loaded so that PAGE coming back can only be due to tapping the
        // bookmark.
        view.loadUrl("https://test-one.example/other");
        loaded(view, "https://test-one.example/other");
        actions.getChildAt(1).performClick();
        DialogFragment list = dialog(web);
        RecyclerView items = list.requireDialog().findViewById(R.id.collectRecycler);
        // The adapter may be set after the dialog shows, so it is checked for null before the
        // single bookmark is counted.
        AppRun.waitFor("the bookmark in the list", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its row views only when laid out, so it is measured and laid out
        // before its first child is fetched; 1000 by 1000 pixels leaves room for the row.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        // The tap goes to the row's inner layoutCollection view, and the bookmarked URL loads back
        // into the same WebView.
        items.getChildAt(0).findViewById(R.id.layoutCollection).performClick();
        AppRun.idle();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // Tapped again on the bookmarked page, the bookmark goes.
        loaded(view, PAGE);
        // PAGE is bookmarked at this point, so the same first action now removes it.
        actions.getChildAt(0).performClick();
        AppRun.waitFor("the bookmark deleted", () -> !web.collectViewModel.checkIsContainsUrl(PAGE, web.collectViewModel.getCollectModels().getValue()));
        // The held list is cleared before getCollectList asks again, so the non-null check in the
        // wait is met only by the list that call brings back.
        web.collectViewModel._collectLiveData.setValue(null);
        web.collectViewModel.getCollectList();
        AppRun.waitFor("the server's list without it", () -> web.collectViewModel.getCollectModels().getValue() != null
                && web.collectViewModel.getCollectModels().getValue().isEmpty());
    }

    @Test
    public void authorisingAThirdPartyAppOpensItsPageAndHandsTheCodeToTheApp() {
        MainActivity main = AppRun.signIn();
        BridgeWebViewActivity web = open(main, "smartdrive://authorize?client_id=c1&redirect_uri=x", BridgeWebViewActivity.class);
        Uri page = Uri.parse(shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        // The authorize page keeps the route's client_id and adds source=app, both checked next.
        assertEquals("/o/oauth/authorize", page.getPath());
        assertEquals("c1", page.getQueryParameter("client_id"));
        assertEquals("app", page.getQueryParameter("source"));

        // The callback route carries the partner's bundle_id and the code the page issued.
        Navigator.navigate(web, Uri.parse("smartdrive://authorize/callback?client_id=c1&bundle_id=com.partner.app&code=C1"));
        // The partner screen's class name is the bundle_id followed by .ypauth.YPAuthActivity, and
        // the code goes in as the code extra; peekNextStartedActivity leaves the intent in place,
        // so repeated polls see the same one.
        AppRun.waitFor("the partner app's screen", () -> {
            Intent next = shadowOf(web).peekNextStartedActivity();
            return next != null && "com.partner.app.ypauth.YPAuthActivity".equals(next.getComponent().getClassName())
                    && "C1".equals(next.getStringExtra("code"));
        });
    }

    @Test
    public void theWindVaneBridgeGivesTheAccessTokenOnlyToTheAppsOwnPages() throws Exception {
        MainActivity main = AppRun.signIn();
        // A preview page on the host DevEnvManager reports is given the token, while PAGE gets the
        // error code 403.
        assertEquals("success", windVaneCall(main, DevEnvManager.getInstance().getPreviewHost() + "preview/in/doc/d1/f1?edit=true", "getAccessToken"));
        assertEquals("403", windVaneCall(main, PAGE, "getAccessToken"));
    }

    /** The screen that the app's route opens from the main screen. */
    static <T extends Activity> T open(MainActivity main, String route, Class<T> type) {
        Navigator.navigate(main, Uri.parse(route));
        return AppRun.started(main, type);
    }

    /** The web engine's part (not here): the page loaded has started and finished. */
    static void loaded(WebView view, String url) {
        // Start fires before finish, the order a real load has; idle then runs whatever the client
        // posted to the main thread.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        AppRun.idle();
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null if the tree has
     * none; callers pass a window's decor view.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls a native handler as the page's script does, and answers the result the page gets back. */
    static String bridgeCall(WebView view, String handler, String data) throws Exception {
        // The object the screen registered for page script under this name.
        Object bridge = shadowOf(view).getJavascriptInterface("WebViewJavascriptBridgeNative");
        // getDeclaredMethod looks only at the object's own class, and setAccessible lets a
        // non-public send be called.
        Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // The handler name doubles as the callback id, so the reply is matched to this call by its
        // responseId.
        send.invoke(bridge, handler, data, handler);
        AppRun.idle();
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // The reply reaches the page as a script call with one argument; this keeps the text
        // between the first opening and the last closing parenthesis.
        String message = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        // That argument is a quoted JSON string, so it is parsed once to a String and again to an
        // object.
        JSONObject reply = JSONObject.parseObject(JSONObject.parseObject(message, String.class));
        assertEquals(handler, reply.getString("responseId"));
        // responseData is itself JSON text; its result object is written back out compactly,
        // giving strings such as {"value":"v1"}.
        return JSONObject.parseObject(reply.getString("responseData")).getJSONObject("result").toJSONString();
    }

    /** Calls the WindVane bridge as a page loaded in its web view does, and answers "success" or the error the page gets. */
    static String windVaneCall(Activity activity, String page, String action) throws Exception {
        // A fresh view loaded with the given page, so each call is judged against its own page.
        WebView view = new WebView(activity);
        view.loadUrl(page);
        ALCloudDriveBridge bridge = new ALCloudDriveBridge();
        // The bridge is built outside any web view, so the mWebView field, declared on WVApiPlugin
        // rather than the subclass, is set by reflection.
        Field webView = WVApiPlugin.class.getDeclaredField("mWebView");
        webView.setAccessible(true);
        webView.set(bridge, view);
        // A one-slot array lets the anonymous callback write the answer; it stays null if neither
        // callback runs before execute returns.
        String[] answer = new String[1];
        bridge.execute(action, "{}", new WVCallBackContext() {
            @Override
            public void success(WVResult result) {
                answer[0] = "success";
            }

            @Override
            public void error(String code) {
                answer[0] = code;
            }
        });
        return answer[0];
    }

    /**
     * Polls until a child fragment of some top-level fragment is a DialogFragment whose dialog
     * exists; dialogs held directly by the activity's fragment manager are not looked at, and when
     * several match the last one wins.
     */
    static DialogFragment dialog(FragmentActivity activity) {
        DialogFragment[] found = new DialogFragment[1];
        AppRun.waitFor("a dialog", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null) {
                        found[0] = (DialogFragment) child;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
