package com.youku.android.partner;

public class OPRHDRType {

    /** How the video's view is shown: full screen or in a floating window. */
    public enum OPR_VIEW_TYPE {
        Fullscreen,
        FloatingApp
    }
}
