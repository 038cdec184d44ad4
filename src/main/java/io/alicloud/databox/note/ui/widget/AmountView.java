/*
 * A stepper widget that shows an integer count with plus and minus buttons and an optional unit
 * label. Taps on the buttons reach onClick, which checks the bounds and passes the stepped value
 * to setAmount with notification on. setAmount updates the shown text and calls the listener only
 * when asked to. Step size and bounds are plain int fields that callers may change at any time.
 */
package io.alicloud.databox.note.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.alicloud.databox.note.R;

public class AmountView extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_MAX_VALUE = 32;
    public static final int DEFAULT_MIN_VALUE = 9;
    public View mPlusView;
    public View mSubView;
    public TextView mUnitView;
    public TextView mAmountView;
    public int mAmount;
    public int mUnit;
    public int mMaxValue;
    public int mMinValue;
    public OnAmountChangeListener mOnAmountChangeListener;

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMaxValue = DEFAULT_MAX_VALUE;
        mMinValue = DEFAULT_MIN_VALUE;
        mAmount = 0;
        mUnit = 1;
        // inflate attaches the layout to this view, so init must come after it or the findViewById
        // calls find no children.
        inflate(context, R.layout.doc_editor_amount_view_layout, this);
        init();
    }

    public final void init() {
        mPlusView = findViewById(R.id.amount_plus_tv);
        mPlusView.setOnClickListener(this);
        mSubView = findViewById(R.id.amount_sub_tv);
        mSubView.setOnClickListener(this);
        mUnitView = (TextView) findViewById(R.id.amount_unit_tv);
        mAmountView = (TextView) findViewById(R.id.amount_value_tv);
        // Shows 0 without notifying; no listener can be set yet anyway.
        setAmount(0);
    }

    public void setAmount(int amount) {
        setAmount(amount, false);
    }

    /**
     * Stores the value as given with no bound check; only onClick compares against the max and
     * min.
     */
    public void setAmount(int amount, boolean notify) {
        mAmount = amount;
        mAmountView.setText(String.valueOf(mAmount));
        if (notify && mOnAmountChangeListener != null) {
            mOnAmountChangeListener.onAmountChanged(mAmount);
        }
    }

    public float getAmount() {
        return mAmount;
    }

    public void setUnit(int unit) {
        mUnit = unit;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
    }

    /**
     * A null or empty symbol sets the label GONE, so it takes no space instead of leaving a blank
     * gap.
     */
    public void setUnitSymbol(String unitSymbol) {
        if (TextUtils.isEmpty(unitSymbol)) {
            mUnitView.setVisibility(GONE);
        } else {
            mUnitView.setVisibility(VISIBLE);
            mUnitView.setText(unitSymbol);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mOnAmountChangeListener = onAmountChangeListener;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The null checks let this run before init has looked up the child views.
        if (null != mPlusView) {
            mPlusView.setEnabled(enabled);
        }
        if (null != mSubView) {
            mSubView.setEnabled(enabled);
        }
        if (null != mUnitView) {
            mUnitView.setEnabled(enabled);
        }
        if (null != mAmountView) {
            mAmountView.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mPlusView) {
            // The sum is capped at the maximum, so a unit above 1 cannot pass the bound: 31 with
            // unit 2 and max 32 gives 32.
            if (mAmount < mMaxValue) {
                setAmount(Math.min(mAmount + mUnit, mMaxValue), true);
            }
        } else if (v == mSubView) {
            // With min 9 and unit 1, amount 10 steps to 9 and further minus clicks then do
            // nothing.
            if (mAmount > mMinValue) {
                setAmount(mAmount - mUnit, true);
            }
        }
    }

    /**
     * Gets the new amount widened to float, and only for changes made with notify set, as every
     * click is.
     */
    public interface OnAmountChangeListener {
        void onAmountChanged(float amount);
    }
}
