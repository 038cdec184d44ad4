package io.alicloud.databox.note.toolbar.ui.toolpanel.impl;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivano.databox.exchanger.moduleinterface.notevideo.OnNoteDataUpdateListener;
import com.mivano.databox.library.AppContext;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.ui.toolpanel.ToolPropertyScrollPanel;
import io.alicloud.databox.note.toolbar.util.Const;
import io.alicloud.databox.note.util.ButtonGroup;
import io.alicloud.databox.note.util.ValueUtil;

import java.util.HashMap;

public class DocFontPropertyPanel extends ToolPropertyScrollPanel implements View.OnClickListener {

    // 字体属性
    /** 字体属性：加粗 */
    public ViewGroup mBoldView;
    /** 字体属性：斜体 */
    public ViewGroup mItalicView;
    /** 字体属性：删除线 */
    public ViewGroup mStrickoutView;
    /** 字体属性：下划线 */
    public ViewGroup mUnderlineView;
    /** 字体样式：标题 / 正文 */
    public ButtonGroup mFontStyleGroup;

    // 段落操作 enter space del
    /** 段落操作：换行（电脑键盘的 enter 按钮操作) */
    public ViewGroup mPanelEnterView;
    /** 段落操作：space */
    public ViewGroup mPanelSpaceView;
    /** 段落操作：删除 */
    public ViewGroup mPanelDelView;

    /** PEN 手写笔 */
    public ViewGroup mPanelPenView;
    /** 标签 */
    public ViewGroup mPanelSharpView;
    /** 上传按钮 */
    public ViewGroup mPanelUploadView;
    /** 折叠按钮 */
    public ViewGroup mPanelFoldView;

    // 缩进
    public ViewGroup mPanelInindentLeftView;
    /**
     * The enabled or hidden state of both indent buttons is driven by the "indentLeft" and
     * "indentRight" descriptor values in render.
     */
    public ViewGroup mPanelInindentRightView;

    // 结构 hr blockquote todo olist upward downward
    /** 结构：分割线 */
    public ViewGroup mPanelHlineView;
    /** 段落：引用 */
    public ViewGroup mPanelBlockquoteView;
    /** 段落：Todo */
    public ViewGroup mPanelTodoView;
    /** 段落：有序列表 */
    public ViewGroup mPanelOlistView;
    /** 段落：向上移动 */
    public ViewGroup mPanelUpwardView;
    /** 段落：向下移动 */
    public ViewGroup mPanelDownwardView;
    /** 相机按钮 */
    public ViewGroup mPanelCameraView;

    public DocFontPropertyPanel(Context context) {
        super(context);
        // Same layout as AnnounceFontPropertyPanel. The lookups in init assume each id exists
        // there and is a ViewGroup, because the generic findViewById result is cast to the
        // ViewGroup field type.
        LayoutInflater.from(getContext()).inflate(R.layout.doc_editor_font_panel_layout, this);
        init();
    }

    private void init() {
        mBoldView = findViewById(R.id.font_panel_bold_tv);
        mBoldView.setOnClickListener(this);
        mItalicView = findViewById(R.id.font_panel_italic_tv);
        mItalicView.setOnClickListener(this);
        mStrickoutView = findViewById(R.id.font_panel_strickout_tv);
        mStrickoutView.setOnClickListener(this);
        mUnderlineView = findViewById(R.id.font_panel_underline_tv);
        mUnderlineView.setOnClickListener(this);

        mPanelEnterView = findViewById(R.id.font_panel_enter);
        mPanelEnterView.setOnClickListener(this);
        mPanelSpaceView = findViewById(R.id.font_panel_space_tv);
        mPanelSpaceView.setOnClickListener(this);
        mPanelDelView = findViewById(R.id.font_panel_del_tv);
        mPanelDelView.setOnClickListener(this);

        mPanelHlineView = findViewById(R.id.font_panel_hline_tv);
        mPanelHlineView.setOnClickListener(this);
        mPanelTodoView = findViewById(R.id.font_panel_todo_tv);
        mPanelTodoView.setOnClickListener(this);
        mPanelBlockquoteView = findViewById(R.id.font_panel_blockquote_tv);
        mPanelBlockquoteView.setOnClickListener(this);
        mPanelOlistView = findViewById(R.id.font_panel_olist_tv);
        mPanelOlistView.setOnClickListener(this);
        mPanelUpwardView = findViewById(R.id.font_panel_upward);
        mPanelUpwardView.setOnClickListener(this);
        mPanelDownwardView = findViewById(R.id.font_panel_downward_tv);
        mPanelDownwardView.setOnClickListener(this);

        mPanelInindentLeftView = findViewById(R.id.font_panel_indent_left_tv);
        mPanelInindentLeftView.setOnClickListener(this);
        mPanelInindentRightView = findViewById(R.id.font_panel_inindent_right_tv);
        mPanelInindentRightView.setOnClickListener(this);

        mPanelCameraView = findViewById(R.id.font_panel_camera_tv);
        mPanelCameraView.setOnClickListener(this);

        // These four are looked up without click listeners and disabled at once, so they show as
        // unavailable.
        mPanelPenView = findViewById(R.id.font_panel_pen_tv);
        mPanelSharpView = findViewById(R.id.font_panel_sharp_tv);
        mPanelUploadView = findViewById(R.id.font_panel_upload_tv);
        mPanelFoldView = findViewById(R.id.font_panel_fold_tv);
        disable(mPanelPenView);
        disable(mPanelSharpView);
        disable(mPanelUploadView);
        disable(mPanelFoldView);

        mFontStyleGroup = new ButtonGroup("heading", Const.FONT_STYLE_VALUE);
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title1_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title2_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title3_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_title4_tv));
        mFontStyleGroup.addView(findViewById(R.id.font_panel_text_tv));
        mFontStyleGroup.setOnButtonSelectListener((key, value) -> DocFontPropertyPanel.this.firePropertyChangeEvent(key, value));
        // Cancelling is turned on after the select listener is set. The cancel listener then
        // reports Const.FONT_STYLE_VALUE[4], the fifth entry, instead of the cancelled value, so
        // deselecting a heading broadcasts that fixed value under the same key.
        mFontStyleGroup.setCanCancel(true);
        mFontStyleGroup.setOnButtonCancelListener((key, value) -> DocFontPropertyPanel.this.firePropertyChangeEvent(key, Const.FONT_STYLE_VALUE[4]));
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields, so a click from any other view does
        // nothing.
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
        } else if (view == mPanelBlockquoteView) {
            // The quote button's selected state flips locally, but the event always carries true,
            // so listeners receive a command rather than the new state.
            boolean newValue = !mPanelBlockquoteView.isSelected();
            mPanelBlockquoteView.setSelected(newValue);
            firePropertyChangeEvent("blockquote", true);
        } else if (view == mPanelEnterView) {
            // Enter, delete, space and the horizontal rule are stateless actions that always send
            // true.
            firePropertyChangeEvent("enter", true);
        } else if (view == mPanelDelView) {
            firePropertyChangeEvent("del", true);
        } else if (view == mPanelSpaceView) {
            firePropertyChangeEvent("space", true);
        } else if (view == mPanelHlineView) {
            firePropertyChangeEvent("hr", true);
        } else if (view == mPanelTodoView) {
            firePropertyChangeEvent("list", "tlist");
        } else if (view == mPanelOlistView) {
            firePropertyChangeEvent("list", "olist");
        } else if (view == mPanelUpwardView) {
            // Moves use the "move" key with "up" or "down", while render reads their availability
            // from the separate "upward" and "downward" keys.
            firePropertyChangeEvent("move", "up");
        } else if (view == mPanelDownwardView) {
            firePropertyChangeEvent("move", "down");
        } else if (view == mPanelInindentLeftView) {
            firePropertyChangeEvent("indentLeft", true);
        } else if (view == mPanelInindentRightView) {
            firePropertyChangeEvent("indentRight", true);
        } else if (view == mPanelCameraView) {
            // No property event is fired here; if the active activity does not implement
            // OnNoteDataUpdateListener, the click is ignored.
            Activity activity = AppContext.getSafeActiveActivity();
            if (activity instanceof OnNoteDataUpdateListener) {
                ((OnNoteDataUpdateListener)activity).onCallCameraUpload();
            }
        }
    }

    @Override
    public void render(AbstractToolDescriptor data) {
        if (data != null && data.getData() != null) {
            HashMap<String, Object> datas = data.getData();
            Object value = datas.get("bold");
            // Each toggle is updated only when its key is present, so a missing key keeps the
            // current selection.
            if (value != null) {
                setSelected(mBoldView, value);
            }
            value = datas.get("italic");
            if (value != null) {
                setSelected(mItalicView, value);
            }
            value = datas.get("strike");
            if (value != null) {
                setSelected(mStrickoutView, value);
            }
            value = datas.get("underline");
            if (value != null) {
                setSelected(mUnderlineView, value);
            }
            value = datas.get("list");
            setSelected(mPanelOlistView, Boolean.valueOf("olist".equals(value)));
            setSelected(mPanelTodoView, Boolean.valueOf("tlist".equals(value)));
            value = datas.get("blockquote");
            if (value != null) {
                setSelected(mPanelBlockquoteView, value);
            }
            value = datas.get("indentLeft");
            if (value != null) {
                // ValueUtil.getStateValue turns the descriptor value into the number renderState
                // reads: -1 disables, -2 hides, and anything else enables.
                renderState(mPanelInindentLeftView, ValueUtil.getStateValue(value));
            }
            value = datas.get("indentRight");
            if (value != null) {
                renderState(mPanelInindentRightView, ValueUtil.getStateValue(value));
            }
            value = datas.get("upward");
            if (value != null) {
                renderState(mPanelUpwardView, ValueUtil.getStateValue(value));
            }
            value = datas.get("downward");
            if (value != null) {
                renderState(mPanelDownwardView, ValueUtil.getStateValue(value));
            }
            // The heading group receives the value even when it is null.
            mFontStyleGroup.setSelectedData(datas.get("heading"));
        }
    }

    /**
     * Unlike renderState, this only clears the enabled flag of the item and its first child;
     * visibility and tint stay as they are, and an item with no children is skipped.
     */
    public void disable(ViewGroup item) {
        if (item != null) {
            if (item.getChildCount() == 0) {
                return;
            }
            item.setEnabled(false);
            item.getChildAt(0).setEnabled(false);
        }
    }
}
