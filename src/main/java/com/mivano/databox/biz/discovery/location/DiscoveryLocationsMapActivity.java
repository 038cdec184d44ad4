/*
 * A full-screen map of location groups that reuses the LocationPresenter and the LocationView
 * contract of the discovery preview, but with tappable markers. onCreate sets up the map and
 * creates the presenter. It then either loads all address groups or, when the intent carries a
 * SearchImageAddressGroupsRequest, searches with that request. A marker tap passes the marker's
 * position and attached group to the presenter, which answers through showAddressGroup and
 * moveCameraTo. start and startWithRequest choose between the two loading modes.
 */
package com.mivano.databox.biz.discovery.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.databox.biz.BaseActivity;
import com.mivano.databox.idl.model.ListAddressGroupModel;
import com.mivano.databox.idl.model.SearchImageAddressGroupsRequest;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.LocationContract;
import unnamed.LocationMarkerHelper;
import unnamed.LocationPresenter;

public class DiscoveryLocationsMapActivity extends BaseActivity implements LocationContract.LocationView {
    /**
     * Key for the optional serialized search request; startWithRequest writes it and onCreate
     * reads it.
     */
    private static final String EXTRA_SEARCH_GROUPS_KEY = "extra_search_image_address_groups";

    private MapView mapView;
    private AMap map;
    private UiSettings uiSettings;
    private LocationContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_locations_map);

        initMap(savedInstanceState);
        initPresenter();

        SearchImageAddressGroupsRequest request = (SearchImageAddressGroupsRequest)
                getIntent().getSerializableExtra(EXTRA_SEARCH_GROUPS_KEY);

        // getSerializableExtra returns null when the activity was opened through start, which
        // selects a plain load of all groups.
        if (request == null) {
            presenter.loadAddressGroups();
        }
        else {
            presenter.searchAddressGroups(request);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Here the MapView is resumed, paused and destroyed after the activity's own super call.
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public String getPageTrackId() {
        return "smartdrive.b77523162";
    }

    @Override
    public String getPageName2() {
        return "Page_map";
    }

    @Override
    public void trackLocationEvent(String eventKey, String location) {
        AnalyticsTracker.trackEvent(getPageTrackId(), getPageName2(), eventKey, new HashMap<String, String>() {
            {
                put("location", location);
            }
        });
    }

    @Override
    public void moveCameraTo(double latitude, double longitude) {
        mapView.setVisibility(View.VISIBLE);
        // Unlike the discovery preview, the camera centres exactly on the target at zoom 7, with
        // no latitude offset.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 7));
    }

    @Override
    public void showAddressGroup(double latitude, double longitude, ListAddressGroupModel selectedLocationGroup) {
        LocationMarkerHelper.drawAddressGroup(this, map, mapView, latitude, longitude, selectedLocationGroup);
    }

    /**
     * This screen has no parent listener, so an empty result needs no handling.
     */
    @Override
    public void onLocationsEmpty() {

    }

    /**
     * This screen has no tag list, so the city tags are dropped.
     */
    @Override
    public void showTags(List<String> cities) {

    }

    private void initMap(Bundle savedInstanceState) {
        // The close button behaves like the back key.
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClicked);

        mapView = findViewById(R.id.discovery_map);
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        uiSettings = map.getUiSettings();

        map.setTrafficEnabled(false);
        // Markers are tappable only on this screen; the preview fragment sets no marker listener
        // and turns gestures off.
        map.setOnMarkerClickListener(this::onMarkerClicked);
    }

    private void initPresenter() {
        // The activity serves as both the view and the context of the presenter.
        presenter = new LocationPresenter(this, this);
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private boolean onMarkerClicked(Marker marker) {
        // The cast expects each marker's attached object to be a ListAddressGroupModel.
        presenter.selectAddressGroup(
                marker.getPosition().latitude,
                marker.getPosition().longitude,
                (ListAddressGroupModel) marker.getObject()
        );
        // Returning true marks the tap as handled by this listener.
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscoveryLocationsMapActivity.class);
        context.startActivity(intent);
    }

    public static void startWithRequest(Context context, SearchImageAddressGroupsRequest request) {
        Intent intent = new Intent(context, DiscoveryLocationsMapActivity.class);

        Bundle extras = new Bundle();
        // The request travels as a Serializable extra and is cast back to
        // SearchImageAddressGroupsRequest in onCreate.
        extras.putSerializable(EXTRA_SEARCH_GROUPS_KEY, request);
        intent.putExtras(extras);

        context.startActivity(intent);
    }
}
