/*
 * Radio-style group for TabRadioButton children of a LinearLayout. Each TabRadioButton added is
 * recorded in mTabRadioButtons and given a click listener. A click or setChecked goes through
 * onRadioButtonClicked, which checks the matching button, unchecks the others, stores its id in
 * mCheckedId and notifies the listener. Buttons are matched by view id, so each needs a distinct
 * id. Each method forwards to $surgeonFlag when InstrumentAPI supports its key.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

public class TabRadioGroup extends LinearLayout {
    private static transient ISurgeon $surgeonFlag;

    public final List<TabRadioButton> mTabRadioButtons = new ArrayList<>();
    public OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Id of the checked button; null until a button arrives checked or is selected.
     */
    public Integer mCheckedId;

    public TabRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabRadioGroup(Context context) {
        this(context, null);
    }

    public TabRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Called for every child added, whether inflated from XML or added in code; children of other
     * types are laid out but not tracked.
     */
    @Override
    public void onViewAdded(View child) {
        if (InstrumentAPI.support($surgeonFlag, "1632164209")) {
            $surgeonFlag.surgeon$dispatch("1632164209", new Object[]{this, child});
            return;
        }

        super.onViewAdded(child);

        if (!(child instanceof TabRadioButton)) {
            return;
        }

        TabRadioButton radioButton = (TabRadioButton) child;
        mTabRadioButtons.add(radioButton);

        // The first child that arrives checked claims mCheckedId, and any later child marked
        // checked is unchecked, so at most one starts checked.
        if (radioButton.isChecked()) {
            if (mCheckedId == null) {
                mCheckedId = radioButton.getId();
            } else {
                radioButton.setChecked(false);
            }
        }

        // Replaces any click listener set on the button before it was added.
        radioButton.setOnClickListener(v -> onRadioButtonClicked(v.getId()));
    }

    public final void onRadioButtonClicked(int id) {
        if (InstrumentAPI.support($surgeonFlag, "-1717946801")) {
            $surgeonFlag.surgeon$dispatch("-1717946801", new Object[]{this,id});
            return;
        }

        // When a selection already exists, every button is visited and all but the match are
        // unchecked. When there is none yet, the loop stops at the first match and touches no
        // other button.
        for (TabRadioButton button : mTabRadioButtons) {
            if (button == null) {
                continue;
            }

            if (mCheckedId != null) {
                // Clicking the button that is already checked checks it again and notifies the
                // listener again.
                if (id == button.getId()) {
                    button.setChecked(true);
                    mCheckedId = id;
                    onCheckedChanged(mCheckedId);
                } else {
                    button.setChecked(false);
                }
            } else {
                if (id == button.getId()) {
                    button.setChecked(true);
                    mCheckedId = id;
                    onCheckedChanged(mCheckedId);
                    break;
                }
            }
        }
    }

    public final void onCheckedChanged(int id) {
        if (InstrumentAPI.support($surgeonFlag, "-381542142")) {
            $surgeonFlag.surgeon$dispatch("-381542142", new Object[]{this,id});
            return;
        }

        // With no listener set, the change is only recorded in the buttons and mCheckedId.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(id);
        }
    }

    /**
     * Selects a button in code through the click path, so the listener is notified just as for a
     * tap.
     */
    public void setChecked(int id) {
        if (InstrumentAPI.support($surgeonFlag, "557855387")) {
            $surgeonFlag.surgeon$dispatch("557855387", new Object[]{this,id});
            return;
        }

        this.onRadioButtonClicked(id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        if (InstrumentAPI.support($surgeonFlag, "1520305910")) {
            $surgeonFlag.surgeon$dispatch("1520305910", new Object[]{this,listener});
            return;
        }

        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int id);
    }

}
