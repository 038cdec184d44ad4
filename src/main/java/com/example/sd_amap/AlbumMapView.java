/*
 * Shows albums as photo markers on an AMap map inside a Flutter platform view, and keeps those
 * markers in step with album lists sent from Flutter. The constructor builds the map, sets up the
 * location marker, draws the albums it was created with and opens a method channel for this view.
 * Each "setAlbums" call removes markers whose title is gone or whose count changed, then draws
 * markers for new or changed albums. Each marker is drawn after its cover image loads or fails
 * through Glide; until then its count waits in loadingCount, and afterwards the marker joins
 * currentMarkers and markerCount. Camera moves and marker taps are passed to MapEventHandler, and
 * activity lifecycle events go to the MapView only until dispose.
 */
package com.example.sd_amap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import models.MapMarker;

import utils.MapUtils;

public class AlbumMapView implements PlatformView, Application.ActivityLifecycleCallbacks,
        MethodChannel.MethodCallHandler {

    /**
     * Supplies the messenger for the channel, the activity for permission requests and lifecycle
     * checks, and the context used when permission results arrive.
     */
    private PluginRegistry.Registrar registrar;
    private MapView mapView;
    /**
     * Set once by dispose, after which the lifecycle and permission callbacks return without
     * touching the MapView.
     */
    private boolean _disposed = false;

    private AMap aMap;
    /**
     * Written by the camera listener from the zoom after each camera move; in this class it is
     * only read back through the getter.
     */
    private String currentPOICode;
//    聚合点击事件处理
    private MapEventHandler mapEventHandler;
//    聚合点上下文对象
    private Context context;
    /**
     * Used both in the channel name and by the camera listener, so Flutter can tell which map view
     * sent a call.
     */
    private int viewId;
//    当前的markers
    private List<Marker> currentMarkers;
    /**
     * Maps a shown marker's title to the count printed on it, and is the count that setAlbums
     * compares incoming albums against.
     */
    private HashMap<String, Integer> markerCount;
    /**
     * Count per marker title whose cover image is still loading.
     */
    private HashMap<String, Integer> loadingCount;

    /**
     * Order matters here because _initMap creates aMap, and _initLocation, _initMarker and the
     * listeners all use it. albums must be a List of maps with keys name, count, cover_url and a
     * "lat,lng" location string.
     */
    public AlbumMapView(final Context context, int id, Object albums,
                        final PluginRegistry.Registrar registrar, MapEventHandler mapEventHandler) {
        this.registrar = registrar;
        this.viewId = id;
        this.mapEventHandler = mapEventHandler;
        this.context = context;
        this.currentMarkers = new ArrayList<>();
        this.markerCount = new HashMap<>();
        this.loadingCount = new HashMap<>();
        mapEventHandler.setViewId(this.viewId);
        _initMap(context, albums);
        _initLocation(context);
        _initMarker(context, albums);
        _initMapControllerChannel(viewId);

        // When the user answers the location request, the map's location setup runs again with the
        // new grant state; the result counts as handled only for request code 1, the code
        // _initLocation uses.
        registrar.addRequestPermissionsResultListener(new PluginRegistry.RequestPermissionsResultListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (_disposed) {
                    return false;
                }
                if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    _initLocation(registrar.context());
                    return requestCode == 1;
                }
                return false;
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCurrentPOICode() {
        return currentPOICode;
    }

    public void setCurrentPOICode(String currentPOICode) {
        this.currentPOICode = currentPOICode;
    }

    public AMap getaMap() {
        return aMap;
    }

    public void setaMap(AMap aMap) {
        this.aMap = aMap;
    }

    public MapEventHandler getMapEventHandler() {
        return mapEventHandler;
    }

    public void setMapEventHandler(MapEventHandler mapEventHandler) {
        this.mapEventHandler = mapEventHandler;
    }

//    初始化地图控制器，接收flutter层的方法调用
    private void _initMapControllerChannel(int viewId) {
        // The channel name ends in the view id, so each map view gets its own channel and the
        // Flutter side must build the same name to reach it.
        final MethodChannel methodChannel = new MethodChannel(registrar.messenger(),
                "com.mivano.smartdriver/map/" + viewId);
        methodChannel.setMethodCallHandler(this);
    }

//    初始化地图
    private void _initMap(Context context, Object albums) {
        // The root of map_view must be a MapView or the cast below throws; the throwaway
        // FrameLayout only provides layout params because attachToRoot is false.
        View layout = LayoutInflater.from(context).inflate(
                R.layout.map_view, new FrameLayout(context), false);
        mapView = (MapView) layout;
        // The MapView must get onCreate before getMap and the settings below are used.
        mapView.onCreate(BundleUtils.getBundleInstance());
        aMap = mapView.getMap();
//        设置地图最大缩放级别
        aMap.setMaxZoomLevel(15);
//        隐藏缩放按钮
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
//        进入页面时，初始化地图的地理位置
        _initLocation(context);
//        给地图视角的移动结束添加响应方法
        aMap.setOnCameraChangeListener(new CameraChangeListenerClass(this, viewId, mapEventHandler));

    }

    /**
     * Without fine-location permission it only asks for it (code 1), and the constructor's
     * listener calls back here once the user answers. With permission it replaces the default
     * location dot with the navigator layout, hides the accuracy circle and turns on my-location.
     */
    private void _initLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Needs registrar.activity() to be non-null, since the request is shown from that
            // activity.
            ActivityCompat.requestPermissions(registrar.activity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
//            设置一个view视图用来替代蓝点
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.navigator,
                            new FrameLayout(context), false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
//        设置定位蓝点精度圆圈的边框颜色的方法,设置定位蓝点精度圆圈的填充颜色的方法。
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            myLocationStyle.myLocationType(1);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(view));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
        }
    }

//    设置 marker 点击监听，并把相册渲染为地图上的 marker
    private void _initMarker(Context context, Object albums) {
        /**
         * Marker 点击事件监听
         * 把点击的 marker 标题交给 flutter 处理
         */
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the title is copied, so Flutter identifies the tapped album by its name
                // alone.
                MapMarker mapMarker = new MapMarker();
                mapMarker.setTitle(marker.getTitle());
//                调用flutter方法
                mapEventHandler.handleMarkerClick(mapMarker);
                // Returning true marks the tap as handled, so the map's own marker-tap behaviour
                // does not run.
                return true;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);
//        根据flutter传入的相册数据，按地理位置渲染在地图上
        List<HashMap> list = (List<HashMap>) albums;
        for (HashMap album:list) {
            String poiCode = (String) album.get("name");
            int count = (Integer) album.get("count");
            String cover = (String) album.get("cover_url");
            String location = (String) album.get("location");
            String latitude = location.split(",")[0];
            String longitude = location.split(",")[1];
            MapMarker marker = new MapMarker();
            marker.setTitle(poiCode);
            marker.setCount(count);
            marker.setCover(cover);
            marker.setLatitude(Float.parseFloat(latitude));
            marker.setLongitude(Float.parseFloat(longitude));
            // Only starts an asynchronous image load, so markers appear later and in the order
            // their images finish.
            _markerView(marker);
        }
    }

    @Override
    public View getView() {
        return mapView;
    }

    @Override
    public void dispose() {
        // Makes dispose idempotent, so the MapView is destroyed only once.
        if (_disposed) {
            return;
        }
        _disposed = true;
        mapView.onDestroy();
        registrar.activity().getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Lifecycle callbacks come from every activity in the application, so only the registrar's
        // activity, matched by hash code, is forwarded to the MapView.
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
        mapView.onCreate(bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
        mapView.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
        mapView.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (_disposed || activity.hashCode() != _getRegistrarActivityHashCode()) {
            return;
        }
        mapView.onDestroy();
    }

    /**
     * Reads the registrar's current activity on every call, so that activity must be available
     * while lifecycle events arrive.
     */
    int _getRegistrarActivityHashCode() {
        return registrar.activity().hashCode();
    }

    /**
     * 绘制显示图片的聚合点
     */
    void _markerView(MapMarker marker) {
        // The count is stored before loading so setAlbums can skip the same title and count while
        // the image is pending. For example, drawing "A" with count 5 stores A→5, and a setAlbums
        // with A/5 before the image arrives draws nothing more; A/6 would start another load and
        // overwrite the entry with 6.
        loadingCount.put(marker.getTitle(), marker.getCount());
        Glide.with(context)
                .asBitmap()
                .load(marker.getCover())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Builds the marker icon from custom_marker_view, with the loaded cover in
                        // the photo view and the count label below it.
                        View view = LayoutInflater.from(AlbumMapView.this.context)
                                .inflate(R.layout.custom_marker_view,
                                        new FrameLayout(AlbumMapView.this.context), false);
                        ImageView imageView = view.findViewById(R.id.photo);
                        imageView.setImageBitmap(resource);
                        TextView textView = view.findViewById(R.id.count);
                        int count = marker.getCount();
                        // The label is capped at three characters: a count of 150 shows "99+",
                        // while 99 shows "99".
                        if (count > 99) {
                            textView.setText("99+");
                        } else {
                            textView.setText(String.valueOf(count));
                        }
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.title(marker.getTitle());
                        markerOption.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                        markerOption.icon(BitmapDescriptorFactory.fromView(view));
                        // The pending entry is cleared before currentMarkers and markerCount take
                        // the marker, so from here on setAlbums compares the title against
                        // markerCount instead.
                        loadingCount.remove(marker.getTitle());
                        // Once the marker is added to currentMarkers and markerCount, later
                        // setAlbums calls can find it and remove it.
                        Marker addedMarker = aMap.addMarker(markerOption);
                        currentMarkers.add(addedMarker);
                        markerCount.put(addedMarker.getTitle(), count);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed cover still produces a marker, using the placeholder image, so
                        // every album gets a marker whether or not its image loads.
                        View view = LayoutInflater.from(AlbumMapView.this.context)
                                .inflate(R.layout.custom_marker_view,
                                        new FrameLayout(AlbumMapView.this.context), false);
                        ImageView imageView = view.findViewById(R.id.photo);
                        imageView.setImageResource(R.drawable.image_placeholder);
                        TextView textView = view.findViewById(R.id.count);
                        int count = marker.getCount();
                        if (count > 99) {
                            textView.setText("99+");
                        } else {
                            textView.setText(String.valueOf(count));
                        }
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.title(marker.getTitle());
                        markerOption.position(new LatLng(marker.getLatitude(), marker.getLongitude()));
                        markerOption.icon(BitmapDescriptorFactory.fromView(view));
                        Marker addedMarker = aMap.addMarker(markerOption);
                        currentMarkers.add(addedMarker);
                        markerCount.put(addedMarker.getTitle(), count);
                        loadingCount.remove(marker.getTitle());
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // "setAlbums" is the only method handled; every other call is answered as not implemented.
        if (methodCall.method.equals("setAlbums")) {
            List<MapMarker> mapMarkers = new ArrayList<>();
            List<HashMap> albums = (List<HashMap>) methodCall.arguments;
            for (HashMap album:albums) {
                String name = (String) album.get("name");
                // Casts the value to Integer and then unboxes it, so a missing count throws
                // instead of becoming zero.
                int count = (int) album.get("count");
                String cover = (String) album.get("cover_url");
                String location = (String) album.get("location");
                String latitude = location.split(",")[0];
                String longitude = location.split(",")[1];
                HashMap addressDetail = (HashMap) album.get("address_detail");
                MapMarker marker = new MapMarker();
                marker.setTitle(name);
                marker.setCount(count);
                marker.setCover(cover);
                marker.setLatitude(Float.parseFloat(latitude));
                marker.setLongitude(Float.parseFloat(longitude));
                mapMarkers.add(marker);
            }
            // Removals are collected and applied after the loop, because removing from
            // currentMarkers while looping over it would throw ConcurrentModificationException.
            List<Marker> toRemove = new ArrayList<>();
            for (Marker marker : currentMarkers) {
                // A marker is dropped when no incoming album has both its title and its stored
                // count. For example, if "A" shows 5 and the new list has A/6, the marker and its
                // markerCount entry are removed here, and the next loop draws A again with 6.
                if (_exclude(mapMarkers, marker)) {
                    marker.remove();
                    toRemove.add(marker);
                    markerCount.remove(marker.getTitle());
                }
            }
            currentMarkers.removeAll(toRemove);
            for (MapMarker marker: mapMarkers) {
                // Markers join currentMarkers only when their image load ends, so one still
                // loading with the same count is skipped via loadingCount. markerCount is read only when
                // a title is already shown, because the check short-circuits.
                if ((!_contains(currentMarkers, marker.getTitle()) || markerCount.get(marker.getTitle()) != marker.getCount())
                        && !Integer.valueOf(marker.getCount()).equals(loadingCount.get(marker.getTitle()))) {
                    _markerView(marker);
                }
            }
            // Success is sent before any new cover image has loaded, so markers can still be
            // appearing after Flutter gets the reply.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    /**
     * A linear scan by title, which stops at the first match.
     */
    private boolean _contains(List<Marker> markers, String title) {
        for (Marker marker: markers) {
            if (marker.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as one album matches the marker's title and the count recorded in
     * markerCount, so keeping a marker depends on markerCount having an entry for its title.
     */
    private boolean _exclude(List<MapMarker> mapMarkers, Marker marker) {
        for (MapMarker mapMarker:mapMarkers) {
            if (mapMarker.getTitle().equals(marker.getTitle()) && Integer.valueOf(mapMarker.getCount()).equals(markerCount.get(mapMarker.getTitle()))) {
               return false;
           }
        }
        return true;
    }

    /**
     * 注册地图镜头变更监听器用于监听地图视角变换的开始或者结束
     * 这里主要监听地图视角变换结束，并上报缩放级别和扩展后的可视范围
     */
    static class CameraChangeListenerClass implements AMap.OnCameraChangeListener {

        /**
         * Holds the view itself, so the listener can store the POI code on it and read the map's
         * visible region.
         */
        AlbumMapView albumMapView;
        int viewId;
        MapEventHandler mapEventHandler;

        /**
         * Receives the same view id and handler that the view uses, so camera reports match that
         * view's channel.
         */
        public CameraChangeListenerClass(AlbumMapView albumMapView, int viewId, MapEventHandler mapEventHandler) {
            this.albumMapView = albumMapView;
            this.viewId = viewId;
            this.mapEventHandler = mapEventHandler;
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            ArrayList<String> poiKeys = new ArrayList<>();
            String accordingPOICode = MapUtils.getPOICodeAccordZoom(cameraPosition.zoom);
            this.albumMapView.setCurrentPOICode(accordingPOICode);
            LatLngBounds latLngBounds = this.albumMapView.getaMap().getProjection().getVisibleRegion().latLngBounds;
            LatLng northeast = latLngBounds.northeast;
            LatLng southwest = latLngBounds.southwest;
            double minLng = southwest.longitude;
            double maxLat = northeast.latitude;
            double maxLng = northeast.longitude;
            double minLat = southwest.latitude;
            double midLng = (minLng + maxLng) / 2;
            double midLat = (minLat + maxLat) / 2;
//            以中心点为基准向外扩展可视范围，并限制在合法经纬度之内
            double leftLng = minLng + (minLng - midLng);
            double rightLng = maxLng + (maxLng - midLng);
            double upperLat = maxLat + (maxLat - midLat);
            double bottomLat = minLat + (minLat - midLat);
            leftLng = Math.min(Math.max(leftLng, -180.0), 180.0);
            rightLng = Math.min(Math.max(rightLng, -180.0), 180.0);
            upperLat = Math.min(Math.max(upperLat, -90.0), 90.0);
            bottomLat = Math.min(Math.max(bottomLat, -90.0), 90.0);
            String upperLeft = upperLat + "," + leftLng;
            String bottomRight = bottomLat + "," + rightLng;
            this.mapEventHandler.handleZoomLevelChange(
                    poiKeys, cameraPosition.zoom, viewId, upperLeft, bottomRight);
        }

        /**
         * Updates during a camera move are ignored; only the finish callback reports to Flutter.
         */
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }
    }
}
