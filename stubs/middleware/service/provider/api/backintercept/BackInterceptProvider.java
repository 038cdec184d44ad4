// Stands in for BackInterceptProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.backintercept;

import com.alibaba.fastjson.JSONObject;
import com.youku.backintercept.protocol.IBackInterceptScene;

public interface BackInterceptProvider {
    boolean isVVHappened();

    boolean isPlayerPageVVHappend();

    boolean isAppSessionStarted();

    boolean isShownToday(String identifier);

    int getTotalShowCount(String identifier);

    String getNoDuplicationShowIds();

    void markShownToday(String identifier);

    void fetchData();

    void onHomeDataUpdated(JSONObject jsonObject);

    void appSessionStart();

    void appSessionEnd();

    boolean interceptBack(IBackInterceptScene interceptScene);

    void regist(IBackInterceptScene scene);

    void unregist(IBackInterceptScene scene);
}
