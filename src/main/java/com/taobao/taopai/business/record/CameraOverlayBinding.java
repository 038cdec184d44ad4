package com.taobao.taopai.business.record;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CameraApi;

/**
 * The layer over the camera preview: a tap focuses the camera where it lands, a sideways swipe
 * asks the listener for the next or the previous mode, and every touch is handed to the listener.
 */
public class CameraOverlayBinding implements View.OnTouchListener {

    /**
     * The size of the focus and metering area, as the camera's default.
     */
    private static final float FOCUS_AREA_SIZE = 1f;

    public interface ICameraOverlayListener {
        void onTouch(MotionEvent event);

        /**
         * A swipe: 0 to the left (next), 1 to the right (previous).
         */
        void updateFilter(int from);
    }

    private final View overlay;
    private final CameraApi camera;
    private final GestureDetector gestureDetector;
    private ICameraOverlayListener overlayListener;

    private final CameraApi.AutoFocusCallback autoFocusCallback = new CameraApi.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, CameraApi camera) {
        }
    };

    public CameraOverlayBinding(Activity activity, View overlay, CameraApi camera) {
        this.overlay = overlay;
        this.camera = camera;
        this.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                focus(e.getX() / overlay.getWidth(), e.getY() / overlay.getHeight());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY) || overlayListener == null) {
                    return false;
                }
                overlayListener.updateFilter(velocityX < 0 ? 0 : 1);
                return true;
            }
        });
        overlay.setOnTouchListener(this);
    }

    public void setOverlayListener(ICameraOverlayListener overlayListener) {
        this.overlayListener = overlayListener;
    }

    /**
     * Focuses the camera on the middle of the preview.
     */
    public void focusInCenter() {
        focus(0.5f, 0.5f);
    }

    private void focus(float x, float y) {
        camera.autoFocus(x, y, FOCUS_AREA_SIZE, autoFocusCallback);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (overlayListener != null) {
            overlayListener.onTouch(event);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
