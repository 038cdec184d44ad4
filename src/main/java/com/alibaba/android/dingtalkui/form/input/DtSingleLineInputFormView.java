/*
 * A single-line form input whose label floats between two poses: "collapsed" is the label's
 * laid-out position at scale 1, and "expanded" is reached by translating and scaling the label and
 * must-fill star. initView runs after the base constructor and the field initializers. It places
 * the label and star for the current hint state, precomputes the expanded offsets and scale,
 * builds two 100 ms animators and wires the clear button. startInputting and endInputting drive
 * expand and collapse, which share mLabelExpanded and both go through setAnimateFraction. setHint
 * rebuilds all of this only when hint presence flips, and the clear button shows only while the
 * field is focused and non-empty.
 */
package com.alibaba.android.dingtalkui.form.input;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.privatewidget.FormAlertTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormFixedEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;
import com.alibaba.android.dingtalkui.widget.image.DtDeleteImageButton;

public class DtSingleLineInputFormView extends AbstractInputFormView {

    public DtSingleLineInputFormView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DtSingleLineInputFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DtSingleLineInputFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static final String TAG = "SingleLineInputFormView";

    /**
     * LABEL 折叠时候的颜色
     */
    public int COLLAPSED_TEXT_COLOR = getResources().getColor(R.color.ui_common_level1_base_color);
    /**
     * LABEL 展开时候的颜色，无输入状态或者有输入内容但未聚焦输入框
     */
    public int EXPANDED_TEXT_COLOR = getResources().getColor(R.color.ui_common_level2_base_color);
    /**
     * LABEL 展开时候的颜色，聚焦输入状态
     */
    public int EXPANDED_TEXT_COLOR_INPUTTING = getResources().getColor(R.color.ui_common_blue1_color);

    /**
     * Chosen by hasHint in both initLabelAndMustFillIndicatorPosition and initAnimator; read from
     * resources when the field initializers run, after the base constructor returns and before
     * initView.
     */
    public final int LABEL_COLLAPSED_MARGIN_TOP_NON_HINT = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_margin_top_in_single_line_input_non_hint);
    public final int LABEL_COLLAPSED_MARGIN_TOP_WITH_HINT = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_margin_top_in_single_line_input_with_hint);

    public final int CLEAR_BUTTON_MARGIN_BOTTOM_NON_HINT = getResources().getDimensionPixelOffset(R.dimen.ui_private_clear_button_margin_bottom_in_single_line_input_non_hint);
    public final int CLEAR_BUTTON_MARGIN_BOTTOM_WITH_HINT = getResources().getDimensionPixelOffset(R.dimen.ui_private_clear_button_margin_bottom_in_single_line_input_with_hint);

    public final int DURATION_EXPAND_ANIMATION_MILLIS = 100;

    /**
     * Targets for setAnimateFraction; the collapsed values are always translation 0 and scale 1
     * because the collapsed pose is the laid-out position.
     */
    public float mLabelCollapsedTransY, mLabelExpandedTransY;
    public float mLabelCollapsedScale, mLabelExpandedScale;
    public float mIndicatorCollapsedTransY, mIndicatorExpandedTransY;

    /**
     * Recreated on every initAnimator call, so resetAnimation must cancel the old ones first.
     */
    public ValueAnimator mCollapsingAnimator, mExpandingAnimator;

    public DtDeleteImageButton mClearButton;

    public View.OnClickListener mOnClearButtonClickListener;

    /**
     * Target state, set as soon as expand or collapse starts rather than when the animation ends.
     */
    public boolean mLabelExpanded = false;
    /**
     * Cached visibility of mClearButton, so updateClearButtonVisibility can skip redundant
     * changes; endInputting resets it whenever it hides the button directly.
     */
    public boolean mClearButtonShowing = false;

    /**
     * 初始化LABEL和 *（必填标示）的 Position
     *
     * @param hasHint 当前有无提示
     */
    public final void initLabelAndMustFillIndicatorPosition(boolean hasHint) {
        // Assumes the label's parent uses margin-based layout params; otherwise the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams labelLp = (ViewGroup.MarginLayoutParams) getLabel().getLayoutParams();

        if (hasHint) {
            labelLp.topMargin = LABEL_COLLAPSED_MARGIN_TOP_WITH_HINT;
        } else {
            labelLp.topMargin = LABEL_COLLAPSED_MARGIN_TOP_NON_HINT;
        }

        getLabel().setLayoutParams(labelLp);

        int labelCollapsedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_height);
        ViewGroup.MarginLayoutParams indicatorLp = (ViewGroup.MarginLayoutParams) getMustFillIndicator().getLayoutParams();

        int mustFillIndicatorSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_image_must_fill_indicator_height_width);

        // Centers the star on the collapsed label's height. With a label height of 20 and a star
        // size of 8, the offset is 10 - 4 = 6, so the star's top is the label's top margin plus 6;
        // the halves are integer divisions made before 0.5 is added.
        indicatorLp.topMargin = labelLp.topMargin + (int) (labelCollapsedHeight / 2 - mustFillIndicatorSize / 2 + 0.5f);

        getMustFillIndicator().setLayoutParams(indicatorLp);
    }

    /**
     * 初始化属性和位置动画
     *
     * @param hasHint 当前有无提示
     */
    public void initAnimator(boolean hasHint) {

        float labelCollapsedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_height);
        float labelCollapsedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_text_size);
        float labelExpandedTextSize = getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_text_size);
        float labelCollapsedTopMargin = hasHint ? LABEL_COLLAPSED_MARGIN_TOP_WITH_HINT : LABEL_COLLAPSED_MARGIN_TOP_NON_HINT;
        float labelExpandedTopMargin = hasHint ?
                getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_margin_top_in_single_line_input_with_hint) :
                getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_margin_top_in_single_line_input_non_hint);

        mLabelCollapsedTransY = 0;
        // Negative when the expanded pose sits higher: a collapsed margin of 16 and an expanded
        // margin of 4 give -12.
        mLabelExpandedTransY = labelExpandedTopMargin - labelCollapsedTopMargin;
        mLabelCollapsedScale = 1;
        // Text sizes 16 and 12 give 0.75. The whole view is scaled rather than its text size
        // changed, so the layout size stays the collapsed one.
        mLabelExpandedScale = labelExpandedTextSize / labelCollapsedTextSize;

        float labelExpandedHeight = mLabelExpandedScale * labelCollapsedHeight;

        final View label = getLabel();

        //The label is scaled relative to its top left corner.
        label.setPivotX(0);
        label.setPivotY(0);

        float mustFillIndicatorExpandedHeight = getResources().getDimensionPixelOffset(R.dimen.ui_common_image_must_fill_indicator_height_width);
        mIndicatorCollapsedTransY = 0;
        // Difference between the star's centered top in the two poses, so it follows the label's
        // vertical center. Example: collapsed margin 16, height 20, expanded margin 4, scale 0.75
        // (height 15), star 8 gives an expanded top of 4 + 3.5 = 7.5 and a collapsed top of 16 + 6
        // = 22, so the result is -14.5.
        mIndicatorExpandedTransY = labelExpandedTopMargin + (labelExpandedHeight - mustFillIndicatorExpandedHeight) / 2 - (labelCollapsedTopMargin + (labelCollapsedHeight - mustFillIndicatorExpandedHeight) / 2);

        // Runs fraction from 1 (expanded) down to 0; the expanding animator below runs the reverse
        // range.
        final PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("fraction", 1f, 0f);
        mCollapsingAnimator = ValueAnimator.ofPropertyValuesHolder(pvh);
        mCollapsingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mCollapsingAnimator.setDuration(DURATION_EXPAND_ANIMATION_MILLIS);
        mCollapsingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue("fraction");
                setAnimateFraction(fraction);
            }
        });
        final PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("fraction", 0f, 1f);
        mExpandingAnimator = ValueAnimator.ofPropertyValuesHolder(pvh2);
        mExpandingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mExpandingAnimator.setDuration(DURATION_EXPAND_ANIMATION_MILLIS);
        mExpandingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue("fraction");
                setAnimateFraction(fraction);
            }
        });
    }

    /**
     * 用于设置Label相关属性的动画更新
     *
     * @param fraction 0 为折叠，1 为展开，超出范围时忽略
     */
    private void setAnimateFraction(float fraction) {

        // The animators' interpolator keeps values inside [0,1], so this only filters direct
        // calls; a rejected call leaves the previous pose in place.
        if (fraction > 1f || fraction < 0) {
            return;
        }

        final View label = getLabel();
        final View indicator = getMustFillIndicator();

        // Linear interpolation; with collapsed translation 0, a fraction of 0.5 and an expanded
        // value of -12 give -6.
        label.setTranslationY(fraction * (mLabelExpandedTransY - mLabelCollapsedTransY));

        // At fraction 0.5 with an expanded scale of 0.75: (0.75 - 1) * 0.5 + 1 = 0.875.
        final float currentLabelScale = (mLabelExpandedScale - mLabelCollapsedScale) * fraction + (mLabelCollapsedScale);
        label.setScaleX(currentLabelScale);
        label.setScaleY(currentLabelScale);

        indicator.setTranslationY(fraction * (mIndicatorExpandedTransY - mIndicatorCollapsedTransY));
    }

    /**
     * Called from each constructor after the field initializers; it uses mClearButton directly, so
     * findViews must already have assigned it.
     */
    private void initView() {

        //init position
        initLabelAndMustFillIndicatorPosition(mHasHint);
        //init properties (position) animation
        initAnimator(mHasHint);

        invalidateClearButtonMarginBottom(mHasHint);

        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text first, then notifies the external listener, so the listener sees
                // an empty field.
                getEditText().setText("");
                if (mOnClearButtonClickListener != null) {
                    mOnClearButtonClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Besides the margin, this controls edit text visibility: without a hint the input is GONE, so
     * only the label shows until startInputting makes the input visible again.
     */
    public final void invalidateClearButtonMarginBottom(boolean hasHint) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mClearButton.getLayoutParams();
        if (hasHint == true) {
            getEditText().setVisibility(VISIBLE);
            lp.bottomMargin = CLEAR_BUTTON_MARGIN_BOTTOM_WITH_HINT;
        } else {
            getEditText().setVisibility(GONE);
            lp.bottomMargin = CLEAR_BUTTON_MARGIN_BOTTOM_NON_HINT;
        }

        mClearButton.setLayoutParams(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_form_input_single_line_layout;
    }

    @Override
    public void findViews() {
        super.findViews();

        // The cast assumes bt_clear in the layout is a DtDeleteImageButton.
        mClearButton = (DtDeleteImageButton) findViewById(R.id.bt_clear);
    }

    @Override
    public AbstractTextView getLabelViewInParent() {
        return (AbstractTextView) findViewById(R.id.label_float);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return (AbstractImageView) findViewById(R.id.rav_must_fill);
    }

    @Override
    public AbstractEditText getEditTextInParent() {
        return (AbstractEditText) findViewById(R.id.input);
    }

    @Override
    public AbstractTextView getAlertViewInParent() {
        return (AbstractTextView) findViewById(R.id.atv_alert);
    }

    @Override
    public void resetAnimation() {

        // Cancelling mid-collapse snaps to fraction 1, and cancelling mid-expand snaps to fraction
        // 0, each animator's start pose; mLabelExpanded is left unchanged.
        if (mCollapsingAnimator != null && mCollapsingAnimator.isRunning()) {
            mCollapsingAnimator.cancel();
            setAnimateFraction(1f);
        }

        if (mExpandingAnimator != null && mExpandingAnimator.isRunning()) {
            mExpandingAnimator.cancel();
            setAnimateFraction(0f);
        }
    }

    @Override
    public void startInputting(boolean animated) {
        // The hint-less layout keeps the input GONE, so it is shown before the base class starts
        // input.
        getEditText().setVisibility(VISIBLE);
        super.startInputting(animated);
        expand(animated);

        // The blue inputting color applies whether or not the label was already expanded.
        mLabel.setTextColor(EXPANDED_TEXT_COLOR_INPUTTING);

        updateClearButtonVisibility();

    }

    @Override
    public void endInputting(boolean animated) {
        super.endInputting(animated);

        // Only an empty field lets the label drop back; with text, the label stays expanded and
        // switches to the unfocused expanded color.
        if (getEditText().getText().length() == 0) {
            mLabel.setTextColor(COLLAPSED_TEXT_COLOR);
            collapse(animated);
        } else {
            mLabel.setTextColor(EXPANDED_TEXT_COLOR);
        }
        // Hidden unconditionally because editing has ended; the flag is reset too, so the next
        // updateClearButtonVisibility call compares against the real state.
        mClearButtonShowing = false;
        mClearButton.setVisibility(GONE);
    }

    @Override
    public void expand(boolean animated) {
        // Guarded by the flag, so repeated calls do not restart the animator from 0 and make the
        // label jump.
        if (!mLabelExpanded) {
            if (animated) {
                mExpandingAnimator.start();
            } else {
                setAnimateFraction(1f);
            }
            mLabelExpanded = true;
        }
    }

    @Override
    public void collapse(boolean animated) {
        // Same guard as expand, so a second collapse call does not restart the animation from
        // fraction 1.
        if (mLabelExpanded) {
            if (animated) {
                mCollapsingAnimator.start();
            } else {
                setAnimateFraction(0f);
            }
            mLabelExpanded = false;
        }
    }

    @Override
    public void setHint(String hint) {
        // Compares hint presence before and after the base call. A change of hint text alone keeps
        // the positions, while a flip between having a hint and having none cancels the animations
        // and recomputes margins, offsets, animators and the clear button margin.
        boolean preHasHint = mHasHint;
        super.setHint(hint);

        if (preHasHint != mHasHint) {
            resetAnimation();
            initLabelAndMustFillIndicatorPosition(mHasHint);
            initAnimator(mHasHint);
            invalidateClearButtonMarginBottom(mHasHint);
        }
    }

    @Override
    public void onTextChanged(Editable editable) {
        super.onTextChanged(editable);
        updateClearButtonVisibility();
    }

    public final void updateClearButtonVisibility() {
        // Shown only while the input has focus and contains text; a focused but empty field hides
        // the button.
        boolean visibility = getEditText().hasFocus() && !TextUtils.isEmpty(mAbstractEditText.getText().toString());
        if (visibility == mClearButtonShowing) {
            return;
        }

        mClearButtonShowing = visibility;

        if (mClearButtonShowing) {
            mClearButton.setVisibility(VISIBLE);
        } else {
            mClearButton.setVisibility(GONE);
        }
    }

    public FormFixedEditText getEditText() {
        // Throws ClassCastException if the edit text found by getEditTextInParent is not a
        // FormFixedEditText.
        return (FormFixedEditText) mAbstractEditText;
    }

    public FormAlertTextView getAlert() {
        return (FormAlertTextView) mAlert;
    }

    public void setOnClearButtonClickListener(View.OnClickListener onClearButtonClickListener) {
        // Called after the clear button has emptied the field; null means no extra action.
        this.mOnClearButtonClickListener = onClearButtonClickListener;
    }
}
