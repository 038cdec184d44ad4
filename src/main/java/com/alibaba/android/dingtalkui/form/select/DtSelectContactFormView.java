/*
 * Contact-selection form row that pairs a small avatar strip with a count label and an arrow. Its
 * layout and child views are found by id. The label, must-fill marker and arrow reach the base
 * classes through the getter overrides. Callers supply avatars through setAvatarAdapter and the
 * shown number through setCount. The stored count is kept apart from the number of avatars the
 * adapter holds.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.privatewidget.FormContentTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormSmallAvatarGroup;
import com.alibaba.android.dingtalkui.interfaces.HasArrow;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class DtSelectContactFormView extends AbstractSelectFormView implements HasArrow {

    public static final String TAG = "SelectContactFormView";
    public static final int MAX_AVATAR_COUNT = 5;
    public FormSmallAvatarGroup mAvatarGroup;
    public FormContentTextView mFormContentTextView;
    /**
     * Last value passed to setCount, or zero until it is first called.
     */
    public int mCount = 0;

    public DtSelectContactFormView(@NonNull Context context) {
        super(context);
    }

    public DtSelectContactFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSelectContactFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        // Runs first so the inherited label, must-fill and arrow fields are filled in before this
        // row's own views are looked up.
        super.findViews();
        mAvatarGroup = findViewById(R.id.sag_smallAvatars);
        mFormContentTextView = findViewById(R.id.stv_count);
    }

    @Override
    @NonNull
    public AbstractImageView getIndicatorInParent() {
        // Must be a DtArrowView, since getArrowIndicator casts the result to that type.
        return findViewById(R.id.av_arrow);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_form_select_contact_layout;
    }

    @NonNull
    @Override
    public AbstractTextView getLabelViewInParent() {
        return findViewById(R.id.label_float);
    }

    @NonNull
    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return findViewById(R.id.rav_must_fill);
    }

    public void setAvatarAdapter(DtFormSmallAvatarGroupAdapter adapter){
        // Only logs an error; the adapter is installed either way.
        if (adapter.getItemCount() > MAX_AVATAR_COUNT){
            Log.e(TAG, "setAvatars: Avatar size is larger than THRESHOLD, which is 5! " +
                    "It's unnecessary and will cause memory waste!");
        }
        mAvatarGroup.setAvatarAdapter(adapter);
    }

    public void setCount(int count){
        mCount = count;
        // Zero clears the label instead of showing 0. Any other value, such as 3, is written as
        // 3人, while mCount keeps the raw number.
        if (count == 0) {
            mFormContentTextView.setText("");
        } else{
            String res = "" + count + "人";
            mFormContentTextView.setText(res);
        }
    }

    public int getCount(){
        // Returns the stored value, not anything derived from the adapter.
        return mCount;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super already updates the row and the arrow; the avatar group is switched here as well.
        super.setEnabled(enabled);
        mAvatarGroup.setEnabled(enabled);
    }
}
