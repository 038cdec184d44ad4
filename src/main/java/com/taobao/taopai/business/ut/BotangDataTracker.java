/*
 * Static helpers that record the draft restore and draft save clicks on the image edit page
 * through TPUTUtil, each tagged with the biz type and biz scene.
 */
package com.taobao.taopai.business.ut;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.HashMap;

public class BotangDataTracker {
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_BIZ_SCENE = "biz_scene";

    /**
     * params must not be null; both methods send the same two properties and differ only in the
     * event name.
     */
    public static void draftRestore(TaopaiParams params) {
        HashMap<String, String> annotation = new TPUTUtil.CommonMap<>();
        annotation.put(KEY_BIZ_TYPE, params.bizType);
        annotation.put(KEY_BIZ_SCENE, params.bizScene);
        TPUTUtil.commit("Page_ImageEdit", "Button", "DraftRestore", annotation);
    }

    public static void draftSave(TaopaiParams params) {
        HashMap<String, String> annotation = new TPUTUtil.CommonMap<>();
        annotation.put(KEY_BIZ_TYPE, params.bizType);
        annotation.put(KEY_BIZ_SCENE, params.bizScene);
        TPUTUtil.commit("Page_ImageEdit", "Button", "DraftSave", annotation);
    }

}
