// Stand-in for the Weex SDK (com.taobao.weex, not served): a page instance. No Weex engine runs
// here, so rendering a page ends in the listener's onException.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    public static final String ERR_NO_ENGINE = "-1";

    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        if (null != renderListener) {
            renderListener.onException(this, ERR_NO_ENGINE, "no Weex engine to render " + pageName);
        }
    }

    public void destroy() {
        renderListener = null;
    }
}
