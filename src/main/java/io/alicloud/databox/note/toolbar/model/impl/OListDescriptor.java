/*
 * Describes the ordered-list toggle. It shares the "list" key with the unordered-list toggle, so
 * its checked state depends on that key's string value rather than on a numeric state. Its toggle
 * command writes a string into that same key.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class OListDescriptor extends AbstractToolToggleButtonDescriptor {

    public OListDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_wd_orderedlist);
        setType(ToolbarType.TypeToggleButton);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "list" };
    }

    @Override
    public boolean isChecked() {
        if (mData != null) {
            // Checked only for the exact string olist, so a ulist, empty or missing value reads
            // unchecked; putting the constant first keeps a null value from throwing.
            return "olist".equals(mData.get("list"));
        } else {
            return false;
        }
    }

    @Override
    public int getState() {
        // The numeric state still comes from ValueUtil on the list key, even though isChecked
        // ignores it and compares strings instead.
        return ValueUtil.getStateValue("list", mData);
    }

    @Override
    public HashMap<String, Object> getToggleCommand(boolean checked) {
        HashMap<String, Object> data = new HashMap<>();
        // Unchecking writes an empty string instead of false, clearing the list kind; checking
        // gives {list=olist}.
        data.put("list", checked ? "olist" : "");
        return data;
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

}
