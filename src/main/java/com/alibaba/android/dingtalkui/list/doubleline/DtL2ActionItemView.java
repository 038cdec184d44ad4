/*
 * Builds a two-line list item whose right side holds an action view, a red bubble and a secondary
 * text. bindView inflates the layout into this item and assigns the inherited child fields plus
 * the bubble and right text declared here. onCreateView then reads this class's XML attributes
 * into those two views, so bindView must already have run. The public setters forward to the bound
 * children and skip a field that is null.
 */
package com.alibaba.android.dingtalkui.list.doubleline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.bubble.DtRedBubble;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.list.base.AbsDoubleActionListItemView;

/**
 * 双行列表项，靠右有一个操作(action)区域，可带红点和右侧辅助文字。
 */
public class DtL2ActionItemView extends AbsDoubleActionListItemView {

    /**
     * 红点
     */
    public DtRedBubble bubbleView;

    /**
     * 右侧辅助文字
     */
    public TextView rightTextView;

    public DtL2ActionItemView(Context context) {
        super(context);
    }

    public DtL2ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL2ActionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView() {
        // With attachToRoot true the inflated children are added to this item and the returned
        // view is the item itself, so every lookup below searches that new subtree; an id missing
        // from the layout leaves its field null.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._ui_private_list_double_arrow, this, true);
        rootView = contentView.findViewById(R.id.root_view);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        contentTextView = (TextView) contentView.findViewById(R.id.text_content);
        dividerView = contentView.findViewById(R.id.bottom_divider);
        imgAvatarView = (ImageView) contentView.findViewById(R.id.img_avatar);
        iconfontAvatarView = (DtIconFontTextView) contentView.findViewById(R.id.iconfont_avatar);
        layoutContent = contentView.findViewById(R.id.layout_content);
        rightActionView = (TextView) contentView.findViewById(R.id.ic_action);
        rightActionLayout = contentView.findViewById(R.id.layout_action);
        bubbleView = (DtRedBubble) contentView.findViewById(R.id.red_bubble);
        rightTextView = (TextView) contentView.findViewById(R.id.right_text);
        captionView = (TextView) contentView.findViewById(R.id.text_caption);
        rightDivider = contentView.findViewById(R.id.right_divider);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        // The inherited attribute handling runs first; only the attributes declared for this class
        // are read afterwards.
        super.onCreateView(attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DtL2ActionItemView);
            if (typedArray != null) {
                // 控制红点
                boolean show = typedArray.getBoolean(R.styleable.DtL2ActionItemView_list_bubble_visible, false);
                // A missing attribute counts as false, and GONE hides the bubble without leaving
                // an empty gap in the row.
                bubbleView.setVisibility(show ? View.VISIBLE : View.GONE);
                bubbleView.setText(typedArray.getString(R.styleable.DtL2ActionItemView_bubble_text));
                // getText keeps any styling from a string resource, unlike getString used for the
                // bubble; a missing attribute yields null, which TextView shows as empty text.
                rightTextView.setText(typedArray.getText(R.styleable.DtL2ActionItemView_list_right_text));
                // Recycle only after the last read, because the array must not be used once it has
                // been returned.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the right text is switched here; the other children are left to the inherited
        // setEnabled and the safeSetEnable helper.
        safeSetEnable(rightTextView, enabled);
    }

    /**
     * 设置红点是否显示
     * @param visibility 可见性
     */
    public void setRedDotVisibility(int visibility) {
        safeSetVisibility(bubbleView, visibility);
    }

    /**
     * 设置红点显示的数字文字
     * @param text 显示的文案
     */
    public void setRedDotText(String text) {
        if (bubbleView != null) {
            bubbleView.setText(text);
        }
    }

    /**
     * 设置靠右的文字
     * @param rightText 文字
     */
    public void setRightText(String rightText) {
        if (rightTextView != null) {
            rightTextView.setText(rightText);
        }
    }

    public void setRightText(int resId) {
        if (rightTextView != null) {
            // The id is resolved as a string resource, so an id that does not exist makes TextView
            // throw instead of being ignored.
            rightTextView.setText(resId);
        }
    }
}
