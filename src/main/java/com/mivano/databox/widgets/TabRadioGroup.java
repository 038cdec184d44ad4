/*
 * Keeps at most one TabRadioButton child checked and tells a listener which id was chosen. Buttons
 * register in onViewAdded: the first one already checked becomes the selection, any later checked
 * ones are cleared, and each gets a click listener that routes into check. Once a selection
 * exists, check unchecks every other button and checks the target; before that it only checks the
 * target.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int checkedId);
    }

    private final List<TabRadioButton> buttons = new ArrayList<>();

    /**
     * Null until a checked button is added or an id is checked; check takes a different path while
     * it is null.
     */
    private Integer checkedId;

    private OnCheckedChangeListener listener;

    public TabRadioGroup(Context context) {
        this(context, null);
    }

    public TabRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onButtonClicked(View v) {
        check(v.getId());
    }

    private void notifyListener(int checkedId) {
        OnCheckedChangeListener listener = this.listener;
        if (listener != null) {
            listener.onCheckedChanged(checkedId);
        }
    }

    /**
     * With a selection, every button is visited, and an unknown id unchecks all of them while
     * keeping the old checkedId. Without one, the loop stops at the match. The listener is called
     * even when the same id is checked again.
     */
    private void check(int checkedId) {
        for (final TabRadioButton button : buttons) {
            if (button == null) continue;
            if (this.checkedId != null) {
                if (checkedId == button.getId()) {
                    button.setChecked(true);
                    this.checkedId = checkedId;
                    notifyListener(this.checkedId);
                } else {
                    button.setChecked(false);
                }
            } else if (checkedId == button.getId()) {
                button.setChecked(true);
                this.checkedId = checkedId;
                notifyListener(this.checkedId);
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TabRadioButton) {
            TabRadioButton button = (TabRadioButton) child;
            buttons.add(button);
            if (button.isChecked()) {
                if (checkedId == null) {
                    this.checkedId = button.getId();
                } else {
                    button.setChecked(false);
                }
            }
            // Replaces any click listener already set on the button.
            button.setOnClickListener(this::onButtonClicked);
        }
    }

    /**
     * Checks from code and notifies the listener exactly as a tap does.
     */
    public void setChecked(int checkedId) {
        check(checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
