// Stands in for the MTOP SDK's data helper, not served: writes a parameter map as the request's JSON data.
package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class ReflectUtil {
    public static String convertMapToDataStr(Map<String, String> map) {
        return JSON.toJSONString(map);
    }
}
