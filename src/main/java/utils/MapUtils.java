/*
 * Serves a Flutter method channel. A getLocation call takes a latitude and longitude as strings
 * and runs an AMap reverse geocode through GeoSearchUtils. It answers the Dart side with a JSON
 * string of the address parts, or with an error. The nested callback class holds the channel
 * Result so that the asynchronous answer can be delivered after handleGetLocation has returned. A
 * static helper maps a map zoom value to one of several fixed POI code strings.
 */
package utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapUtils implements MethodChannel.MethodCallHandler{
    Context context;

    public MapUtils(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only the method name getLocation is handled; for any other name this handler calls
        // nothing on result.
        if(call.method.equals("getLocation")) {
            handleGetLocation(call.arguments, result);
        }
    }

    public void handleGetLocation(Object args, MethodChannel.Result result) {
        // The arguments must be a list whose first item is the latitude and second the longitude,
        // both as decimal strings parsed by Double.parseDouble.
        ArrayList<String> converted_args = (ArrayList<String>) args;
        String latitude = converted_args.get(0);
        String longitude = converted_args.get(1);
        GeoSearchUtils geoSearchUtils;
        try {
            // A fresh GeoSearchUtils per call gives each request its own stored callback. If
            // creating the search client throws, the error path replies to Flutter and returns
            // before any query starts.
            geoSearchUtils = new GeoSearchUtils(context);
        } catch (AMapException e) {
            new GetLocationFromCoodinatesClass(result).callback(null, e);
            return;
        }
        geoSearchUtils.getLocationFromCoodinates(new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)), new GetLocationFromCoodinatesClass(result));
    }

    static class GetLocationFromCoodinatesClass implements GeoSearchUtils.RegeoCallback {
        MethodChannel.Result result;

        public GetLocationFromCoodinatesClass(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void callback(RegeocodeResult result) {
            // Only parts that are non-null and non-empty become keys, so absent parts are left out
            // of the JSON rather than sent as empty strings.
            final Map<String, String> returnInfo = new HashMap<>();
            RegeocodeAddress address = result.getRegeocodeAddress();
            if(address.getProvince() != null && !address.getProvince().isEmpty()) {
                returnInfo.put("province", address.getProvince());
            }
            if(address.getCountry() != null && !address.getCountry().isEmpty()) {
                returnInfo.put("country", address.getCountry());
            }
            if(address.getCity() != null && !address.getCity().isEmpty()) {
                returnInfo.put("city", address.getCity());
            }
            if(address.getDistrict() != null && !address.getDistrict().isEmpty()) {
                returnInfo.put("district", address.getDistrict());
            }
            if(address.getTownship() != null && !address.getTownship().isEmpty()) {
                returnInfo.put("township", address.getTownship());
            }
            // Roads is a list rather than a string, so it is stored through a raw Map view of the
            // String map, and fastjson writes it as a JSON array.
            if(address.getRoads() != null && !address.getRoads().isEmpty()) {
                ((Map) returnInfo).put("roads", address.getRoads());
            }
            if(address.getBuilding() != null && !address.getBuilding().isEmpty()) {
                returnInfo.put("building", address.getBuilding());
            }
            if(address.getFormatAddress() != null && !address.getFormatAddress().isEmpty()) {
                returnInfo.put("formatAddress", address.getFormatAddress());
            }
            this.result.success(JSON.toJSONString(returnInfo));
        }

        @Override
        public void callback(RegeocodeResult result, Exception e) {
            // Every failure gets the same fixed code and message with null details; the Exception
            // passed in is not forwarded.
            this.result.error("UNAVAILABLE", "获取地理位置信息失败", null);
        }
    }

    /**
     * Bands are tested in ascending order with exclusive upper bounds: zoom 10.0 passes the 3.5,
     * 8.0 and 9.0 tests and is caught by < 11.0, returning 190105. Zoom 13.0 and above falls to
     * the last branch, which returns the same code as below 3.5.
     */
    public static String getPOICodeAccordZoom(float zoom) {
        //根据缩放数值返回对应高德地图poi编码
        if(zoom < 3.5) {
            return "190101";
        } else if(zoom < 8.0) {
            return "190102";
        } else if(zoom < 9.0) {
            return "190104";
        } else if(zoom < 11.0) {
            return "190105";
        } else if(zoom < 13.0) {
            return "190106";
        } else {
            return "190101";
        }
    }
}
