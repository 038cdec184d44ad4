/*
 * Font panel with four toggle buttons (bold, italic, strike and underline) and a heading button
 * group. A click flips the button's own selected state and broadcasts the new boolean under the
 * matching key. render reads the same four keys and "heading" from a descriptor to restore the
 * views, so the key names in onClick and render must stay identical.
 */
package io.alicloud.databox.note.toolbar.ui.toolpanel.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.ui.toolpanel.ToolPropertyScrollPanel;
import io.alicloud.databox.note.toolbar.util.Const;
import io.alicloud.databox.note.util.ButtonGroup;

import java.util.HashMap;

/**
 * 字体工具面板
 */
public class AnnounceFontPropertyPanel extends ToolPropertyScrollPanel implements View.OnClickListener {

    /** 字体属性：加粗 */
    public View mBoldView;
    /** 字体属性：斜体 */
    public View mItalicView;
    /** 字体属性：删除线 */
    public View mStrickoutView;
    /** 字体属性：下划线 */
    public View mUnderlineView;

    /** 字体样式：标题 / 正文 */
    public ButtonGroup mFontStyleGroup;

    public AnnounceFontPropertyPanel(Context context) {
        super(context);
        // Uses the same layout as DocFontPropertyPanel, but here only the format toggles and the
        // heading buttons get handlers.
        LayoutInflater.from(getContext()).inflate(R.layout.doc_editor_font_panel_layout, this);
        init();
    }

    /**
     * Must run after inflation; findViewById returns null for an id missing from the layout, and
     * the following setOnClickListener call would then throw NullPointerException.
     */
    private void init() {
        mBoldView = findViewById(R.id.font_panel_bold_tv);
        mBoldView.setOnClickListener(this);
        mItalicView = findViewById(R.id.font_panel_italic_tv);
        mItalicView.setOnClickListener(this);
        mStrickoutView = findViewById(R.id.font_panel_strickout_tv);
        mStrickoutView.setOnClickListener(this);
        mUnderlineView = findViewById(R.id.font_panel_underline_tv);
        mUnderlineView.setOnClickListener(this);

        mFontStyleGroup = new ButtonGroup("heading", Const.FONT_STYLE_VALUE);
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title1_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title2_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title3_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title4_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_text_tv));
        // Only selections are forwarded; no cancel listener is registered.
        mFontStyleGroup.setOnButtonSelectListener((key, value) -> AnnounceFontPropertyPanel.this.firePropertyChangeEvent(key, value));
    }

    @Override
    public void onClick(View view) {
        // The view is updated before listeners are told, so a listener that reads the view sees
        // the new state. Example: bold is unselected, so newValue is true, the view becomes
        // selected and the event is ("bold", true).
        if (view == mBoldView) {
            boolean newValue = !mBoldView.isSelected();
            mBoldView.setSelected(newValue);
            firePropertyChangeEvent("bold", newValue);
        } else if (view == mItalicView) {
            boolean newValue = !mItalicView.isSelected();
            mItalicView.setSelected(newValue);
            firePropertyChangeEvent("italic", newValue);
        } else if (view == mStrickoutView) {
            boolean newValue = !mStrickoutView.isSelected();
            mStrickoutView.setSelected(newValue);
            firePropertyChangeEvent("strike", newValue);
        } else if (view == mUnderlineView) {
            boolean newValue = !mUnderlineView.isSelected();
            mUnderlineView.setSelected(newValue);
            firePropertyChangeEvent("underline", newValue);
        }
    }

    @Override
    public void render(AbstractToolDescriptor data) {
        if (data != null && data.getData() != null) {
            HashMap<String, Object> datas = data.getData();
            Object value = datas.get("bold");
            // Only Boolean values are applied; a missing key or a value of another type, such as
            // an Integer, leaves the toggle unchanged.
            if (value instanceof Boolean) {
                mBoldView.setSelected((boolean)value);
            }
            value = datas.get("italic");
            if (value instanceof Boolean) {
                mItalicView.setSelected((boolean)value);
            }
            value = datas.get("strike");
            if (value instanceof Boolean) {
                mStrickoutView.setSelected((boolean)value);
            }
            value = datas.get("underline");
            if (value instanceof Boolean) {
                mUnderlineView.setSelected((boolean)value);
            }
            // Passed even when null; ButtonGroup decides how a missing heading is handled.
            mFontStyleGroup.setSelectedData(datas.get("heading"));
        }
    }
}
