/*
 * Pure helpers for camera orientation, frame-rate choice and candidate matching. The orientation
 * helpers combine sensor orientation, facing and display rotation into degrees. The matrix helpers
 * build on getDisplayOrientation to map points between display and preview-buffer space.
 * Frame-rate ranges are ranked by a score against a target rate.
 */
package com.taobao.taopai.camera;

import android.graphics.Matrix;
import android.hardware.Camera;

import com.taobao.taopai.util.ArrayUtil;

import java.util.Arrays;
import java.util.Comparator;

import unnamed.MathUtil;

public class CameraUtil {
    private static final int MAX_CAMERA_COUNT = 2;

    /**
     * v is scaled by 1000 to match the range units. A copy is sorted by descending
     * scoreFrameRateRange2, leaving values in its original order; values must be non-empty. For
     * target 30000, [15000,30000] scores 26250 and wins over [30000,30000] at 22500.
     */
    public static int[] findBestFrameRateRange(int v, int[][] values) {
        int[][] clone = (int[][])values.clone();
        final int target = v * 1000;
        Arrays.sort(clone, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                int ls = -CameraUtil.scoreFrameRateRange2(target, lhs);
                int rs = -CameraUtil.scoreFrameRateRange2(target, rhs);
                return ls - rs;
            }
        });
        return clone[0];
    }

    /**
     * Returns the first candidate present in values, else the last candidate as a default: values
     * {1,3} with candidates (4,3,1) gives 3, and values {2} gives 1. rest must be non-empty.
     */
    public static int findFirst(int[] values, int... rest) {
        int value = rest[rest.length - 1];
        int[] candidates = rest;
        int count = rest.length;

        for(int i = 0; i < count; ++i) {
            int x = candidates[i];
            if (ArrayUtil.contains(values, x)) {
                value = x;
                break;
            }
        }

        return value;
    }

    /**
     * Counts above two are reported as two.
     */
    public static int getCamera1Count() {
        int count = Camera.getNumberOfCameras();
        return count > 2 ? 2 : count;
    }

    /**
     * Facing 0 uses the mirrored formula: sensor 270, rotation 0 gives (720-270-0)%360 = 90, while
     * other facings with sensor 90, rotation 90 give 0. Adding 360 or 720 keeps the result
     * non-negative for inputs in 0..359.
     */
    public static int getDisplayOrientation(int sensorOrientation, int facing, int displayRotation) {
        int result;
        if (facing != 0) {
            result = (sensorOrientation + 360 - displayRotation) % 360;
        } else {
            result = (720 - sensorOrientation - displayRotation) % 360;
        }

        return result;
    }

    /**
     * Sensor 90 with display rotation 270 gives (90+360-270)%360 = 180.
     */
    public static int getPictureRotation(int sensorOrientation, int displayRotation) {
        return (sensorOrientation + 360 - displayRotation) % 360;
    }

    public static int getPreviewBufferOrientation(int facing, int displayRotation) {
        return MathUtil.wrap(facing == 0 ? 2 : 1, displayRotation);
    }

    /**
     * Arrays.equals treats two nulls as equal, so two null sizes count as unchanged.
     */
    public static boolean isSizeChanged(int[] size1, int[] size2) {
        return !Arrays.equals(size1, size2);
    }

    /**
     * Maps display coordinates to preview-data coordinates. At 90 or 270 degrees the source space
     * is h by w, so its center is (cy, cx). Points are rotated back by the display orientation,
     * mirrored for facing 0, then moved to the w by h center.
     */
    public static void postConcatDisplayToPreviewDataMatrix(android.graphics.Matrix matrix, int w, int h, int sensorOrientation, int facing, int displayRotation) {
        float cx = (float)w / 2.0F;
        float cy = (float)h / 2.0F;
        int displayOrientation = getDisplayOrientation(sensorOrientation, facing, displayRotation);
        if (displayOrientation != 90 && displayOrientation != 270) {
            matrix.postTranslate(-cx, -cy);
        } else {
            matrix.postTranslate(-cy, -cx);
        }

        matrix.postRotate((float)(-displayOrientation));
        if (facing == 0) {
            matrix.postScale(-1.0F, 1.0F);
        }

        matrix.postTranslate(cx, cy);
    }

    /**
     * Inverse of the mapping above: centers the w by h buffer, mirrors for facing 0 before
     * rotating, and at 90 or 270 degrees recenters on the swapped h by w display.
     */
    public static void postConcatPreviewDisplayMatrix(android.graphics.Matrix matrix, int w, int h, int sensorOrientation, int facing, int displayRotation) {
        float cx = (float)w / 2.0F;
        float cy = (float)h / 2.0F;
        int displayOrientation = getDisplayOrientation(sensorOrientation, facing, displayRotation);
        matrix.postTranslate(-cx, -cy);
        if (facing == 0) {
            matrix.postScale(-1.0F, 1.0F);
        }

        matrix.postRotate((float)displayOrientation);
        if (displayOrientation != 90 && displayOrientation != 270) {
            matrix.postTranslate(cx, cy);
        } else {
            matrix.postTranslate(cy, cx);
        }

    }

    /**
     * Ranges that reach ref score higher for a higher lower bound: for 30000, [30000,30000] scores
     * 30000 and [15000,30000] scores 26250.
     */
    public static int scoreFrameRateRange(int ref, int[] range) {
        int lower = range[0];
        int higher = range[1];
        return higher >= ref ? (6 * ref + (lower - 3 * higher)) / 4 : (3 * lower + higher - ref * 4) / 4;
    }

    /**
     * Differs from scoreFrameRateRange only when the range reaches ref, where a lower lower bound
     * now scores higher: for 30000, [15000,30000] gets 26250 against 22500 for [30000,30000], and
     * [15000,60000] drops to 11250. A range ending below ref, such as [7000,15000], scores -21000.
     */
    public static int scoreFrameRateRange2(int ref, int[] range) {
        int lower = range[0];
        int higher = range[1];
        return higher >= ref ? (6 * ref + (-lower - 2 * higher)) / 4 : (3 * lower + higher - ref * 4) / 4;
    }
}
