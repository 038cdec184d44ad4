/*
 * Shows a row of equal-width text or icon tabs with one highlight view that slides under the
 * selected tab. setSelectItemObjectList clears the children and posts buildTabs, which splits the
 * measured width by the item count, adds the highlight, creates a tab for each non-null item and
 * places the highlight under the starting tab. Taps and selectTab animate the highlight, bold the
 * chosen text tab, reset the others and call the listener. A generation counter lets a posted
 * build skip itself once a newer list has been set.
 */
package com.mivano.databox.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;

import java.util.List;

import unnamed.DensityUtil;

public class TabSelectView extends RelativeLayout {
    private static final float ICON_TEXT_SIZE = 24;
    private static final float TEXT_SIZE_DEFAULT = 16;
    private static final float MARGIN_DP = 2;
    private final Context context;
    private List<TabItem> items;
    /**
     * Position of the selected item, or null until buildTabs or selectTab picks one.
     */
    private Integer selectedIndex;
    private ImageView shaderView;
    private OnSelectChangeListener selectListener;
    /**
     * True once createShaderView has run; buildTabs adds a highlight only while this is false.
     */
    private boolean shaderAdded;
    private int itemWidth;
    /**
     * Bumped on every list change; each posted build keeps the value it saw and runs only if it is
     * still current.
     */
    private int buildGeneration;

    public TabSelectView(Context context) {
        this(context, null);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Icon tabs use a fixed size of 24 and ignore TabItem.textSize. The left margin puts the tab
     * in its slot: with itemWidth 300 px and 2 dp at 6 px, index 2 starts at 606 px. The 2 dp
     * elevation on API 21 and later draws tabs above the highlight.
     */
    @NonNull
    private DtIconFontTextView createIconTab(final int index, String text) {
        DtIconFontTextView tab = new DtIconFontTextView(getContext());
        tab.setTextSize(ICON_TEXT_SIZE);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary));
        tab.setText(text);
        tab.setTag(index);

        int dp2 = DensityUtil.dp2px(getContext(), MARGIN_DP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置z轴的值
            tab.setElevation(dp2);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = index * itemWidth + dp2;
        lp.topMargin = dp2;
        lp.rightMargin = dp2;
        lp.bottomMargin = dp2;
        tab.setLayoutParams(lp);
        return tab;
    }

    /**
     * Same slot layout as createIconTab; a textSize of 0 picks the 16 sp default, and any other
     * value is used as given.
     */
    @NonNull
    private TextView createTextTab(final int index, TabItem tabItem) {
        TextView tab = new TextView(getContext());
        if (tabItem.textSize == 0) {
            tab.setTextSize(TEXT_SIZE_DEFAULT);
        } else {
            tab.setTextSize(tabItem.textSize);
        }
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary));
        tab.setBackgroundColor(Color.TRANSPARENT);
        tab.setText(tabItem.text);
        tab.setTag(index);

        int dp2 = DensityUtil.dp2px(getContext(), MARGIN_DP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置z轴的值
            tab.setElevation(dp2);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = index * itemWidth + dp2;
        lp.topMargin = dp2;
        lp.rightMargin = dp2;
        lp.bottomMargin = dp2;
        tab.setLayoutParams(lp);
        return tab;
    }

    /**
     * The highlight is 4 dp narrower than a slot and has no left margin, so its horizontal place
     * comes only from the translationX that moveShaderTo and setShaderPosition give it.
     */
    private ImageView createShaderView() {

        ImageView shader = new ImageView(getContext());
        shader.setBackgroundResource(R.drawable.bg_tab_view);
        int dp2 = DensityUtil.dp2px(getContext(), MARGIN_DP);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth - dp2 * 2, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = dp2;
        layoutParams.bottomMargin = dp2;
        shader.setLayoutParams(layoutParams);
        shaderAdded = true;
        return shader;
    }

    /**
     * Moves without animation; buildTabs reaches this through a post, so getLeft is read after the
     * tab was added instead of while it is still 0.
     */
    private void moveShaderTo(View view) {
        float targetX = view.getLeft();
        shaderView.setTranslationX(targetX);
    }

    private void onTabClick(int index, View view) {
        selectTab(index);
    }

    private void scrollShaderToItem(TabItem item) {
        moveShaderTo(item.view);
    }

    private void buildTabs(int itemCount) {
        // Needs a measure pass first: a measured width of 900 px and 3 items gives 300 px slots,
        // while an unmeasured width of 0 gives every tab width 0. itemCount is never 0 because
        // setSelectItemObjectList returns early on an empty list.
        itemWidth = getMeasuredWidth() / itemCount;
        if (!shaderAdded) {
            shaderView = createShaderView();
            addView(shaderView);
        }
        for (int i = 0; i < itemCount; i++) {
            TabItem tabItem = items.get(i);
            if (tabItem == null) {
                continue;
            }
            View view;
            if (tabItem.isIcon) {
                view = createIconTab(i, tabItem.text);

            } else {
                view = createTextTab(i, tabItem);
            }
            final int index = i;
            view.setOnClickListener(tab -> onTabClick(index, tab));
            tabItem.view = view;
            addView(view);

            // Only the first item flagged selectedByDefault is chosen, since after it sets
            // selectedIndex later flagged items fail both tests. The listener is not called for
            // this starting choice.
            if (selectedIndex == null && tabItem.selectedByDefault
                    || selectedIndex != null && selectedIndex == i) {
                selectedIndex = i;
                if (!tabItem.isIcon && tabItem.view instanceof TextView) {
                    ((TextView) tabItem.view).setTypeface(Typeface.DEFAULT_BOLD);
                }
                tabItem.view.post(() -> scrollShaderToItem(tabItem));
            }
        }
    }

    private void notifySelectChanged(TabItem tabItem) {
        if (selectListener != null) {
            selectListener.onSelectChanged(tabItem);
        }
    }

    /**
     * Animates over 300 ms from the current translationX, which may be part-way through an earlier
     * animation, to the tab's left edge.
     */
    private void setShaderPosition(View tab) {
        if (shaderView != null) {
            float targetX = tab.getLeft();
            float startX = shaderView.getTranslationX();
            ObjectAnimator shaderAnimator = ObjectAnimator.ofFloat(shaderView, "translationX", startX, targetX);
            shaderAnimator.setDuration(300);
            shaderAnimator.start();
        }
    }

    /**
     * Selects by list position and calls the listener even when that index is already selected. An
     * index matching no non-null item selects nothing and only resets each text tab to the normal
     * typeface.
     */
    public void selectTab(int index) {
        if (items == null || items.isEmpty()) {
            return;
        }

        int size = items.size();
        for (int i = 0; i < size; i++) {
            TabItem tabItem = items.get(i);
            if (tabItem == null) {
                continue;
            }
            if (i == index) {
                setShaderPosition(tabItem.view);
                selectedIndex = i;
                notifySelectChanged(tabItem);
                if (!tabItem.isIcon && tabItem.view instanceof TextView) {
                    ((TextView) tabItem.view).setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else {
                if (!tabItem.isIcon && tabItem.view instanceof TextView) {
                    ((TextView) tabItem.view).setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Clears selection and children at once but defers the build with post, so the view can be
     * measured before its width is split. A null or empty list leaves the view empty and still
     * bumps the generation, which stops any build already posted.
     */
    public void setSelectItemObjectList(List<TabItem> items) {
        this.items = items;
        selectedIndex = null;
        removeAllViews();
        // the shader view was removed with the others and has to be added again
        shaderAdded = false;
        int generation = ++buildGeneration;
        if (items == null || items.isEmpty()) {
            return;
        }

        int count = items.size();
        // The count is taken now; the tabs are created after the next layout pass, unless a newer
        // list was set meanwhile.
        post(() -> {
            if (generation == buildGeneration) {
                buildTabs(count);
            }
        });
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(TabItem tabItem);
    }

    /**
     * Settings for one tab; buildTabs stores the created tab in view, and selectTab and the
     * highlight read its position from there.
     */
    public static class TabItem {
        public boolean isIcon;
        public String text;
        public boolean selectedByDefault;
        public View view;
        public String description;
        public int textSize;
    }
}
