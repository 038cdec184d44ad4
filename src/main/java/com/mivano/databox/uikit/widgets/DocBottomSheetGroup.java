/*
 * Single-choice list that shows a check mark on the selected DocBottomSheetCell child. As each
 * cell child is added, it is recorded in mCells. The first added cell whose icon-font view is
 * visible becomes mSelectId. Each cell's click, and setSelected, run onCellClicked over all cells.
 * That pass shows the check drawable on matching cells, optionally bolds them, hides the drawable
 * on the rest, and notifies the listener.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.mivano.databox.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持设置{@link DocBottomSheetCell 子对象}的UI状态
 *
 * 1.子cell（{@link DocBottomSheetCell}）被选中时UI显示
 * 2.存在多个子cell被选中时，会做UI过滤(即根据 {@link #mSelectId})
 * 3.支持外部设置选中状态
 */
public class DocBottomSheetGroup extends LinearLayout {
    /**
     * Null until a cell is chosen; the Integer type lets "no selection" be told apart from any
     * real id.
     */
    public Integer mSelectId;

    public final List<DocBottomSheetCell> mCells = new ArrayList<>();


    public OnSelectedListener mOnSelectedListener;

    /**
     * 选中图标的资源id
     * 默认为{@link R.drawable#ic_check_mark}
     */
    @DrawableRes
    public int selectIconResId = 0;

    public boolean mSelectedBold = false;

    public DocBottomSheetGroup(Context context) {
        this(context, null);
    }

    public DocBottomSheetGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocBottomSheetGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof DocBottomSheetCell) {
            DocBottomSheetCell cell = (DocBottomSheetCell) child;

            // Cells are kept in the order they were added, and onCellClicked walks them in that
            // order.
            mCells.add(cell);

            int iconVisibility = cell.getIconVisibility();
            if (iconVisibility == VISIBLE) {
                if (mSelectId == null) {
                    mSelectId = cell.getId();
                } else {
                    // Only the first pre-marked cell becomes the selection; later ones are hidden.
                    cell.setIconVisibility(INVISIBLE);
                }
            }

            // Selection works by view id, so cells sharing an id, e.g. all left without ids, are
            // all checked together and each match fires the listener.
            cell.setOnClickListener(v -> onCellClicked(v.getId()));
        }
    }

    public final void onCellClicked(int cellId) {
        for (DocBottomSheetCell cell : mCells) {
            if(cell==null){
                continue;
            }
            final boolean isSelectedBold = mSelectedBold && (cellId==cell.getId());
            cell.setBold(isSelectedBold);

            if (cellId == cell.getId()) {
                mSelectId = cellId;
                // 0 means no custom icon was set, so the library check mark is used.
                int iconResId = this.selectIconResId != 0 ? this.selectIconResId : R.drawable.ic_check_mark;
                cell.setIcon(iconResId);
                cell.setIconVisibility(VISIBLE);
                // The listener fires even if this id was already selected; no change check is
                // made.
                onSelectedChanged(mSelectId);
            } else {
                // Only the drawable ImageView is hidden here; the glyph view's visibility is left
                // as it was.
                cell.setIconVisibility(INVISIBLE);
            }
        }
    }

    public final void onSelectedChanged(int selectId) {
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelect(selectId);
        }
    }

    /**
     * 设置选中的子项
     * @param cellId
     */
    public void setSelected(int cellId) {
        // Takes the same path as a tap, so the listener also fires for programmatic selection. An
        // id that matches no cell hides every check mark but leaves mSelectId unchanged.
        onCellClicked(cellId);
    }

    //<editor-fold desc="Getter / Setter">

    @DrawableRes
    public int getSelectIconResId() {
        return selectIconResId;
    }

    /**
     * 设置显示子项被选中的图标。
     * @param selectIconResId 子项选中后显示的Drawable的资源id
     */
    public void setSelectIconResId(@DrawableRes int selectIconResId) {
        this.selectIconResId = selectIconResId;
    }


    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }


    //</editor-fold>

    //<editor-fold desc="interface">

    /**
     * SelectId 变化监听
     */
    public interface OnSelectedListener {
        void onSelect(int selectId);
    }

    //</editor-fold>
}
