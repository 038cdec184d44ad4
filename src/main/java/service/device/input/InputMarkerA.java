package service.device.input;

import android.content.Context;

import java.util.Map;

/**
 * Adds, removes and checks favourites; results come back through the given callbacks.
 */
public interface InputMarkerA {
    void addOrCancelFavorite(Context context, boolean isAdd, String key, String userName, String title, String img, String extInfo, String source, boolean showToast, Map<String, Object> valueMap, InputMarkerB callback);

    void checkFavorite(Context context, String key, String userName, String title, String source, InputMarkerC callback);
}
