/*
 * Base toolbar that scrolls horizontally and builds one clickable item view per descriptor,
 * applying checked-state rules on click before notifying a listener. setItems rebuilds the
 * children and leaves it to subclasses to bind each view through renderingItemView, which
 * notifyDataChange calls again to refresh them. Each child stores its descriptor as its view tag,
 * and clearTypeMainSelected, onItemClicked and notifyDataChange read that tag back. TypeMain items
 * behave like a radio group that can also be fully unchecked, while TypeToggleButton items flip
 * independently.
 */
package io.alicloud.databox.note.toolbar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import io.alicloud.databox.note.R;
import io.alicloud.databox.note.toolbar.model.AbstractToolDescriptor;
import io.alicloud.databox.note.toolbar.model.impl.SendDescriptor;

import java.util.List;

/**
 * Editor bottom scroll view, When there are many controls, it cannot show all controls. Then we use scrollView
 */
public abstract class BaseHorizontalToolBarScrollView<T extends AbstractToolDescriptor> extends HorizontalScrollView {


    /**
     * Holds the very list passed to setItems, SendDescriptor entries included, so getItem indices
     * follow this list rather than the container's children.
     */
    public List<T> mItems;

    public LinearLayout mItemViewContainer;
    /**
     * Set by addOnTooBarItemSelectListener; while null, clicks still change checked state but
     * nobody is told.
     */
    public OnToolBarItemClickListener mOnToolBarItemClickListener;


    // View attribute start
    /**
     * the tool bar item is have split line?
     */
    public boolean mIsItemSplit;
    /**
     * tool bar item split color
     */
    public int mSplitColor = ContextCompat.getColor(getContext(), R.color.ui_blue_primary);
    // View attribute end


    public BaseHorizontalToolBarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        // mSplitColor's initializer can call getContext() because field initializers run only
        // after this super call returns.
        super(context, attrs, defStyleAttr);
        initView();
    }


    public BaseHorizontalToolBarScrollView(Context context) {
        this(context, null);
    }

    public BaseHorizontalToolBarScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this view as root attaches the layout as the scroll view's child; the
     * container found inside it receives every item view.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.floating_toolbar_container_layout,
                this);

        mItemViewContainer = contentView.findViewById(R.id.ll_floating_toolbar_container);
    }


    public void setItems(List<T> items) {

        // A null list leaves both the current children and mItems untouched.
        if (items == null || mItemViewContainer == null) {
            return;
        }

        mItems = items;
        mItemViewContainer.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            T desc = items.get(i);

            // Send entries stay in mItems but never get a view.
            if (desc instanceof SendDescriptor) {
                continue;
            }

            HorizontalToolBarItemView itemView = new HorizontalToolBarItemView(getContext());
            // Wrap-content width lets the row grow wider than the viewport, which is what makes it
            // scroll.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            itemView.setItemSplit(mIsItemSplit);
            itemView.setItemSplitColor(mSplitColor);

            // The tag is the only link from a view back to its descriptor for later clicks and
            // refreshes.
            itemView.setTag(desc);
            // Position is the index in items, counting any skipped SendDescriptor entries.
            renderingItemView(itemView, i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(v);
                }
            });
            mItemViewContainer.addView(itemView);
        }

        // A rebuilt toolbar always starts scrolled to its left edge.
        scrollTo(0, 0);

    }

    /**
     * Unchecks every child whose descriptor is TypeMain, whatever its current state; other types
     * keep theirs.
     */
    public void clearTypeMainSelected() {
        int childCount = mItemViewContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mItemViewContainer.getChildAt(i);
            if (view instanceof HorizontalToolBarItemView) {
                Object bindData = view.getTag();
                if (bindData instanceof AbstractToolDescriptor) {
                    if (((AbstractToolDescriptor) bindData).getType() == AbstractToolDescriptor.ToolbarType.TypeMain) {
                        ((HorizontalToolBarItemView) view).setChecked(false);
                    }
                }
            }
        }
    }


    public void onItemClicked(View v) {
        Object bindData = v.getTag();
        if (v instanceof HorizontalToolBarItemView) {

            if (bindData instanceof AbstractToolDescriptor) {
                HorizontalToolBarItemView itemView = (HorizontalToolBarItemView) v;
                AbstractToolDescriptor desc = (AbstractToolDescriptor) bindData;

                boolean isItemChecked = itemView.isChecked();

                switch (desc.getType()) {
                    // Example: B checked, user taps unchecked A, so B is cleared and A becomes
                    // checked; tapping A again skips clearing and unchecks it, leaving no main
                    // item checked.
                    case TypeMain:
                        if (!isItemChecked) {
                            clearTypeMainSelected();
                        }
                        boolean checked = !isItemChecked;
                        itemView.setChecked(checked);
                        break;
                    case TypeToggleButton:
                        itemView.setChecked(!isItemChecked);
                        break;
                    // Other types keep their checked state but still reach the listener below.
                    default:
                        break;
                }

                if (mOnToolBarItemClickListener != null) {
                    // The listener receives the state after the switch above has changed it.
                    mOnToolBarItemClickListener.onToolBarItemClicked(desc, itemView.isChecked());
                }
            }
        }
    }


    /**
     * @param isClear Whether the checked state of main items needs to be cleared
     */
    public void notifyDataChange(boolean isClear) {

        if (mItemViewContainer == null) {
            return;
        }

        int childCount = mItemViewContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mItemViewContainer.getChildAt(i);
            if (childView instanceof HorizontalToolBarItemView) {
                HorizontalToolBarItemView toolBarItemView = (HorizontalToolBarItemView) childView;
                // Clearing happens before renderingItemView so the subclass binds the
                // already-unchecked state.
                if (isClear) {
                    Object tag = toolBarItemView.getTag();
                    if (tag instanceof AbstractToolDescriptor) {
                        if (((AbstractToolDescriptor) tag).getType() == AbstractToolDescriptor.ToolbarType.TypeMain) {
                            toolBarItemView.setChecked(false);
                        }
                    }
                }
                // Here position is the child's index in the container.
                renderingItemView(toolBarItemView, i);
            }
        }
    }


    /**
     * Split color and split flag are read only when setItems creates views, so set them before
     * calling it.
     */
    public void setSplitColor(int color) {
        this.mSplitColor = color;
    }

    public void setItemSplit(boolean isItemSplit) {
        this.mIsItemSplit = isItemSplit;
    }

    public void addOnTooBarItemSelectListener(OnToolBarItemClickListener itemClickListener) {
        this.mOnToolBarItemClickListener = itemClickListener;
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public T getItem(int i) {

        if (mItems == null) {
            return null;
        }

        // Out-of-range or negative indices return null instead of throwing.
        if (i < 0 || i >= mItems.size()) {
            return null;
        }

        return mItems.get(i);
    }

    /**
     * Destroy the resources on the control side.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public void releaseResource() {
        if (mItems != null) {
            // This empties the caller's own list, since setItems stored it directly; views already
            // in the container keep their descriptor tags.
            mItems.clear();
            mItems = null;
        }
        if (mOnToolBarItemClickListener != null) {
            mOnToolBarItemClickListener = null;
        }
    }


    /**
     * Bind different data to ToolBarItemView
     *
     * @param toolBarItemView {@link HorizontalToolBarItemView}
     * @param position        int
     */
    public abstract void renderingItemView(HorizontalToolBarItemView toolBarItemView, int position);
}
