package io.alicloud.databox.note.toolbar.ui.toolpanel;

import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;

/**
 * 该接口用于定义工具面板接口
 */
public interface IToolPropertyPanel {

    /**
     * 渲染工具面板
     * @param data 工具描述数据
     */
    void render(AbstractToolDescriptor data);

    /**
     * 事件，表示要销毁该工具面板，通知面板做资源释放
     */
    void onDestroy();

    /**
     * 添加属性改变监听，该监听接口会在属性值发生变化后广播事件
     * @see io.alicloud.databox.note.toolbar.ui.toolpanel.IPropertyChangeListener
     * @param listener 属性改变监听
     */
    void addPropertyChangeListener(IPropertyChangeListener listener);
    /**
     * 设置子面板弹出的delegator代理，因为部分面板需要弹出子面板，由容器类提供子面板弹出功能的代理实现
     * @param delegate 子面板弹出实现代理
     */
    void setSubPanelShowDelegate(SubPanelShowDelegate delegate);
}
