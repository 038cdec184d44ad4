// Stands in for the Youku player SDK's video container (com.youku.playerservice.axp.resize), not
// served: a frame around the video surface with the cut (scale) mode the app sets.
package com.youku.playerservice.axp.resize;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class ResizeView extends FrameLayout {
    private final TextureView mVideoView;
    private int mVideoCutMode;

    public ResizeView(Context context) {
        super(context);
        mVideoView = new TextureView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getVideoView() {
        return mVideoView;
    }

    public int getVideoCutMode() {
        return mVideoCutMode;
    }

    public void setVideoCutMode(int mode) {
        mVideoCutMode = mode;
    }
}
