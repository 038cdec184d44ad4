/*
 * Describes the italic toolbar toggle. It reads the "italic" entry of mData through ValueUtil to
 * decide whether the button shows as checked, and builds the command map produced when the user
 * toggles it.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolToggleButtonDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class ItalicDescriptor extends AbstractToolToggleButtonDescriptor {

    public ItalicDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_italic);
        setType(ToolbarType.TypeToggleButton);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "italic" };
    }

    @Override
    public boolean isChecked() {
        // Checked only when the state read from mData is exactly 1; every other value shows
        // unchecked.
        return getState() == 1;
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("italic", mData);
    }

    @Override
    public HashMap<String, Object> getToggleCommand(boolean checked) {
        HashMap<String, Object> data = new HashMap<>();
        // A new map on each call holds the Boolean flag under the same key getState reads, e.g.
        // checking gives {italic=true}.
        data.put("italic", checked);
        return data;
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

}
