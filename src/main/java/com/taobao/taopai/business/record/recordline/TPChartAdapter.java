package com.taobao.taopai.business.record.recordline;

import android.graphics.drawable.Drawable;

/**
 * What a segmented chart shows: per segment a drawable and values by id (2: the segment's length),
 * and chart-wide values by id (0: the chart's total length).
 */
public interface TPChartAdapter {
    int getCount();

    Drawable getDrawable(int index);

    float getFloat(int index, int id);

    float getFloat(int id);

    /**
     * Answers 0 for every value it is not told.
     */
    abstract class Stub implements TPChartAdapter {
        @Override
        public float getFloat(int index, int id) {
            return 0;
        }

        @Override
        public float getFloat(int id) {
            return 0;
        }
    }
}
