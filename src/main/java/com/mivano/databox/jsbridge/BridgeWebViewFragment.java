/*
 * Hosts a JavaScript-bridge WebView inside a fragment and configures it from fragment arguments.
 * newInstance packs the title, URL, inline HTML and flags into a Bundle. onCreate reads the flags,
 * and onViewCreated configures the WebView, wires the plugin handler to the bridge and then loads
 * the content. Menu, activity-result and back-press events are passed to the plugin handler or the
 * WebView. webPluginHandler is only assigned in onViewCreated, so the callbacks that use it assume
 * the view has already been created.
 */
package com.mivano.databox.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.biz.BaseFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import org.jetbrains.annotations.NotNull;

import java.nio.charset.StandardCharsets;

import unnamed.Logger;
import unnamed.UserAgentUtil;
import unnamed.WebBridgeBinder;
import unnamed.WebPluginHandler;

/**
 * The hosting Context must be a BaseActivity, because onAttach casts it to one and fails with
 * ClassCastException otherwise.
 */
public class BridgeWebViewFragment extends BaseFragment {

    /**
     * onProgressChanged hides the progress bar once the reported progress reaches this value.
     */
    public static final int PROGRESS_COMPLETE = 100;

    private static final String logTag = BridgeWebViewFragment.class.getSimpleName();

    /**
     * newInstance writes arguments under these keys, and readArguments and loadContent read them
     * back, so any rename must change both sides.
     */
    public static final String KEY_LOAD_URL = "loadUrl";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_EXTRA_TITLE = "extra_title";
    public static final String KEY_EXTRA_SHOW_TITLE = "extra_show_title";
    public static final String KEY_EXTRA_SHOW_PROJECT_MENU = "extra_show_project_menu";
    public static final String KEY_EXTRA_DISABLE_JWT_AUTH = "extra_disable_jwt_auth";
    public static final String KEY_EXTRA_TRANSPARENT_BACKGROUND = "extra_transparentBackground";

    private boolean showTitle = false;
    private String title;

    private boolean showProjectMenu = false;
    private boolean transparentBackground = false;

    private BaseActivity hostActivity;
    public BridgeWebView webView;
    public ProgressBar progressBar;
    /**
     * Assigned in onViewCreated and used by the menu and activity-result callbacks.
     */
    private WebPluginHandler webPluginHandler;
    /**
     * Holds the origin and callback from the most recent geolocation prompt. A new prompt
     * overwrites the previous pair.
     */
    private String geoOrigin;
    private GeolocationPermissions.Callback geoCallback;

    /**
     * Must run after onCreateView has assigned webView, and before loadContent so that the page
     * loads with these settings and clients in place.
     */
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setUserAgentString(UserAgentUtil.getUserAgent());

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // No access to local files
        webView.getSettings().setAllowFileAccess(false);
        // Allow passive mixed content so images and media in the page load
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Overrides the page-finished and URL-routing hooks. Other behaviour stays with
        // BridgeWebViewClient through the super calls.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The activity may die while the page loads.
                Activity activity = getActivity();
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                // Title handling depends on showTitle and title, which readArguments set in
                // onCreate before the view exists.
                if (!showTitle) {
                    return;
                }
                // An explicit title wins over the page's own title. With a null or empty title
                // argument and a page titled "Report", the activity title becomes "Report".
                activity.setTitle(TextUtils.isEmpty(title) ? view.getTitle() : title);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                String message = "url: " + url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto: and tel: links go to the system through an ACTION_VIEW intent. Returning
                // true stops the WebView from navigating even when no app can handle the link, in
                // which case the failure is only logged.
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        if (getActivity() != null) {
                            getActivity().startActivity(intent);
                        }
                    } catch (ActivityNotFoundException ex) {
                        Logger.error("BridgeWebViewFragment", "shouldOverrideUrlLoading", "", ex.getMessage());
                    }
                    return true;
                }
                // All other URLs follow BridgeWebViewClient's own handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                String message = "progress=" + progress;

                // The bar is shown five points ahead of the real progress. A report of 40 draws
                // 45, a report of 95 draws 100, and a report of 100 hides the bar.
                if (progress < PROGRESS_COMPLETE) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress + 5);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                geoOrigin = origin;
                geoCallback = callback;
            }
        });

        // Download requests are not handled in the WebView and are passed to openInBrowser.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openInBrowser(url, userAgent, contentDisposition, mimetype, contentLength);
        });
    }

    /**
     * With no arguments, every flag keeps its false default and title stays null.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        title = arguments.getString(KEY_EXTRA_TITLE);
        showTitle = arguments.getBoolean(KEY_EXTRA_SHOW_TITLE);
        showProjectMenu = arguments.getBoolean(KEY_EXTRA_SHOW_PROJECT_MENU);
        transparentBackground = arguments.getBoolean(KEY_EXTRA_TRANSPARENT_BACKGROUND);
    }

    private void applyBackground() {
        if (transparentBackground) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only the URL is used. It is opened as a browsable ACTION_VIEW intent, and if no app can
     * handle it the error is logged and nothing else happens.
     */
    private void openInBrowser(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Logger.error("BridgeWebViewFragment", "openInBrowser", "", ex.getMessage());
        }
    }

    /**
     * If both a URL and inline content are present, both loads are issued in that order, so the
     * inline HTML is requested last. The inline HTML is passed to loadData as base64.
     */
    private void loadContent() {
        // Each load is guarded by containsKey. newInstance only stores the URL and content keys
        // when they are non-null, so getString returns a value whenever its key is present.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_LOAD_URL)) {
                webView.loadUrl(args.getString(KEY_LOAD_URL));
            }
            if (args.containsKey(KEY_CONTENT)) {
                // The HTML is encoded as UTF-8 bytes and then as unpadded Base64 to suit
                // loadData's "base64" encoding argument.
                webView.loadData(Base64.encodeToString(args.getString(KEY_CONTENT).getBytes(StandardCharsets.UTF_8),
                        Base64.NO_PADDING), "text/html", "base64");
            }
        }
    }

    /**
     * Null loadUrl or content values are left out of the Bundle so that loadContent skips them.
     * title is always stored, even when null, and the page title then takes its place.
     */
    public static BridgeWebViewFragment newInstance(String title, String loadUrl, String content, boolean showTitle,
                                                    boolean showProjectMenu,
                                                    boolean disableJwtAuth,
                                                    boolean transparentBackground) {
        BridgeWebViewFragment fragment = new BridgeWebViewFragment();
        Bundle args = new Bundle();
        if (loadUrl != null) {
            args.putString(KEY_LOAD_URL, loadUrl);
        }
        if (content != null) {
            args.putString(KEY_CONTENT, content);
        }

        args.putString(KEY_EXTRA_TITLE, title);
        args.putBoolean(KEY_EXTRA_SHOW_TITLE, showTitle);
        args.putBoolean(KEY_EXTRA_SHOW_PROJECT_MENU, showProjectMenu);
        args.putBoolean(KEY_EXTRA_DISABLE_JWT_AUTH, disableJwtAuth);
        args.putBoolean(KEY_EXTRA_TRANSPARENT_BACKGROUND,transparentBackground);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns true when the WebView moved back in its own history. Returns false so the caller can
     * handle the back press itself when there is no page to go back to.
     */
    public boolean handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super, and relies on webPluginHandler having been created in onViewCreated.
        webPluginHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.hostActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are read here, before onCreateView and onViewCreated, so applyBackground and
        // the WebView clients see their final values.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bridge_webview, container, false);
        // The layout must contain a BridgeWebView with id bridgeWebView and a ProgressBar with id
        // progressBarIndicator, or the casts and later calls fail.
        webView = (BridgeWebView) rootView.findViewById(R.id.bridgeWebView);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarIndicator);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Replaces the current page with a blank one before the view hierarchy is torn down.
            webView.loadUrl("about:blank");
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The plugin handler receives menu events only when the project menu is off. The home item
        // finishes the host activity in every case, and the result always comes from super.
        if (!this.showProjectMenu) {
            webPluginHandler.onOptionsItemSelected(item);
        }

        if (item.getItemId() == android.R.id.home) {
            hostActivity.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Mirrors onOptionsItemSelected: the plugin handler fills the menu only when the project
        // menu is off.
        if (!showProjectMenu) {
            webPluginHandler.onPrepareOptionsMenu(menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Configuration comes first, then the background, then the handler is created and bound
        // with the host activity. The content loads last so that the page starts with the bridge
        // already in place.
        initWebView();
        applyBackground();
        this.webPluginHandler = new WebPluginHandler(webView);
        new WebBridgeBinder(hostActivity, this).bind(webPluginHandler);

        loadContent();
    }
}
