// Stand-in for the identity-verification SDK (face check), which Maven Central does not serve:
// the frame that holds the camera preview (a camera surface, or a plain view in its place).
package com.alibaba.security.biometrics.logic.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseCameraWidgetParent extends FrameLayout {
    public SurfaceView cameraSurfaceView;
    public View fallbackPreviewView;

    public BaseCameraWidgetParent(Context context) {
        this(context, null);
    }

    public BaseCameraWidgetParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCameraWidgetParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraSurfaceView = new SurfaceView(context);
        fallbackPreviewView = new View(context);
        addView(cameraSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(fallbackPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract void updateLayout(int width, int height, boolean useCameraSurface, boolean isAdaptationBug);
}
