// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// its JSON helper, on fastjson.
package com.alibaba.security.common.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static String toJSON(Object value) {
        return JSON.toJSONString(value);
    }
}
