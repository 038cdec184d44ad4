/*
 * Adapts favorite add/cancel and favorite-check requests to the FavoriteManager singleton obtained
 * for the given Context. Each method passes its arguments straight through and wraps the caller's
 * callback in a FavoriteManager listener, so results come back through that listener rather than
 * as return values. A null callback is allowed: every forwarding step checks it and drops the
 * result.
 */
package com.youku.middlewareservice_impl.provider.youku.favorite;

import android.content.Context;

import service.device.input.InputMarkerA;
import service.device.input.InputMarkerB;
import service.device.input.InputMarkerC;

import com.youku.phone.favorite.manager.FavoriteManager;

import java.util.Map;

public class FavoriteProviderImpl implements InputMarkerA {


    @Override
    public void addOrCancelFavorite(Context context, boolean isAdd, final String key, final String userName, final String title, String img, String extInfo, final String source, final boolean showToast, final Map<String, Object> valueMap, final InputMarkerB callback) {

        // The argument after valueMap is passed as null because the caller has no value to supply
        // for it; the rest keep their order. On success the cancel id reported by the manager is
        // handed back to the caller unchanged.
        FavoriteManager.getInstance(context).addOrCancelFavorite(isAdd, key, userName, title, img, extInfo, source, showToast, valueMap, null, new FavoriteManager.IOnAddOrRemoveFavoriteNewListener() {
            @Override
            public void onAddOrRemoveFavoriteSuccess(boolean isAdd, String key, String userName, String title, String source, String cancelId) {
                if (null != callback) {
                    callback.onAddOrRemoveFavoriteSuccess(isAdd, key, userName, title, source, cancelId);
                }
            }

            @Override
            public void onAddOrRemoveFavoriteFail(boolean isAdd) {
                if (null != callback) {
                    callback.onAddOrRemoveFavoriteFail(isAdd);
                }
            }
        });

    }

    @Override
    public void checkFavorite(Context context, String key, String userName, String title, String source, final InputMarkerC callback) {

        // Uses the same wrapping as the add/cancel path: success reports only whether the item is
        // a favorite, and failure carries no detail.
        FavoriteManager.getInstance(context).checkFavorite(key, userName, title, source, new FavoriteManager.IOnCheckFavoriteNewListener() {
            @Override
            public void onCheckFavoriteSuccess(boolean isFavorite) {
                if (null != callback) {
                    callback.onCheckFavoriteSuccess(isFavorite);
                }
            }

            @Override
            public void onCheckFavoriteFail() {
                if (null != callback) {
                    callback.onCheckFavoriteFail();
                }
            }
        });

    }
}
