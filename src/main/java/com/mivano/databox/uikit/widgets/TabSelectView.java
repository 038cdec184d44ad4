/*
 * A segmented tab selector that lays out one equal-width cell per item, each as a text or icon
 * cell, with a sliding background image marking the selected one. setSelectItemObjectList clears
 * the view and posts the real build, which reads the measured width, adds the background first and
 * then the cells, and stores each cell back into its item's view field. A generation counter makes
 * stale posted builds do nothing. Clicks go to updateSelectState, which slides the background,
 * bolds the chosen text cell, unbolds the other text cells and notifies the listener.
 */
package com.mivano.databox.uikit.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.R;

import java.util.List;

public class TabSelectView extends RelativeLayout {

    /**
     * Converted to pixels with dp2px and used both as the cell elevation and as the inset margin
     * around each cell and the background.
     */
    public static final float ELEVATION_DP = 2f;

    public static final float ICON_SIZE_24_DP = 24f;

    public static final float TEXT_SIZE_16_DP = 16f;

    public OnSelectChangeListener mOnSelectChangeListener;

    public List<SelectItemObject> mSelectItemObjectList;

    public ImageView mShader;

    /**
     * Null means nothing is selected yet; the build then picks the first item flagged as selected.
     */
    public Integer mSelectIndex;

    public final Context context;

    public boolean mIsShaderInit;

    public int mItemWidth;

    /**
     * Bumped on every list change; a posted build that captured an older value returns without
     * adding views.
     */
    private int mBuildGeneration;

    public TabSelectView(Context context) {
        this(context, null);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置选择项列表
     *
     * @param selectItemObjectList 选择项列表
     */
    public void setSelectItemObjectList(List<SelectItemObject> selectItemObjectList) {
        this.mSelectItemObjectList = selectItemObjectList;
        // Cleared so the new build chooses its selection from the items' selected flags rather
        // than the old index.
        this.mSelectIndex = null;
        removeAllViews();
        mIsShaderInit = false;
        // The counter is bumped even for an empty list, so a build still pending for the previous
        // list is discarded.
        int generation = ++mBuildGeneration;
        if (mSelectItemObjectList == null || mSelectItemObjectList.isEmpty()) {
            return;
        }
        int selectSize = mSelectItemObjectList.size();
        // 等待测量完成后再按宽度均分构建各项
        post(() -> {
            if (generation != mBuildGeneration) {
                return;
            }
            // Integer division, so any remainder is unused space at the right, e.g. 1000 px over 3
            // items gives 333 px cells and 1 px left over.
            mItemWidth = getMeasuredWidth() / selectSize;
            // The background is added before the cells so it is drawn beneath them.
            if (!mIsShaderInit) {
                mShader = buildShader();
                addView(mShader);
            }
            for (int i = 0; i < selectSize; i++) {
                SelectItemObject selectItemObject = this.mSelectItemObjectList.get(i);
                // A null entry is skipped but keeps its slot, leaving an empty gap at that
                // position.
                if (null == selectItemObject) {
                    continue;
                }
                View itemView;
                if (selectItemObject.icon) {
                    itemView = buildIcon(i, selectItemObject.itemIconRes);
                } else {
                    itemView = buildItem(i, selectItemObject);
                }
                int index = i;
                itemView.setOnClickListener(v -> updateSelectState(index));
                // updateSelectState later reads this field to move the background and change the
                // typeface.
                selectItemObject.view = itemView;
                addView(itemView);
                // Only the first flagged item matches, because after it sets mSelectIndex the
                // second clause needs the index itself. If no item is flagged, the background
                // stays at translation 0 over the first slot.
                if ((null == mSelectIndex && selectItemObject.selected)
                        || (null != mSelectIndex && mSelectIndex == index)) {
                    mSelectIndex = index;
                    if (!selectItemObject.icon
                            && selectItemObject.view instanceof TextView) {
                        ((TextView) selectItemObject.view).setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // Posted on the cell so its layout has run and getLeft returns its real
                    // position rather than 0.
                    this.mSelectItemObjectList.get(i).view.post(() -> initShaderPosition(selectItemObject.view));
                }
            }
        });
    }

    /**
     * 点击后 更新选中状态
     */
    public void updateSelectState(int index) {
        if (mSelectItemObjectList == null || mSelectItemObjectList.isEmpty()) {
            return;
        }
        int selectSize = mSelectItemObjectList.size();
        for (int i = 0; i < selectSize; i++) {
            SelectItemObject itemObject = this.mSelectItemObjectList.get(i);
            if (null == itemObject) {
                continue;
            }
            // An index that matches no item unbolds every text cell and fires no listener;
            // re-clicking the selected item still fires the listener.
            if (i == index) {
                setShaderPosition(itemObject.view);
                mSelectIndex = i;
                onSelect(itemObject);
                if (!itemObject.icon
                        && itemObject.view instanceof TextView) {
                    ((TextView) itemObject.view).setTypeface(Typeface.DEFAULT_BOLD);
                }
            } else if (!itemObject.icon
                    && itemObject.view instanceof TextView) {
                ((TextView) itemObject.view).setTypeface(Typeface.DEFAULT);
            }
        }
    }

    public final void onSelect(SelectItemObject selectedItem) {
        // Read once into a local so the null check and the call see the same listener.
        OnSelectChangeListener onSelectChangeListener = mOnSelectChangeListener;
        if (onSelectChangeListener != null) {
            onSelectChangeListener.onSelect(selectedItem);
        }
    }

    /**
     * 设置监听
     *
     * @param onSelectChangeListener SelectChangeListener
     */
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        mOnSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Jumps with no animation; used only for the initial selection, where the background starts at
     * translation 0.
     */
    public final void initShaderPosition(View selectView) {
        int left = selectView.getLeft();
        mShader.setTranslationX(left);
    }

    /**
     * Animates over 300 ms from the current translation to the cell's left edge; it does nothing
     * before the first build has created the background.
     */
    private void setShaderPosition(View selectView) {
        if (null != mShader) {
            float shaderLeft = mShader.getTranslationX();
            float selectLeft = selectView.getLeft();
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    mShader,
                    "translationX",
                    shaderLeft,
                    selectLeft);
            animator.setDuration(300);
            animator.start();
        }
    }

    @NonNull
    public final TextView buildItem(int index, SelectItemObject item) {
        TextView itemView = new TextView(getContext());
        // A textSize of 0 means unset and falls back to 16.
        if (item.textSize == 0) {
            itemView.setTextSize(TEXT_SIZE_16_DP);
        } else {
            itemView.setTextSize(item.textSize);
        }
        itemView.setGravity(Gravity.CENTER);
        itemView.setTextColor(
                ContextCompat.getColor(context,
                                R.color.ui_context_primary));
        itemView.setBackgroundColor(Color.TRANSPARENT);
        itemView.setText(item.itemText);
        itemView.setTag(index);
        int elevation = DeviceUtilKt.dp2px(getContext(), ELEVATION_DP);
        itemView.setElevation(elevation);
        LayoutParams params = new LayoutParams(mItemWidth, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the cell in its slot, e.g. index 2 with 333 px cells and a 5 px elevation gives a
        // left margin of 671.
        params.leftMargin = index * mItemWidth + elevation;
        params.topMargin = elevation;
        params.rightMargin = elevation;
        params.bottomMargin = elevation;
        itemView.setLayoutParams(params);
        return itemView;
    }

    /**
     * 构建图标选择的按钮
     */
    @NonNull
    public final FrameLayout buildIcon(int index, @DrawableRes int iconResId) {
        // The icon keeps its 24 dp size, centred inside a full-cell frame, so the whole cell takes
        // the click.
        FrameLayout frameLayout = new FrameLayout(context);
        ImageView itemView = new ImageView(getContext());
        int iconSize = DeviceUtilKt.dp2px(context, ICON_SIZE_24_DP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        layoutParams.gravity = Gravity.CENTER;
        itemView.setLayoutParams(layoutParams);
        itemView.setImageTintList(ColorStateList.valueOf(
                ContextCompat.getColor(context,
                        R.color.ui_context_primary
                )));
        itemView.setImageResource(iconResId);
        itemView.setTag(index);
        frameLayout.addView(itemView);
        int elevation = DeviceUtilKt.dp2px(getContext(), ELEVATION_DP);
        // The elevation goes on the inner image, not on the frame that carries the layout margins.
        itemView.setElevation(elevation);
        LayoutParams params = new LayoutParams(mItemWidth, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = index * mItemWidth + elevation;
        params.topMargin = elevation;
        params.rightMargin = elevation;
        params.bottomMargin = elevation;
        frameLayout.setLayoutParams(params);
        return frameLayout;
    }

    /**
     * 构建选中项背景
     */
    public final ImageView buildShader() {
        ImageView shader = new ImageView(getContext());
        shader.setBackgroundResource(R.drawable.bg_tab_view);
        int elevation = DeviceUtilKt.dp2px(getContext(), ELEVATION_DP);
        // Two insets narrower than a cell, so at a translation equal to the cell's left edge (slot
        // start plus one inset) it ends one inset before the next slot, e.g. 323 px for a 333 px
        // cell with a 5 px inset. It needs mItemWidth to be set before it is called.
        LayoutParams params = new LayoutParams(mItemWidth - elevation * 2, LayoutParams.MATCH_PARENT);
        params.topMargin = elevation;
        params.bottomMargin = elevation;
        shader.setLayoutParams(params);
        // Marks the shader as built; cleared when a new list removes all views.
        mIsShaderInit = true;
        return shader;
    }

    /**
     * 点击监听接口
     */
    public interface OnSelectChangeListener {
        void onSelect(SelectItemObject selectObject);
    }


    /**
     * 选择项数据对象
     */
    public static class SelectItemObject {
        /**
         * Read only when icon is true; text items use itemText instead.
         */
        @DrawableRes
        public int itemIconRes;
        public int textSize;
        public String itemText;
        /**
         * Not read by this view; it reaches the listener through the item passed to onSelect.
         */
        public String id;
        public View view;
        /**
         * Read only during a build to pick the initial selection.
         */
        public boolean selected;
        public boolean icon;
    }

}
