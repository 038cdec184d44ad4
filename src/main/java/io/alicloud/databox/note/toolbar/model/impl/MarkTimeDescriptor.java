/*
 * Describes the mark-time toolbar command with a flag icon. The constructor fixes the command map,
 * and getState reports the "mark_time" entry of mData through ValueUtil.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class MarkTimeDescriptor extends AbstractToolCommandDescriptor {

    public MarkTimeDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.ic_flag);
        setType(ToolbarType.TypeCommand);

        // Built once per instance; the Integer 1 under mark_time is the whole command payload for
        // this button.
        mCommand = new HashMap<>();
        mCommand.put("mark_time", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "mark_time" };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("mark_time", mData);
    }

}
