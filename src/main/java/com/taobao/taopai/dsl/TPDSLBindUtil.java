/*
 * Static helpers that send DSL component work to one shared TPBaseViewFactory. View creation,
 * style binding and event binding go to the factory, while bindViewParams copies position and size
 * from a style object into a ComponentInfo.
 */
package com.taobao.taopai.dsl;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * Description:DSL框架层 <br><br>
 */
public class TPDSLBindUtil {
    private static TPBaseViewFactory tpBaseViewFactory = new TPBaseViewFactory();

    public static void bindEvent(View view, ITPEventCallback callback, JSONObject eventData) {
        tpBaseViewFactory.bindEvent(view, callback, eventData);
    }

    public static void bindStyle(View view, JSONObject jsonObject) {
        tpBaseViewFactory.bindData(view, jsonObject);
    }

    /**
     * A null params object leaves the ComponentInfo fields as they were. Any missing key reads as
     * 0 through getIntValue.
     */
    public static void bindViewParams(ComponentInfo componentInfo, JSONObject params) {
        if (params != null) {
            componentInfo.posX = params.getIntValue("x");
            componentInfo.poxY = params.getIntValue("y");
            componentInfo.width = params.getIntValue("width");
            componentInfo.height = params.getIntValue("height");
        }
    }

    public static View createView(Context context, String type) {
        return tpBaseViewFactory.createView(context, type);
    }
}
