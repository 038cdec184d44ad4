// Stands in for AiBehaviorProvider of middleware.core.api.provider.aibehavior, not served: the interface with the members its implementation provides.
package middleware.core.api.provider.aibehavior;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youku.behaviorsdk.algocall.AlgoCallback;
import com.youku.behaviorsdk.algocall.DAICallback;
import com.youku.behaviorsdk.algocall.IType;
import com.youku.behaviorsdk.algocall.RankResultCallback;
import com.youku.behaviorsdk.algocall.subtype.ISubType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AiBehaviorProvider {
    void registerBRConfig(String bundleName, String assetPath);

    void enter(String name, String spm, HashMap params);

    void leave(String name, String spm, HashMap params);

    void trigger(AlgoCallback algoCallback, String bundle, IType type, ISubType subType, int length, List<String> ids, HashMap<String, Object> extras);

    void getRankedResult(String bundle, IType type, ISubType subType, List<String> ids, RankResultCallback callback);

    void trackPlayStart(View view, String bundleName, String viewName, HashMap params);

    void trackPlayEnd(View view, String bundleName, String viewName, HashMap params);

    void trackTap(View view);

    void trackTap(View view, String bundleName, String viewName, String type, HashMap params);

    void trackRequest(String bundleName, String action, String url, HashMap params);

    void trackExpose(String bundleName, RecyclerView recyclerView);

    void trackScroll(String bundleName, RecyclerView recyclerView);

    void trackExposeStart(View view);

    void trackExposeFinish(View view);

    void trackCustomedAction(View view, String type, String value, String pageName, String scmValue, HashMap extras);

    void runDAICompute(String serviceName, Map<String, Object> params, DAICallback callback);

    void trackUserActionAppear(String eventName, String pageName, String todoId, View view, String[] variable);

    void trackUserActionDisAppear(String eventName, String pageName, String todoId, View view, String[] variable);

    void sendHighwayEvent(String pageName, String effectName, JSONObject jsonObject);
}
