/*
 * Collects the "imagePath" value from each argument map and keeps the input order. A map without
 * that key adds a null entry, and an empty input gives an empty list.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;
import java.util.Map;

class ImmsdkDataResolver {
    static ArrayList<String> getImagePathList(ArrayList<Map<String, String>> arg){
        ArrayList<String> paths = new ArrayList<>();
        for (Map<String, String> item: arg) {
            paths.add(item.get("imagePath"));
        }
        return paths;
    }
}
