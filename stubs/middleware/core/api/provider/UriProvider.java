// Stands in for UriProvider of middleware.core.api.provider, not served: the interface with the members its users call.
package middleware.core.api.provider;

import com.alibaba.fastjson.JSONObject;

public interface UriProvider {
    String getUriParamsFromJson(JSONObject json);
}
