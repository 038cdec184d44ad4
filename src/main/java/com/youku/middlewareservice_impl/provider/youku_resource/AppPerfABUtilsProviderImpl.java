/*
 * Reads performance A/B switches from AppPerfABUtils and turns any exception into a fixed
 * fallback. Blacklist checks and the GIF ban fall back to false, while simple layout and the
 * double-feed visual option fall back to true.
 */
package com.youku.middlewareservice_impl.provider.youku_resource;

import com.youku.middlewareservice.provider.youku_resource.AppPerfABProvider;

import com.youku.resource.utils.AppPerfABUtils;

public class AppPerfABUtilsProviderImpl implements AppPerfABProvider {

    @Override
    public boolean isInSimpleLayoutBlackList(int itemViewType) {
        try {
            return AppPerfABUtils.isInSimpleLayoutBlackList(itemViewType);
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public boolean isOpenSimpleLayout() {
        try {
            return AppPerfABUtils.isOpenSimpleLayout();
        }catch (Exception e){
            // An exception here reports simple layout as turned on, which is the opposite of the
            // blacklist fallbacks.
            return true;
        }
    }

    @Override
    public boolean isInSimpleLayoutPageBlackList(String pageName) {
        try {
            return AppPerfABUtils.isInSimpleLayoutPageBlackList(pageName);
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public boolean isForbidGifImg(){
        try {
            return AppPerfABUtils.isForbidGifImg();
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public boolean isUseDoubleFeedVisualOpti() {
        try {
            return AppPerfABUtils.isUseDoubleFeedVisualOpti();
        }catch (Exception e){
            return true;
        }
    }
}
