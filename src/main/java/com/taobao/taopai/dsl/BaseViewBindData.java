package com.taobao.taopai.dsl;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * Fills a view described by the page DSL with its data.
 */
public abstract class BaseViewBindData {
    protected final View baseView;

    public BaseViewBindData(View baseView) {
        this.baseView = baseView;
    }

    public abstract void bindData(View view, JSONObject data);
}
