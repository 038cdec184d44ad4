/*
 * Decides when a fast-scroll handle is shown or hidden by tracking two flags, one for a drag of
 * the handle and one for list scrolling. Either event shows it, and it hides only once both have
 * ended. So releasing the handle mid-scroll, or a scroll ending mid-drag, keeps it visible.
 */
package com.mivano.databox.uikit.widgets.recyclerview.recyclerview.fastscroll;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class DefaultHandleBehavior implements ViewBehavior {
    private static transient ISurgeon $surgeonFlag;

    public final VisibilityAnimationManager animationManager;
    public boolean isDrag = false;
    public boolean isScroll = false;

    public DefaultHandleBehavior(VisibilityAnimationManager animationManager) {
        this.animationManager = animationManager;
    }

    @Override
    public void onHandleGrabbed() {
        ISurgeon surgeon = $surgeonFlag;
        // Each method first offers the call to the hook; if the hook reports support for the key,
        // it runs instead and no flag or animation changes.
        if (InstrumentAPI.support(surgeon, "-1811005200")) {
            surgeon.surgeon$dispatch("-1811005200", new Object[]{this});
            return;
        }
        animationManager.show();
        isDrag = true;
    }

    @Override
    public void onHandleReleased() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1703807688")) {
            surgeon.surgeon$dispatch("1703807688", new Object[]{this});
            return;
        }
        isDrag = false;
        // Example: releasing the handle during a scroll leaves isScroll true, so the hide waits
        // for onScrollFinished.
        if (!isScroll) {
            animationManager.hide();
        }
    }

    @Override
    public void onScrollStarted() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-612890103")) {
            surgeon.surgeon$dispatch("-612890103", new Object[]{this});
            return;
        }
        isScroll = true;
        animationManager.show();
    }

    @Override
    public void onScrollFinished() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "901052846")) {
            surgeon.surgeon$dispatch("901052846", new Object[]{this});
            return;
        }
        isScroll = false;
        if (!isDrag) {
            animationManager.hide();
        }
    }
}
