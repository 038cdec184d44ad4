/*
 * Form row holding a label, a must-fill indicator and a segmented selector, built from the segment
 * layout resource. findViews finds the selector, and every other public method delegates to it, so
 * findViews must have run first. setItems rejects a null list or a list outside the allowed size
 * range. It logs an error instead of throwing, and the selector keeps its earlier items.
 */
package com.alibaba.android.dingtalkui.form.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;
import com.alibaba.android.dingtalkui.widget.segment.DtSegmentView;

import java.util.List;

public class DtSegmentFormView extends AbstractControlFormView {

    public static final String TAG = "SegmentFormView";

    /**
     * Inclusive bounds on the number of segments that setItems accepts.
     */
    public static final int MIN_ITEM_COUNT = 2;
    public static final int MAX_ITEM_COUNT = 3;

    public DtSegmentView mSegmentView;

    public DtSegmentFormView(@NonNull Context context) {
        super(context);
    }

    public DtSegmentFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSegmentFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        super.findViews();
        mSegmentView = (DtSegmentView) findViewById(R.id.sv_seg);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_form_control_segment_layout;
    }

    @Override
    public AbstractTextView getLabelViewInParent() {
        return (AbstractTextView) findViewById(R.id.label_level1);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return (AbstractImageView) findViewById(R.id.rav_must_fill);
    }

    public void setItems(List<String> list) {
        if (list == null) {
            Log.e(TAG, "setItems: items should not be null!");
            return;
        }
        // Both bounds are inclusive: lists of 2 or 3 items pass, while lists of 1 or 4 items are
        // logged and ignored.
        int count = list.size();
        if (count < MIN_ITEM_COUNT || count > MAX_ITEM_COUNT) {
            Log.e(TAG, "setItems: ItemList's size must be less than [" + MAX_ITEM_COUNT + "] " +
                "and more than [" + MIN_ITEM_COUNT + "]!");
            return;
        }

        mSegmentView.setItems(list);
    }

    public void setOnSelectListener(DtSegmentView.OnSelectListener listener) {
        mSegmentView.setOnSelectListener(listener);
    }

    /**
     * Reads the selection straight from the segment view each time, so it reflects user taps
     * without any state kept here.
     */
    public int getSelectedIndex() {
        return mSegmentView.getChecked();
    }

    /**
     * Passes the state to the selector, so the selector follows the row's enabled state as well as
     * whatever the superclass updates.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mSegmentView.setEnabled(enabled);
    }

}
