// Stands in for the Youku UPS answer's video (com.youku.upsplayer.module), not served: its title, types and the
// stream extension table (language, then stream type, then property).
package com.youku.upsplayer.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Video {
    public String title;
    public String ctype;
    public String[] type;
    public JSONObject stream_ext;

    public String getStreamExtProperty(String language, String streamType, String property) {
        if (stream_ext == null) {
            return null;
        }
        JSONObject byLanguage = stream_ext.getJSONObject(language);
        if (byLanguage == null) {
            return null;
        }
        JSONObject byStream = byLanguage.getJSONObject(streamType);
        return byStream == null ? null : byStream.getString(property);
    }

    /** The stream types of each language in the stream extension table. */
    public Map<String, List<String>> getStreamTypes() {
        Map<String, List<String>> types = new LinkedHashMap<>();
        if (stream_ext != null) {
            for (String language : stream_ext.keySet()) {
                JSONObject byLanguage = stream_ext.getJSONObject(language);
                types.put(language, byLanguage == null ? new ArrayList<String>() : new ArrayList<>(byLanguage.keySet()));
            }
        }
        return types;
    }
}
