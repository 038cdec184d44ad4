/*
 * Lays out tabs as children of a horizontal LinearLayout. addTextTab and addIconTab build a tab
 * view and pass it with an id to addTab. addTab wires a click handler that selects the tab through
 * setSelectedPosition, then tells the listener. The selection is stored as a position and shown
 * through each child's selected state.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of tabs, text or icon, in equal-width slots; exactly one is selected. Tapping a tab
 * selects it and tells the listener its position and its id (the title for a text tab).
 */
public class TabBar extends LinearLayout {

    public interface OnTabClickListener {
        void onTabSelected(@NonNull View view, int position, @NonNull String tabId);
    }

    @Nullable
    private OnTabClickListener onTabClickListener;
    /**
     * -1 means no tab is selected, which is the state until a tab is tapped or a position is set.
     */
    private int selectedPosition = -1;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Nullable
    public OnTabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    public void setOnTabClickListener(@Nullable OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void addTextTab(@Nullable String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // A null title still gets a tab, with the empty string as its id.
        addTab(tab, title == null ? "" : title);
    }

    public void addIconTab(@Nullable String id, @Nullable Drawable icon) {
        ImageView tab = new ImageView(getContext());
        tab.setImageDrawable(icon);
        tab.setScaleType(ImageView.ScaleType.CENTER);
        addTab(tab, id == null ? "" : id);
    }

    private void addTab(View tab, String tabId) {
        // The tab's position is the child count at the moment it is added, and the click handler
        // keeps that number.
        int position = getChildCount();
        tab.setOnClickListener(v -> {
            // Selection is updated before the listener runs, so getSelectedPosition already
            // returns the tapped tab inside the callback.
            setSelectedPosition(position);
            if (onTabClickListener != null) {
                onTabClickListener.onTabSelected(v, position, tabId);
            }
        });
        // Zero width with weight 1 splits the row evenly; for example, three tabs in a 300 px row
        // get 100 px each.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // A tab added after its position was already selected shows as selected at once.
        tab.setSelected(position == selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The position is stored unchecked. One outside 0 to childCount - 1 leaves every tab
     * unselected, until a tab is added at that position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
