/*
 * Stacks group list items vertically and, on each draw, decides which of each item's own begin and
 * end divider views are visible and how far they are indented. A child takes part when it
 * implements IDtGroupListItem; a run of such children forms a group, and any other child ends it.
 * The showDividers flags use LinearLayoutCompat's beginning, middle and end bits to choose where
 * dividers appear. The align mode sets each divider's left margin to zero or to the offset the
 * item reports for its header or content.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.dingtalkui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群组形式的ListView
 */

public class DtGroupListView extends LinearLayoutCompat {
    /**
     * Divider alignment modes: flush with the item's left edge, indented to its header, or
     * indented to its content.
     */
    public static final int DIVIDER_ALIGN_PARENT = 0;
    public static final int DIVIDER_ALIGN_HEADER = 1;
    public static final int DIVIDER_ALIGN_CONTENT = 2;

    /**
     * Defines how the dividers are aligned.
     */
    @IntDef({
            DIVIDER_ALIGN_PARENT,
            DIVIDER_ALIGN_HEADER,
            DIVIDER_ALIGN_CONTENT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DTCommonListItemContentType {
    }
    /**
     * One of the DIVIDER_ALIGN_ values; defaults to DIVIDER_ALIGN_PARENT.
     */
    public int mDividerAlign;
    /**
     * Bit flags built from LinearLayoutCompat's SHOW_DIVIDER_ constants, read by this class's
     * divider logic; defaults to SHOW_DIVIDER_NONE.
     */
    public int mShowDividers;

    public DtGroupListView(Context context) {
        this(context, null);
    }

    public DtGroupListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtGroupListView);
        mShowDividers = typedArray.getInt(R.styleable.DtGroupListView_dt_group_list_showDividers, SHOW_DIVIDER_NONE);
        mDividerAlign = typedArray.getInt(R.styleable.DtGroupListView_dt_group_list_divider_align, DIVIDER_ALIGN_PARENT);
        typedArray.recycle();
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw run, and drawDivider
        // with it.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Divider visibility and margins are recomputed on every draw, so they follow items that
        // were added, removed or hidden.
        drawDivider();
    }

    public void drawDivider() {
        // Example with flags MIDDLE|END and three visible items: items 0 and 1 show end dividers
        // because a visible item follows, and item 2 shows one because it ends the group. No begin
        // dividers appear without the BEGINNING bit.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof IDtGroupListItem) {
                IDtGroupListItem groupListItem = (IDtGroupListItem) childAt;
                // GONE items are skipped and their dividers are left as they are; the neighbours'
                // checks look past them.
                if (groupListItem.getItemVisibility() == View.GONE) {
                    continue;
                }
                boolean showDividerAfterChildAt = showDividerAfterChildAt(i);
                if (showDividerAfterChildAt) {
                    // The end divider is shown here and hidden otherwise.
                    showDivider(groupListItem, false);
                } else {
                    setDividerVisibility(groupListItem.getEndDivider(), false);
                }
                // Only the first item of a group can show a begin divider, and only when the
                // BEGINNING bit is set.
                boolean showDividerBeginChildAt = isChildAtBegin(i) && (mShowDividers & SHOW_DIVIDER_BEGINNING) != 0;
                if (showDividerBeginChildAt) {
                    showDivider(groupListItem, true);
                }
            }
        }
    }

    public final void setDividerVisibility(View divider, boolean visibility) {
        if (divider != null) {
            divider.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public final void hideDivider(IDtGroupListItem groupListItem) {
        setDividerVisibility(groupListItem.getBeginDivider(), false);
        setDividerVisibility(groupListItem.getEndDivider(), false);
    }

    /**
     * isBegin selects the item's begin or end divider; the chosen divider is made visible and then
     * indented.
     */
    public final void showDivider(IDtGroupListItem groupListItem, boolean isBegin) {
        if (isBegin) {
            setDividerVisibility(groupListItem.getBeginDivider(), true);
            setDividerAlign(groupListItem, groupListItem.getBeginDivider());
        } else {
            setDividerVisibility(groupListItem.getEndDivider(), true);
            setDividerAlign(groupListItem, groupListItem.getEndDivider());
        }
    }

    public final void setDividerAlign(final IDtGroupListItem groupListItem,final View divider) {
        if (divider == null) {
            return;
        }
        // The casts require each divider to sit in a ConstraintLayout. Header and content modes
        // get the margin from the item through a callback and apply it when the callback runs,
        // truncating the float to whole pixels.
        switch (mDividerAlign) {
            case DIVIDER_ALIGN_HEADER:
                ConstraintLayout.LayoutParams lp =
                        (ConstraintLayout.LayoutParams)divider.getLayoutParams();
                groupListItem.getHeaderAlign(new IDtGroupListItem.IGetAlignMargin() {
                    @Override
                    public void getAlign(float align) {
                        lp.leftMargin = (int)align;
                        divider.setLayoutParams(lp);
                    }
                });
                break;
            case DIVIDER_ALIGN_CONTENT:
                ConstraintLayout.LayoutParams lp1 =
                        (ConstraintLayout.LayoutParams)divider.getLayoutParams();
                groupListItem.getContentAlign(new IDtGroupListItem.IGetAlignMargin() {
                    @Override
                    public void getAlign(float align) {
                        lp1.leftMargin = (int)align;
                        divider.setLayoutParams(lp1);
                    }
                });
                break;
            case DIVIDER_ALIGN_PARENT:
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams)divider.getLayoutParams();
                layoutParams.leftMargin = 0;
                divider.setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Determines whether a child view should be followed by a divider.
     *
     * @param childAt
     *         the position of a child view.
     *
     * @return {@code true} if the divider should be shown, {@code false} otherwise.
     */
    public final boolean showDividerAfterChildAt(int childAt) {
        // The last item of a group uses the END bit, and an earlier item uses MIDDLE and needs a
        // later non-GONE item in the same group. So a visible item followed only by GONE items of
        // its group gets no divider, even with END set.
        if (isChildAtEnd(childAt)) {
            return (mShowDividers & SHOW_DIVIDER_END) != 0;
        }
        return (mShowDividers & SHOW_DIVIDER_MIDDLE) != 0 && hasVisibleViewAfterChild(childAt);
    }

    /**
     * @param childAt
     * @return 是否是group的第一个元素
     */
    public final boolean isChildAtBegin(int childAt) {
        // getChildAt returns null for index -1, so child 0 counts as a group start; any child
        // preceded by a non-item view does too.
        View beforeView = getChildAt(childAt - 1);
        if (beforeView instanceof IDtGroupListItem) {
            return false;
        }
        return true;
    }

    /**
     * @param childAt
     * @return 是否是Group的最后一个元素
     */
    public final boolean isChildAtEnd(int childAt) {
        // Only the immediate neighbour is checked: the last child, or one followed by a non-item
        // view, ends a group whatever the visibility of later items.
        View afterView = getChildAt(childAt + 1);
        if (afterView instanceof IDtGroupListItem) {
            return false;
        }
        return true;
    }

    /**
     * 下一个不是GONE的list_item
     * @param childAt
     * @return
     */
    public final boolean hasVisibleViewAfterChild(int childAt) {
        boolean result = true;
        // Skips GONE items; the first visible item gives true, while a non-item view or the end of
        // the children gives false.
        for (int i = childAt + 1; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof IDtGroupListItem) {
                if (((IDtGroupListItem) view).getItemVisibility() == View.GONE) {
                    continue;
                }
                return result;
            }
            return false;
        }
        return false;
    }
}
