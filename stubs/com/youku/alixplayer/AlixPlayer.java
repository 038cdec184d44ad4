// Stands in for the Alix player SDK's player, not served. The player engine is not here: it keeps its parameters,
// filters and bitmaps, and renders nothing.
package com.youku.alixplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class AlixPlayer implements IAlixPlayer {
    private final Map<Integer, String> parameters = new HashMap<>();
    private final Map<Integer, Map<String, String>> filters = new HashMap<>();
    private Map<String, String> bitmapExtras;
    private Bitmap bitmap;

    @Override
    public String getParameterString(int key) {
        return parameters.get(key);
    }

    @Override
    public void setParameterString(int key, String value) {
        parameters.put(key, value);
    }

    public void setFilter(int filter, Map<String, String> extras) {
        filters.put(filter, extras);
    }

    public void setBitmap(Map<String, String> extras, Bitmap bitmap) {
        this.bitmapExtras = extras;
        this.bitmap = bitmap;
    }
}
