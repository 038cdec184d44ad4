/*
 * Main-type tool that reports alignment state from merged editor data and opens
 * AlignPropertyPanel.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.toolbar.ui.toolpanel.impl.AlignPropertyPanel;
import io.alicloud.databox.note.util.ValueUtil;

/**
 * The type Align descriptor.
 */
public class AlignDescriptor extends AbstractToolDescriptor {
    /**
     * Instantiates a new Align descriptor.
     */
    public AlignDescriptor() {
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_list);
        setType(ToolbarType.TypeMain);
    }

    @Override
    public int getState() {
        // Reads the "alignment" entry of mData, which updateData merges in over time. The value
        // therefore reflects the latest data pushed to this descriptor.
        return ValueUtil.getStateValue("alignment", mData);
    }

    @Override
    public boolean isChecked() {
        // Checked only when the state equals exactly 1; any other value counts as unchecked.
        return (getState() == 1);
    }

    @Override
    public String[] getSupportProperty() {
        // Lists the keys this tool reacts to; "alignment" is also the key getState reads.
        return new String[]{"hAlign", "list", "alignment"};
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public Class<AlignPropertyPanel> getToolPanelClass() {
        return AlignPropertyPanel.class;
    }
}
