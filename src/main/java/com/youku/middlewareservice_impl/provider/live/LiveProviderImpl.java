/*
 * Connects the live provider interface to the live libraries. It reads a tiny-window config flag
 * and sets up the play and resource manager singletons. Its three tracking methods look up the
 * IUserTracker service from Dsl on every call and forward the spm, key and parameter map
 * unchanged.
 */
package com.youku.middlewareservice_impl.provider.live;

import android.content.Context;

import middleware.service.provider.api.live.LiveProvider;

import com.youku.live.dsl.Dsl;
import com.youku.live.dsl.config.TinyWindowOptConfig;
import com.youku.live.dsl.usertrack.IUserTracker;
import com.youku.live.resource.YKLResouceManager;
import com.youku.vase.thrid.petals.live.manager.LivePlayManager;

import java.util.Map;

public class LiveProviderImpl implements LiveProvider {
    @Override
    public boolean tinyWindowOpt() {
        return TinyWindowOptConfig.tinyWindowOpt();
    }

    @Override
    public void initLivePlayManager() {
        // The returned instance is discarded, so the call is made only for whatever getInstance
        // does on first use.
        LivePlayManager.getInstance();
    }

    /**
     * The service is fetched and cast to IUserTracker on each call, and nothing is cached here;
     * the show and custom variants below follow the same path.
     */
    @Override
    public void track4Click(String tbspm, String key, Map<String, String> param) {
        ((IUserTracker) Dsl.getService(IUserTracker.class)).track4Click(tbspm, key, param);
    }

    @Override
    public void track4Show(String tbspm, String key, Map<String, String> param) {
        ((IUserTracker) Dsl.getService(IUserTracker.class)).track4Show(tbspm, key, param);
    }

    @Override
    public void trackCustom(String tbspm, String key, Map<String, String> param) {
        ((IUserTracker) Dsl.getService(IUserTracker.class)).trackCustom(tbspm, key, param);
    }

    @Override
    public void initLiveResourceManager(Context context, String bussKey) {
        // The context and business key go as they are to the resource manager singleton's init.
        YKLResouceManager.getInstance().init(context, bussKey);
    }
}
