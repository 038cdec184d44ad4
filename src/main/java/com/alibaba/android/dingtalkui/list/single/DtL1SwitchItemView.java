/*
 * Builds a single-line list item with a switch on the right. bindView inflates the switch layout
 * and binds the title, switch, divider, avatars and title area. onCreateView reads the initial
 * checked state from android:checked, and relayoutAvatar places the title area to the right of the
 * chosen avatar. The setters forward to the switch only once it is bound.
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
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.list.base.AbsSingleListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

/**
 * 单行列表项，靠右的操作(action)区域是开关按钮
 */
public class DtL1SwitchItemView extends AbsSingleListItemView {
    /**
     * 开关
     */
    public DtSwitchView switchBtnView;

    /**
     * 标题区域
     */
    public View layoutTitle;

    public DtL1SwitchItemView(Context context) {
        super(context);
    }

    public DtL1SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL1SwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._ui_private_list_single_switch, this, true);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        switchBtnView = (DtSwitchView) contentView.findViewById(R.id.switch_view);
        dividerView = contentView.findViewById(R.id.bottom_divider);
        imgAvatarView = (ImageView) contentView.findViewById(R.id.img_avatar);
        iconfontAvatarView = (DtIconFontTextView) contentView.findViewById(R.id.iconfont_avatar);
        layoutTitle = contentView.findViewById(R.id.layout_title);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        // This override does not call super.onCreateView; with no attribute set, the switch keeps
        // the state from the layout.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DtL1SwitchItemView);
        if (typedArray != null) {
            // The platform checked attribute sets the starting state and defaults to off; since it
            // goes through setChecked, nothing happens if the switch is unbound.
            setChecked(typedArray.getBoolean(R.styleable.DtL1SwitchItemView_android_checked, false));
            typedArray.recycle();
        }
    }

    @Override
    public void relayoutAvatar() {
        // 1: iconfont 头像，2: 图片头像
        if (avatarType == 1) {
            // Values other than 1 or 2 keep the layout's own rules. The parent must be a
            // RelativeLayout for the cast to work; a later call with the other type overwrites the
            // earlier RIGHT_OF anchor, and setting the params again puts it into effect.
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
     * 设置开关监听，{@link #switchBtnView}为{@code null}时不做处理
     * @param onCheckedChangeListener 开关监听
     */
    public void setOnCheckChangeListener(DtSwitchView.OnCheckedChangeListener onCheckedChangeListener) {
        if (switchBtnView != null) {
            switchBtnView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * 设置开关的选中状态，{@link #switchBtnView}为{@code null}时不做处理
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        if (switchBtnView != null) {
            switchBtnView.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // switchBtnView is used without a null check, so enabling or disabling needs the switch to
        // have been bound.
        switchBtnView.setEnabled(enabled);
    }
}
