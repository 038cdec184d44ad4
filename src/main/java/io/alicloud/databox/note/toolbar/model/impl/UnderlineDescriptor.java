/*
 * Describes the underline toolbar toggle. Its checked state comes from the "underline" entry of
 * mData through ValueUtil, and toggling builds a new command map holding the wanted Boolean under
 * that same key.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class UnderlineDescriptor extends AbstractToolToggleButtonDescriptor {

    public UnderlineDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_wd_underline);
        setType(ToolbarType.TypeToggleButton);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "underline" };
    }

    @Override
    public boolean isChecked() {
        // Exactly 1 means checked; any other state value, including 0 or negatives, shows
        // unchecked.
        return getState() == 1;
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("underline", mData);
    }

    @Override
    public HashMap<String, Object> getToggleCommand(boolean checked) {
        HashMap<String, Object> data = new HashMap<>();
        // A new map on each call, e.g. checking gives {underline=true}, using the key getState
        // reads.
        data.put("underline", checked);
        return data;
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

}
