/*
 * Holds a position, scale and rotation as four public floats that callers read and change in
 * place.
 */
package com.mivano.databox.imageedit.editimage2.homing;

/**
 * 用于控制图片的位置、缩放和旋转的辅助类
 */
public class IMGHoming {
    public float x;
    public float y;
    public float scale;
    public float rotate;

    public IMGHoming(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    public void set(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    /**
     * Scale multiplies, x and y add, and rotate is left unchanged. Example: scale 2, x 10 concat
     * scale 1.5, x 5 gives scale 3, x 15.
     */
    public void concat(IMGHoming homing) {
        this.scale *= homing.scale;
        this.x += homing.x;
        this.y += homing.y;
    }

    public void rConcat(IMGHoming homing) {
        this.scale *= homing.scale;
        this.x -= homing.x;
        this.y -= homing.y;
    }

    public static boolean isRotate(IMGHoming h1, IMGHoming h2) {
        return Float.compare(h1.rotate, h2.rotate) != 0;
    }
}
