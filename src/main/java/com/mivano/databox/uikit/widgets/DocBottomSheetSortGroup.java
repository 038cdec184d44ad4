/*
 * Sort picker over DocBottomSheetCell children: one cell at a time shows an up or down arrow glyph
 * for its sort direction. Selecting a different cell sets the direction from that cell's default:
 * descending if the cell asks for it, otherwise ascending. Tapping the selected cell again flips
 * the direction and rotates the arrow before swapping its glyph. mSelectId and mSortAsc carry this
 * state between clicks, and each selection reports both to the listener.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.databox.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序规则
 * 1. 自定义ViewGroup {@link DocBottomSheetSortGroup}
 * 2. 子cell {@link DocBottomSheetCell}
 *
 * 2.1 选中不同cell时，按子cell的 default_action_sort_asc 属性决定升降序（为false时降序，否则升序）
 * 2.2 选中相同cell时，切换升降序
 */
public class DocBottomSheetSortGroup extends LinearLayout {
    /**
     * Null until a selection exists; onViewAdded may preset it from a pre-marked cell without
     * touching mSortAsc, which then keeps its default.
     */
    public Integer mSelectId;

    public final List<DocBottomSheetCell> mCells = new ArrayList<>();

    public boolean mSortAsc = DEFAULT_SORT_ASC;  //当前是否升序

    public OnSelectedChangeListener mOnSelectedChangeListener;

    //<editor-fold defaultState="collapsed" desc="私有类字段">

    public static final boolean DEFAULT_SORT_ASC = true;

    public boolean mSelectedBold = false;

    /**
     * Field initializers run after the super constructor, so getContext is already valid. One
     * instance per direction is shared by all cells.
     */
    public final RotateAnimation mRotateCW = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_clockwise);
    public final RotateAnimation mRotateCCW = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_counter_clockwise);

    //</editor-fold>

    public DocBottomSheetSortGroup(Context context) {
        this(context, null);
    }

    public DocBottomSheetSortGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocBottomSheetSortGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof DocBottomSheetCell) {
            DocBottomSheetCell cell = (DocBottomSheetCell) child;

            mCells.add(cell);

            int iconVisibility = cell.getIconVisibility();
            if (iconVisibility == VISIBLE) {
                if (mSelectId == null) {
                    mSelectId = cell.getId();
                } else {
                    // Only the first cell with a visible glyph becomes the selection; later ones
                    // have their glyph hidden.
                    cell.setIconFontVisibility(INVISIBLE);
                }


            }

            if(!cell.getDefaultActionSortAsc()) {
                // 初始化是 DESC 的
                cell.setOnClickListener(v -> onCellClicked(v.getId(), false));
            }else{
                // Passing null lets onCellClicked fall back to DEFAULT_SORT_ASC. The passed
                // direction matters only when the cell becomes newly selected; re-clicks always
                // toggle.
                cell.setOnClickListener(cell1->onCellClicked(cell1.getId(),null));
            }
        }
    }

    /**
     * 点击Cell
     *
     * @param cellId
     * @param sortAsc 升降序，为null时使用默认的升序
     */
    public final void onCellClicked(int cellId, Boolean sortAsc) {
        // E.g. a cell with default_action_sort_asc=false passes false, giving descending; other
        // cells pass null, giving true.
        boolean blSortAsc = sortAsc != null ? sortAsc : DEFAULT_SORT_ASC;

        for (DocBottomSheetCell cell : mCells) {
            if(cell==null){
                continue;
            }
            final boolean isSelectedBold = mSelectedBold && (cellId==cell.getId());
            cell.setBold(isSelectedBold);

            // 初始状态
            if (mSelectId == null) {
                // Cells before the match are still unbolded by the call above; the glyph
                // visibility of other cells is left unchanged in this branch.
                if(cellId!=cell.getId()){
                    continue;
                }
                mSortAsc = blSortAsc;
                cell.setIcon(blSortAsc ? ContextUtils.getString(R.string.ArrowUp) : ContextUtils.getString(R.string.ArrowDown));
                cell.setIconFontVisibility(VISIBLE);
                // The assignment inside the call records the new selection before the listener
                // sees it.
                onSelectedChanged(mSelectId = cellId,mSortAsc);
                // The first selection is complete, so the loop stops and later cells are not
                // visited.
                break;
            }

            // The nested check unboxes mSelectId, so ids are compared by value.
            if (cellId == cell.getId()) {
                // 相同cell排序规则，切换当前的
                if (mSelectId == cellId) {
                    // 进行切换，状态取反
                    // mSortAsc 为 true 时顺时针旋转（升序），为 false 时逆时针旋转（降序）
                    mSortAsc = !mSortAsc;
                    // mSortAsc and the listener update at once, while the glyph only changes when
                    // the animation ends.
                    if (mSortAsc) {
                        // 顺时针
                        mRotateCW.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // 动画结束后清除动画并设置最终图标
                                cell.getIcon().clearAnimation();
                                // setIcon also forces the glyph view VISIBLE and the ImageView
                                // GONE.
                                cell.setIcon(ContextUtils.getString(R.string.ArrowUp));
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        cell.getIcon().startAnimation(mRotateCW);
                    } else {
                        // 逆时针
                        mRotateCCW.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // 动画结束后清除动画并设置最终图标
                                cell.getIcon().clearAnimation();
                                cell.setIcon(ContextUtils.getString(R.string.ArrowDown));
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        cell.getIcon().startAnimation(mRotateCCW);
                    }

                } else {
                    // 选中其他cell，会根据blSortAsc  来决定
                    mSortAsc = blSortAsc;
                    // E.g. cell A is selected ascending and cell B defaults to descending. Tapping
                    // B gives mSortAsc=false and a down arrow; tapping B again gives true with a
                    // clockwise rotation.
                    cell.setIcon(blSortAsc?ContextUtils.getString(R.string.ArrowUp):ContextUtils.getString(R.string.ArrowDown));

                }
                cell.setIconFontVisibility(VISIBLE);
                // Fires on every click that matches a cell, including re-clicks that only toggle
                // direction.
                onSelectedChanged(mSelectId = cellId, mSortAsc);
            } else {
                // Hides the glyph of every other cell; their former direction is not remembered.
                cell.setIconFontVisibility(INVISIBLE);
            }
        }
    }

    /**
     * @param sortSelectId 当前SortGroup 所属的 Cell sort Id
     * @param ascSelect    升降序
     */
    public final void onSelectedChanged(int sortSelectId, boolean ascSelect) {
        // With no listener set, selection changes update the UI only.
        if (mOnSelectedChangeListener != null) {
            mOnSelectedChangeListener.onSelect(sortSelectId, ascSelect);
        }
    }

    public void setSelected(int cellId, boolean sortAsc) {
        // If cellId is already selected, the given sortAsc is ignored and the direction toggles
        // instead, as with a tap.
        onCellClicked(cellId, sortAsc);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        mOnSelectedChangeListener = listener;
    }

    //<editor-fold desc="interface">

    /**
     * SelectId 和 sortAsc 变化监听
     * 1.当sortCell ID改变时， sortAsc随之更改
     * 2.选中SortCell 时会自动更改其升降序
     */
    public interface OnSelectedChangeListener {
        /**
         * @param selectId 当前SortGroup 所属的 Cell sort Id
         * @param sortAsc  升降序   true 为升序，false 为 降序
         */
        void onSelect(int selectId, boolean sortAsc);
    }

    //</editor-fold>

}
