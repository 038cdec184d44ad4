package io.alicloud.databox.note.toolbar.ui.toolpanel;

import android.view.View;

/**
 * 子面板显示代理，子面板的弹出操作由各面板提供，当需要显示或调整子面板时，请调用该代理接口显示子面板
 */
public interface SubPanelShowDelegate {
    /**
     * 显示子面板
     * @param anchorView 锚点视图
     * @param subPanelDescriptor 子面板描述，具体啥可以由各自子面板去定义，所以这里不写死
     */
    void showSubPanel(View anchorView, String subPanelDescriptor);

    /**
     * 展示弹窗菜单
     * @param anchorView 锚点视图
     */
    void showPopupPanel(View anchorView);
}
