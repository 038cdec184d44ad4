// Stands in for ChannelRequestBuilderProvider of middleware.service.provider.api.requestbuilder, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.requestbuilder;

import com.alibaba.fastjson.JSONObject;

public interface ChannelRequestBuilderProvider {
    void addBabyParams(JSONObject reqObj);

    void addChildParams(JSONObject reqObj);

    void addEduLiveParams(JSONObject reqObj);
}
