package com.youku.mtop.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Encodes request params as one JSON object text, as the MTOP request's systemInfo value.
 */
public class ParamsEncoder {
    public static String encode(Map<String, Object> params) {
        return new JSONObject(params).toString();
    }
}
