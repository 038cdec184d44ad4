/*
 * Forwards map events to Dart over an event channel, each as a map whose "type" key names the
 * event. onListen stores the sink, and each handler builds its map and sends it only if a sink is
 * stored, so earlier events are dropped. Zoom events go out only for the view id set through
 * setViewId.
 */
package com.example.sd_amap;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import models.MapMarker;

public class MapEventHandler implements EventChannel.StreamHandler {
    /**
     * Null until Dart starts listening, and handlers skip sending while it is null.
     */
    EventChannel.EventSink eventSink = null;
    int viewId;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        this.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {

    }

    public void handleMarkerClick(MapMarker mapMarker) {
        HashMap map = new HashMap();
        map.put("type", "marker_click");
        map.put("value", mapMarker.getTitle());
        if (eventSink != null) {
            eventSink.success(map);
        }
    }

    public void handleZoomLevelChange(
            List<String> currentAddress,
            float zoom,
            int viewId,
            String tl_geo_point,
            String br_geo_point
    ) {
        // Drops changes from other views, e.g. a call with viewId 2 when this handler holds 1.
        if (viewId != this.viewId) {
            return;
        }

        HashMap map = new HashMap();
        // Removes duplicate addresses: ["A","B","A"] becomes two entries, in hash order rather
        // than input order.
        Set<String> set = new HashSet<>();
        for (String address : currentAddress) {
            set.add(address);
        }
        List<String> setList = new ArrayList<>(set);

        map.put("cities", setList);
        map.put("type", "zoom");
        map.put("zoom", zoom);
        map.put("tl_geo_point", tl_geo_point);
        map.put("br_geo_point", br_geo_point);

        if (eventSink != null) {
            eventSink.success(map);
        }
    }
}
