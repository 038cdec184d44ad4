/*
 * Builds a two-line list item with a check box on the right, and that check box holds the item's
 * selected state. bindView inflates the selector layout and binds the inherited children and
 * selectorCheck. onCreateView applies list_selected from XML and installs a click listener on the
 * whole item that flips the box. setSelected and a tap both change the state through the check
 * box, so a listener from setOnSelectChangeListener sees changes from either path.
 */
package com.alibaba.android.dingtalkui.list.doubleline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.list.base.AbsDoubleActionListItemView;

/**
 * 双行列表项，靠右有个选择框，点击列表项切换选中状态。
 */
public class DtL2SelectorItemView extends AbsDoubleActionListItemView {

    /**
     * 靠右多选框
     */
    public CheckBox selectorCheck;

    public DtL2SelectorItemView(Context context) {
        super(context);
    }

    public DtL2SelectorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL2SelectorItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._ui_private_list_double_selector, this, true);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        captionView = (TextView) contentView.findViewById(R.id.text_caption);

        selectorCheck = (CheckBox) contentView.findViewById(R.id.btn_check);
        contentTextView = (TextView) contentView.findViewById(R.id.text_content);
        dividerView = contentView.findViewById(R.id.bottom_divider);
        imgAvatarView = (ImageView) contentView.findViewById(R.id.img_avatar);
        iconfontAvatarView = (DtIconFontTextView) contentView.findViewById(R.id.iconfont_avatar);
        layoutContent = contentView.findViewById(R.id.layout_content);
        rightActionView = (TextView) contentView.findViewById(R.id.ic_action);
        rightActionLayout = contentView.findViewById(R.id.layout_action);
        rightDivider = contentView.findViewById(R.id.right_divider);
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        super.onCreateView(attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DtL2SelectorItemView);
            // A missing attribute means unchecked; the value goes through the overridden
            // setSelected below, so it lands on the check box.
            setSelected(typedArray.getBoolean(R.styleable.DtL2SelectorItemView_list_selected, false));
            typedArray.recycle();
        }

        // A tap anywhere on the item toggles the box. This replaces any earlier click listener,
        // and a later setOnClickListener call on the item removes the toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = selectorCheck.isChecked();
                // CompoundButton notifies its change listener only when the state actually
                // differs, and a flip always differs, so every tap reports a change.
                selectorCheck.setChecked(!isChecked);
            }
        });
    }

    /**
     * 设置靠右多选框选中状态
     * @param selected 是否选中
     */
    @Override
    public void setSelected(boolean selected) {
        // super is not called, so the View's own selected flag stays as it was; selectorCheck must
        // already be bound.
        selectorCheck.setChecked(selected);
    }

    /**
     * 设置靠右多选框选中改变监听器，譬如实现互斥选择，可以在这个回调里把其它的选中状态给取消
     * @param onSelectChangeListener 状态改变监听器
     */
    public void setOnSelectChangeListener(CompoundButton.OnCheckedChangeListener onSelectChangeListener) {
        selectorCheck.setOnCheckedChangeListener(onSelectChangeListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The check box is enabled or disabled together with the item.
        safeSetEnable(selectorCheck, enabled);
    }
}
