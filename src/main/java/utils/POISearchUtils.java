/*
 * Runs one AMap POI search over a query and bound given by the caller. It reduces the found POIs
 * to a list of place names whose level depends on the zoom passed in. The constructor configures
 * the PoiSearch and registers this object as its listener. query then stores the result callback
 * and starts the asynchronous search, and onPoiSearched later delivers either the chosen list or
 * an Exception through that callback. query must therefore be called before the answer arrives.
 */
package utils;

import com.amap.api.services.core.AMapException;
import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class POISearchUtils implements PoiSearch.OnPoiSearchListener {
    PoiSearch poiSearch;
    Context context;
    PoiResultCallback callback;
    /**
     * Fixed at construction; it selects which name list onPoiSearched returns.
     */
    float zoomLevel;

    public interface PoiResultCallback {
        void callback(List<String> result);

        void callback(Exception e);
    }

    public POISearchUtils(Context context, float z, PoiSearch.Query query, PoiSearch.SearchBound searchBound) throws AMapException {
        this.context = context;
        zoomLevel = z;
        poiSearch = new PoiSearch(context, query);
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(this);
    }

    public void query(PoiResultCallback callback){
        this.callback = callback;
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 搜索POI的结果，rcode 为1000 是正常响应，可以正确的解析出结果
        if (rCode == 1000) {
            // 搜到的poi数据列表
            List<PoiItem> poiList = poiResult.getPois();
            List<String> addresses;
            List<String> provinces = new ArrayList<>();
            List<String> cities = new ArrayList<>();
            List<String> districts = new ArrayList<>();
            List<String> business_areas = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Each POI adds each of its non-empty names to the matching list on its own, so the
            // lists can differ in length, keep duplicates and follow the POI order.
            for(PoiItem curPOI: poiList) {
                if(!curPOI.getProvinceName().isEmpty()) {
                    provinces.add(curPOI.getProvinceName());
                }
                if(!curPOI.getCityName().isEmpty()) {
                    cities.add(curPOI.getCityName());
                }
                if(!curPOI.getAdName().isEmpty()) {
                    districts.add(curPOI.getAdName());
                }
                if(!curPOI.getBusinessArea().isEmpty()) {
                    business_areas.add(curPOI.getBusinessArea());
                }
                if(!curPOI.getTitle().isEmpty()) {
                    titles.add(curPOI.getTitle());
                }
            }
            //根据缩放数值返回对应返回的地区信息
            if(zoomLevel < 8.0) {
                //相当于省
                addresses = provinces;
            } else if(zoomLevel < 9) {
                //相当于市
                addresses = cities;
            } else if(zoomLevel < 11) {
                //相当于区
                addresses = districts;
            } else if(zoomLevel < 13) {
                //相当于商圈
                addresses = business_areas;
            } else {
                //POI名称
                addresses = titles;
            }
            // addresses is one of the five lists, picked by zoom with exclusive upper bounds:
            // zoomLevel 10.5 fails < 8.0 and < 9 and matches < 11, so district names are returned,
            // while 13 or above returns POI titles.
            callback.callback(addresses);
        } else {
            // For codes other than 1000 the code is printed and passed to the error callback.
            System.out.println(rCode);
            // The rCode is appended to the message, so the caller can tell failure codes apart
            // without the printed output.
            callback.callback(new Exception("POI search failed, rCode " + rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
