/*
 * Sizes the camera preview for the dialog layout. The preview width is twice the circle radius
 * that ScreenUtils gives for this view's width, its height follows the given width-to-height
 * ratio, and it is centered. updateLayout applies this to cameraSurfaceView or to
 * fallbackPreviewView, chosen by useCameraSurface.
 */
package com.alibaba.security.biometrics.logic.view.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alibaba.security.biometrics.logic.view.widget.BaseCameraWidgetParent;

import java.text.DecimalFormat;

import unnamed.ScreenUtils;

public class CameraDialogWidgetParent extends BaseCameraWidgetParent {

    public CameraDialogWidgetParent(Context context) {
        super(context);
    }

    public CameraDialogWidgetParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraDialogWidgetParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getWidth is 0 before layout, so this size is only meaningful after the view has been
     * measured.
     */
    private int getCameraSurfaceCircle() {
        int circle = ScreenUtils.getCircleRadius(getContext(), getWidth());
        return circle * 2;
    }

    @Override
    public void updateLayout(int width, int height, boolean useCameraSurface, boolean isAdaptationBug) {
        // 获取surfaceView显示宽高
        int surfaceWidth = getCameraSurfaceCircle();
        DecimalFormat decimalFormat = new DecimalFormat("#0");

        FrameLayout.LayoutParams previewLP;
        if (useCameraSurface) {
            previewLP = (FrameLayout.LayoutParams) cameraSurfaceView.getLayoutParams();

        } else {
            previewLP = (FrameLayout.LayoutParams) fallbackPreviewView.getLayoutParams();
        }

        // Width and height are formatted with "#0" and parsed back as whole-number floats; e.g.
        // 1280 by 720 gives ratio 1.778, so a 600 px surface gets height (int)(1.778*600) = 1066,
        // and a height of 0 gives an infinite ratio.
        float ratio = Float.parseFloat(decimalFormat.format(width)) / Float.parseFloat(
                decimalFormat.format(height));
        // Both branches set the same size, so isAdaptationBug does not change the result.
        if (isAdaptationBug) {
            previewLP.width = surfaceWidth;
            previewLP.height = (int) (ratio * surfaceWidth);
        } else {
            previewLP.width = surfaceWidth;
            previewLP.height = (int) (ratio * surfaceWidth);
        }

        previewLP.gravity = Gravity.CENTER;

        if (useCameraSurface) {
            cameraSurfaceView.setLayoutParams(previewLP);
        } else {
            fallbackPreviewView.setLayoutParams(previewLP);
        }
    }

}
