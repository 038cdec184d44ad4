package com.taobao.taopai.business.unipublish.guide;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.taopai.business.unipublish.util.OnionOrange;
import com.taobao.taopai.business.unipublish.util.OnionSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the recording guide of the config (OnionOrange.getGuideItemList()) for a scene. Each
 * guide is shown once: the pages of the guides already given are kept in the onion preferences.
 */
public class OnionGuideHelper {

    private static final String KEY_SHOWN_GUIDES = "record_guide_shown";

    private final Context mContext;

    public OnionGuideHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The first guide for the business and fitting scene that hasn't been shown yet, marked as
     * shown; null when there is none. A guide that names no scene fits every scene.
     */
    public RecordGuideItem getGuideInfo(String bizScene, String fittingScene) {
        List<RecordGuideItem> items = OnionOrange.getGuideItemList();
        if (items == null) {
            return null;
        }
        List<String> shown = OnionSharedPreference.getList(mContext, KEY_SHOWN_GUIDES, String.class);
        if (shown == null) {
            shown = new ArrayList<>();
        }
        for (RecordGuideItem item : items) {
            if (item == null || TextUtils.isEmpty(item.url) || shown.contains(item.url)) {
                continue;
            }
            if ((TextUtils.isEmpty(item.bizScene) || TextUtils.equals(item.bizScene, bizScene))
                    && (TextUtils.isEmpty(item.fittingScene) || TextUtils.equals(item.fittingScene, fittingScene))) {
                shown.add(item.url);
                OnionSharedPreference.putList(mContext, KEY_SHOWN_GUIDES, shown);
                return item;
            }
        }
        return null;
    }
}
