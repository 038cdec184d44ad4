/*
 * Implements every AnimatorListener callback as an empty method, so an instance can be passed
 * where a listener is required, or extended to override only the callbacks needed.
 */
package com.mivano.databox.uikit.widgets;

import android.animation.Animator;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class DummyAnimationListener implements Animator.AnimatorListener {
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onAnimationCancel(Animator animation) {
        // As in each callback here, the event goes to $surgeonFlag only when InstrumentAPI
        // supports the key; otherwise nothing happens.
        if (InstrumentAPI.support($surgeonFlag, "1099335958")) {
            $surgeonFlag.surgeon$dispatch("1099335958", new Object[]{this,animation});
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (InstrumentAPI.support($surgeonFlag, "1830238681")) {
            $surgeonFlag.surgeon$dispatch("1830238681", new Object[]{this,animation});
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (InstrumentAPI.support($surgeonFlag, "-882055723")) {
            $surgeonFlag.surgeon$dispatch("-882055723", new Object[]{this,animation});
            return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (InstrumentAPI.support($surgeonFlag, "773346546")) {
            $surgeonFlag.surgeon$dispatch("773346546", new Object[]{this,animation});
            return;
        }
    }
}
