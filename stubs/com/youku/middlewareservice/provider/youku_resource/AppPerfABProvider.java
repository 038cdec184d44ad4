// Stands in for AppPerfABProvider of com.youku.middlewareservice.provider.youku_resource, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.youku_resource;

public interface AppPerfABProvider {
    boolean isInSimpleLayoutBlackList(int itemViewType);

    boolean isOpenSimpleLayout();

    boolean isInSimpleLayoutPageBlackList(String pageName);

    boolean isForbidGifImg();

    boolean isUseDoubleFeedVisualOpti();
}
