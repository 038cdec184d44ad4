/*
 * Linearly interpolates all four IMGHoming fields for an Android animator.
 */
package com.mivano.databox.imageedit.editimage2.homing;

import android.animation.TypeEvaluator;

/**
 * Evaluator that interpolates image homing states
 */
public class IMGHomingEvaluator implements TypeEvaluator<IMGHoming> {

    public IMGHoming homing;

    public IMGHomingEvaluator() {
    }

    public IMGHomingEvaluator(IMGHoming homing) {
        this.homing = homing;
    }

    @Override
    public IMGHoming evaluate(float t, IMGHoming start, IMGHoming end) {
        float x = start.x + (end.x - start.x) * t;
        float y = start.y + (end.y - start.y) * t;
        float scale = start.scale + (end.scale - start.scale) * t;
        float rotate = start.rotate + (end.rotate - start.rotate) * t;

        // After the first call the same object is overwritten and returned, so callers must copy
        // any value they keep. Example: t 0.5 from x 0 to x 100 gives x 50.
        if (homing == null) {
            homing = new IMGHoming(x, y, scale, rotate);
        } else {
            homing.set(x, y, scale, rotate);
        }
        return homing;
    }
}
