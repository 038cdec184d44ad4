// Stands in for the DinamicX SDK (com.taobao.android.dinamicx, not served): the template engine.
// No template downloader runs here, so no template is ever at hand and fetchTemplate finds none.
package com.taobao.android.dinamicx;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

public class DinamicXEngine {

    public DXTemplateItem fetchTemplate(DXTemplateItem item) {
        return null;
    }

    public DXResult<DXRootView> createView(Context context, DXTemplateItem item) {
        return new DXResult<>(new DXRootView(context));
    }

    public DXResult<DXRootView> renderTemplate(DXRootView rootView, JSONObject data) {
        return new DXResult<>(rootView);
    }
}
