/*
 * Describes the send toolbar command: a fixed command map plus an integer state read directly from
 * the "send" entry of mData rather than through ValueUtil.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;

import java.util.HashMap;

public class SendDescriptor extends AbstractToolCommandDescriptor {

    public SendDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_wd_undo);
        setType(ToolbarType.TypeCommand);

        mCommand = new HashMap<>();
        mCommand.put("send", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "send" };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        // Starts at 1 and is replaced only by an Integer under send; null data, a missing entry or
        // any other type, such as a Boolean or Long, leaves 1.
        int ret = 1;
        if (mData != null) {
            Object result = mData.get("send");
            if (result != null) {
                if (result instanceof Integer) {
                    ret = (int) result;
                }
            }
        }
        return ret;
    }

}
