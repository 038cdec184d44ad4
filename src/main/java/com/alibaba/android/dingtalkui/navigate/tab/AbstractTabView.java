package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.skin.DtSkin;
import com.alibaba.android.dingtalkui.skin.DtSkinAttributes;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.dingtalkui.skin.attribute.DtSkinColorAttr;

/**
 * 这个 View 用于通用列表容器！
 * 继承体系 Abstract - Simple / Scrollable
 * 定义了纯 UI 切换的方法，提供最基础的功能接口。派生类负责标题设置与 UI 显示逻辑。
 */

public abstract class AbstractTabView extends FrameLayout implements IDtSkinView {
    public static final String TAG = "AbstractTabView";

    /**
     * Null until setItems succeeds. setItems rejects null and empty arrays, so once this is set it
     * always holds at least one title.
     */
    public String[] mItemTitles;// item 的标题，同时隐式表示了 item 的数目；使用该变量时需要注意 null
    public int mSlideDurationInMillis = 200;// 指示器移动时间（毫秒），默认 200 ms
    public int mSelectedItemIndex = 0;// 当前选中的项目
    /**
     * switchItem repaints this index as unselected. setSelect and clickItem copy the current index
     * here before overwriting it.
     */
    public int mSelectedItemIndexOldTemp = 0;// 记录旧选中项目的 index
    public ViewGroup mContainer;
    public View mIndicator;
    public OnTabSwitchListener mOnTabSwitchListener;
    public OnTabAnimatingListener mOnTabAnimatingListener;


    /**
     * Starts true, so the first layout, before any items exist, does not call refreshView.
     * setItems and setSelect clear it to schedule one refresh.
     */
    public boolean refreshed = true;// 是否更新，默认 true

    /** begin skin (light mode) */
    public DtSkinAttributes mSkinAttributes;
    public ColorStateList mSkinColor = null;
    /** end skin (light mode) */

    public AbstractTabView(@NonNull Context context) {
        super(context);
        createSkinAttribute(null);
        // Java runs the subclass overrides called from initView before the subclass's own field
        // initializers. A view assigned in findViews must therefore have no initializer in the
        // subclass, or it is reset after this constructor returns.
        initView();
    }

    public AbstractTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createSkinAttribute(attrs);
        initView();
    }

    public AbstractTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createSkinAttribute(attrs);
        initView();
    }


    private void createSkinAttribute(AttributeSet attrs) {
        mSkinAttributes = new DtSkinAttributes(getContext(),attrs);
        // 默认颜色值 1 表示未拿到换肤颜色
        mSkinAttributes.setAttrDefaultColor("skin_color", ColorStateList.valueOf(1));
    }
    /**
     * 该控件采用的是 measure 与 layout 分离的设计，如果需要更新视图，则设置 refreshed 等于 false，刷新 View 的逻辑放到了 onLayout() 方法中。
     * 需要刷新的常见情况是标题设置 {@link #setItems(String[])}、设置选中项 {@link #setSelect(int)}。
     *
     * @param changed 当该 View 尺寸大小发生改变时才为 true
     * @param left 左边的坐标
     * @param top 上边的坐标
     * @param right 右边的坐标
     * @param bottom 下边的坐标
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs after super.onLayout, so the item positions and widths read by initIndicator
        // and moveTo are current. The flag is reset afterwards, so several setItems or setSelect
        // calls before one layout cause a single refresh.
        if (!refreshed) {
            refreshView();
            refreshed = true;
        }
    }

    public void addSkinColorAttr(final String color) {
        // Uses the same "skin_color" key and the same default of 1 that renderSkin reads, and
        // turns skin on for this view.
        mSkinAttributes.addColorAttribute(
                "skin_color",
                color,
                ColorStateList.valueOf(1)
        );
        mSkinAttributes.setSkinEnable(true);
    }

    /** begin skin (light mode) */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rendering right after registering applies the current skin color without waiting for a
        // skin change.
        DtSkin.getInstance().register(this);//注册监听 Skin 的生命周期
        renderSkin();
    }

    @Override
    public void onDetachedFromWindow() {
        DtSkin.getInstance().unregister(this);//反注册监听 Skin 的生命周期
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isSupportSkin() {
        return DtSkin.getInstance().isEnabled() && mSkinAttributes != null && mSkinAttributes.isSkinEnable();
    }

    @Override
    public void setSupportSkin(boolean enable) {
        if (mSkinAttributes != null) {
            mSkinAttributes.setSkinEnable(enable);
        }
    }

    @Override
    public void renderSkin() {

        if (!isSupportSkin()) {
            return;
        }
        //已进入换肤流程

        DtSkinColorAttr color = mSkinAttributes.getColorAttribute("skin_color");
        if (color == null) {// 换肤引擎不知道从哪拿到颜色值！
            return;
        }

        mSkinColor = color.getColor();
        // 1 is the default given in createSkinAttribute and addSkinColorAttr, so it means no skin
        // color was found.
        if (mSkinColor.getDefaultColor()==1){
            //如果未拿到换肤值，则取消换肤
            mSkinColor=null;
        }

        // The scrollable subclass assigns mContainer only in setItemViews, so this can be null
        // before setItems.
        if (mContainer == null){
            return;
        }
        // refresh item text view.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View childAt = mContainer.getChildAt(i);
            if (childAt instanceof TabItemTextView) {
                ((TabItemTextView) childAt).setSelectSkinColor(mSkinColor);
            }
        }
        // refresh selected item, 主要为了刷新颜色的渲染
        if (mContainer.getChildCount() > 0) {
            paintSelected(mSelectedItemIndex);
        }

        // refresh line color.
        if (mSkinColor != null && mIndicator != null) {
            mIndicator.setBackgroundColor(mSkinColor.getDefaultColor());
        }
    }
    /** end skin (light mode) */

    /**
     * 初始化，绑定布局并查找子 view。
     */
    private void initView() {
        bindLayout();
        findViews();
    }

    /**
     * 更新视图，包括：
     * 1、重置指示器位置和尺寸；
     * 2、刷新选中与未选中项目；
     * 3、选项移动到当前选中项；
     * <p/>
     * 该方法需要等到 View 有宽高的时候调用才有意义。
     * 需要更新视图的常见情况：
     * 1、设置新的标题 {@link #setItems(String[])}；
     * 2、设置选中项 {@link #setSelect(int)}。
     */
    public final void refreshView() {
        // Order matters: initIndicator resets the scale, switchItem repaints and notifies, and
        // moveTo places the indicator on the selected item. All three read laid-out sizes, so call
        // this only after layout.
        initIndicator();
        switchItem();
        moveTo(mSelectedItemIndex);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 将 TabView 的布局绑定到当前的 View 上
     */
    public void bindLayout() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    /**
     * 这里必须有 layout() 调用完成后，才有用！
     * Called by {@link #refreshView()}. Sets the initial indicator property before the view rendered.
     */
    public abstract void initIndicator();

    /**
     * 查找子 view 并赋值给相应的成员变量
     */
    public abstract void findViews();

    /**
     * paint according to the selected index
     *
     * @param newIndex
     */
    public void paintSelected(int newIndex) {
        ((TabItemTextView) mContainer.getChildAt(newIndex)).setSelectedColor();
    }

    /**
     * paint according to the unselected index
     *
     * @param oldIndex
     */
    public void paintUnSelect(int oldIndex) {
        ((TabItemTextView) mContainer.getChildAt(oldIndex)).setUnSelectedColor();
    }


    public void switchItem() {
        int oldIndex = mSelectedItemIndexOldTemp;
        int newIndex = mSelectedItemIndex;
        new StringBuilder().append("switchItem: oldIndex=[").append(oldIndex).append("], newIndex=[")
                .append(newIndex).append("]");
        // Unselect runs before select. When both indices are equal, as after setItems without a
        // new selection, the item ends up selected.
        paintUnSelect(oldIndex);
        paintSelected(newIndex);
        // Fires on every refreshView as well as on clicks. oldItem and newItem may be the same
        // view.
        if (mOnTabSwitchListener != null) {
            mOnTabSwitchListener.onSwitch(
                    mContainer.getChildAt(oldIndex),
                    oldIndex,
                    mContainer.getChildAt(newIndex),
                    newIndex
            );
        }
    }


    /**
     * 指示器移动到指定位置，即 item 中心与指示器中心重合。
     * 设置指示器与指定 item 重合。
     * 在高手使用该方法来设置初始位置。
     *
     * @param centerItem the item who has the same center with the indicator center.
     */
    public abstract void moveTo(int centerItem);

    /**
     * 设置标签选中的项目
     */
    public void setSelect(int index) {
        // Out-of-range indices and calls before setItems are ignored without logging. Passing the
        // current index still schedules a refresh.
        if (mItemTitles != null && (index >= 0 && index < mItemTitles.length)) {
            mSelectedItemIndexOldTemp = mSelectedItemIndex;
            mSelectedItemIndex = index;
            // The repaint and indicator move happen in the next onLayout, not here.
            refreshed = false;
            //需要通知视图层需要刷新！
            requestLayout();
        }
    }

    /**
     * 设置滑条滑动效果监听器
     *
     * @param listener 监听器
     */
    public void setOnAnimatingListener(OnTabAnimatingListener listener) {
        mOnTabAnimatingListener = listener;
    }

    public void setOnTabSwitchListener(OnTabSwitchListener listener) {
        mOnTabSwitchListener = listener;
    }
    /**
     * 点击 tab 的 item 时触发的方法：
     * 如果点击的不是当前选中的 item，则切换选中项，并调用 {@link #animateTo(int)} 移动指示动画过去。
     *
     * @param position item 的位置（索引）
     */
    public void clickItem(int position) {
        // Clicking the selected item does nothing. position comes from the item's tag and is not
        // range-checked. Unlike setSelect, this repaints and animates immediately.
        if (mSelectedItemIndex != position) {
            mSelectedItemIndexOldTemp = mSelectedItemIndex;
            mSelectedItemIndex = position;

            switchItem();
            animateTo(position);
        }
    }

    /**
     * 设置标签项
     * @param itemStrings 标签项集合
     */
    public void setItems(@NonNull String[] itemStrings) {
        // A rejected array leaves the previous titles and item views unchanged.
        if (itemStrings == null || itemStrings.length == 0) {
            Log.e(TAG, "setItems() returned: There must be at least one item!");
            return;
        }
        mItemTitles = itemStrings;
        if (mSelectedItemIndex >= itemStrings.length) {
            mSelectedItemIndex = 0;
        }
        if (mSelectedItemIndexOldTemp >= itemStrings.length) {
            mSelectedItemIndexOldTemp = mSelectedItemIndex;
        }
        // Item views are rebuilt here, but the indicator and selection are applied only after the
        // next layout gives them sizes.
        setItemViews();
        refreshed = false;
        requestLayout();
    }


    /**
     * 以动画方式将指示器移动到指定位置
     *
     * @param position 指示器应当移动过去的目标位置
     */
    public abstract void animateTo(int position);

    /**
     * 在调用 setItems() 后，就会调用该方法重新构建所有 item，并显示出来
     */
    public abstract void setItemViews();

    public interface OnTabAnimatingListener {
        /**
         * These are called from the subclasses' animator listeners. When a new animation cancels a
         * running one, cancelAnimation is followed by endAnimation, because Android animators
         * report end after cancel.
         */
        void startAnimation();

        void endAnimation();

        void cancelAnimation();
    }

    public interface OnTabSwitchListener {
        void onSwitch(View oldItem, int oldIndex, View newItem, int newIndex);
    }

    /**
     * 获取滑动的时间，单位是毫秒，默认是 200 毫秒
     *
     * @return 滑动时间
     */
    public int getAnimationDurationInMillis() {
        return mSlideDurationInMillis;
    }

    /**
     * 设置滑动的时间，单位是毫秒，默认是 200 毫秒
     *
     * @param millis 滑动时间
     */
    public void setAnimationDurationInMillis(@IntRange(from = 100, to = 2000) int millis) {
        // The @IntRange bound is a lint check only. Any value is stored and used by animators
        // created afterwards.
        mSlideDurationInMillis = millis;
    }

    /**
     * 获得选中的 Item
     *
     * @return 选中的 Item 的坐标，未设置标签项时返回 -1
     */
    public int getItemSelected() {
        // Returns -1 only while no titles have been set.
        if (mItemTitles == null) {
            return -1;
        }
        return mSelectedItemIndex;
    }

}
