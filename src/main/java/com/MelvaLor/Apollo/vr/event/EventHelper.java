/*
 * Builds synthetic single-pointer MotionEvents stamped with the current uptime and tagged as
 * touch-screen or hover input. It also searches a view tree depth-first for the view that
 * currently reports hover.
 */
package com.MelvaLor.Apollo.vr.event;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Apollo.annotations.NonNull;
import com.MelvaLor.Apollo.annotations.Nullable;

public final class EventHelper {

    public static MotionEvent getMotionEvent(float x, float y, int action, int source) {
        final long now =  SystemClock.uptimeMillis();
        // Down time and event time are both set to now and meta state to zero, so each event
        // starts its own gesture.
        final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.setSource(source);
        return event;
    }

    public static MotionEvent getTouchEvent(float x, float y, int action) {
        return getMotionEvent(x, y, action, InputDevice.SOURCE_CLASS_POINTER | InputDevice.SOURCE_TOUCHSCREEN);
    }

    public static MotionEvent getHoverEvent(float x, float y, int action) {
        // Hover events carry only the pointer class, without the touchscreen bit that touch events
        // add.
        return getMotionEvent(x, y, action, InputDevice.SOURCE_CLASS_POINTER);
    }

    @Nullable
    public static View findHoveredView(@NonNull View root) {
        if (root == null) {
            return null;
        }
        // Pre-order search: a hovered parent is returned before its children are examined, and the
        // first hovered child in index order wins.
        if (root.isHovered()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) root;
            final int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = vg.getChildAt(i);
                final View hovered = findHoveredView(child);
                if (hovered != null) {
                    return hovered;
                }
            }
        }
        return null;
    }
}
