/*
 * Draws a small, non-interactive AMap preview of location albums in a list row and opens the full
 * locations map when the cover view is tapped. bind calls initMap first, then centres the camera
 * on the first group's location, then adds an image marker for each group with a usable "lat,lng"
 * string, and finally sets the click handler. aMap is set only by initMap and read by the camera
 * and marker steps, so those steps depend on that order; onDestroy hands teardown to the lifecycle
 * control.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.location.AMapImageMarkerUtils
import com.mivano.databox.photos.ai_features.location.AMapViewLifecycleControl
import com.mivano.databox.photos.ai_features.location.DiscoveryLocationsMapActivity
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng

class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object{
        /**
         * Degrees added to the camera target's latitude, so the centre sits north of the first
         * point: "30.0,120.0" centres on 30.6, 120.0.
         */
        const val ZOOM_OFFSET = 0.6
    }

    var mapviewLifecycleControl: AMapViewLifecycleControl
    var aMap: AMap? = null
    val mapCover: View

    init {
        val context = itemView.context
        val mapView = itemView.findViewById<View>(R.id.album_map)
        // The album_map view must be a MapView, or this cast throws while the holder is built.
        mapviewLifecycleControl = AMapViewLifecycleControl.build(context, mapView as MapView)
        mapCover = itemView.findViewById<View>(R.id.album_map_cover)
    }

    fun bind(data: List<ListAddressGroupModel>) {

        val context = itemView.context ?: return

        // 初始化地图相关
        initMap()

        // 1° 第一个结果存在定位点
        val cameraPosition = data.get(0).location ?: return  // 相机位置
        // 初始化相机
        initCameraPosition(cameraPosition)

        // Markers
        initMarkers(data, context)

        // 添加点击跳转
        mapCover.setOnClickWithTracking {
            // Navigation needs an Activity context; with any other context the tap does nothing.
            if (context is Activity) {
                SpmUtil.click("Button-click_location_album")
                DiscoveryLocationsMapActivity.navigate(context)
            }
        }
    }

    fun initMap() {
        // Runs on every bind, with no saved state passed to onCreate.
        aMap = mapviewLifecycleControl.onCreate(null).mapView.map
        aMap?.isTrafficEnabled = false
        aMap?.uiSettings?.apply {
            setLogoPosition(1)
            isScaleControlsEnabled = false
            isZoomControlsEnabled = false
            isCompassEnabled = false
            // With every gesture off and the zoom, scale and compass controls hidden, the map
            // works only as a still preview.
            setAllGesturesEnabled(false)
        }
    }

    fun onDestroy() {
        mapviewLifecycleControl.onDestroy()
    }

    fun initCameraPosition(locationStr: String, zoom: Float = 7f) {
        if (locationStr.isEmpty())
            return
        val positionLatln = locationStr.split(",".toRegex(), 2).toTypedArray()
        val latitude: Double = positionLatln[0].toDouble()
        val longitude: Double = positionLatln[1].toDouble()
        aMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude + ZOOM_OFFSET,
                    longitude
                ), zoom
            )
        )
    }

    fun initMarkers(addressedGroups: List<ListAddressGroupModel>, context: Context) {
        for (addressGroupModel in addressedGroups) {
            val addressLatln = addressGroupModel.location
            // Groups with a null or empty location get no marker.
            if (null == addressLatln || addressLatln.isEmpty()) {
                continue
            }
            val latlnArray = addressLatln.split(",".toRegex(), 2).toTypedArray()
            // Unlike initCameraPosition, an unparseable part skips this group instead of throwing.
            val latitude = latlnArray.getOrNull(0)?.toDoubleOrNull() ?: continue
            val longitude = latlnArray.getOrNull(1)?.toDoubleOrNull() ?: continue
            val aMap = this.aMap
            val mapView = mapviewLifecycleControl.mapView
            // This writes to the caller's model, so the list passed to bind holds empty counts
            // afterwards.
            addressGroupModel.count = "" // 不显示count数值，仅显示控件
            AMapImageMarkerUtils.createAndPositionImageMarker(
                context,
                aMap,
                mapView,
                latitude,
                longitude,
                addressGroupModel,
                true
            )
        }
    }
}
