/*
 * Main-type font tool whose state key is "anounceformat" and whose panel is
 * AnnounceFontPropertyPanel.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.toolbar.ui.toolpanel.impl.AnnounceFontPropertyPanel;
import io.alicloud.databox.note.util.ValueUtil;

/**
 * @Description: 记录字体
 */
public class AnnounceFontDescriptor extends AbstractToolDescriptor {
    public AnnounceFontDescriptor() {
        // Uses the same drawable as DocFontDescriptor. Because equals and hashCode compare only
        // the icon id, an instance of this class and a DocFontDescriptor compare equal and hash
        // alike.
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_font);
        setType(ToolbarType.TypeMain);
    }

    @Override
    public int getState() {
        // The key spelling "anounceformat" matches the factory key and the last entry of
        // getSupportProperty; all three must change together.
        return ValueUtil.getStateValue("anounceformat", mData);
    }

    @Override
    public boolean isChecked() {
        return (getState() == 1);
    }

    @Override
    public String[] getSupportProperty() {
        // Inline text styles plus this tool's own state key. It is a subset of DocFontDescriptor's
        // list.
        return new String[]{
                "bold",
                "italic",
                "strike",
                "underline",
                "heading",
                "color",
                "highlight",
                "anounceformat"
        };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public Class<AnnounceFontPropertyPanel> getToolPanelClass() {
        return AnnounceFontPropertyPanel.class;
    }
}
