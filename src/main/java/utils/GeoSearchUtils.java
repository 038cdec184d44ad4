/*
 * Wraps the AMap GeocodeSearch client to turn coordinates into an address result, or address text
 * into a LatLng. Each conversion is an asynchronous request answered through a callback interface.
 * The constructor registers the instance as the search listener. Each request method stores its
 * callback in a field and starts the search, and the matching on...Searched method later reads
 * that field and reports either the result or an Exception. Only one callback of each kind is
 * held, so a second request of the same kind made before the first answers replaces the callback
 * that both answers reach.
 */
package utils;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

//定义接口，返回位置信息即可
public class GeoSearchUtils implements GeocodeSearch.OnGeocodeSearchListener {
    private GeocodeSearch geocoderSearch;
    private RegeoCallback regoCallback;
    private GeoCallback geoCallback;

    /**
     * Receives reverse-geocoding outcomes: the one-argument form gets the raw result on success,
     * and the two-argument form gets null and an Exception on failure.
     */
    public interface RegeoCallback {
        void callback(RegeocodeResult result);

        void callback(RegeocodeResult result, Exception e);
    }

    public interface GeoCallback {
        void callback(LatLng result);

        void callback(LatLng result, Exception e);
    }

    public GeoSearchUtils(Context context) throws AMapException {
        geocoderSearch = new GeocodeSearch(context);
        // Without this registration neither on...Searched method would be called, and no callback
        // would ever fire.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    //根据经纬度返回地址
    public void getLocationFromCoodinates(LatLonPoint pointLoc, RegeoCallback callback) {
        regoCallback = callback;
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(pointLoc, 200, GeocodeSearch.GPS);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    //根据地址或位置描述转换为经纬度
    public void getLatLngFromLocation(String city, String address, GeoCallback geoCallback) {
        this.geoCallback = geoCallback;
        GeocodeQuery query;
        // A city that is empty after trimming makes the trimmed address serve as both the name and
        // the city argument; for example, city "  " and address " Main St " give
        // GeocodeQuery("Main St", "Main St").
        if(city.trim().length()==0) {
            query = new GeocodeQuery(address.trim(), address.trim());
        } else {
            // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，如果指定为null，则进行全国范围内的地址转换检索
            query = new GeocodeQuery(address.trim(), city.trim());
        }
        // 地理编码查询异步接口
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    //返回逆地理编码
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        //返回1000时处理结果为正确结果
        if(rCode == 1000) {
            regoCallback.callback(regeocodeResult);
        } else {
            regoCallback.callback(null, new Exception("位置信息获取失败"));
        }
    }
    @Override
    //返回经纬度
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        //返回1000时处理结果为正确结果
        if(rCode == 1000){
            // A success code alone is not enough: a null result or an empty address list is still
            // reported as a failure, and only the first address of a non-empty list is returned.
            if(geocodeResult!=null && geocodeResult.getGeocodeAddressList()!=null &&
                    geocodeResult.getGeocodeAddressList().size() > 0){
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = address.getLatLonPoint();
                // Converts the service's LatLonPoint into a map-model LatLng, keeping latitude
                // before longitude.
                geoCallback.callback(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()));
            } else{
                geoCallback.callback(null, new Exception("经纬度获取失败"));
            }
        } else {
            geoCallback.callback(null, new Exception("经纬度获取失败"));
        }
    }

    public List<String> getLocationsInCurrentZoom(float zoomLevel) {
        return null;
    }
}
