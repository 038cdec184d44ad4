/*
 * Fills a TextView from DSL data. It sets "text" (empty when absent), then reads a nested "style"
 * map for horizontal alignment and for font size, which defaults to 18.
 */
package com.taobao.taopai.dsl.node;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.taopai.dsl.BaseViewBindData;
import com.taobao.taopai.utils.MapUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:TextView 绑定数据 <br><br>
 */
public class TextViewBindData extends BaseViewBindData {
    public TextViewBindData(View baseView) {
        super(baseView);
    }

    @Override
    public void bindData(View view, JSONObject data) {
        // 填充text文本
        if (view instanceof TextView && data != null) {
            String s = MapUtils.getString(data, "text", "");
            TextView textView = (TextView) view;
            textView.setText(s);
            // 设置样式
            Map jsonObject = MapUtils.getMap(data, "style", new HashMap());
            // 设置text对齐方式,默认是center
            String vAlign = MapUtils.getString(jsonObject, "vAlign", "Center");
            // Only the exact values "left" and "right" match. Any other value, including the
            // default "Center", centres the text horizontally.
            switch (vAlign) {
                case "left":
                    textView.setGravity(Gravity.LEFT);
                    break;
                case "right":
                    textView.setGravity(Gravity.RIGHT);
                    break;
                default:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // 设置text字体大小
            textView.setTextSize(MapUtils.getInteger(jsonObject, "fontSize", 18));
        }
    }
}
