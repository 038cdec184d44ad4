/*
 * Lists the images and videos taken at one address, as a DiscoveryImageListActivity set up for
 * location tracking. start passes the address both as the page title and under its own key.
 * onCreate reads the address back and at once runs a search for files whose address matches it.
 * The adapter and the file-click handler add the location name or the file id to analytics events,
 * and the ivMoreLeft view is hidden.
 */
package com.mivano.databox.biz.discovery.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.DiscoveryImageListActivity;
import com.mivano.databox.biz.discovery.DiscoveryImageListAdapter;
import com.mivano.databox.biz.search.FilterCategory;
import com.mivano.databox.idl.object.file.FileObject;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnalyticsTracker;

public class LocationImageListActivity extends DiscoveryImageListActivity {
    private static final String KEY_LOCATION_ADDRESS = "key_location_address";

    private String locationAddress;

    public static void start(Context context, String locationAddress) {
        Intent intent = new Intent(context, LocationImageListActivity.class);
        // The same address doubles as the title under key_title.
        intent.putExtra("key_title", locationAddress);
        intent.putExtra(KEY_LOCATION_ADDRESS, locationAddress);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before loadLocationImages, whose query is built from it.
        locationAddress = getIntent().getStringExtra(KEY_LOCATION_ADDRESS);

        loadLocationImages();
    }

    @Override
    public String getPageTrackId() {
        return "smartdrive.b77742668";
    }

    @Override
    public String getPageName2() {
        return "Page_image_list_for_location";
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.ivMoreLeft).setVisibility(View.GONE);
    }

    @NotNull
    @Override
    public DiscoveryImageListAdapter createAdapter() {
        // Starts from the base adapter and changes only its tracking page, its exposure event and
        // an extra location_name parameter.
        DiscoveryImageListAdapter adapter = super.createAdapter();

        adapter.setPageName("Page_image_list_for_location");
        adapter.setExposureEvent("Exposure-image_list_for_location");

        Map<String, String> extendParameters = new HashMap<>();
        extendParameters.put("location_name", locationAddress);
        adapter.setExtraParams(extendParameters);

        return adapter;
    }

    @Override
    public void onFileClicked(@NotNull FileObject file) {
        // The base click handling runs first; the detail click is then tracked with the file's id.
        super.onFileClicked(file);

        AnalyticsTracker.trackEvent(
                getPageTrackId(),
                getPageName2(),
                "Button-click_detail",
                new HashMap<String, String>() {
                    {
                        put("file_id", file.getFileId());
                    }
                }
        );
    }

    /**
     * Searches images and videos whose address equals locationAddress; an address X gives the
     * query address = 'X', with backslashes and quotes in X escaped by a backslash.
     */
    private void loadLocationImages() {
        searchFiles(
                "address = '" + escapeQueryValue(locationAddress) + "'",
                FilterCategory.IMAGES_AND_VIDEOS,
                false
        );
    }

    /**
     * Backslashes are doubled first, so the backslashes added before quotes are not doubled again.
     * For example, a\b'c becomes a\\b\'c. In the other order, a'c would become a\'c and then
     * a\\'c. A null address returns null, which the concatenation in loadLocationImages turns into
     * the text null.
     */
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }
}
