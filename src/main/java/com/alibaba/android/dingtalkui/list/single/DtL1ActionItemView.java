/*
 * Builds a single-line list item whose right side holds an action view with a secondary text and a
 * red bubble. bindView inflates the layout and binds the inherited fields plus the right text,
 * bubble and title area declared here. onCreateView reads the right text, bubble visibility and
 * bubble text from XML. relayoutAvatar anchors the title area to the right of whichever avatar
 * avatarType selects, and the setters forward to the bound children, skipping null fields.
 */
package com.alibaba.android.dingtalkui.list.single;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.bubble.DtRedBubble;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.list.base.AbsSingleActionListItemView;

/**
 * 单行列表项，右侧是某个动作(action)，加上辅助文字和红点。
 */
public class DtL1ActionItemView extends AbsSingleActionListItemView {

    /**
     * 右侧辅助文字
     */
    public TextView rightTextView;

    /**
     * 红点
     */
    public DtRedBubble redDotView;

    /**
     * 标题区域
     */
    public View layoutTitle;

    public DtL1ActionItemView(Context context) {
        super(context);
    }

    public DtL1ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL1ActionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._ui_private_list_single_arrow, this, true);
        // rootView is inherited. layoutTitle is kept as its own field so relayoutAvatar can move
        // the title block.
        rootView = contentView.findViewById(R.id.root_view);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        layoutTitle = contentView.findViewById(R.id.layout_title);
        rightTextView = (TextView) contentView.findViewById(R.id.text_righttext);
        redDotView = (DtRedBubble) contentView.findViewById(R.id.iv_red_dot);
        dividerView = contentView.findViewById(R.id.bottom_divider);
        imgAvatarView = (ImageView) contentView.findViewById(R.id.img_avatar);
        iconfontAvatarView = (DtIconFontTextView) contentView.findViewById(R.id.iconfont_avatar);
        rightActionView = (TextView) contentView.findViewById(R.id.ic_action);
        rightActionLayout = contentView.findViewById(R.id.layout_action);
        rightDivider = contentView.findViewById(R.id.right_divider);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        super.onCreateView(attrs, defStyle);
        // Without an attribute set there is nothing to read, and the children keep the values from
        // the layout.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DtL1ActionItemView);
        if (typedArray != null) {
            String rightText = typedArray.getString(R.styleable.DtL1ActionItemView_list_right_text);
            // A missing attribute gives null, which TextView shows as empty text.
            rightTextView.setText(rightText);

            boolean show = typedArray.getBoolean(R.styleable.DtL1ActionItemView_list_bubble_visible, false);
            // A missing attribute hides the bubble with GONE, so it takes no space in the row.
            safeSetVisibility(redDotView, show ? View.VISIBLE : View.GONE);
            // Uses the public setter, so the same null check applies here as for outside callers.
            setRedDotText(typedArray.getString(R.styleable.DtL1ActionItemView_bubble_text));

            typedArray.recycle();
        }
    }

    @Override
    public void relayoutAvatar() {
        // 1: iconfont 头像，2: 图片头像
        if (avatarType == 1) {
            // Any other avatarType leaves the title's rules as the layout set them. The cast needs
            // the title area's parent to be a RelativeLayout; addRule overwrites an earlier
            // RIGHT_OF anchor, and setLayoutParams makes the change request a new layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iconfont_avatar);
            layoutTitle.setLayoutParams(layoutParams);
        } else if (avatarType == 2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_avatar);
            layoutTitle.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置红点是否显示
     * @param visibility 可见性
     */
    public void setRedDotVisibility(int visibility) {
        // Takes a View visibility constant such as View.GONE and passes it to the inherited
        // safeSetVisibility.
        safeSetVisibility(redDotView, visibility);
    }

    /**
     * 设置红点显示的数字文字
     * @param text 显示的文案
     */
    public void setRedDotText(String text) {
        if (redDotView != null) {
            redDotView.setText(text);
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
            rightTextView.setText(resId);
        }
    }
}
