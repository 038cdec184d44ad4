// Stands in for the Youku favourites SDK, not served: there is no favourites server here and no Youku account, so each add, remove or check fails.
package com.youku.phone.favorite.manager;

import android.content.Context;

import java.util.Map;

public class FavoriteManager {
    private static final FavoriteManager INSTANCE = new FavoriteManager();

    public interface IOnAddOrRemoveFavoriteNewListener {
        void onAddOrRemoveFavoriteSuccess(boolean isAdd, String key, String userName, String title, String source, String cancelId);

        void onAddOrRemoveFavoriteFail(boolean isAdd);
    }

    public interface IOnCheckFavoriteNewListener {
        void onCheckFavoriteSuccess(boolean isFavorite);

        void onCheckFavoriteFail();
    }

    public static FavoriteManager getInstance(Context context) {
        return INSTANCE;
    }

    public void addOrCancelFavorite(boolean isAdd, String key, String userName, String title, String img, String extInfo, String source, boolean showToast, Map<String, Object> valueMap, Object extra, IOnAddOrRemoveFavoriteNewListener listener) {
        if (listener != null) {
            listener.onAddOrRemoveFavoriteFail(isAdd);
        }
    }

    public void checkFavorite(String key, String userName, String title, String source, IOnCheckFavoriteNewListener listener) {
        if (listener != null) {
            listener.onCheckFavoriteFail();
        }
    }
}
