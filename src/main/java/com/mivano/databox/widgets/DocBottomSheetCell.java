/*
 * Builds one menu row from an inflated layout that holds a label, an image and an icon-font view,
 * configured from styleable attributes. The image and the icon-font view act as alternative icons:
 * each setIcon overload shows one and hides the other. setIconVisibility changes only the image,
 * while getIconVisibility reports the icon-font view, so the two do not mirror each other.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;


/**
 * 单一菜单项
 */
public class DocBottomSheetCell extends RelativeLayout {
    private TextView textView;
    private ImageView imageView;
    private DtIconFontTextView iconFont;

    private boolean bold;

    public DocBottomSheetCell(Context context) {
        this(context, null);
    }

    public DocBottomSheetCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocBottomSheetCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by index: 0 is bold, 1 the icon text, 2 the label and 3 the text
        // color, where -1 means no color was given.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DocBottomSheetCell, defStyle, 0);
        String text = a.getString(2);
        String icon = a.getString(1);
        int textColor = a.getInt(3, -1);
        bold = a.getBoolean(0, false);
        a.recycle();
        // Inflated only after the attributes are read; the child views below exist only from here
        // on.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_cell, this, true);
        textView = findViewById(R.id.text_view);
        imageView = findViewById(R.id.imageView);
        iconFont = findViewById(R.id.iconFont);
        iconFont.setVisibility(INVISIBLE);
        setText(text);
        setBold(bold);
        // With an icon string, the image ends up gone and the icon-font view visible; without one,
        // both stay invisible.
        if(!TextUtils.isEmpty(icon)) {
            setIconVisibility(VISIBLE);
            setIcon(icon);
        } else {
            setIconVisibility(INVISIBLE);
        }
        if(textColor != -1) {
            textView.setTextColor(textColor);
            iconFont.setTextColor(textColor);
        }
    }

    public DtIconFontTextView getIcon() {
        return iconFont;
    }

    public int getIconVisibility() {
        return iconFont.getVisibility();
    }

    public void setBold(boolean bold) {
        // Applies fake bold on the text paint instead of changing the typeface, then schedules a
        // redraw.
        textView.getPaint().setFakeBoldText(bold);
        textView.postInvalidate();
    }

    public void setIcon(@DrawableRes int iconRes) {
        imageView.setVisibility(VISIBLE);
        iconFont.setVisibility(GONE);
        imageView.setImageResource(iconRes);
    }

    public void setIcon(String icon) {
        imageView.setVisibility(GONE);
        iconFont.setVisibility(VISIBLE);
        iconFont.setText(icon);
    }

    public void setIconFontVisibility(int visibility) {
        iconFont.setVisibility(visibility);
    }

    /**
     * 设置icon显示或者隐藏
     * @see View#VISIBLE; View#INVISIBLE; View#GONE
     */
    public void setIconVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
