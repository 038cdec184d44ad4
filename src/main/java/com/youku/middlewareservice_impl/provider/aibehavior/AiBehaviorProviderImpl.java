/*
 * Bridges the middleware's behavior-tracking interface to the behavior SDK. Most methods fetch the
 * SDK behavior object through AiBehaviorProxy.get().getBehavior() on every call and pass their
 * arguments on unchanged. The class keeps no state, so it relies on the proxy being ready whenever
 * a method runs. The two user-action methods call UserActionTrack directly. Highway events go
 * through the HighwayClient, on a channel name built by Reporter.
 */
package com.youku.middlewareservice_impl.provider.aibehavior;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import middleware.core.api.provider.aibehavior.AiBehaviorProvider;

import com.taobao.android.behavix.UserActionTrack;
import com.taobao.highway.Highway;
import com.taobao.highway.HighwayClient;
import com.youku.aibehavior.reporter.Reporter;
import com.youku.behaviorsdk.AiBehaviorProxy;
import com.youku.behaviorsdk.algocall.AlgoCallback;
import com.youku.behaviorsdk.algocall.DAICallback;
import com.youku.behaviorsdk.algocall.IType;
import com.youku.behaviorsdk.algocall.RankResultCallback;
import com.youku.behaviorsdk.algocall.subtype.ISubType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AiBehaviorProviderImpl implements AiBehaviorProvider {

    @Override
    public void registerBRConfig(String bundleName, String assetPath) {
        // The behavior object is looked up again on every call, so this provider holds no
        // reference that could go stale.
        AiBehaviorProxy.get().getBehavior().registerBRConfig(bundleName, assetPath);
    }

    @Override
    public void enter(String name, String spm, HashMap params) {
        // The caller's raw HashMap reference is passed straight on; this method makes no copy and
        // checks no keys.
        AiBehaviorProxy.get().getBehavior().enter(name, spm, params);
    }

    @Override
    public void leave(String name, String spm, HashMap params) {
        AiBehaviorProxy.get().getBehavior().leave(name, spm, params);
    }

    @Override
    public void trigger(AlgoCallback algoCallback, String bundle, IType type, ISubType subType, int length, List<String> ids, HashMap<String, Object> extras) {
        // The outcome reaches the caller only through algoCallback, since this method returns
        // void. length and ids are forwarded as given, with no check that they agree.
        AiBehaviorProxy.get().getBehavior().trigger(algoCallback, bundle, type, subType, length, ids, extras);
    }

    @Override
    public void getRankedResult(String bundle, IType type, ISubType subType, List<String> ids, RankResultCallback callback) {
        // Ranked results also come back only through the callback, which is the last argument here
        // but the first in trigger.
        AiBehaviorProxy.get().getBehavior().getRankedResult(bundle, type, subType, ids, callback);
    }

    @Override
    public void trackPlayStart(View view, String bundleName, String viewName, HashMap params) {
        // Play start and play end are separate calls with the same argument list, and this class
        // keeps nothing between them.
        AiBehaviorProxy.get().getBehavior().trackPlayStart(view, bundleName, viewName, params);
    }

    @Override
    public void trackPlayEnd(View view, String bundleName, String viewName, HashMap params) {
        AiBehaviorProxy.get().getBehavior().trackPlayEnd(view, bundleName, viewName, params);
    }

    @Override
    public void trackTap(View view) {
        // This overload forwards only the view; the five-argument overload below adds bundle name,
        // view name, type and params.
        AiBehaviorProxy.get().getBehavior().trackTap(view);
    }

    @Override
    public void trackTap(View view, String bundleName, String viewName, String type, HashMap params) {
        AiBehaviorProxy.get().getBehavior().trackTap(view, bundleName, viewName, type, params);
    }

    @Override
    public void trackRequest(String bundleName, String action, String url, HashMap params) {
        // The bundle, action and URL are forwarded without any validation here.
        AiBehaviorProxy.get().getBehavior().trackRequest(bundleName, action, url, params);
    }

    @Override
    public void trackExpose(String bundleName, RecyclerView recyclerView) {
        // trackExpose and trackScroll take a whole RecyclerView, not single views.
        AiBehaviorProxy.get().getBehavior().trackExpose(bundleName, recyclerView);
    }

    @Override
    public void trackScroll(String bundleName, RecyclerView recyclerView) {
        AiBehaviorProxy.get().getBehavior().trackScroll(bundleName, recyclerView);
    }

    @Override
    public void trackExposeStart(View view) {
        // trackExposeStart and trackExposeFinish are separate calls for one view, and this class
        // records nothing between them.
        AiBehaviorProxy.get().getBehavior().trackExposeStart(view);
    }

    @Override
    public void trackExposeFinish(View view) {
        AiBehaviorProxy.get().getBehavior().trackExposeFinish(view);
    }

    @Override
    public void trackCustomedAction(View view, String type, String value, String pageName, String scmValue, HashMap extras) {
        AiBehaviorProxy.get().getBehavior().trackCustomedAction(view, type, value, pageName, scmValue, extras);
    }

    @Override
    public void runDAICompute(String serviceName, Map<String, Object> params, DAICallback callback) {
        // The compute result is delivered through callback. params is typed Map<String, Object>
        // here, unlike the raw HashMap parameters elsewhere.
        AiBehaviorProxy.get().getBehavior().runDAICompute(serviceName, params, callback);
    }

    @Override
    public void trackUserActionAppear(String eventName, String pageName, String todoId, View view, String[] variable) {
        // Unlike the methods above, this bypasses AiBehaviorProxy and calls the static
        // UserActionTrack API directly, forwarding the variable array as is.
        UserActionTrack.trackAppear(eventName, pageName, todoId, view, variable);
    }

    @Override
    public void trackUserActionDisAppear(String eventName, String pageName, String todoId, View view, String[] variable) {
        UserActionTrack.trackDisAppear(eventName, pageName, todoId, view, variable);
    }

    @Override
    public void sendHighwayEvent(String pageName, String effectName, JSONObject jsonObject) {
        // The client is fetched on every call; when Highway returns null, the event is dropped
        // with no retry and no error.
        HighwayClient highwayClient = Highway.getHighwayClient();
        if(highwayClient!=null){
            // The channel name is built from the page and effect names plus a fixed third
            // argument.
            String channel = Reporter.generateHighEventName(pageName, effectName, "");
            highwayClient.sendEvent(channel, jsonObject);
        }
    }
}
