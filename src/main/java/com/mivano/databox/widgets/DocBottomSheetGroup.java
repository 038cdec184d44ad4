/*
 * Keeps a single selection among the DocBottomSheetCell children of a linear layout. Each cell is
 * recorded and given a click handler when it is added. A click or setSelected runs selectCell,
 * which shows a check image on cells whose id matches and hides the image on the rest. It also
 * bolds the match when enabled and reports the id to the listener.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选菜单组，<br/>
 * 只处理选择的逻辑
 */
public class DocBottomSheetGroup extends LinearLayout {
    /**
     * Holds cells in the order they were added as children; other child views are not tracked.
     */
    private final List<DocBottomSheetCell> cells = new ArrayList<>();

    private OnCellSelectedListener onSelectedListener;

    @DrawableRes
    private int selectIconResId = 0;

    /**
     * When true, the selected cell is bolded and every other cell unbolded; when false, every cell
     * is unbolded on each selection.
     */
    public boolean boldSelected = false;

    /**
     * 当前已选中项，为空时未选择
     */
    private Integer selectedId;

    public DocBottomSheetGroup(Context context) {
        this(context, null);
    }

    public DocBottomSheetGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocBottomSheetGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectedListener(OnCellSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public int getSelectIconResId() {
        return selectIconResId;
    }

    public void setSelectIconResId(int selectIconResId) {
        this.selectIconResId = selectIconResId;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if(child instanceof DocBottomSheetCell) {
            DocBottomSheetCell cell = (DocBottomSheetCell) child;
            cells.add(cell);
            // The first added cell whose icon-font view is visible becomes the initial selection,
            // and later ones have their image hidden. No listener is notified here.
            if(cell.getIconVisibility() == VISIBLE) {
                if(selectedId == null) {
                    selectedId = cell.getId();
                } else {
                    cell.setIconVisibility(INVISIBLE);
                }
            }
            cell.setOnClickListener(this::onCellClick);
        }
    }

    private void onCellClick(View v) {
        selectCell(v.getId());
    }

    private void selectCell(int id) {
        for(DocBottomSheetCell item : cells) {
            if(item == null) continue;
            item.setBold(boldSelected && id == item.getId());
            if(id == item.getId()) {
                selectedId = id;
                // A resource id of 0 falls back to the built-in check mark.
                item.setIcon(selectIconResId == 0 ? R.drawable.ic_check_mark : selectIconResId);
                item.setIconVisibility(VISIBLE);
                // Called once per matching cell, so cells that share an id each notify. With no
                // match nothing is reported, and selectedId keeps its old value.
                notifySelected(selectedId);
            } else {
                item.setIconVisibility(INVISIBLE);
            }
        }
    }

    public void setSelected(int selectedId) {
        selectCell(selectedId);
    }

    private void notifySelected(int selectedId) {
        if(onSelectedListener != null) {
            onSelectedListener.onSelected(selectedId);
        }
    }

    public interface OnCellSelectedListener {
        void onSelected(int id);
    }
}
