/*
 * Command tool whose fixed command is {"hr": 1}. The factory key is "hline", while the command and
 * state key is "hr".
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * The type Horizontal line descriptor.
 */
public class HorizontalLineDescriptor extends AbstractToolCommandDescriptor {

    public HorizontalLineDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_inserthorizo);
        setType(ToolbarType.TypeCommand);
        // The map is created before the put on the next line, which would otherwise run against a
        // null mCommand.
        setCommand(new HashMap<String, Object>());
        getCommand().put("hr", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{"hr"};
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        // Reads "hr" from merged data; this is the same key that the command and
        // getSupportProperty use.
        return ValueUtil.getStateValue("hr", mData);
    }
}
