// Stands in for the behaviour SDK's entry, not served. The SDK's on-device behaviour engine (its collectors, ranking
// and DAI models) is not here: a plain stand-in whose behaviour object records nothing, triggers no algorithm and
// ranks nothing.
package com.youku.behaviorsdk;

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

/**
 * Calls are accepted and dropped, so the callbacks handed to trigger, getRankedResult and
 * runDAICompute are never called and a caller waiting on them gets no answer; the one Behavior
 * object is shared through the singleton.
 */
public class AiBehaviorProxy {
    private static final AiBehaviorProxy INSTANCE = new AiBehaviorProxy();

    private final Behavior behavior = new Behavior();

    public static AiBehaviorProxy get() {
        return INSTANCE;
    }

    public Behavior getBehavior() {
        return behavior;
    }

    public static class Behavior {
        public void registerBRConfig(String bundleName, String assetPath) {
        }

        public void enter(String name, String spm, HashMap params) {
        }

        public void leave(String name, String spm, HashMap params) {
        }

        public void trigger(AlgoCallback algoCallback, String bundle, IType type, ISubType subType, int length,
                            List<String> ids, HashMap<String, Object> extras) {
        }

        public void getRankedResult(String bundle, IType type, ISubType subType, List<String> ids,
                                    RankResultCallback callback) {
        }

        public void trackPlayStart(View view, String bundleName, String viewName, HashMap params) {
        }

        public void trackPlayEnd(View view, String bundleName, String viewName, HashMap params) {
        }

        public void trackTap(View view) {
        }

        public void trackTap(View view, String bundleName, String viewName, String type, HashMap params) {
        }

        public void trackRequest(String bundleName, String action, String url, HashMap params) {
        }

        public void trackExpose(String bundleName, RecyclerView recyclerView) {
        }

        public void trackScroll(String bundleName, RecyclerView recyclerView) {
        }

        public void trackExposeStart(View view) {
        }

        public void trackExposeFinish(View view) {
        }

        public void trackCustomedAction(View view, String type, String value, String pageName, String scmValue,
                                        HashMap extras) {
        }

        public void runDAICompute(String serviceName, Map<String, Object> params, DAICallback callback) {
        }
    }
}
