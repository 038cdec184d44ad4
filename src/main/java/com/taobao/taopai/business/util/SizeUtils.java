package com.taobao.taopai.business.util;

/**
 * Sizes as {width, height} and their ratios (width / height).
 */
public class SizeUtils {

    /** Ratios this close count as the same: 1920x1080 and 1280x720 both count as 16:9. */
    private static final float RATIO_TOLERANCE = 0.01f;

    public static boolean isSameRatio(int[] size, float ratio) {
        return size[1] != 0 && Math.abs((float) size[0] / size[1] - ratio) < RATIO_TOLERANCE;
    }

    /**
     * Of the sizes of the ratio, the widest no wider than desiredWidth (any width when
     * desiredWidth is 0 or less), else the narrowest of them; when no size has the ratio, the
     * size whose ratio is closest. Without sizes, 0x0.
     */
    public static int[] guardedGetClosestSizeByRatio(int[][] sizes, int desiredWidth, float ratio) {
        if (sizes == null || sizes.length == 0) {
            return new int[] {0, 0};
        }
        int[] best = null;
        int[] narrowest = null;
        int[] closest = null;
        float closestDelta = Float.MAX_VALUE;
        for (int[] size : sizes) {
            if (isSameRatio(size, ratio)) {
                if ((desiredWidth <= 0 || size[0] <= desiredWidth) && (best == null || size[0] > best[0])) {
                    best = size;
                }
                if (narrowest == null || size[0] < narrowest[0]) {
                    narrowest = size;
                }
            }
            if (size[1] != 0) {
                float delta = Math.abs((float) size[0] / size[1] - ratio);
                if (delta < closestDelta) {
                    closestDelta = delta;
                    closest = size;
                }
            }
        }
        if (best != null) {
            return best;
        }
        if (narrowest != null) {
            return narrowest;
        }
        return closest != null ? closest : new int[] {0, 0};
    }
}
