/*
 * Scrollable tab strip: each item sizes to its title in a horizontal LinearLayout, and that row
 * and the indicator line are inflated as one content block and placed inside a horizontal
 * RecyclerView, so the row can be scrolled by touch. setItemViews builds the block and its items.
 * After layout, the base class's refreshView calls initIndicator and then moveTo. A click on an
 * item goes through clickItem to animateTo. The indicator is one view scaled and translated with
 * its pivot at the left edge, so its drawn width is scaleX times its own width. animateTo runs the
 * indicator slide and the list scroll together in one AnimatorSet.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.R;

/**
 * 滑动管理器可以添加到 Activity 的 layout xml 中，并调用 setItems() 进行标题项目的设置。
 * 该控件支持触摸滑动。
 *
 */

public class DtScrollableTabView extends AbstractTabView {
    public static final String TAG = "ScrollableTabView";
    /**
     * Horizontal RecyclerView found in findViews; mContainer and mIndicator stay null until
     * setItemViews, so initIndicator, moveTo and animateTo need setItems to have run first.
     */
    public RecyclerView mFramework;
    /**
     * Last set started by animateTo, kept so the next call can cancel it before starting another.
     */
    public AnimatorSet mAnimatorSet;

    public DtScrollableTabView(Context context) {
        super(context);
    }

    public DtScrollableTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtScrollableTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_private_util_tab_scrollable_framework_layout;
    }

    public LinearLayout getContainer() {
        return (LinearLayout) mContainer;
    }

    public View getIndicator() {
        return mIndicator;
    }

    @Override
    public void findViews() {
        // Only the scrolling frame is looked up here, because the item row and the indicator live
        // in a separately inflated layout built by setItemViews.
        mFramework = findViewById(R.id.rv_framework);
    }

    @Override
    public void initIndicator() {
        View indicator = getIndicator();
        indicator.setPivotX(0);//v_indicator 那条线会根据这个点进行缩放：scaleX=0 时缩成一个点
        indicator.setPivotY(0);
        // Takes the first item, so the indicator starts at item 0's width and left offset;
        // refreshView then calls moveTo to place it on the selected item.
        View contentItem = getContainer().getChildAt(0);
        setIndicator(contentItem.getWidth(), contentItem.getLeft());
    }

    @Override
    public void setItemViews() {
        // Inflated with attachToRoot false: the block is not added to this view but handed to
        // UselessAdapter below, and a fresh block is inflated on every setItems call.
        FrameLayout containerFrameLayout = (FrameLayout) LayoutInflater.
                from(getContext()).
                inflate(R.layout.ui_private_util_tab_scrollable_content_layout, this,false);
        mContainer = containerFrameLayout.findViewById(R.id.ll_content);
        mIndicator = containerFrameLayout.findViewById(R.id.v_indicator);
        // Clears any children the inflated row brings before the titles are added in order, each
        // tagged with its index.
        getContainer().removeAllViews();
        int index = 0;
        for (String itemString : mItemTitles) {
            View itemView = createTabItemView(itemString, index);
            getContainer().addView(itemView);
            index++;
        }
        // A new layout manager and adapter are set on each call, replacing the content block from
        // any earlier setItems.
        mFramework.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mFramework.setAdapter(new UselessAdapter(containerFrameLayout));
        mFramework.setItemAnimator(null);
    }


    /**
     * targetScrollX is a relative distance. Each frame scrolls by the rounded difference between
     * the animated value and the total already applied, and that applied total is stored. For
     * example, values 10.4 and 20.8 give steps of 10 and 11, 21 px in total. Negative steps
     * round to the nearest integer, so -3.2 becomes -3.
     */
    public final ValueAnimator createScrollAnimator(float targetScrollX) {
        // The RecyclerView is captured once and scrollBy is relative, so the animation adds
        // targetScrollX to whatever offset the list had when it started.
        final RecyclerView target = mFramework;
        PropertyValuesHolder scrollX = PropertyValuesHolder.ofFloat("scrollX", 0, targetScrollX);

        final float[] tempScrolled = {0};//通过数组的方式绕过 "Local variable must be final" 问题
        ValueAnimator slideAnimator = ValueAnimator.ofPropertyValuesHolder(scrollX);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.setDuration(mSlideDurationInMillis);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentScrolled = (float) animation.getAnimatedValue(("scrollX"));
                int scrollXInt = Math.round(currentScrolled - tempScrolled[0]);
                target.scrollBy(scrollXInt, 0);
                tempScrolled[0] += scrollXInt;
            }
        });

        return slideAnimator;
    }


    public final ValueAnimator createSlideAnimator(float startTranslateX, float targetTranslateX, float startWidth, float targetWidth) {
        getIndicator();

        // Width and translation are animated together, so the indicator both moves and stretches
        // between items of different widths; each frame passes the pair to setIndicator.
        PropertyValuesHolder pvhWidth = PropertyValuesHolder.ofFloat("width", startWidth, targetWidth);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofFloat("transX", startTranslateX, targetTranslateX);
        ValueAnimator slideAnimator = ValueAnimator.ofPropertyValuesHolder(pvhWidth, pvhTranslateX);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.setDuration(mSlideDurationInMillis);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentX = (float) animation.getAnimatedValue("transX");
                float currentWidth = (float) animation.getAnimatedValue("width");
                setIndicator(currentWidth, currentX);
            }
        });

        return slideAnimator;
    }

    /**
     * 创建 tab 每一项的视图
     *
     * @param title 文字
     * @param index 索引
     * @return item view
     */
    public View createTabItemView(String title, int index) {
        // WRAP_CONTENT lets each item size to its title, within the max width TabItemTextView
        // sets, which is why the row can be wider than the frame and needs scrolling.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TabItemTextView itemView = new TabItemTextView(getContext());
        itemView.setLayoutParams(layoutParams);
        itemView.setText(title);
        // The index is stored as the tag so the shared click listener can pass it to clickItem.
        itemView.setTag(index);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem((int) v.getTag());
            }
        });
        return itemView;
    }

    public final void setIndicator(float w, float transX) {
        View slideView = getIndicator();
        // transX is in the row's coordinates, and scale is relative to the indicator's own width;
        // with the pivot at 0 from initIndicator, a 100 px indicator given w of 60 is drawn 60 px
        // wide starting at transX.
        slideView.setTranslationX(transX);
        slideView.setScaleX(w / slideView.getWidth());
    }

    /**
     * 直接（无动画）移动到指定索引的 item，并滚动使其居中。
     * 本函数被 refreshView() 调用。
     *
     * @param position the index of the item
     */
    @Override
    public void moveTo(int position) {

        // Places the indicator instantly, then scrolls so the item's centre lines up with the
        // frame's centre, using screen positions so the current scroll offset is already included.
        View nextItem = getContainer().getChildAt(position);
        float nextTranslateX = nextItem.getLeft();// next line position
        int nextWidth = nextItem.getWidth();// next line width
        setIndicator(nextWidth, nextTranslateX);

        int[] loc = new int[2];
        nextItem.getLocationOnScreen(loc);
        int tabWidth = mFramework.getWidth();// 滚动视图宽度

        int[] loc2 = new int[2];
        mFramework.getLocationOnScreen(loc2);

        new StringBuilder().append("moveTo: left=[").append(loc2[0]).append("]");
        // For example, a frame at screen x 0 and 300 wide has its centre at 150; an item at x 400
        // and 100 wide has its centre at 450, giving a scroll of 300.
        float scrollItemRight = loc2[0] + tabWidth / 2f;
        float nextItemRight = loc[0] + nextWidth / 2f;
        float nextScrollX = nextItemRight - scrollItemRight;

        // Adding 0.5 and then casting truncates toward zero, so 150.6 becomes 151 and 150.3
        // becomes 150, while -3.2 becomes -2.
        mFramework.scrollBy((int) (nextScrollX + 0.5f), 0);
    }

    @Override
    public void animateTo(int position) {
        // The listener is read once, so a listener set while this animation runs does not get its
        // callbacks.
        final OnTabAnimatingListener  animateListener = mOnTabAnimatingListener;

        if (mAnimatorSet != null) {
            // Cancelling stops the running slide and scroll where they are, and the listener
            // captured by that set gets cancelAnimation and then endAnimation.
            mAnimatorSet.cancel();
        }

        View nextItem = getContainer().getChildAt(position);
        View slideView = getIndicator();

        // Starting from the current translation and drawn width lets an interrupted slide continue
        // from where it stopped.
        float currentTranslateX = slideView.getTranslationX();// now line position
        float nextTranslateX = nextItem.getLeft();// next line position

        float currentWidth = slideView.getScaleX() * slideView.getWidth();// now line width
        float nextWidth = nextItem.getWidth();// next line width

        int[] loc = new int[2];
        nextItem.getLocationOnScreen(loc);
        int tabWidth = mFramework.getWidth();// 滚动视图宽度
        int itemWidth = nextItem.getWidth();// 当前 item 宽度

        int[] loc2 = new int[2];
        mFramework.getLocationOnScreen(loc2);
        // Same centring distance as moveTo, written as item left minus frame left plus half the
        // width difference: 400 - 0 + (100 - 300) / 2 = 300.
        float nextScrollX = loc[0] - loc2[0] + (itemWidth - tabWidth) / 2f;

        ValueAnimator slideAnimator = createSlideAnimator(currentTranslateX, nextTranslateX, currentWidth, nextWidth);
        ValueAnimator scrollAnimator = createScrollAnimator(nextScrollX);

        mAnimatorSet = new AnimatorSet();
        // Both animators share the same duration and interpolator, so the slide and the scroll
        // finish together.
        mAnimatorSet.playTogether(slideAnimator, scrollAnimator);

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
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
        mAnimatorSet.start();
    }

}
