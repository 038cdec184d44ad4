/*
 * Command tool whose single fixed command is {"clearStyle": 1}; its state is read from the same
 * key.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * @Description: 清除工具条
 */
public class ClearFormatDescriptor extends AbstractToolCommandDescriptor {
    public ClearFormatDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_clearformat);
        setType(ToolbarType.TypeCommand);
        // Must run before getCommand().put on the next line, because mCommand starts null and put
        // on it would throw.
        setCommand(new HashMap<String, Object>());
        // The command map is built once per instance and returned as the same object on each
        // getCommand call.
        getCommand().put("clearStyle", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{
                "clearStyle"
        };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("clearStyle", mData);
    }
}
