/*
 * Picks a camera preview size and a frame-rate range for a desired width. getPreviewSize works on
 * a sorted copy of the sizes. It returns the widest size that is no wider than the desired width
 * and whose ratio is exactly 16:9. If there is none, it returns the size whose width is nearest
 * the desired width. The frame-rate choice goes to CameraUtil with a fixed target of 30.
 */
package com.taobao.taopai.camera;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import unnamed.VideoStrategy;

@Deprecated
public class DefaultVideoStrategy implements VideoStrategy {
    private final int mDesiredWidth;
    private int targetFrameRate = 30;

    private final float targetRatio = 16f / 9f;

    public DefaultVideoStrategy(int desiredWidth) {
        this.mDesiredWidth = desiredWidth;
    }

    private int[] getClosestPreviewSize(int[][] sizes) {
        // Sorting happens on a copy, so the caller's array keeps its order.
        sizes = sizes.clone();
        compareByWidth(sizes);
        int delta = -1;
        for (int[] size : sizes) {
            int width = size[0];
            int height = size[1];
            if (width > mDesiredWidth) {
                continue;
            }
            // Widths are visited from widest down, so the first size that fits is the widest one
            // not above mDesiredWidth, and the first exact 16:9 fit is returned. Example: desired
            // 1280 with 1920x1080 and 1280x720 skips 1920 and returns 1280x720, since 1280f/720
            // equals 16f/9f.
            if (mDesiredWidth - width == 0 || delta == -1) {
                delta = mDesiredWidth - width;
                if (Float.compare(targetRatio, (float) width / height) == 0) {
                    return size;
                }
            } else if (mDesiredWidth - width >= delta) {
                delta = mDesiredWidth - width;
                if (Float.compare(targetRatio, (float) width / height) == 0) {
                    return size;
                }
            }
        }
        // With no 16:9 fit, sorting by height fixes the order in which Collections.min scans the
        // sizes. An empty input makes Collections.min throw NoSuchElementException.
        compareByHeight(sizes);
        return getClosestSupportedSize(sizes);
    }

    private int[] getClosestSupportedSize(int[][] supportedSizes) {
        return Collections.min(Arrays.asList(supportedSizes), new Comparator<int[]>() {
            private int diff(int[] size) {
                return Math.abs(mDesiredWidth - size[0]);
            }

            @Override
            public int compare(int[] size1, int[] size2) {
                return diff(size1) - diff(size2);
            }
        });
    }

    private static void compareByWidth(int[][] sizes) {
        Arrays.sort(sizes, new Comparator<int[]>() {
            @Override
            public int compare(int[] size1, int[] size2) {
                return size2[0] - size1[0];
            }
        });
    }

    private static void compareByHeight(int[][] sizes) {
        Arrays.sort(sizes, new Comparator<int[]>() {
            @Override
            public int compare(int[] size1, int[] size2) {
                return size1[1] - size2[1];
            }
        });
    }
    @Override
    public int[] getPreviewSize(int[][] supportedSizes) {
        return getClosestPreviewSize(supportedSizes);
    }

    public int[] getPreviewFrameRateRange(int[][] supportedFrameRates) {
        return CameraUtil.findBestFrameRateRange(
                targetFrameRate, supportedFrameRates);
    }
}
