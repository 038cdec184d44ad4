/*
 * One row of a bottom-sheet list: a text label plus two icon views, of which at most one is shown
 * at a time. One icon view shows a drawable and the other shows an icon-font glyph. Construction
 * reads styled attributes for the title, an optional glyph, a text color and a default sort
 * direction, then inflates the row layout into itself. The selection groups read getIconVisibility
 * to find a cell that starts pre-selected, and read getDefaultActionSortAsc to decide how a click
 * sets the sort direction. The groups then drive the row through setIcon, setBold and the
 * visibility setters.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.uikit.R;

/**
 * {@link DocBottomSheetGroup} 的子对象
 */
public class DocBottomSheetCell extends RelativeLayout {

    public TextView mTextView;

    public ImageView imageView; // 当前只有使用默认icon的地方有用，ImageView
    public DtIconFontTextView mDtIconFontTextView;

    /**
     * 是否始终显示图标（来自 icon_always_visible 属性）
     */
    public boolean mIsAlwaysVisible;

    /**
     * 点击时默认的排序是否为升序
     * true:ASC false:DESC
     */
    public boolean mDefaultActionSortAsc = true;

    public DocBottomSheetCell(Context context) {
        this(context, null);
    }

    public DocBottomSheetCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocBottomSheetCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read and the array recycled before inflating. Whether text_color is set
        // is recorded separately, so any color value, opaque white included, is applied.
        TypedArray tpe = context.obtainStyledAttributes(attrs, R.styleable.DocBottomSheetCell, defStyleAttr, 0);
        String titleText = tpe.getString(R.styleable.DocBottomSheetCell_sort_title);
        String fontIcon = tpe.getString(R.styleable.DocBottomSheetCell_sort_icon);
        int textColor = tpe.getInt(R.styleable.DocBottomSheetCell_text_color, -1);
        boolean hasTextColor = tpe.hasValue(R.styleable.DocBottomSheetCell_text_color);
        mIsAlwaysVisible = tpe.getBoolean(R.styleable.DocBottomSheetCell_icon_always_visible, false);
        mDefaultActionSortAsc = tpe.getBoolean(R.styleable.DocBottomSheetCell_default_action_sort_asc, true);
        tpe.recycle();

        // attachToRoot is true, so the inflated views become children of this cell; the
        // findViewById lookups below depend on this.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_cell, this, true);
        mTextView = findViewById(R.id.text_view);
        imageView = findViewById(R.id.imageView);
        mDtIconFontTextView = findViewById(R.id.iconFont);
        mDtIconFontTextView.setVisibility(INVISIBLE);
        setText(titleText);
        // Net effect: with sort_icon set, the glyph view ends VISIBLE and the ImageView GONE,
        // because setIcon overrides the preceding call. Without it, both views are INVISIBLE. So
        // getIconVisibility reports VISIBLE after construction only when sort_icon was given.
        if (!TextUtils.isEmpty(fontIcon)) {
            setIconVisibility(VISIBLE);
            setIcon(fontIcon);
        } else {
            setIconVisibility(INVISIBLE);
        }

        if (hasTextColor) {
            // The glyph view is tinted with the same color, so a custom color applies to the label
            // and the icon-font arrow alike.
            mTextView.setTextColor(textColor);
            mDtIconFontTextView.setTextColor(textColor);
        }
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setBold(boolean bold) {
        TextPaint paint = mTextView.getPaint();
        // Fake bold thickens the glyph strokes without changing the typeface; postInvalidate
        // requests the redraw and may be called off the UI thread.
        paint.setFakeBoldText(bold);
        mTextView.postInvalidate();
    }

    /**
     * 设置的是icon Font 字体
     *
     * @param iconFont
     */
    public void setIcon(String iconFont) {
        // The two icon views are exclusive: whichever is not in use becomes GONE and takes no
        // space in the row.
        imageView.setVisibility(GONE);
        mDtIconFontTextView.setVisibility(VISIBLE);
        mDtIconFontTextView.setText(iconFont);
    }

    /**
     * 设置本地的icon资源
     *
     * @param rid
     */
    public void setIcon(@DrawableRes int rid) {
        // Used by DocBottomSheetGroup to show its check-mark drawable; the glyph view goes GONE.
        imageView.setVisibility(VISIBLE);
        mDtIconFontTextView.setVisibility(GONE);
        imageView.setImageResource(rid);
    }

    /**
     * 设置DtIconFontTextView显示状态
     *
     * @param visible {@link android.view.View#setVisibility(int)}
     */
    public void setIconFontVisibility(int visible) {
        mDtIconFontTextView.setVisibility(visible);
    }

    /**
     * 设置ImageView 显示状态
     *
     * @param visible {@link android.view.View#setVisibility(int)}
     */
    public void setIconVisibility(int visible) {
        // DocBottomSheetGroup uses this to show or hide the selected cell's check mark.
        imageView.setVisibility(visible);
    }

    /**
     * 获取DtIconFontTextView的显示状态
     *
     * @return {@link android.view.View#getVisibility()}
     */
    public int getIconVisibility() {
        // Both selection groups call this when a cell is added, to find the cell that starts as
        // selected.
        return mDtIconFontTextView.getVisibility();
    }

    public DtIconFontTextView getIcon() {
        return mDtIconFontTextView;
    }

    public boolean getDefaultActionSortAsc() {
        return mDefaultActionSortAsc;
    }

}
