package com.taobao.taopai.business.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns the sensor's angle into the device orientation, 0, 90, 180 or 270 degrees, and reports it
 * when it changes. A device lying flat keeps the last orientation.
 */
public class TPScreenOrientationListenerImpl extends OrientationEventListener {

    public interface OrientationCustomListener {
        void onOrientationChanged(int orientation);
    }

    private final OrientationCustomListener listener;

    private int orientation = -1;

    public TPScreenOrientationListenerImpl(Context context, OrientationCustomListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // The nearest quarter turn: 44 gives 0, 46 gives 90, 350 gives 0.
        int newOrientation = (degrees + 45) / 90 * 90 % 360;
        if (newOrientation != orientation) {
            orientation = newOrientation;
            listener.onOrientationChanged(newOrientation);
        }
    }
}
