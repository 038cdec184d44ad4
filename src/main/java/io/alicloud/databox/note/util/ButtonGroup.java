/*
 * Keeps a set of views as a single-choice group: each added view is tagged with its insertion
 * index, which picks the value at the same index in mValues. A tap goes through ClickListener,
 * which marks only the tapped view selected and reports the key and value; with cancelling on,
 * tapping the selected view clears the group and reports to the cancel listener instead.
 * setSelectedData selects by value without notifying.
 */
package io.alicloud.databox.note.util;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ButtonGroup {

    public String mKey;
    public Object[] mValues;
    public List<View> mViews;
    public OnButtonSelectListener mOnButtonSelectListener = null;
    public View.OnClickListener mOnClickListener = new ClickListener();
    public boolean mCanCancel;
    public OnButtonCancelListener mOnButtonCancelListener;

    public ButtonGroup(@NonNull String key, @NonNull Object[] items) {
        mViews = new ArrayList<>();
        mCanCancel = false;
        mKey = key;
        mValues = items;
    }

    public void addView(View view) {
        if (view != null) {
            view.setOnClickListener(mOnClickListener);
            // Views must be added in the same order as the values they stand for.
            view.setTag(mViews.size());
            mViews.add(view);
        }
    }

    public void setSelectedData(Object data) {
        if (data != null) {
            // A value not in mValues gives -1, which deselects every view.
            setSelectedIndex(searchValue(data), false);
        }
    }

    public void setCanCancel(boolean canCancel) {
        mCanCancel = canCancel;
    }

    public final void setSelectedIndex(int index, boolean notify) {
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.get(i);
            view.setSelected(index == i);
        }

        // An index of -1 or past the values clears the views but sends no select callback.
        if (notify && mOnButtonSelectListener != null && mValues != null && (index >= 0 && index < mValues.length)) {
            mOnButtonSelectListener.onButtonSelected(mKey, mValues[index]);
        }
    }

    public void setOnButtonSelectListener(OnButtonSelectListener onButtonSelectListener) {
        mOnButtonSelectListener = onButtonSelectListener;
    }

    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        mOnButtonCancelListener = onButtonCancelListener;
    }

    public final int searchValue(Object value) {
        if (value != null && mValues != null) {
            for (int i = 0; i < mValues.length; i++) {
                if (value.equals(mValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public class ClickListener implements View.OnClickListener {
        private ClickListener() {}

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                int index = (Integer) tag;
                // With cancelling on, the cancel listener gets the value and -1 is passed on, so
                // all views deselect silently; with it off, tapping the selected view re-sends the
                // select callback.
                if (mCanCancel && view.isSelected()) {
                    if (mOnButtonCancelListener != null) {
                        Object value = (mValues != null && index >= 0 && index < mValues.length) ? mValues[index] : null;
                        mOnButtonCancelListener.onButtonCanceled(mKey, value);
                    }
                    index = -1;
                }
                setSelectedIndex(index, true);
            }
        }
    }

    public interface OnButtonSelectListener {
        void onButtonSelected(String key, Object value);
    }

    public interface OnButtonCancelListener {
        void onButtonCanceled(String key, Object value);
    }
}
