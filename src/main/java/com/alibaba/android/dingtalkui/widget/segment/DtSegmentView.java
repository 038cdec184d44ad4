/*
 * Lays out a row of two to five text segments, with exactly one marked selected, and reports each
 * tap as a move from the previous index to the new one. setItems checks the list size and calls
 * showItemViews, which rebuilds the children as SegmentItem views: a first item rounded on the
 * left, square middle items, and a last item rounded on the right, all with equal weight. Each
 * child's click handler calls selectItem with its own index, which notifies the listener and moves
 * the selected state between children. The enabled state is copied onto children when they are
 * created, and setEnabled pushes later changes to them and dims the whole row.
 */
package com.alibaba.android.dingtalkui.widget.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.widget.base.AbstractLinearLayout;

import java.util.List;

public class DtSegmentView extends AbstractLinearLayout {

    /******** LOG TAG ********/
    public static final String TAG = "SegmentView";

    /******** 最大、最小ItemSize ********/
    public static final int MIN_ITEM_COUNT = 2;
    /**
     * Together with MIN_ITEM_COUNT, this is the inclusive size range setItems accepts; a list of
     * two yields only a left and a right item.
     */
    public static final int MAX_ITEM_COUNT = 5;

    /******** SegmentView最小高度 ********/
    public final int MIN_HEIGHT = getResources().getDimensionPixelOffset(R.dimen.dp28);

    /******** 选中的Item的index ********/
    public int mSelectedIndex = 0;

    /******** 每个Item文字信息 ********/
    public List<String> mItems;

    /******** 每个Item点击的回调接口 ********/
    public OnSelectListener mOnSelectListener = null;

    @Override
    public int getOrientationInParent() {
        return LinearLayout.HORIZONTAL;
    }
    // ********************** Constructor **********************

    public DtSegmentView(Context context) {
        super(context);

        // initView runs in every constructor, so the minimum height and the XML enabled flag are
        // in place before any items exist.
        initView(null);
    }

    public DtSegmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public DtSegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    // ********************** Init **********************

    /**
     * 初始化SegmentView
     *
     * @param attrs 从xml文件中传递过来的属性
     */
    public final void initView(AttributeSet attrs) {
        setMinimumHeight(MIN_HEIGHT);
        initStyleable(attrs);
    }

    /**
     * 获取SegmentView在xml中指定的属性值
     *
     * @param attrs 从xml文件中传递过来的属性
     */
    public final void initStyleable(AttributeSet attrs) {
        // attrs is null for the code-only constructor; the lookup then yields only defaults, so
        // enabled falls back to true.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DtSegmentView);

        // 是否可用
        boolean enabled = ta.getBoolean(R.styleable.DtSegmentView_android_enabled, true);

        ta.recycle();

        // This runs before setItems, so the child loop in setEnabled has nothing to touch yet;
        // showItemViews later copies isEnabled() onto each new child.
        setEnabled(enabled);
    }

    // ********************** Method **********************

    /**
     * 按模板添加Item
     */
    public final void showItemViews() {
        final List<String> items = mItems;
        // Old children are removed before the null check, so a null list leaves the row empty.
        removeAllViews();
        if (items == null) {
            return;
        }

        // 新的Item列表默认选中第一项
        mSelectedIndex = 0;

        // Read once so every new child matches the row's current enabled state, including a state
        // set from XML before any items were added.
        boolean isEnable = isEnabled();

        // Only the first child starts selected, which matches the reset of mSelectedIndex to 0.
        SegmentItem item = createSegmentItem(0, items.get(0), SegmentItem.TYPE_LEFT, true);
        item.setEnabled(isEnable);
        addView(item);

        // Covers indices 1 to size-2. With two items it runs zero times; with three items the
        // children are left 0, middle 1 and right 2.
        for (int i = 1; i < items.size() - 1; i++) {
            SegmentItem middleItem = createSegmentItem(i, items.get(i), SegmentItem.TYPE_MIDDLE, false);
            middleItem.setEnabled(isEnable);
            addView(middleItem);
        }

        SegmentItem rightItem = createSegmentItem(items.size() - 1, items.get(items.size()
            - 1), SegmentItem.TYPE_RIGHT, false);
        rightItem.setEnabled(isEnable);
        addView(rightItem);
    }

    public final SegmentItem createSegmentItem(final int index, String text, @SegmentItem.ViewType
        int type, boolean selected) {
        // A width of 0 with weight 1 makes LinearLayout split the row width equally among the
        // items, whatever their text length.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        SegmentItem item = new SegmentItem(getContext(), type);
        item.setLayoutParams(params);
        item.setMaxLines(1);
        item.setSelected(selected);
        item.setText(text);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own index, so a tap always selects the child created
                // at that position.
                selectItem(index);
            }
        });

        return item;
    }

    /**
     * 选中index处的Item
     *
     * @param index Item 的 index
     */
    public final void selectItem(int index) {
        // OnSelectListener的回调
        if (mOnSelectListener != null) {
            // The listener fires before the child states change and receives the old and new
            // index; tapping the already selected item still calls it, with equal values.
            mOnSelectListener.onSelect(mSelectedIndex, index);
        }

        // 旧Item取消选中状态
        ((SegmentItem) getChildAt(mSelectedIndex)).setSelected(false);
        // 选中index处的Item
        ((SegmentItem) getChildAt(index)).setSelected(true);

        mSelectedIndex = index;
    }

    // ********************** Public Method **********************

    /**
     * 设置SegmentView的Item信息数组
     *
     * @param items 每个Item的信息，个数范围[2,5]
     */
    public void setItems(@NonNull List<String> items) {
        if (items == null) {
            return;
        }

        // A list whose size is out of range is not stored, so the items and children from the
        // previous call stay in place.
        int itemCount = items.size();

        // A list of 1 or 6 items is only logged. A list of 2 to 5 items is stored by reference and
        // the children are rebuilt, which resets the selection to 0.
        if (itemCount >= MIN_ITEM_COUNT && itemCount <= MAX_ITEM_COUNT) {
            mItems = items;
            showItemViews();
        } else {
            Log.e(TAG, "setItems: ItemList's size must be less than [" + MAX_ITEM_COUNT
                + "] and more than [" + MIN_ITEM_COUNT + "]!");
        }
    }

    /**
     * 手动选中指定位置的Item
     *
     * @param index Item 的 index
     */
    public void select(int index) {
        // selectItem does no range check of its own, so this guards it; out-of-range indices and
        // calls made before setItems are ignored without any message.
        if (mItems != null && index >= 0 && index < mItems.size()) {
            selectItem(index);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // A disabled row is dimmed to 40% opacity as a whole. Each SegmentItem keeps its own alpha
        // at 1, so the dimming comes from this view alone.
        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1.0f);
        }
        // Passes the state to the children so their clicks and state colors follow it; before
        // showItemViews there are no children and this loop does nothing.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child != null) {
                child.setEnabled(enabled);
            }
        }
    }

    /**
     * 获取SegmentView当前被选中的Item位置
     *
     * @return mSelectedIndex
     */
    public int getChecked() {
        return mSelectedIndex;
    }

    /**
     * 设置Item的点击回调
     *
     * @param listener Item点击回调函数
     */
    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    // ********************** Listener **********************

    /**
     * SegmentView Item点击的回调接口
     */
    public interface OnSelectListener {
        /**
         * prePosition is the index that was selected before the tap and nowPosition is the tapped
         * index; the two can be equal.
         */
        void onSelect(int prePosition, int nowPosition);
    }
}
