/*
 * Shows the discovery page's quick-access tiles: ID, screenshots, favorites, and recent images,
 * videos, documents and audio. Once the view exists, each tile gets a click handler and an
 * exposure event. A click first reports an analytics click carrying a short name, then forwards
 * the tapped view to the listener. The listener is taken in onCreate from the parent fragment, and
 * only if that parent implements QuickAccessListener. Hosted anywhere else, the fragment still
 * reports clicks but opens nothing.
 */
package com.mivano.databox.biz.discovery.quickaccess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivano.databox.R;

import java.util.HashMap;

import unnamed.AnalyticsTracker;

public class QuickAccessFragment extends Fragment {

    /**
     * Null unless the parent fragment implements QuickAccessListener; every click handler checks
     * it before use.
     */
    private QuickAccessListener listener;
    private RelativeLayout quickAccessIdLayout;
    private RelativeLayout screenshotsLayout;
    private RelativeLayout favoritesLayout;
    private RelativeLayout recentImagesLayout;
    private RelativeLayout recentVideosLayout;
    private RelativeLayout recentDocsLayout;
    private RelativeLayout recentAudiosLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery_quick_access, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups run here, after onCreateView has inflated the layout, because findViewById needs
        // the inflated view.
        initViews(view);
    }

    private void initViews(View view) {
        quickAccessIdLayout = view.findViewById(R.id.quick_access_id);
        screenshotsLayout = view.findViewById(R.id.quick_access_screenshots);
        favoritesLayout = view.findViewById(R.id.quick_access_favorite);
        recentImagesLayout = view.findViewById(R.id.quick_access_recent_images);
        recentVideosLayout = view.findViewById(R.id.quick_access_recent_videos);
        recentDocsLayout = view.findViewById(R.id.quick_access_recent_docs);
        recentAudiosLayout = view.findViewById(R.id.quick_access_recent_audios);
        // Each tile pairs a click handler with an exposure event under Page_discovery. Exposure
        // names differ from click names: the screenshots tile logs
        // Exposure-quick_access_screenshot here but quick_access_name screenshots on click.
        quickAccessIdLayout.setOnClickListener(this::onIdClicked);
        AnalyticsTracker.trackExposure(quickAccessIdLayout, "Page_discovery", "Exposure-quick_access_id");

        screenshotsLayout.setOnClickListener(this::onScreenshotsClicked);
        AnalyticsTracker.trackExposure(screenshotsLayout, "Page_discovery", "Exposure-quick_access_screenshot");

        favoritesLayout.setOnClickListener(this::onFavoritesClicked);
        AnalyticsTracker.trackExposure(favoritesLayout, "Page_discovery", "Exposure-quick_access_favorite");

        recentImagesLayout.setOnClickListener(this::onPicturesClicked);
        AnalyticsTracker.trackExposure(recentImagesLayout, "Page_discovery", "Exposure-quick_access_recent_image");

        recentVideosLayout.setOnClickListener(this::onVideosClicked);
        AnalyticsTracker.trackExposure(recentVideosLayout, "Page_discovery", "Exposure-quick_access_recent_video");

        recentDocsLayout.setOnClickListener(this::onDocumentsClicked);
        AnalyticsTracker.trackExposure(recentDocsLayout, "Page_discovery", "Exposure-quick_access_recent_file");

        recentAudiosLayout.setOnClickListener(this::onAudioClicked);
        AnalyticsTracker.trackExposure(recentAudiosLayout, "Page_discovery", "Exposure-quick_access_recent_audio");
    }

    /**
     * Reporting runs before the listener check, so clicks are logged even when no listener is set.
     */
    private void onIdClicked(View view) {
        reportClick("id");
        if (listener != null) {
            listener.onId(view);
        }
    }

    private void onScreenshotsClicked(View view) {
        reportClick("screenshots");
        if (listener != null) {
            listener.onScreenshots(view);
        }
    }

    private void onFavoritesClicked(View view) {
        reportClick("favorites");
        if (listener != null) {
            listener.onFavorites(view);
        }
    }

    private void onPicturesClicked(View view) {
        reportClick("pictures");
        if (listener != null) {
            listener.onPictures(view);
        }
    }

    private void onVideosClicked(View view) {
        reportClick("videos");
        if (listener != null) {
            listener.onVideos(view);
        }
    }

    private void onDocumentsClicked(View view) {
        reportClick("documents");
        if (listener != null) {
            listener.onDocuments(view);
        }
    }

    private void onAudioClicked(View view) {
        reportClick("audio");
        if (listener != null) {
            listener.onAudio(view);
        }
    }

    /**
     * Fixed analytics code and page name that reportClick sends with every click.
     */
    public String getSpmCode() {
        return "smartdrive.b62980589";
    }

    public String getPageName() {
        return "Page_discovery";
    }

    /**
     * Sends one Button-click_quick_access event. The anonymous HashMap subclass holds a single
     * quick_access_name entry, such as pictures for the recent images tile.
     */
    public void reportClick(String quickAccessName) {
        AnalyticsTracker.trackClick(getSpmCode(), getPageName(), "Button-click_quick_access",
                new HashMap<String, String>() {{
                    put("quick_access_name", quickAccessName);
                }});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the listener is in place before any tile exists to
        // be clicked.
        Fragment fragment = getParentFragment();
        if (fragment instanceof QuickAccessListener) {
            this.listener = (QuickAccessListener) fragment;
        }
    }

    /**
     * Callbacks from the tiles to the host, one per tile, each receiving the tapped tile view.
     */
    public interface QuickAccessListener {
        void onPictures(View view);

        void onVideos(View view);

        void onFavorites(View view);

        void onDocuments(View view);

        void onId(View view);

        void onAudio(View view);

        void onScreenshots(View view);
    }
}
