/*
 * Implements the back-intercept provider by forwarding each call unchanged to the back-intercept
 * library, keeping no state of its own. VV and session queries, session start and end, scene
 * registration and the intercept decision go to BackInterceptHelper, some through its static
 * methods and some through getInstance(). Per-identifier show records, the de-duplicated show ids,
 * data fetching and home-data updates go to the static methods of BackInterceptDataHelper.
 */
package com.youku.middlewareservice_impl.provider.backintercept;

import middleware.service.provider.api.backintercept.BackInterceptProvider;

import com.alibaba.fastjson.JSONObject;
import com.youku.backintercept.BackInterceptDataHelper;
import com.youku.backintercept.BackInterceptHelper;
import com.youku.backintercept.protocol.IBackInterceptScene;

public class BackInterceptProviderImpl implements BackInterceptProvider {

    @Override
    public boolean isVVHappened() {
        return BackInterceptHelper.isVVHappened();
    }

    @Override
    public boolean isPlayerPageVVHappend() {
        return BackInterceptHelper.isPlayerPageVVHappend();
    }

    @Override
    public boolean isAppSessionStarted() {
        // The session query and the session start and end calls below all go through getInstance()
        // rather than static methods.
        return BackInterceptHelper.getInstance().isAppSessionStarted();
    }

    @Override
    public boolean isShownToday(String identifier) {
        return BackInterceptDataHelper.isShownToday(identifier);
    }

    @Override
    public int getTotalShowCount(String identifier) {
        return BackInterceptDataHelper.getTotalShowCount(identifier);
    }

    @Override
    public String getNoDuplicationShowIds() {
        return BackInterceptDataHelper.getNoDuplicationShowIds();
    }

    @Override
    public void markShownToday(String identifier) {
        BackInterceptDataHelper.markShownToday(identifier);
    }

    @Override
    public void fetchData() {
        BackInterceptDataHelper.fetchData();
    }

    @Override
    public void onHomeDataUpdated(JSONObject jsonObject) {
        BackInterceptDataHelper.onHomeDataUpdated(jsonObject);
    }

    @Override
    public void appSessionStart() {
        BackInterceptHelper.getInstance().appSessionStart();
    }

    @Override
    public void appSessionEnd() {
        BackInterceptHelper.getInstance().appSessionEnd();
    }

    @Override
    public boolean interceptBack(IBackInterceptScene interceptScene) {
        // The boolean comes straight from the helper; nothing here checks whether the scene was
        // passed to regist first.
        return BackInterceptHelper.getInstance().interceptBack(interceptScene);
    }

    @Override
    public void regist(IBackInterceptScene scene) {
        BackInterceptHelper.getInstance().regist(scene);
    }

    @Override
    public void unregist(IBackInterceptScene scene) {
        BackInterceptHelper.getInstance().unregist(scene);
    }
}
