/*
 * Text view used for each tab item: it centres its title, caps its width, and picks either a
 * larger one-line text size or a smaller two-line one depending on whether the title fits. The tab
 * views call setSelectedColor and setUnSelectedColor when the selection changes, and
 * setSelectSkinColor before repainting to swap in a skin color. refitText reruns on each text
 * change and size change once the view has a width.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * 管理器标题 view ，提供默认的 item text 显示规则。
 */

class TabItemTextView extends AppCompatTextView {
    public static final String TAG = "TabItemTextView";


    /**
     * Pixel sizes read once when the class loads and shared by all instances.
     */
    public static final int LARGE_SIZE =
            ContextUtils.getDimensionPixelOffset(R.dimen.ui_common_subhead_text_size);
    public static final int SMALL_SIZE =
            ContextUtils.getDimensionPixelOffset(R.dimen.ui_common_footnote_text_size);
    /**
     * 最大宽度
     */
    public final int MAX_WIDTH_PX;

    public TabItemTextView(Context context) {
        super(context);
        // Read before initView, which passes it to setMaxWidth.
        MAX_WIDTH_PX = getResources().getDimensionPixelOffset(R.dimen.ui_common_navigate_tab_item_max_width);
        initView();
    }

    public TabItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MAX_WIDTH_PX = getResources().getDimensionPixelOffset(R.dimen.ui_common_navigate_tab_item_max_width);
        initView();
    }

    public TabItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MAX_WIDTH_PX = getResources().getDimensionPixelOffset(R.dimen.ui_common_navigate_tab_item_max_width);
        initView();
    }

    /** begin skin (light mode) */
    public ColorStateList mSelectSkinColor;

    /** end skin (light mode) */
    public Paint mTextPaint;

    private void initView() {
        setGravity(Gravity.CENTER);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxWidth(MAX_WIDTH_PX);
        setOneRowTextSize();
        // Each item starts unselected; the tab view repaints the selected one during refreshView.
        setUnSelectedColor();
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.ui_common_navigate_tab_item_padding_horizontal);
        setPadding(padding, 0, padding, 0);

        // Paint.set copies the current paint, taken after setOneRowTextSize, so refitText measures
        // at the large size even after the view switches to the small one.
        mTextPaint = new Paint();
        mTextPaint.set(getPaint());
    }

    public final void setOneRowTextSize() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, LARGE_SIZE);
    }

    public final void setTwoRowTextSize() {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, SMALL_SIZE);
    }

    public void setSelectSkinColor(ColorStateList selectSkinColor) {
        mSelectSkinColor = selectSkinColor;
    }

    public void setSelectedColor() {
        if (mSelectSkinColor == null) {
            // Without a skin color, the fixed resource color is used.
            setTextColor(getResources().getColor(R.color.ui_common_blue1_color));
        } else {
            setTextColor(mSelectSkinColor);
        }
    }

    public void setUnSelectedColor() {
        setTextColor(ContextUtils.getColor(R.color.ui_common_level1_base_color));
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Width may still be 0 here, in which case refitText returns; onSizeChanged runs it again
        // once the view is laid out.
        refitText(text.toString(), getWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Adjust text size on the new component size
        refitText(getText().toString(), getWidth());
    }

    /**
     * 根据可用宽度调整文字大小与最大行数
     *
     * @param text  文本内容
     * @param width view's real width in px
     */
    public void refitText(String text, int width) {
        // This check also keeps mTextPaint from being used while the view has no size.
        if (width <= 0) {
            return;
        }
        int availableRealWidthPx = width - getPaddingLeft() - getPaddingRight();
        setOneRowTextSize();
        setMaxLines(1);
        // True when the text overflows one line: with width 200 and 16 px padding on each side,
        // 168 px remain, so a title measuring 180 px switches to the small size with two lines,
        // while one measuring 150 px stays large on one line.
        boolean isFit1stTime = mTextPaint.measureText(text) > availableRealWidthPx;
        if (isFit1stTime) {
            setTwoRowTextSize();
            setMaxLines(2);
        }
        invalidate();
    }

}
