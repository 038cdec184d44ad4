/*
 * Abstract holder for string dimensions and numeric measures, both kept in insertion order.
 * Subclasses seed the keys; put adds or overwrites one entry, and putString bulk-updates only keys
 * already present.
 */
package com.youku.vpm.framework;

import android.text.TextUtils;

import com.youku.vpm.utils.TrackUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Table {

    public Map<String, String> mDimensions = new LinkedHashMap<>();
    public Map<String, Double> mMeasures = new LinkedHashMap<>();

    public Map<String, String> getDimensions() {
        return mDimensions;
    }

    public Map<String, Double> getMeasures() {
        return mMeasures;
    }

    public void put(String key, double value) {
        mMeasures.put(key, value);
    }

    public void put(String key, String value) {
        mDimensions.put(key, value);
    }

    // Parses "key=value;key=value" and only updates keys that already exist
    public void putString(String str) {
        // A null str throws NullPointerException here, because the exception is not caught.
        String[] array = str.split(";");
        for (String item : array) {
            // The limit of 2 keeps later '=' characters in the value, so "a=b=c" gives key "a" and
            // value "b=c". Items with no '=' are skipped.
            String[] itemArray = item.split("=", 2);
            if (itemArray.length == 2) {
                String key = itemArray[0];
                String val = itemArray[1];
                if (mDimensions.containsKey(key)) {
                    // An empty value leaves the existing dimension unchanged.
                    if (!TextUtils.isEmpty(val)) {
                        mDimensions.put(key, val);
                    }
                }
                // A key present in both maps updates both. Measures are written even when the
                // value is empty.
                if (mMeasures.containsKey(key)) {
                    mMeasures.put(key, Double.valueOf(TrackUtil.getDoubleValue(val)));
                }
            }

        }
    }
}
