/*
 * Copies each query parameter of a URI string into a HashMap and serves lookups with a default.
 */
package com.youku.vpm.param;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriParams implements IParams<String, String> {

    public Map<String, String> mStringMap = new HashMap<String, String>();

    public UriParams(String urlString) {
        Uri uri = Uri.parse(urlString);
        for (String key : uri.getQueryParameterNames()) {
            // Android's getQueryParameter returns the decoded first value, so a repeated key keeps
            // only its first occurrence.
            String value = uri.getQueryParameter(key);
            mStringMap.put(key, value);
        }
    }

    @Override
    public Map<String, String> getData() {
        return mStringMap;
    }

    @Override
    public String getString() {
        return mStringMap.toString();
    }

    @Override
    public String getValue(String key, String defaultValue) {
        // Only a missing key gives defaultValue.
        String value = mStringMap.get(key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public void putAll(IParams params) {
        // Entries from the other params replace existing keys.
        mStringMap.putAll(params.getData());
    }

}
