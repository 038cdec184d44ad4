/*
 * Command tool whose fixed command is {"insertImage": 1}. DocToolSource includes it, and the
 * factory key is "image".
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

/**
 * The type Insert image descriptor.
 */
public class ImageDescriptor extends AbstractToolCommandDescriptor {
    /**
     * Instantiates a new Insert image descriptor.
     */
    public ImageDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_image);
        setType(ToolbarType.TypeCommand);
        // setCommand must come first; getCommand().put on a null mCommand would throw.
        setCommand(new HashMap<String, Object>());
        // The factory key "image" and the command key "insertImage" differ; the command and state
        // use "insertImage".
        getCommand().put("insertImage", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[]{"insertImage"};
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        // State reads the "insertImage" entry, the same key that getSupportProperty lists.
        return ValueUtil.getStateValue("insertImage", mData);
    }
}
