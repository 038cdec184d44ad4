package com.taobao.taopai.business.image;

import com.taobao.taopai.business.common.model.TaopaiParams;

/**
 * The photo pages' settings, set by the recorder before it opens them: the session's parameters
 * and how many photos may be taken.
 */
public class ImageConfig {

    private static TaopaiParams sParams;

    private static int sMaxCount;

    public static void Config(TaopaiParams params, int maxCount) {
        sParams = params;
        sMaxCount = maxCount;
    }
}
