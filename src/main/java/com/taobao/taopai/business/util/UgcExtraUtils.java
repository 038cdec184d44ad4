package com.taobao.taopai.business.util;

import android.text.TextUtils;

import com.taobao.taopai.business.common.model.TaopaiParams;

/**
 * Keeps the ids of the stickers used while recording in the session parameters, so that the
 * pages after the recorder get them with the parameters. They are kept comma-separated in
 * extraParams under KEY_STICKER_IDS.
 */
public class UgcExtraUtils {

    public static final String KEY_STICKER_IDS = "sticker_ids";

    public static void addStickerId(TaopaiParams params, String stickerId) {
        String ids = params.extraParams.get(KEY_STICKER_IDS);
        if (TextUtils.isEmpty(ids)) {
            params.extraParams.put(KEY_STICKER_IDS, stickerId);
        } else if (!("," + ids + ",").contains("," + stickerId + ",")) {
            params.extraParams.put(KEY_STICKER_IDS, ids + "," + stickerId);
        }
    }

    public static void clearStickerIds(TaopaiParams params) {
        params.extraParams.remove(KEY_STICKER_IDS);
    }
}
