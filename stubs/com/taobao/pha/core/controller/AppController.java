// Stands in for the PHA SDK (com.taobao.pha, not served): the controller of one app. The
// engine that renders an app's pages is not here, so on create the app is downgraded through its
// host, which opens the url the app's own way.
package com.taobao.pha.core.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.taobao.pha.core.PHAContainerType;

public class AppController {
    public interface IPageView {
        View getView();
    }

    public static class PageFragment extends Fragment {
        public IPageView getPageView() {
            return null;
        }
    }

    public static class PageViewController {
        public PageFragment getPageFragment() {
            return null;
        }
    }

    private final Context context;
    private final String manifestUrl;
    private final PHAContainerType containerType;
    private final IFragmentHost fragmentHost;
    private final int manifestUriHashCode;

    public AppController(Context context, String manifestUrl, PHAContainerType containerType,
                         IFragmentHost fragmentHost, int manifestUriHashCode) {
        this.context = context;
        this.manifestUrl = manifestUrl;
        this.containerType = containerType;
        this.fragmentHost = fragmentHost;
        this.manifestUriHashCode = manifestUriHashCode;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentHost.downgrade(Uri.parse(manifestUrl), true, DowngradeType.ENGINE_UNAVAILABLE);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public PageViewController getCurrentPageViewController() {
        return null;
    }

    public Uri getManifestUri() {
        return Uri.parse(manifestUrl);
    }
}
