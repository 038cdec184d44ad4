/*
 * Main-type document font tool covering both inline styles and block layout keys, with
 * DocFontPropertyPanel as its panel. It is checked when its "docformat" state equals 1.
 */
package io.alicloud.databox.note.toolbar.model.impl;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.ToolbarIcon;
import io.alicloud.databox.note.toolbar.ui.toolpanel.impl.DocFontPropertyPanel;
import io.alicloud.databox.note.util.ValueUtil;

public class DocFontDescriptor extends AbstractToolDescriptor {
    public DocFontDescriptor() {
        // Shares this drawable with AnnounceFontDescriptor, and equals compares only the icon id,
        // so the two count as equal in collections.
        mToolbarIcon = new ToolbarIcon(R.drawable.icon_doc_font);
        setType(ToolbarType.TypeMain);
    }

    @Override
    public int getState() {
        return ValueUtil.getStateValue("docformat", mData);
    }

    @Override
    public boolean isChecked() {
        // Checked only for a "docformat" state of exactly 1.
        return (getState() == 1);
    }

    @Override
    public String[] getSupportProperty() {
        // Contains every key in AnnounceFontDescriptor's list except "anounceformat". It adds
        // "sz", "list", "blockquote", the two indent keys and "upward"/"downward", and uses
        // "docformat" as its state key.
        return new String[]{
                "bold",
                "italic",
                "strike",
                "underline",
                "heading",
                "color",
                "highlight",
                "sz",
                "docformat",
                "list",
                "blockquote",
                "indentLeft",
                "indentRight",
                "upward",
                "downward"
        };
    }

    @Override
    public ToolbarIcon getToolbarIcon() {
        return mToolbarIcon;
    }

    @Override
    public Class<DocFontPropertyPanel> getToolPanelClass() {
        return DocFontPropertyPanel.class;
    }
}
