/*
 * Routes the Laifeng live entry points to two singletons. Room entry and the plain home-page call
 * go to LaiFengManager. The home-page call that takes a navigation type goes to LaiFengNaviManager
 * instead. Arguments pass through unchanged.
 */
package com.youku.middlewareservice_impl.provider.live;

import middleware.service.provider.api.live.LaiFengManagerProvider;

import com.youku.live.ailpbaselib.utils.LaiFengNaviManager;
import com.youku.util.LaiFengManager;

public class LaiFengManagerProviderImpl implements LaiFengManagerProvider {
    @Override
    public void enterLaifengRoom(String uid, String playType, int version) {
        LaiFengManager.getInstance().enterLaifengRoom(uid, playType, version);
    }

    @Override
    public void enterLaifengHomePage(String pageUrl) {
        LaiFengManager.getInstance().enterLaifengHomePage(pageUrl);
    }

    @Override
    public void enterLaifengHomePageNavi(String pageUrl, String navType) {
        LaiFengNaviManager.getInstance().enterLaifengHomePage(pageUrl, navType);
    }
}
