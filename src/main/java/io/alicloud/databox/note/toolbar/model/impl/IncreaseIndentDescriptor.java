/*
 * Command tool whose fixed command is {"indentRight": 1}. The factory registers it under
 * "inIndent".
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * The type Increase Indent descriptor.
 */
public class IncreaseIndentDescriptor extends AbstractToolCommandDescriptor {

    public IncreaseIndentDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_increaseinde);
        setType(ToolbarType.TypeCommand);
        // The map is created before the put on the next line; reversing the two steps would throw
        // on a null mCommand.
        setCommand(new HashMap<String, Object>());
        // Increasing indent is sent as "indentRight", the counterpart of
        // DecreaseIndentDescriptor's "indentLeft".
        getCommand().put("indentRight", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{"indentRight"};
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        // State reads the same "indentRight" key that the command writes.
        return ValueUtil.getStateValue("indentRight", mData);
    }
}
