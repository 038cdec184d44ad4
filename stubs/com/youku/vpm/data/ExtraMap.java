// Stands in for the play monitor's extras map, not served: its entries go out as a JSON object.
package com.youku.vpm.data;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public class ExtraMap extends LinkedHashMap<String, String> {
    public ExtraMap(String name) {
    }

    @Override
    public String toString() {
        return new JSONObject(this).toString();
    }
}
