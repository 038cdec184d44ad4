/*
 * Turns two-finger pinch gestures on a view into relative zoom factors passed to an
 * IScaleListener. A second pointer going down starts scale mode and records the finger spacing.
 * Each move that changes the spacing by more than the threshold reports the ratio of new to old
 * spacing and then measures from the new spacing. Pointer-up, cancel, or a move with fewer than
 * two pointers ends scale mode.
 */
package com.taobao.taopai.business.record.videopicker;

import android.view.MotionEvent;
import android.view.View;

import com.taobao.taopai.business.ut.SystemModuleTracker;

public class ClipRectTouchListenerImpl implements View.OnTouchListener {
    /**
     * Dead band in pixels that keeps small finger jitter from producing zoom calls.
     */
    private static final float POINTER_DIST_THRESHOLD = 3f;
    private static final int ZOOM_POINTER_COUNT = 2;

    private IScaleListener listener;
    public ClipRectTouchListenerImpl(IScaleListener listener){
        this.listener = listener;
    }

    public boolean scaleMode = false;
    public float oldDist = 0f;

    /**
     * Straight-line distance between the first two pointers; callers only use it while at least
     * two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (dx * dx + dy * dy));
    }

    private void zoom(float scale) {
        if(listener != null){
            listener.zoom(scale);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if(event.getPointerCount() >= ZOOM_POINTER_COUNT) {
                    scaleMode = true;
                    oldDist = this.spacing(event);
                } else {
                    scaleMode = false;
                    SystemModuleTracker.TRACKER.onPointerDownInvalidPointerCount(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                scaleMode = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                scaleMode = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if((event.getPointerCount() < ZOOM_POINTER_COUNT)) {
                    scaleMode = false;
                }

                if(scaleMode) {
                    float newDist = this.spacing(event);
                    // Example: oldDist 100 and newDist 104 give zoom(1.04) and oldDist 104; a
                    // later 102 is within 3 and reports nothing; 100 then gives about 0.96.
                    if(newDist > this.oldDist + POINTER_DIST_THRESHOLD) {
                        this.zoom(newDist / this.oldDist);
                        this.oldDist = newDist;
                    }

                    if(newDist < this.oldDist - POINTER_DIST_THRESHOLD) {
                        this.zoom(newDist / this.oldDist);
                        this.oldDist = newDist;
                    }
                }
        }
        // Never consumes the event, so the view's own touch handling still runs.
        return false;
    }


    public interface IScaleListener{
        void zoom(float scale);
    }

}
