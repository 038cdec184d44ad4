/*
 * Marker info-window adapter for AMap whose two callbacks both return null and supply no custom
 * view.
 */
package com.example.sd_amap;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class MapInfoWindow implements AMap.InfoWindowAdapter {
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
