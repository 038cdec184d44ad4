/*
 * Shows the discovery page's location section: a map preview with gestures turned off and a
 * horizontal list of city tags. Both are fed by a LocationPresenter through the
 * LocationContract.LocationView callbacks. onViewCreated builds the views and map, then creates
 * the presenter and asks it to load address groups; the presenter answers by drawing groups,
 * moving the camera and replacing tags. Tapping a tag hands it back to the presenter, while the
 * View all header and the map cover both open the full locations map. A parent fragment
 * implementing ParentListener hears about tag updates and empty results.
 */
package com.mivano.databox.biz.discovery.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.mivano.databox.biz.discovery.location.tags.LocationTagsAdapter;
import com.mivano.databox.idl.model.ListAddressGroupModel;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.LocationContract;
import unnamed.LocationMarkerHelper;
import unnamed.LocationPresenter;
import unnamed.Navigator;

public class DiscoveryLocationFragment extends Fragment implements LocationContract.LocationView {

    public View container;
    private MapView mapView;
    private AMap map;
    private UiSettings uiSettings;
    private LocationContract.Presenter presenter;
    private LinearLayoutManager layoutManager;
    public RecyclerView tagsRecyclerView;
    public LocationTagsAdapter tagsAdapter;
    /**
     * Set in onCreate only when the parent fragment implements ParentListener; otherwise it stays
     * null and its notifications are skipped.
     */
    public ParentListener parentListener;
    private TextView viewAllView;
    private View mapCoverView;

    public interface ParentListener {
        void onRefreshStarted();

        void onTagsUpdated();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = getParentFragment();
        if (fragment instanceof ParentListener) {
            parentListener = (ParentListener) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discovery_location, container, false);

        AnalyticsTracker.trackExposure(
                rootView,
                "Page_discovery",
                "Exposure-discovery_location",
                "Exposure-discovery_location"
        );

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view, savedInstanceState);
        // The presenter is created after initViews, so the map and tag adapter that the view
        // callbacks use already exist when loading starts.
        initPresenter();

        presenter.loadAddressGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each fragment lifecycle step is forwarded to the MapView; in onPause and onDestroyView
        // the map is called before the fragment's own super call.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view rather than the fragment, because every onViewCreated
        // runs initMap and gets a new MapView.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void showAddressGroup(double latitude, double longitude, ListAddressGroupModel group) {
        LocationMarkerHelper.drawAddressGroup(getContext(), map, mapView, latitude, longitude, group);
    }

    @Override
    public void onLocationsEmpty() {
        if (parentListener != null) {
            parentListener.onRefreshStarted();
        }
    }

    @Override
    public void showTags(List<String> cities) {
        tagsAdapter.replaceTags(cities);
        if (parentListener != null) {
            parentListener.onTagsUpdated();
        }
    }

    @Override
    public void moveCameraTo(double latitude, double longitude) {
        container.setVisibility(View.VISIBLE);
        // Adding 0.8 degrees to the latitude centres the camera north of the target, so at zoom 7
        // the target sits below the middle of the preview. For a latitude of 30.0, the centre is
        // 30.8.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude + 0.8, longitude), 7));
    }

    @Override
    public void trackLocationEvent(String eventKey, String location) {
        // The double-brace HashMap is an anonymous subclass whose initializer adds the single
        // location entry.
        AnalyticsTracker.trackEvent(getTrackingPageId(), getPageName(), eventKey, new HashMap<String, String>() {
            {
                put("location", location);
            }
        });
    }

    private void initMap(View view, Bundle savedInstanceState) {
        mapView = view.findViewById(R.id.discovery_map);
        // The MapView receives the saved state in onCreate before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        uiSettings = map.getUiSettings();
        map.setTrafficEnabled(false);
        // The preview has no zoom, scale or compass controls and ignores gestures; the full map is
        // reached through mapCoverView or the View all header instead.
        uiSettings.setLogoPosition(1);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
    }

    private void initPresenter() {
        presenter = new LocationPresenter(this, getActivity());
    }

    private void initViews(View view, Bundle savedInstanceState) {
        container = view.findViewById(R.id.discovery_location_frag_container);

        initMap(view, savedInstanceState);
        initTagsList(view);

        viewAllView = view.findViewById(R.id.location_header_view_all);
        viewAllView.setOnClickListener(this::onViewAllClicked);

        mapCoverView = view.findViewById(R.id.discovery_map_cover);
        mapCoverView.setOnClickListener(this::onMapCoverClicked);
    }

    private void initTagsList(View view) {
        tagsRecyclerView = view.findViewById(R.id.tags_recyclerview);
        tagsAdapter = new LocationTagsAdapter(getActivity());
        tagsAdapter.setOnTagClickListener(this::onTagClicked);
        // Tags scroll horizontally in a single row.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        tagsRecyclerView.setLayoutManager(layoutManager);
        tagsRecyclerView.setAdapter(tagsAdapter);
    }

    private void onTagClicked(View view, String tagName) {
        presenter.selectTag(tagName);
    }

    private void onViewAllClicked(View view) {
        navigateToLocationsMap();
    }

    private void onMapCoverClicked(View view) {
        navigateToLocationsMap();
    }

    /**
     * Both the header and the map cover end here, so the click event is recorded with no extra
     * parameters, whichever one was tapped.
     */
    private void navigateToLocationsMap() {
        Navigator.openLocationsMap(getActivity());
        AnalyticsTracker.trackEvent(
                getTrackingPageId(),
                getPageName(),
                "Button-click_map",
                null
        );
    }

    public String getTrackingPageId() {
        return "smartdrive.b62980589";
    }

    public String getPageName() {
        return "Page_discovery";
    }
}
