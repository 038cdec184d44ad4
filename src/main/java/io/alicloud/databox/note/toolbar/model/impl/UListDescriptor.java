/*
 * Describes the unordered-list toggle, the counterpart of the ordered-list one on the same "list"
 * key. It counts as checked when that key holds the string ulist, and toggling writes ulist or an
 * empty string into that key.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class UListDescriptor extends AbstractToolToggleButtonDescriptor {

    public UListDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_wd_unorderedlis);
        setType(ToolbarType.TypeToggleButton);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "list" };
    }

    @Override
    public boolean isChecked() {
        if (mData != null) {
            // Only the exact string ulist counts, so olist in the same map reads unchecked and the
            // two list buttons cannot both be checked from one map.
            return "ulist".equals(mData.get("list"));
        } else {
            return false;
        }
    }

    @Override
    public int getState() {
        // The numeric state still comes from ValueUtil, although isChecked ignores it and compares
        // the string.
        return ValueUtil.getStateValue("list", mData);
    }

    @Override
    public HashMap<String, Object> getToggleCommand(boolean checked) {
        HashMap<String, Object> data = new HashMap<>();
        // Unchecking sends an empty string rather than false, e.g. {list=}; checking sends
        // {list=ulist} on the key the ordered-list toggle also writes.
        data.put("list", checked ? "ulist" : "");
        return data;
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

}
