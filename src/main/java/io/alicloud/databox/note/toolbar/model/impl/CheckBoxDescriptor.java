/*
 * Toggle tool for to-do lists, built on the shared "list" key. Checked means the list value is
 * "tlist".
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * The type Check box descriptor.
 */
public class CheckBoxDescriptor extends AbstractToolToggleButtonDescriptor {

    public CheckBoxDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_todo);
        setType(ToolbarType.TypeToggleButton);
    }

    @Override
    public boolean isChecked() {
        // Checked state compares the "list" value to "tlist" rather than using getState. Without
        // data the tool is unchecked; "ulist" or any other value also gives false.
        if (mData != null) {
            return ("tlist".equals(mData.get("list")));
        }
        return false;
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{"list"};
    }

    @Override
    public int getState() {
        // Reads the same "list" key, but isChecked does not use this value.
        return ValueUtil.getStateValue("list", mData);
    }

    @Override
    public HashMap<String, Object> getToggleCommand(boolean isChecked) {
        HashMap<String, Object> command = new HashMap<String, Object>();
        // true gives {"list": "tlist"} and false gives {"list": ""}. The empty string turns the
        // list off rather than switching to another list type.
        command.put("list", isChecked ? "tlist" : "");
        return command;
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }
}
