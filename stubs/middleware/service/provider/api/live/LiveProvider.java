// Stands in for LiveProvider of middleware.service.provider.api.live, not served: the interface with the members its implementation provides.
package middleware.service.provider.api.live;

import android.content.Context;
import java.util.Map;

public interface LiveProvider {
    boolean tinyWindowOpt();

    void initLivePlayManager();

    void track4Click(String tbspm, String key, Map<String, String> param);

    void track4Show(String tbspm, String key, Map<String, String> param);

    void trackCustom(String tbspm, String key, Map<String, String> param);

    void initLiveResourceManager(Context context, String bussKey);
}
