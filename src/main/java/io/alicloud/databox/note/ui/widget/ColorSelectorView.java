/*
 * Builds a vertical panel of tappable colour cells from an int colour array, laid out in rows of
 * up to MAX_COLUMN, with an optional button on top that clears the selection. setColorSet stores
 * the array and createGridView rebuilds every child; mIconViews is filled in the same order as
 * mColorData, so the index kept in each cell's tag maps a tap back to its colour. Selecting a
 * colour, by tap or by setSelectedColor, restyles every cell through ColorUtil.setIconFontColor
 * and, when notifying, reports the colour to the listener. The constructors call init, so the
 * default grid exists before callers set their own colours.
 */
package io.alicloud.databox.note.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mivano.databox.library.util.DeviceUtilKt;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.util.ColorUtil;

public class ColorSelectorView extends LinearLayout implements View.OnClickListener {
    /**
     * Cells per row; each row's weightSum equals it, so a short last row keeps the same cell width
     * as full rows.
     */
    public static final int MAX_COLUMN = 8;
    /**
     * Held by reference; index i matches mIconViews[i] and the tag on that cell.
     */
    public int[] mColorData;
    public TextView[] mIconViews;
    public OnColorSelectListener mOnColorSelectedListener;
    /**
     * 默认色带
     */
    public static final int[] COLOR_GRID = new int[]{
        0xFF000000,
        0xFF262626,
        0xFF595959,
        0xFF8C8C8C,
        0xFFBFBFBF,
        0xFFD9D9D9,
        0xFFE9E9E9,
        0xFFFFFFFF,
        0xFFFFA29D,
        0xFFFFBB93,
        0xFFFED691,
        0xFFFFFC8B,
        0xFFB6EB8F,
        0xFF91D5FF,
        0xFFADC5FF,
        0xFFD3ADF8,
        0xFFF5232D,
        0xFFFE521D,
        0xFFF88D15,
        0xFFF9DC14,
        0xFF53C41C,
        0xFF3496F9,
        0xFF2D56EB,
        0xFF742DD2,
        0xFFCF1323,
        0xFFD33B0F,
        0xFFD36A0A,
        0xFFD3B206,
        0xFF389E0F,
        0xFF086DDA,
        0xFF1D38C3,
        0xFF521CAF,
    };

    public ColorSelectorView(Context context) {
        super(context);
        init();
    }

    public ColorSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Orientation is set before the grid is built so rows stack; mDeselectionVisible is still
     * false here, so the default grid starts without the clear button.
     */
    public final void init() {
        int padding = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_vertical_padding);
        setPadding(0, padding, 0, padding);
        setOrientation(LinearLayout.VERTICAL);
        setColorSet(COLOR_GRID);
    }

    public TextView mDeselectionView;
    public boolean mDeselectionVisible;

    /**
     * A new button is created only if none exists, so repeated calls add one; hiding removes and
     * forgets it. The flag also makes createGridView recreate the button after it clears all
     * children.
     */
    public void setDeselectionVisible(boolean visible) {
        mDeselectionVisible = visible;
        if (visible) {
            if (mDeselectionView == null) {
                mDeselectionView = generateDeselectionButton();
            }
        } else {
            if (mDeselectionView != null) {
                removeView(mDeselectionView);
                mDeselectionView = null;
            }
        }
    }

    /**
     * A null or empty array is ignored and the old grid stays; otherwise the grid is rebuilt and
     * new cells start unselected.
     */
    public void setColorSet(int[] colorSet) {
        if (colorSet != null && colorSet.length > 0) {
            mColorData = colorSet;
            createGridView();
        }
    }

    public void setSelectedColor(int color) {
        setSelectedColor(color, false);
    }

    /**
     * Every cell whose colour equals color is marked selected, so duplicates are all highlighted
     * and an absent colour leaves every cell unselected. The listener fires only with notify true
     * and a built grid, and receives color even when no cell matches.
     */
    public final void setSelectedColor(int color, boolean notify) {
        if (mIconViews != null) {
            for (int i = 0; i < mIconViews.length; i++) {
                TextView colorView = mIconViews[i];
                ColorUtil.setIconFontColor(colorView, mColorData[i], mColorData[i] == color);
            }
            if (notify && mOnColorSelectedListener != null) {
                mOnColorSelectedListener.onColorSelected(color);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int position = (Integer) tag;
            // The tag is the cell index set in createGridView.
            if (position >= 0 && position < mColorData.length) {
                setSelectedColor(mColorData[position], true);
            }
        }
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        mOnColorSelectedListener = listener;
    }

    public final void createGridView() {
        if (mColorData != null && mColorData.length > 0) {
            // This also removes the clear button, so it is recreated here when visible and goes
            // back to index 0.
            removeAllViews();
            if (mDeselectionVisible) {
                mDeselectionView = generateDeselectionButton();
            }
            mIconViews = new TextView[mColorData.length];
            int currentLine = -1;
            LinearLayout lineContainer = null;
            for (int i = 0; i < mIconViews.length; i++) {
                // With 10 colours, cells 0 to 7 give row 0 and cells 8 and 9 give row 1, which
                // creates one more row container.
                int line = i / MAX_COLUMN;
                if (currentLine != line) {
                    currentLine = line;
                    lineContainer = generateLineContainer();
                }
                mIconViews[i] = new TextView(getContext());
                mIconViews[i].setText(R.string.icon_round_fill);
                mIconViews[i].setOnClickListener(this);
                mIconViews[i].setBackgroundResource(R.drawable.doc_color_bg_selector);
                mIconViews[i].setTag(i);
                ColorUtil.setIconFontColor(mIconViews[i], mColorData[i], false);
                int padding = DeviceUtilKt.dp2px(getContext(), 10.0F);
                mIconViews[i].setPadding(padding, padding, padding, padding);
                mIconViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mIconViews[i].setGravity(Gravity.CENTER);
                mIconViews[i].setOnClickListener(this);
                // Zero width and weight 1 out of a weightSum of MAX_COLUMN give each cell one
                // eighth of the row, however many cells the row holds.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                lineContainer.addView(mIconViews[i], layoutParams);
            }
        }
    }

    /**
     * The row is appended to this view at once, so rows appear in creation order below any clear
     * button.
     */
    public final LinearLayout generateLineContainer() {
        LinearLayout lineContainer=new LinearLayout(getContext());
        lineContainer.setWeightSum(MAX_COLUMN);
        lineContainer.setOrientation(LinearLayout.HORIZONTAL);
        lineContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        lineContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tool_panel_vertical_divider));
        lineContainer.setBackgroundResource(R.drawable.doc_panel_cell_item_bg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_horizontal_padding);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_horizontal_padding);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_vertical_padding);
        addView(lineContainer,layoutParams);
        return lineContainer;
    }

    /**
     * The button is inserted as the first child; tapping it sends 0 with notify, which deselects
     * every cell unless the set holds 0, and reports 0.
     */
    public final TextView generateDeselectionButton() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.dt_doc_deselection_color);
        textView.setBackgroundResource(R.drawable.doc_panel_cell_item_bg_selector);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedColor(0, true);
            }
        });
        int padding = DeviceUtilKt.dp2px(getContext(), 6.0F);
        textView.setPadding(0, padding, 0, padding);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.panel_cell_item_height));
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_horizontal_padding);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_horizontal_padding);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.panel_cell_item_vertical_padding);
        addView(textView, 0, lp);
        return textView;
    }

    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }
}
