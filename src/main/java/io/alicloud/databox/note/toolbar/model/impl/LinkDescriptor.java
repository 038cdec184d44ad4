/*
 * Describes the insert-link toolbar command: a command map fixed in the constructor, plus a state
 * read from the "insertLink" entry of mData through ValueUtil.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class LinkDescriptor extends AbstractToolCommandDescriptor {

    public LinkDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_wd_insertlink);
        setType(ToolbarType.TypeCommand);

        // Built once per instance and reused for every press; it carries insertLink=true with no
        // checked or unchecked value, since this button is a command rather than a toggle.
        mCommand = new HashMap<>();
        mCommand.put("insertLink", true);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "insertLink" };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("insertLink", mData);
    }

}
