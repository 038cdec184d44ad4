/*
 * Fixed tab strip where every title gets an equal share of the row width, so no scrolling is
 * needed. findViews takes the row and the indicator directly from the inflated layout, and
 * setItemViews fills the row. After layout, refreshView calls initIndicator to shrink the
 * indicator to one item's share and moveTo to place it. Because all items are the same width, a
 * switch only animates the indicator's translation. clickItem leads to animateTo, which cancels
 * any slide still running.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkui.R;

/**
 * 固定管理器，可以添加到 Activity 的 layout xml 中，并调用 setItems() 进行标题项目的设置。
 * 该控件不支持触摸滑动。
 *
 */

public class DtSimpleTabView extends AbstractTabView {
    public static final String TAG = "FixedTabView";

    /**
     * Slide from the last animateTo, kept so a new click can cancel it first.
     */
    public ValueAnimator mSlideAnimator;

    public DtSimpleTabView(Context context) {
        super(context);
    }

    public DtSimpleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSimpleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_private_util_tab_fixed_layout;
    }

    public LinearLayout getContainer() {
        return (LinearLayout) mContainer;
    }

    public View getIndicator() {
        return mIndicator;
    }

    @Override
    public void findViews() {
        // Unlike the scrollable variant, both views exist from construction, so renderSkin can
        // reach them before setItems.
        mContainer = findViewById(R.id.ll_content);
        mIndicator = findViewById(R.id.v_indicator);
    }

    /**
     * pivotX 是参考系比例，不可以改动中心点。<br/>
     * Set view's scale point on the X axis, and the scale base point is specified by pivotX
     */
    @Override
    public void initIndicator() {
        View indicator = getIndicator();
        indicator.setPivotX(0);
        indicator.setPivotY(0);
        // Needs setItems to have run, since mItemTitles supplies the item count.
        setIndicator(getWidth(), mItemTitles.length);
    }

    @Override
    public void setItemViews() {
        getContainer().removeAllViews();
        int index = 0;
        // Items are added in title order, each tagged with its index for the click listener.
        for (String itemString : mItemTitles) {
            View itemView = createTabItemView(itemString, index);
            getContainer().addView(itemView);
            index++;
        }
    }

    public final ValueAnimator createSlideAnimator(float startX, float targetX) {
        final View target = mIndicator;
        // Only translationX is animated; the width stays as initIndicator set it.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(startX, targetX);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.setDuration(mSlideDurationInMillis);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                target.setTranslationX(currentValue);
            }
        });
        return slideAnimator;
    }

    /**
     * 这里的难点：
     * 需要设置指示器长度 {@link #setScaleX(float)} 及平移位置 {@link #setTranslationX(float)}。
     * <p>
     *
     * @param w
     * @param sum
     */
    private void setIndicator(float w, float sum) {
        View slideView = getIndicator();
        // w / sum / w reduces to 1 / sum, so the scale is one over the item count whatever width
        // is passed; with 4 items the indicator is drawn at a quarter of its own width, from its
        // left edge because the pivot is 0.
        slideView.setScaleX(w / sum / w);
        // Translation is reset here and set to the selected item by moveTo, which refreshView
        // calls next.
        slideView.setTranslationX(0);
    }

    public View createTabItemView(String title, int position) {
        // Zero width with weight 1 splits the row evenly among the items, which the single scale
        // in setIndicator relies on.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        TabItemTextView itemView = new TabItemTextView(getContext());
        itemView.setLayoutParams(layoutParams);
        itemView.setText(title);
        itemView.setTag(position);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem((int) v.getTag());
            }
        });
        return itemView;
    }

    /**
     * 直接（无动画）移动到指定索引的 item
     * 本函数被 refreshView() 调用。
     *
     * @param position the index of the item
     */
    @Override
    public void moveTo(int position) {
        View nextItem = getContainer().getChildAt(position);
        float nextTranslateX = nextItem.getLeft();
        View slideView = getIndicator();
        // The item's left edge in the row is the offset; with 4 equal items in a 400 px row, item
        // 2 starts at 200.
        slideView.setTranslationX(nextTranslateX);
    }

    @Override
    public void animateTo(int position) {
        final OnTabAnimatingListener  animateListener = mOnTabAnimatingListener;
        // Cancelling reports cancelAnimation and then endAnimation to the listener captured by
        // that earlier slide.
        if (mSlideAnimator != null) {
            mSlideAnimator.cancel();
        }
        View nextItem = getContainer().getChildAt(position);
        View slideView = getIndicator();

        // Starting from the current translation lets an interrupted slide continue from where it
        // stopped.
        float currentTranslateX = slideView.getTranslationX();// now line position
        float nextTranslateX = nextItem.getLeft();// next line position
        // animate the translate
        mSlideAnimator = createSlideAnimator(currentTranslateX, nextTranslateX);
        mSlideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animateListener != null) {
                    animateListener.startAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animateListener != null) {
                    animateListener.endAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animateListener != null) {
                    animateListener.cancelAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mSlideAnimator.start();
    }

}
