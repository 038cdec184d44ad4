package io.alicloud.databox.note.toolbar.ui.toolpanel;

import java.util.HashMap;

/**
 * 工具面板属性变化监听器
 */
public interface IPropertyChangeListener {
    /**
     * 属性值变化事件
     * @param propKey   属性键
     * @param propValue 属性值
     */
    void onPropertyValueChanged(String propKey, Object propValue);
    /**
     * 属性值变化事件
     * @param properties 属性合集
     */
    void onPropertyValueChanged(HashMap<String, Object> properties);
}
