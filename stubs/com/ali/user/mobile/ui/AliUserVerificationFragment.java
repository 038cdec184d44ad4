// Stand-in for the sign-in SDK's slider-verification page, which Maven Central doesn't serve: it
// shows the layout that getLayoutContent names (see BaseFragment). With no verification service
// here it places no slider, so the drawables a page names for it go unused.
package com.ali.user.mobile.ui;

import com.ali.user.mobile.base.ui.BaseFragment;

public class AliUserVerificationFragment extends BaseFragment {
    public int getSliderDrawableResource() {
        return 0;
    }

    public int getActiveSliderDrawableResource() {
        return 0;
    }

    public int getContainerDrawableResource() {
        return 0;
    }

    public int getActiveContainerDrawableResource() {
        return 0;
    }
}
