/*
 * Builds a two-line list item whose right side is a switch. bindView inflates the switch layout
 * and assigns the inherited title, caption, content, divider and avatar fields plus switchView.
 * onCreateView then reads android:checked and applies it through setChecked. The listener and
 * checked setters forward to the switch and do nothing while it is unbound.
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
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.list.base.AbsDoubleListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

/**
 * 双行列表项，靠右的操作(action)区域是开关按钮
 */
public class DtL2SwitchItemView extends AbsDoubleListItemView {

    /**
     * 开关
     */
    public DtSwitchView switchView;

    public DtL2SwitchItemView(Context context) {
        super(context);
    }

    public DtL2SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL2SwitchItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindView() {
        // The inflated children are attached to this item, and the lookups below search only that
        // subtree.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._ui_private_list_double_switch, this, true);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        captionView = (TextView) contentView.findViewById(R.id.text_caption);
        switchView = (DtSwitchView) contentView.findViewById(R.id.switch_view);
        contentTextView = (TextView) contentView.findViewById(R.id.text_content);
        dividerView = contentView.findViewById(R.id.bottom_divider);
        imgAvatarView = (ImageView) contentView.findViewById(R.id.img_avatar);
        iconfontAvatarView = (DtIconFontTextView) contentView.findViewById(R.id.iconfont_avatar);
        layoutContent = contentView.findViewById(R.id.layout_content);
    }


    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        super.onCreateView(attrs, defStyle);
        // Reuses the platform android:checked attribute, so the initial state is set in XML under
        // the standard name.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DtL2SwitchItemView);
        setChecked(typedArray.getBoolean(R.styleable.DtL2SwitchItemView_android_checked, false));
        // Recycled right after the single read; the value has already been applied.
        typedArray.recycle();
    }

    /**
     * 设置开关监听，{@link #switchView}为{@code null}时不做处理
     * @param onCheckedChangeListener 监听器
     */
    public void setOnCheckChangeListener(DtSwitchView.OnCheckedChangeListener onCheckedChangeListener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * 设置开关的选中状态，{@link #switchView}为{@code null}时不做处理
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        if (switchView != null) {
            // The XML state is applied through this method during onCreateView, so a listener
            // registered later only sees changes made after that.
            switchView.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // switchView is used here without the null check in the setters above, so this call needs
        // bindView to have found the switch.
        switchView.setEnabled(enabled);
    }
}
