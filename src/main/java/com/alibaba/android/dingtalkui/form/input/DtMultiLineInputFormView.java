/*
 * Multi-line input row with a floating label. The label stays collapsed while the field is empty
 * and idle, and expands while the user is typing or whenever text remains. Both states are points
 * on one fraction from 0 (collapsed) to 1 (expanded), which setAnimateFraction turns into a label
 * scale and a must-fill indicator offset. The change happens either instantly or through one of
 * two 100 ms animators built once in the constructor. startInputting expands and applies the
 * inputting colour; endInputting collapses only for empty text and otherwise keeps the label
 * expanded in its expanded colour.
 */
package com.alibaba.android.dingtalkui.form.input;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.privatewidget.FormAdjustableEditText;
import com.alibaba.android.dingtalkui.form.privatewidget.FormAlertTextView;
import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class DtMultiLineInputFormView extends AbstractInputFormView
{
    public static final String TAG = "MultiLineInputFormView";
    /**
     * Colours are read from resources once per instance, after the superclass constructor has
     * finished.
     */
    public final int COLLAPSED_TEXT_COLOR = getResources().getColor(R.color.ui_common_content_fg_color_alpha_88);
    public final int EXPANDED_TEXT_COLOR = getResources().getColor(R.color.ui_common_level2_base_color);
    public final int EXPANDED_TEXT_COLOR_INPUTTING = getResources().getColor(R.color.ui_common_blue1_color);
    public float mLabelCollapsedScale;
    public float mLabelExpandedScale;
    public float mIndicatorCollapsedTransY;
    public float mIndicatorExpandedTransY;
    public final int DURATION_EXPAND_ANIMATION_MILLIS = 100;
    /**
     * Tracks the target state rather than the on-screen one: expand and collapse flip it as soon
     * as they start, before any animation ends.
     */
    public boolean mLabelExpanded = false;
    public ValueAnimator mCollapsingAnimator;
    public ValueAnimator mExpandingAnimator;

    public DtMultiLineInputFormView(@NonNull Context context)
    {
        super(context);
        initView();
    }

    public DtMultiLineInputFormView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public DtMultiLineInputFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化动画
     * 1.标签缩放时，缩放点为左上角
     * 2.必填标识移动时，起始位置和结束位置分别记录
     */
    public void initAnimator()
    {
        View labelView = getLabel();
        getMustFillIndicator();

        //label初始高度
        float initLabelHeight =
                getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_height);

        //label缩放动画参数
        float collapsedTextSize =
                getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_collapsed_text_size);
        float expandedTextSize =
                getResources().getDimensionPixelOffset(R.dimen.ui_common_text_label_float_expanded_text_size);
        mLabelCollapsedScale = 1;
        // The expanded scale is the text-size ratio: with a collapsed size of 16 px and an
        // expanded size of 12 px the scale is 0.75, so a 24 px label becomes 18 px tall.
        mLabelExpandedScale = expandedTextSize / collapsedTextSize;
        float labelExpandedHeight = initLabelHeight * mLabelExpandedScale;

        //label缩放中心点设定为左上角
        labelView.setPivotX(0);
        labelView.setPivotY(0);

        //indicator移动动画参数
        mIndicatorCollapsedTransY = 0;
        // With the pivot at the top-left, the label's top stays put while it scales, so its
        // vertical centre moves by half the height change. Shifting the indicator by the same
        // amount keeps it level with that centre, e.g. -(24 - 18) / 2 = -3 px, i.e. 3 px upward.
        mIndicatorExpandedTransY = -(initLabelHeight - labelExpandedHeight) / 2;

        // Collapsing runs the fraction from 1 down to 0 and expanding runs it from 0 up to 1, both
        // through setAnimateFraction, so the animated and instant paths reach the same end states.
        PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("fraction", 1, 0);
        mCollapsingAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder);
        mCollapsingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mCollapsingAnimator.setDuration(DURATION_EXPAND_ANIMATION_MILLIS);
        mCollapsingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float fraction = (float) animation.getAnimatedValue("fraction");
                setAnimateFraction(fraction);
            }
        });

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("fraction", 0, 1);
        mExpandingAnimator = ValueAnimator.ofPropertyValuesHolder(holder);
        mExpandingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mExpandingAnimator.setDuration(DURATION_EXPAND_ANIMATION_MILLIS);
        mExpandingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float fraction = (float) animation.getAnimatedValue("fraction");
                setAnimateFraction(fraction);
            }
        });
    }

    private void initView()
    {
        initAnimator();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout._ui_private_form_input_multi_line_layout;
    }

    @Override
    public AbstractTextView getLabelViewInParent()
    {
        return findViewById(R.id.label_float);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent()
    {
        return findViewById(R.id.rav_must_fill);
    }

    @Override
    public AbstractEditText getEditTextInParent()
    {
        return findViewById(R.id.input);
    }

    @Override
    public AbstractTextView getAlertViewInParent()
    {
        return findViewById(R.id.atv_alert);
    }

    public void startInputting(boolean anim)
    {
        super.startInputting(anim);
        expand(anim);
        mLabel.setTextColor(EXPANDED_TEXT_COLOR_INPUTTING);
    }

    public void endInputting(boolean anim)
    {
        super.endInputting(anim);
        // getEditText casts the edit text, so the layout's input must be a FormAdjustableEditText.
        if (getEditText().getText().length() == 0)
        {
            collapse(anim);
            mLabel.setTextColor(COLLAPSED_TEXT_COLOR);

        } else
        {
            mLabel.setTextColor(EXPANDED_TEXT_COLOR);
        }

    }

    public void expand(boolean anim)
    {
        // Repeated calls do nothing while the label is already expanded, so a running expand
        // animation is not restarted.
        if (!mLabelExpanded)
        {
            if (anim)
            {
                mExpandingAnimator.start();
            } else
            {
                setAnimateFraction(1);
            }

            mLabelExpanded = true;
        }
    }

    public void collapse(boolean anim)
    {
        // Mirror of expand: nothing happens if the label is already collapsed.
        if (mLabelExpanded)
        {
            if (anim)
            {
                mCollapsingAnimator.start();
            } else
            {
                setAnimateFraction(0);
            }
            mLabelExpanded = false;
        }

    }

    private void setAnimateFraction(float fraction)
    {
        // Values outside 0..1 are ignored, leaving the views where they were.
        if (fraction > 1 || fraction < 0)
        {
            return;
        }

        View labelView = getLabel();
        View mustFillIndicator = getMustFillIndicator();

        // Linear interpolation: with scales 1 and 0.75, fraction 0.5 gives 0.875, and the
        // indicator offset of -3 px becomes -1.5 px.
        float scale =
                mLabelCollapsedScale + fraction * (mLabelExpandedScale - mLabelCollapsedScale);
        labelView.setScaleX(scale);
        labelView.setScaleY(scale);

        mustFillIndicator.setTranslationY(fraction * (mIndicatorExpandedTransY - mIndicatorCollapsedTransY));
    }

    public FormAdjustableEditText getEditText()
    {
        return (FormAdjustableEditText) mAbstractEditText;
    }

    public FormAlertTextView getAlert()
    {
        return (FormAlertTextView) mAlert;
    }

    @Override
    public void resetAnimation()
    {
        if (mCollapsingAnimator != null && mCollapsingAnimator.isRunning())
        {
            mCollapsingAnimator.cancel();
            setAnimateFraction(1);
        }

        if (mExpandingAnimator != null && mExpandingAnimator.isRunning())
        {
            mExpandingAnimator.cancel();
            setAnimateFraction(0);
        }
    }
}
