/*
 * Forwards each child-channel provider call unchanged to the static methods of
 * ChildChannelController2, keeping no state here; getBabyInfo hands its autoShowTips flag through
 * as given.
 */
package com.youku.middlewareservice_impl.provider.child;

import middleware.service.provider.api.child.ChildChannelControllerProvider;

import com.youku.phone.child.ChildChannelController2;

public class ChildChannelControllerProviderImpl implements ChildChannelControllerProvider {

    @Override
    public void showChildTips() {
        ChildChannelController2.showChildTips();
    }

    @Override
    public boolean hasChildTipsToShow() {
        return ChildChannelController2.hasChildTipsToShow();
    }

    @Override
    public void getBabyInfo(boolean autoShowTips) {
        ChildChannelController2.getBabyInfo(autoShowTips);
    }
}
