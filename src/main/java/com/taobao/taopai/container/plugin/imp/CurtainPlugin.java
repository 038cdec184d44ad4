package com.taobao.taopai.container.plugin.imp;

import com.taobao.taopai.container.plugin.IPlugin;

import java.util.Map;

/**
 * The recorder's viewfinder curtain as the host page wants it: the top paddings of the preview
 * area for the aspect ratio modes 8, 2 and 4 ("ratio"), and the gravity of the preview ("gravity",
 * -1 for the recorder's own). The host sets them with the command "plugin_curatain"; the recorder
 * reads them when the response arrives.
 */
public class CurtainPlugin implements IPlugin {

    public static final String NAME = "plugin_curatain";

    private int[] mCustomRatio;
    private int mCustomGravity = -1;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Object onCommand(Object data) {
        if (data instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) data;
            if (map.get("ratio") instanceof int[]) {
                mCustomRatio = (int[]) map.get("ratio");
            }
            if (map.get("gravity") instanceof Integer) {
                mCustomGravity = (Integer) map.get("gravity");
            }
        }
        return mCustomRatio;
    }

    public int[] getCustomRatio() {
        return mCustomRatio;
    }

    public int getCustomGravity() {
        return mCustomGravity;
    }
}
