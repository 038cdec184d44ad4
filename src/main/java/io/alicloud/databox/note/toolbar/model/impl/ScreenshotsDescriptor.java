/*
 * Describes the screenshots toolbar command. The constructor fixes an icon and a command map, and
 * getState reports the "screenshots" entry of mData through ValueUtil.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolCommandDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class ScreenshotsDescriptor extends AbstractToolCommandDescriptor {

    public ScreenshotsDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.ic_screenshot);
        setType(ToolbarType.TypeCommand);

        // Built once per instance and reused on every press; the Integer 1 under screenshots is
        // the whole command payload.
        mCommand = new HashMap<>();
        mCommand.put("screenshots", 1);
    }

    @Override
    public String[] getSupportProperty() {
        return new String[] { "screenshots" };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("screenshots", mData);
    }

}
