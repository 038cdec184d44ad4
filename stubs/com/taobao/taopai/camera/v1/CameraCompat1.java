// Stand-in for the camera device layer (legacy camera API): maps the layer's flash and focus
// mode numbers to the platform's mode names.
package com.taobao.taopai.camera.v1;

import android.hardware.Camera;

import java.util.List;

public class CameraCompat1 {
    public static final int[][] EMPTY_INTV_ARRAY = new int[0][];

    static final int[] EMPTY_INT_ARRAY = new int[0];

    // Flash modes by number: 0 off, 1 unused, 2 torch, 3 on, 4 auto, 5 red-eye.
    private static final String[] FLASH_MODES = {
            Camera.Parameters.FLASH_MODE_OFF, null, Camera.Parameters.FLASH_MODE_TORCH,
            Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO,
            Camera.Parameters.FLASH_MODE_RED_EYE};

    // Focus modes by number: 0 fixed, 1 auto, 2 macro, 3 continuous video, 4 continuous picture,
    // 5 EDOF, 6 infinity.
    private static final String[] FOCUS_MODES = {
            Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_AUTO,
            Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_EDOF,
            Camera.Parameters.FOCUS_MODE_INFINITY};

    /**
     * The mode's name, or null when the camera has no flash or the number is unknown.
     */
    public static String getFlashMode(int mode, Camera.Parameters params) {
        if (params.getSupportedFlashModes() == null || mode < 0 || mode >= FLASH_MODES.length) {
            return null;
        }
        return FLASH_MODES[mode];
    }

    public static String getFocusMode(int mode) {
        return mode >= 0 && mode < FOCUS_MODES.length ? FOCUS_MODES[mode] : null;
    }

    static int[] toModeList(List<String> names, String[] table) {
        if (names == null) {
            return EMPTY_INT_ARRAY;
        }
        int[] out = new int[names.size()];
        int n = 0;
        for (int i = 0; i < table.length; i++) {
            if (table[i] != null && names.contains(table[i])) {
                out[n++] = i;
            }
        }
        return java.util.Arrays.copyOf(out, n);
    }

    static int[] toFlashModeList(List<String> names) {
        return toModeList(names, FLASH_MODES);
    }

    static int[] toFocusModeList(List<String> names) {
        return toModeList(names, FOCUS_MODES);
    }

    public static int[] toIntArray(List<Integer> list) {
        if (list == null) {
            return EMPTY_INT_ARRAY;
        }
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
