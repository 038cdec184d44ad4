/*
 * Implements a select-style form row with a floating label. With no hint attribute, the label
 * animates between a collapsed and an expanded size; with a hint, the label stays fixed at the
 * expanded size and the hint and content texts swap visibility. Each constructor resolves colors
 * and pixel sizes, then initView reads the hint attribute, lays out the label and must-fill
 * indicator for that case, fills the hint view and builds two reusable animators. setText drives
 * the visible state, either by starting one of the animators and flipping mLabelExpanded or by
 * toggling visibility. Cancelled animators snap the views to the state that mLabelExpanded already
 * records.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.privatewidget.FormContentTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormHintTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormLabelTextView;
import com.alibaba.android.dingtalkui.interfaces.HasArrow;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;
import com.alibaba.android.dingtalkui.widget.image.DtRedAsteriskView;

/**
 * SelectTextFormView
 *
 * @attr R.styleable#DtSelectTextFormView_android_hint
 */

public class DtSelectTextFormView extends AbstractSelectFormView implements HasArrow {

    public final String TAG = "SelectTextFormView";


    public final int CHOICE_THRESHOLD = 5;
    /**
     * Colors are applied at once by expandLabelAndMustFillIndicator and
     * collapseLabelAndMustFillIndicator, not animated.
     */
    public final int COLLAPSED_TEXT_COLOR;
    public final int EXPANDED_TEXT_COLOR;

    /**
     * Pixel sizes come from getDimensionPixelOffset, so they are whole pixels stored as floats;
     * initAnimator and the layout methods derive scale and offsets from them.
     */
    public final float labelCollapsedHeight;
    public final float labelCollapsedTextSize;
    public final float labelExpandedHeight;
    public final float labelExpandedTextSize;
    public final float labelCollapsedMarginTop;
    public final float labelExpandedMarginTop;
    public final float indicatorHeight;


    public final int DURATION_EXPAND_ANIMATION_MILLIS = 100;

    /**
     * Records the state the label is heading to, not the one on screen: expand and collapse set it
     * right after starting the animator, before the animation ends.
     */
    public boolean mLabelExpanded = false;
    /**
     * Set only by initStyleable, when the hint attribute is non-empty; it decides both the static
     * label layout and which branch setText takes.
     */
    public boolean mHasHint = false;

    public FormContentTextView mFormContentTextView;
    public FormHintTextView mFormHintTextView;
    /**
     * Stays null when no hint attribute is given, so initHintIfHas then shows an empty hint view.
     */
    public String mHintText;
    
    /**
     * Both animators are created once in initAnimator and restarted by expand and collapse, so
     * their end values are fixed at construction.
     */
    public ValueAnimator mCollapsingAnimator;
    public ValueAnimator mExpandingAnimator;


    /**
     * The three constructors repeat the same resource lookups; they must come before initView
     * because initAnimator and the layout methods read these final fields.
     */
    public DtSelectTextFormView(@NonNull Context context) {
        super(context);
        COLLAPSED_TEXT_COLOR = getResources().getColor(R.color.ui_common_content_fg_color_alpha_88);
        EXPANDED_TEXT_COLOR = getResources().getColor(R.color.ui_common_level2_base_color);
        labelCollapsedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_height);
        labelCollapsedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_text_size);
        labelExpandedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_height);
        labelExpandedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_text_size);
        labelCollapsedMarginTop = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_margin_top);
        labelExpandedMarginTop = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_margin_top);
        indicatorHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_image_must_fill_indicator_height_width);
        initView(null);
    }

    public DtSelectTextFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        COLLAPSED_TEXT_COLOR = getResources().getColor(R.color.ui_common_content_fg_color_alpha_88);
        EXPANDED_TEXT_COLOR = getResources().getColor(R.color.ui_common_level2_base_color);
        labelCollapsedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_height);
        labelCollapsedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_text_size);
        labelExpandedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_height);
        labelExpandedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_text_size);
        labelCollapsedMarginTop = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_margin_top);
        labelExpandedMarginTop = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_margin_top);
        indicatorHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_image_must_fill_indicator_height_width);
        initView(attrs);
    }

    public DtSelectTextFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        COLLAPSED_TEXT_COLOR = getResources().getColor(R.color.ui_common_content_fg_color_alpha_88);
        EXPANDED_TEXT_COLOR = getResources().getColor(R.color.ui_common_level2_base_color);
        labelCollapsedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_height);
        labelCollapsedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_text_size);
        labelExpandedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_height);
        labelExpandedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_text_size);
        labelCollapsedMarginTop = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_margin_top);
        labelExpandedMarginTop = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_margin_top);
        indicatorHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_image_must_fill_indicator_height_width);
        initView(attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling a running animator fires its onAnimationCancel, which jumps the label and
        // indicator to the end values of that animation, so a detached view is left matching
        // mLabelExpanded.
        super.onDetachedFromWindow();
        if (mCollapsingAnimator != null && mCollapsingAnimator.isRunning()) {
            mCollapsingAnimator.cancel();
        }

        if (mExpandingAnimator != null && mExpandingAnimator.isRunning()) {
            mExpandingAnimator.cancel();
        }
    }

    /**
     * initAnimator
     */
    private void initAnimator() {
        // Held as finals so the listener objects below can write to the same two views on every
        // frame.
        final AbstractTextView label = getLabel();
        final DtRedAsteriskView indicator = getMustFillIndicator();
        // 移动距离
        final float labelExpandedTransY = labelExpandedMarginTop - labelCollapsedMarginTop;
        // 放大倍数
        final float labelExpandedScale = labelExpandedTextSize / labelCollapsedTextSize;
        // 放大后的高度
        final float labelExpandedRealHeight = labelCollapsedHeight * labelExpandedScale;
        // With the pivot at the top-left corner, scaling grows the label only right and down, so
        // its top edge moves only by the translation.
        label.setPivotX(0f);
        label.setPivotY(0f);

        // indicator 放大高度变化
        final float indicatorExpandedTransY = labelExpandedMarginTop + (labelExpandedRealHeight  - indicatorHeight) / 2 - (labelCollapsedMarginTop + (labelCollapsedHeight - indicatorHeight) / 2);
        
        // The property names here are only keys read back through getAnimatedValue in the update
        // listeners; no object property is set by name.
        PropertyValuesHolder collapsingScaleHolder = PropertyValuesHolder.ofFloat("scale", labelExpandedScale, 1f);
        PropertyValuesHolder collapsingTransHolder = PropertyValuesHolder.ofFloat("transY", labelExpandedTransY, 0f);
        PropertyValuesHolder expandingScaleHolder = PropertyValuesHolder.ofFloat("scale", 1f,labelExpandedScale);
        PropertyValuesHolder expandingTransHolder = PropertyValuesHolder.ofFloat("transY", 0,labelExpandedTransY);
        PropertyValuesHolder collapsingIndicatorHolder = PropertyValuesHolder.ofFloat("mustFillIndicatorTransY", indicatorExpandedTransY,0f);
        PropertyValuesHolder expandingIndicatorHolder = PropertyValuesHolder.ofFloat("mustFillIndicatorTransY", 0f,indicatorExpandedTransY);

        // The collapsing animator runs every value from its expanded end back to zero shift and
        // scale 1.
        mCollapsingAnimator = ValueAnimator.ofPropertyValuesHolder(collapsingScaleHolder, collapsingTransHolder, collapsingIndicatorHolder);
        mCollapsingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mCollapsingAnimator.setDuration(DURATION_EXPAND_ANIMATION_MILLIS);
        mCollapsingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling a collapse puts the label and indicator at their collapsed values,
                // matching mLabelExpanded, which has already been set to false by then.
                label.setTranslationY(0f);
                label.setScaleX(1f);
                label.setScaleY(1f);
                indicator.setTranslationY(0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // On each frame, applies the three animated values directly to the label and the
        // indicator.
        mCollapsingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                label.setTranslationY((float)valueAnimator.getAnimatedValue("transY"));
                float scale = (float) valueAnimator.getAnimatedValue("scale");
                label.setScaleX(scale);
                label.setScaleY(scale);

                indicator.setTranslationY((float)valueAnimator.getAnimatedValue("mustFillIndicatorTransY"));
            }
        });


        // Mirrors the collapsing animator, running from the resting layout to the expanded values.
        mExpandingAnimator = ValueAnimator.ofPropertyValuesHolder(expandingScaleHolder, expandingTransHolder, expandingIndicatorHolder);
        mExpandingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mExpandingAnimator.setDuration(DURATION_EXPAND_ANIMATION_MILLIS);
        mExpandingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling an expansion puts the label and indicator at their expanded values,
                // matching mLabelExpanded, which has already been set to true by then.
                label.setTranslationY(labelExpandedTransY);
                label.setScaleX(labelExpandedScale);
                label.setScaleY(labelExpandedScale);
                indicator.setTranslationY(indicatorExpandedTransY);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mExpandingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                label.setTranslationY((float)valueAnimator.getAnimatedValue("transY"));
                float scale = (float) valueAnimator.getAnimatedValue("scale");
                label.setScaleX(scale);
                label.setScaleY(scale);

                indicator.setTranslationY((float)valueAnimator.getAnimatedValue("mustFillIndicatorTransY"));
            }
        });
    }

    private void initView(AttributeSet attrs) {
        // The order matters: initStyleable must set mHasHint before the two layout methods read
        // it, and initAnimator reads the label and indicator that those methods have already
        // sized.
        initStyleable(attrs);
        initLabelPerformance();
        initMustFillPerformance();
        // Needs mFormHintTextView to be assigned already, which happens in findViews.
        initHintIfHas();
        initAnimator();
    }

    @Override
    public void findViews() {
        // The parent lookups run first, then the content and hint views of this layout are cached
        // for setText, getText and setEnabled.
        super.findViews();
        mFormContentTextView = findViewById(R.id.content);
        mFormHintTextView = findViewById(R.id.hint);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_form_select_text_layout;
    }


    @Override
    public AbstractTextView getLabelViewInParent() {
        // The floating label, the must-fill indicator and the arrow are all looked up in the
        // layout returned by getLayoutId.
        return findViewById(R.id.label_float);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return findViewById(R.id.rav_must_fill);
    }

    @Override
    public AbstractImageView getIndicatorInParent() {
        return findViewById(R.id.av_arrow);
    }


    /**
     * Sets the label's static layout once; the animators then work on top of this base with
     * translation and scale only. With a hint the label sits at the expanded size and margin and
     * is not animated by setText. The + 0.5f rounds to the nearest pixel, for example 12.6
     * becoming 13.
     */
    public final void initLabelPerformance() {
        FormLabelTextView label = super.getLabel();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) label.getLayoutParams();
        if (!mHasHint) {
            layoutParams.topMargin = (int) (labelCollapsedMarginTop + 0.5f);
            layoutParams.height = (int) (labelCollapsedHeight + 0.5f);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelCollapsedTextSize);
        } else {
            layoutParams.topMargin = (int) (labelExpandedMarginTop + 0.5f);
            layoutParams.height = (int) (labelExpandedHeight + 0.5f);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelExpandedTextSize);
        }
    }

    /**
     * Centers the indicator vertically on the label's static box; example: margin 10, label height
     * 20, indicator 8 give 10 + 6 + 0.5 = 16.5, truncated to 16.
     */
    public final void initMustFillPerformance() {
        DtRedAsteriskView indicatorView = super.getMustFillIndicator();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        float realIndicatorHeight = indicatorHeight;
        if (!mHasHint) {
            layoutParams.topMargin = (int) (labelCollapsedMarginTop + (labelCollapsedHeight - realIndicatorHeight) / 2 + 0.5f);
        } else {
            layoutParams.topMargin = (int) (labelExpandedMarginTop + (labelExpandedHeight - realIndicatorHeight) / 2 + 0.5f);
        }

    }

    /**
     * 初始化 HintViewIfHas
     */
    public final void initHintIfHas() {
        // Runs whether or not a hint was given, so the hint view always starts visible.
        mFormHintTextView.setText(mHintText);
        mFormHintTextView.setVisibility(View.VISIBLE);
    }

    /**
     * initStyleable
     *
     * @param attrs attrs
     */
    private void initStyleable(AttributeSet attrs) {
        // attrs is null from the one-argument constructor; obtainStyledAttributes then returns
        // defaults only, so hint comes back null.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.DtSelectTextFormView);

        // hint
        String hint = typedArray.getString(R.styleable.DtSelectTextFormView_android_hint);
        // The array is recycled as soon as the single value is read; hint is already a plain
        // String by then.
        typedArray.recycle();
        // Both null and empty strings leave mHasHint false.
        if (hint != null && !TextUtils.isEmpty(hint)) {
            mHasHint = true;
            mHintText = hint;
        }

    }

    /**
     * 如果给 DtSelectFormView 设置了 hint 属性，我们本类提供的仅仅是 *展开* label ，并不会展开 hint。
     *
     * @see DtSelectTextFormView#collapseLabelAndMustFillIndicator()
     */
    public void expandLabelAndMustFillIndicator() {
        // The text color switches immediately, while expand only starts an animation, and only
        // when the label is not already expanded.
        expand();
        super.getLabel().setTextColor(EXPANDED_TEXT_COLOR);
    }

    /**
     * 如果给 DtSelectFormView 设置了 hint 属性，我们本类提供的仅仅是 *折叠* label ，并不会折叠 hint。
     */
    public void collapseLabelAndMustFillIndicator() {
        collapse();
        super.getLabel().setTextColor(COLLAPSED_TEXT_COLOR);
    }

    /**
     * Guarded by mLabelExpanded, so repeated calls start the animator only once until collapse is
     * called.
     */
    public void expand() {
        if (!mLabelExpanded) {
            mExpandingAnimator.start();
            mLabelExpanded = true;
        }
    }

    /**
     * Guarded the same way as expand, so it has no effect on a label that is already collapsed.
     */
    public void collapse() {
        if (mLabelExpanded) {
            mCollapsingAnimator.start();
            mLabelExpanded = false;
        }
    }

    /**
     * Only an empty string counts as empty here; any other text, even whitespace, takes the
     * expanding branch.
     */
    public void setText(@NonNull String text) {
        mFormContentTextView.setText(text);
        if (!mHasHint) {
            if ("".equals(text)) {
                // The listener is attached only for the length of this call, so it acts only
                // through callbacks fired while the animator starts. If the label is already in
                // the target state, no animation starts and the content view's visibility is left
                // as it was.
                mCollapsingAnimator.addListener(mSetTextCollapsingListener);
                collapseLabelAndMustFillIndicator();
                mCollapsingAnimator.removeListener(mSetTextCollapsingListener);
            } else {
                mExpandingAnimator.addListener(mSetTextExpandingListener);
                expandLabelAndMustFillIndicator();
                mExpandingAnimator.removeListener(mSetTextExpandingListener);
            }
        } else {
            if ("".equals(text)) {
                // In hint mode the label never moves; only the content and hint views swap.
                mFormContentTextView.setVisibility(GONE);
                mFormHintTextView.setVisibility(VISIBLE);
            } else {
                mFormContentTextView.setVisibility(VISIBLE);
                mFormHintTextView.setVisibility(GONE);
            }
        }
    }

    /**
     * Hides the content text when a collapse begins in setText, so the empty content does not sit
     * under the returning label.
     */
    public Animator.AnimatorListener mSetTextCollapsingListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            mFormContentTextView.setVisibility(GONE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
    /**
     * Shows the content text when an expansion begins in setText, at the same moment the label
     * starts moving up.
     */
    public Animator.AnimatorListener mSetTextExpandingListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            mFormContentTextView.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public String getText() {
        // Returns the content view's current text as a String, which is empty after setText("").
        return mFormContentTextView.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state on to the content text so it follows the row.
        mFormContentTextView.setEnabled(enabled);
    }
}
