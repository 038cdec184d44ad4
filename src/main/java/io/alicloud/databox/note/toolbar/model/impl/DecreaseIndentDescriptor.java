/*
 * Command tool whose fixed command is {"indentLeft": 1}. The factory registers it under
 * "deIndent".
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * The type Decrease Indent descriptor.
 */
public class DecreaseIndentDescriptor extends AbstractToolCommandDescriptor {

    public DecreaseIndentDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_decreaseinde);
        setType(ToolbarType.TypeCommand);
        setCommand(new HashMap<String, Object>());
        // Decreasing indent is sent as "indentLeft", which is also one of the keys in
        // DocFontDescriptor's supported list. The setCommand call above must come first so this
        // map exists.
        getCommand().put("indentLeft", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{"indentLeft"};
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        // State reads the same "indentLeft" key that the command writes.
        return ValueUtil.getStateValue("indentLeft", mData);
    }
}
