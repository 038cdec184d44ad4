package com.mivano.databox.imageedit.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.mivano.databox.imageedit.editimage2.homing.IMGHoming;

/**
 * Works out how far to scale and move an image frame to bring it to a window. The homing returned
 * holds the scale factor and the shift of the content in x and y, for IMGHoming.rConcat.
 */
public class IMGUtils {

    private static final Matrix M = new Matrix();

    private IMGUtils() {
    }

    /**
     * Scales the frame about its centre until it covers the window, and centres it on the window.
     */
    public static IMGHoming fill(RectF win, RectF frame) {
        IMGHoming homing = new IMGHoming(0, 0, 1, 0);
        if (frame.isEmpty()) {
            return homing;
        }
        homing.scale = Math.max(win.width() / frame.width(), win.height() / frame.height());
        homing.x = win.centerX() - frame.centerX();
        homing.y = win.centerY() - frame.centerY();
        return homing;
    }

    /**
     * Brings the frame inside the window, scaling about its centre: a frame smaller than the window
     * both ways, or any frame when baseFitting is asked for, is scaled to fit the window.
     */
    public static IMGHoming fitHoming(RectF win, RectF frame, boolean baseFitting) {
        return fitHoming(win, frame, frame.centerX(), frame.centerY(), baseFitting);
    }

    /**
     * Scales the frame about (centerX, centerY) to fit the window and centres it there.
     */
    public static IMGHoming fitHoming(RectF win, RectF frame, float centerX, float centerY) {
        return fitHoming(win, frame, centerX, centerY, true);
    }

    private static IMGHoming fitHoming(RectF win, RectF frame, float centerX, float centerY,
                                       boolean baseFitting) {
        IMGHoming homing = new IMGHoming(0, 0, 1, 0);
        if (frame.isEmpty()) {
            return homing;
        }
        if (baseFitting || (frame.width() < win.width() && frame.height() < win.height())) {
            homing.scale = Math.min(win.width() / frame.width(), win.height() / frame.height());
        }
        RectF rect = new RectF();
        M.setScale(homing.scale, homing.scale, centerX, centerY);
        M.mapRect(rect, frame);

        if (rect.width() <= win.width()) {
            homing.x = win.centerX() - rect.centerX();
        } else if (rect.left > win.left) {
            homing.x = win.left - rect.left;
        } else if (rect.right < win.right) {
            homing.x = win.right - rect.right;
        }
        if (rect.height() <= win.height()) {
            homing.y = win.centerY() - rect.centerY();
        } else if (rect.top > win.top) {
            homing.y = win.top - rect.top;
        } else if (rect.bottom < win.bottom) {
            homing.y = win.bottom - rect.bottom;
        }
        return homing;
    }

    /**
     * Scales the frame up about (centerX, centerY) only as far as it takes to cover the window,
     * then moves it the least distance that leaves no part of the window uncovered.
     */
    public static IMGHoming fillHoming(RectF win, RectF frame, float centerX, float centerY) {
        IMGHoming homing = new IMGHoming(0, 0, 1, 0);
        if (frame.isEmpty()) {
            return homing;
        }
        if (frame.width() < win.width() || frame.height() < win.height()) {
            homing.scale = Math.max(win.width() / frame.width(), win.height() / frame.height());
        }
        RectF rect = new RectF();
        M.setScale(homing.scale, homing.scale, centerX, centerY);
        M.mapRect(rect, frame);

        if (rect.left > win.left) {
            homing.x = win.left - rect.left;
        } else if (rect.right < win.right) {
            homing.x = win.right - rect.right;
        }
        if (rect.top > win.top) {
            homing.y = win.top - rect.top;
        } else if (rect.bottom < win.bottom) {
            homing.y = win.bottom - rect.bottom;
        }
        return homing;
    }

    /**
     * Scales the frame, keeping its aspect, to the largest size that fits the window less padding
     * on every side, and centres it there.
     */
    public static void fitCenter(RectF win, RectF frame, float padding) {
        float width = win.width() - 2 * padding;
        float height = win.height() - 2 * padding;
        if (frame.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / frame.width(), height / frame.height());
        float w = frame.width() * scale;
        float h = frame.height() * scale;
        frame.set(win.centerX() - w / 2, win.centerY() - h / 2,
                win.centerX() + w / 2, win.centerY() + h / 2);
    }
}
