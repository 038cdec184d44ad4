/*
 * Builds a single-line list item with a caption and a check box on the right, and that check box
 * holds the item's selected state. bindView inflates the layout, binds the inherited and local
 * children and installs a click listener that flips the box. onCreateView applies the caption text
 * and selected state from XML. setSelected, a tap and setOnSelectChangedListener all act on the
 * check box, so one listener sees changes from both taps and code.
 */
package com.alibaba.android.dingtalkui.list.single;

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
import com.alibaba.android.dingtalkui.list.base.AbsSingleListItemView;

/**
 * 单行列表项，右侧是多选框
 */
public class DtL1SelectorItemView extends AbsSingleListItemView {

    /**
     * 辅助文字
     */
    public TextView captionView;


    /**
     * 靠右多选框
     */
    public CheckBox selectorCheck;

    public DtL1SelectorItemView(Context context) {
        super(context);
    }

    public DtL1SelectorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtL1SelectorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView() {
        // Because attachToRoot is true, the returned view is this item itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout._ui_private_list_single_selector, this, true);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        imgAvatarView = (ImageView) contentView.findViewById(R.id.img_avatar);
        iconfontAvatarView = (DtIconFontTextView) contentView.findViewById(R.id.iconfont_avatar);
        dividerView = contentView.findViewById(R.id.bottom_divider);
        captionView = (TextView) contentView.findViewById(R.id.text_caption);
        selectorCheck = (CheckBox) contentView.findViewById(R.id.btn_check);

        // Installed in bindView, not in onCreateView, so the toggle works even when no attribute
        // set is passed; setting another click listener on the item later removes it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = selectorCheck.isChecked();
                // Flipping always changes the state, so a registered change listener is notified
                // on every tap.
                selectorCheck.setChecked(!isChecked);
            }
        });
    }

    @Override
    public void onCreateView(AttributeSet attrs, int defStyle) {
        // This override does not call super.onCreateView, and with no attribute set it returns
        // before the caption or selection are touched.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DtL1SelectorItemView);
        if (typedArray != null) {
            String rightText = typedArray.getString(R.styleable.DtL1SelectorItemView_list_caption_text);
            // A missing attribute yields null, which leaves the caption empty.
            setCaptionText(rightText);

            // A missing attribute means unchecked.
            setSelected(typedArray.getBoolean(R.styleable.DtL1SelectorItemView_list_selected, false));
            typedArray.recycle();
        }
    }

    /**
     * 设置辅助文字
     * @param resId 资源ID
     */
    public void setCaptionText(int resId) {
        if (captionView != null) {
            captionView.setText(resId);
        }
    }

    /**
     * 设置辅助文字
     * @param rightText 新文字
     */
    public void setCaptionText(String rightText) {
        if (captionView != null) {
            captionView.setText(rightText);
        }
    }

    /**
     * 设置靠右多选框选中状态
     * @param selected 是否选中
     */
    @Override
    public void setSelected(boolean selected) {
        // super is not called, so only the check box changes and the View's own selected flag is
        // left alone.
        if (selectorCheck != null) {
            selectorCheck.setChecked(selected);
        }
    }

    /**
     * 设置靠右多选框选中改变监听器，譬如实现互斥选择，可以在这个回调里把其它的选中状态给取消
     * @param onSelectChangeListener 状态改变监听器
     */
    public void setOnSelectChangedListener(CompoundButton.OnCheckedChangeListener onSelectChangeListener) {
        if (selectorCheck != null) {
            selectorCheck.setOnCheckedChangeListener(onSelectChangeListener);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both children are used directly here, without the null checks in the setters above, so
        // they must already be bound.
        selectorCheck.setEnabled(enabled);
        captionView.setEnabled(enabled);
    }
}
