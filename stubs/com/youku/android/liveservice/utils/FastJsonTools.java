// Stands in for the live-service SDK's JSON helper, not served: serializes with the served fastjson.
package com.youku.android.liveservice.utils;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {
    public static String serialize(Object object) {
        return JSON.toJSONString(object);
    }
}
