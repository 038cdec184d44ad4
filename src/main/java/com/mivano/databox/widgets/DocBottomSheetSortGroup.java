/*
 * Keeps one sort option selected among the DocBottomSheetCell children of this LinearLayout and
 * tracks whether that option sorts ascending. Cells register in onViewAdded, which takes the first
 * cell with a visible icon as the starting selection, hides the arrow on later ones, and routes
 * each cell's click into updateSelection. Tapping the selected cell again flips the direction and
 * rotates its arrow before the glyph is swapped. Tapping another cell moves the selection there in
 * ascending order, and select applies a chosen direction from code. The selected id and direction
 * are state shared by every call, and the listener gets both whenever the target cell is found.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.mivano.databox.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * 底部弹窗切换排序按钮组
 * 选中项是否加粗可设置
 * {@link DocBottomSheetSortGroup#selectedBold}
 */
public class DocBottomSheetSortGroup extends LinearLayout {

    private static final boolean ENABLED = true;

    /**
     * Receives the id of the cell now selected and its direction, called only after both fields
     * have been updated.
     */
    public interface OnSelectedChangeListener {
        void onSelectedChange(int selectedId, boolean isAscending);
    }

    /**
     * Cells in the order they were added; only children added as DocBottomSheetCell are in it, so
     * only they take part in selection.
     */
    private final List<DocBottomSheetCell> cells = new ArrayList<>();

    /**
     * Null until a cell with a visible icon is added or a selection is made; updateSelection takes
     * a different branch while it is null.
     */
    private Integer selectedId;
    /**
     * Flipped when the selected cell is tapped again; otherwise set from the requested direction.
     */
    private boolean ascending = true;
    private OnSelectedChangeListener listener;
    /**
     * Read on each updateSelection call, so changing it takes effect at the next selection rather
     * than at once.
     */
    public boolean selectedBold = false;    // 选中项加粗状态

    /**
     * One animation object per direction, shared by all cells; each flip sets a fresh listener on
     * it before starting, so onAnimationEnd acts on the cell just tapped.
     */
    private final RotateAnimation arrowRotateClockwise = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),
            R.anim.arrow_rotate_clockwise);
    private final RotateAnimation arrowRotateCounterClockwise = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),
            R.anim.arrow_rotate_counter_clockwise);

    public DocBottomSheetSortGroup(Context context) {
        this(context, null);
    }

    public DocBottomSheetSortGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocBottomSheetSortGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A tap passes null as the direction, so a newly chosen cell starts ascending.
     */
    private void onCellClicked(View v) {
        updateSelection(v.getId(), null);
    }

    /**
     * Null isAscending defaults to true. Once a selection exists, every cell is visited: the
     * target shows its arrow, other cells hide theirs, and if the target was already selected its
     * direction is inverted, for example ascending true becomes false and the arrow rotates
     * counter-clockwise to ArrowDown.
     */
    private void updateSelection(int selectedId, Boolean isAscending) {
        boolean newAscending = isAscending != null ? isAscending : true;
        for (final DocBottomSheetCell cell : cells) {
            if (cell == null) continue;
            // 选中项加粗：开关selectedBold
            cell.setBold(selectedId == cell.getId() && selectedBold);
            if (this.selectedId != null) {
                if (selectedId == cell.getId()) {
                    // The Integer field is unboxed here, so this compares by value; a repeat tap
                    // on the selected cell lands in this branch.
                    if (this.selectedId == selectedId) {
                        // In this branch a direction passed to select is ignored; the current one
                        // is simply inverted.
                        ascending = !ascending;
                        if (ascending) {
                            arrowRotateClockwise.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Removes the rotation from the icon before its glyph is
                                    // replaced with the up arrow.
                                    cell.getIcon().clearAnimation();
                                    cell.setIcon(ContextUtils.getString(R.string.ArrowUp));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            cell.getIcon().startAnimation(arrowRotateClockwise);
                        } else {
                            arrowRotateCounterClockwise.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    cell.getIcon().clearAnimation();
                                    cell.setIcon(ContextUtils.getString(R.string.ArrowDown));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            cell.getIcon().startAnimation(arrowRotateCounterClockwise);
                        }
                    } else {
                        // Moving to a different cell uses the requested direction, which is true
                        // for taps.
                        ascending = newAscending;
                        cell.setIcon(ascending ? ContextUtils.getString(R.string.ArrowUp) : ContextUtils.getString(R.string.ArrowDown));
                    }
                    cell.setIconFontVisibility(VISIBLE);
                    // Reached only when the id matches a cell; an unknown id hides every arrow and
                    // leaves the old selectedId in place.
                    this.selectedId = selectedId;
                    notifyListener(this.selectedId, this.ascending);
                } else {
                    cell.setIconFontVisibility(INVISIBLE);
                }
            } else if (selectedId == cell.getId()) {
                ascending = newAscending;
                cell.setIcon(newAscending ? ContextUtils.getString(R.string.ArrowUp) : ContextUtils.getString(R.string.ArrowDown));
                cell.setIconFontVisibility(VISIBLE);
                this.selectedId = selectedId;
                notifyListener(this.selectedId, this.ascending);
                break;
            }
        }
    }

    private void notifyListener(int selectedId, boolean isAscending) {
        OnSelectedChangeListener listener = this.listener;
        if (listener != null) {
            listener.onSelectedChange(selectedId, isAscending);
        }
    }

    /**
     * Selects from code with an explicit direction and notifies the listener in the same way a tap
     * does.
     */
    public void select(int selectedId, boolean isAscending) {
        updateSelection(selectedId, isAscending);
    }

    /**
     * Among cells with a visible icon, the first becomes the selection and later ones have their
     * arrow hidden, so at most one arrow shows after layout. Every cell's click listener is
     * replaced with the group's handler.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof DocBottomSheetCell) {
            DocBottomSheetCell cell = (DocBottomSheetCell) child;
            cells.add(cell);
            if (cell.getIconVisibility() == VISIBLE) {
                if (this.selectedId == null) {
                    this.selectedId = cell.getId();
                } else {
                    cell.setIconFontVisibility(INVISIBLE);
                }
            }
            cell.setOnClickListener(this::onCellClicked);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }
}
