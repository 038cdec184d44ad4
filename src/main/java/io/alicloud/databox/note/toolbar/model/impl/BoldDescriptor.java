/*
 * Toggle tool for bold. Its state comes from the "bold" entry of mData, and toggling produces a
 * one-entry command map.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * The type Bolder descriptor.
 */
public class BoldDescriptor extends AbstractToolToggleButtonDescriptor {

    public BoldDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_bold);
        setType(ToolbarType.TypeToggleButton);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{"bold"};
    }

    @Override
    public boolean isChecked() {
        // Checked only when getState returns exactly 1.
        return getState() == 1;
    }

    @Override
    public int getState() {
        // Same key as getSupportProperty and the command, so the data read and the command written
        // stay aligned.
        return ValueUtil.getStateValue("bold", mData);
    }

    @Override
    public HashMap<String, Object> getToggleCommand(boolean isChecked) {
        // Builds a new map on each call, so callers may modify it. For example,
        // getToggleCommand(true) gives {"bold": true}. The value is a Boolean, unlike the integer
        // 1 that the command tools send.
        HashMap<String, Object> command = new HashMap<String, Object>();
        command.put("bold", isChecked);
        return command;
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }
}
