/*
 * Describes the redo toolbar command. It has a fixed redo command map, an integer state read
 * straight from mData, and a visibility rule driven by that state.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;

import java.util.HashMap;

public class RedoDescriptor extends AbstractToolCommandDescriptor {

    public RedoDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_redo);
        setType(ToolbarType.TypeCommand);

        mCommand = new HashMap<>();
        mCommand.put("redo", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "redo" };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        // Defaults to 1, so null data, a missing redo entry or a non-Integer value all keep the
        // button visible. Only an Integer is copied, so a Long -2 still gives 1.
        int ret = 1;
        if (mData != null) {
            Object result = mData.get("redo");
            if (result != null) {
                if (result instanceof Integer) {
                    ret = (int) result;
                }
            }
        }
        return ret;
    }

    @Override
    public boolean isVisible() {
        // a state of -2 hides the button
        return getState() != -2;
    }

}
