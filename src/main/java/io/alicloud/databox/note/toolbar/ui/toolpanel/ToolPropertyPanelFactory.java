package io.alicloud.databox.note.toolbar.ui.toolpanel;

import android.content.Context;

import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;

/**
 * 根据工具描述创建其属性面板：面板类由描述给出，以 Context 构造
 */
public class ToolPropertyPanelFactory {

    /**
     * @return the panel of the descriptor's panel class, or null when it has none or it can't be
     * made
     */
    public static IToolPropertyPanel createPanel(AbstractToolDescriptor descriptor, Context context) {
        if (descriptor == null || descriptor.getToolPanelClass() == null) {
            return null;
        }
        try {
            return descriptor.getToolPanelClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
