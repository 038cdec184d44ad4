// Stands in for FastJsonProvider of base.common.service.api.json, not served: the interface with the members its users call.
package base.common.service.api.json;

import com.alibaba.fastjson.JSONObject;

public interface FastJsonProvider {
    JSONObject parseObject(String text);
}
