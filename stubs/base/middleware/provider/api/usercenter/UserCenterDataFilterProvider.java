// Stands in for UserCenterDataFilterProvider of base.middleware.provider.api.usercenter, not served: the interface with the members its users call.
package base.middleware.provider.api.usercenter;

import com.alibaba.fastjson.JSONObject;

public interface UserCenterDataFilterProvider {
    boolean isSupportedTag(String tag);

    boolean isSupportedItem(String action, String type);

    void doFilter(JSONObject jsonObject);
}
