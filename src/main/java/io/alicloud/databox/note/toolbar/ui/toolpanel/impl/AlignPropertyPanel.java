/*
 * Paragraph panel with an alignment button group, a list-style button group that can be
 * deselected, and two one-shot indent buttons. Group selections and cancellations are forwarded as
 * property changes under the group's key. render restores both groups from the descriptor's
 * "hAlign" and "list" values, the same keys the groups are built with.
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
 * 段落/对齐工具面板
 */
public class AlignPropertyPanel extends ToolPropertyScrollPanel implements
        ButtonGroup.OnButtonSelectListener, ButtonGroup.OnButtonCancelListener {

    /** 段落对齐组 */
    public ButtonGroup mAlignGroup;
    /** 段落列表样式 */
    public ButtonGroup mListGroup;
    /** 缩进：左缩进 */
    public View mIndentLeftView;
    /** 缩进：右缩进 */
    public View mIndentRightView;

    public AlignPropertyPanel(Context context) {
        super(context);
        // The layout must be inflated into this panel before init runs, because init looks up its
        // views by id.
        LayoutInflater.from(getContext()).inflate(R.layout.doc_editor_align_panel_layout, this);
        init();
    }

    public final void init() {
        mAlignGroup = new ButtonGroup("hAlign", Const.DOC_HALIGN_VALUE);
        mAlignGroup.addView(findViewById(R.id.align_panel_align_left_tv));
        mAlignGroup.addView(findViewById(R.id.align_panel_align_middle_tv));
        mAlignGroup.addView(findViewById(R.id.align_panel_align_right_tv));
        mAlignGroup.addView(findViewById(R.id.align_panel_align_both_end_tv));
        mAlignGroup.setOnButtonSelectListener(this);
        mIndentLeftView = findViewById(R.id.align_panel_indent_left_tv);
        // Each indent click sends true as a command; no selected state is kept for these buttons.
        mIndentLeftView.setOnClickListener(
                v -> AlignPropertyPanel.this.firePropertyChangeEvent("indentLeft", true));
        mIndentRightView = findViewById(R.id.align_panel_indent_right_tv);
        mIndentRightView.setOnClickListener(
                v -> AlignPropertyPanel.this.firePropertyChangeEvent("indentRight", true));
        //设置段落类型
        mListGroup = new ButtonGroup("list", Const.LIST_VALUE);
        // Only the list group may be deselected, so only it gets a cancel listener; the alignment
        // group has none.
        mListGroup.setCanCancel(true);
        mListGroup.addView(findViewById(R.id.align_panel_ulist_tv));
        mListGroup.addView(findViewById(R.id.align_panel_olist_tv));
        mListGroup.setOnButtonSelectListener(this);
        mListGroup.setOnButtonCancelListener(this);
    }

    @Override
    public void render(AbstractToolDescriptor data) {
        // A null descriptor or a null map leaves every view as it was; a missing key passes null
        // to the group.
        if (data != null && data.getData() != null) {
            HashMap<String, Object> datas = data.getData();
            mAlignGroup.setSelectedData(datas.get("hAlign"));
            mListGroup.setSelectedData(datas.get("list"));
        }
    }

    @Override
    public void onButtonSelected(String key, Object selectedValue) {
        firePropertyChangeEvent(key, selectedValue);
    }

    @Override
    public void onButtonCanceled(String key, Object cancelValue) {
        // Forwards the cancelled value unchanged, unlike DocFontPropertyPanel, which reports a
        // fixed value on cancel.
        firePropertyChangeEvent(key, cancelValue);
    }
}
