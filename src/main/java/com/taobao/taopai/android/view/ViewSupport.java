/*
 * Helpers that set a ConstraintLayout child's dimensionRatio string, either from a float or as a
 * width:height pair.
 */
package com.taobao.taopai.android.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ViewSupport {
    public static void setConstraintDimensionRatio(final View view, final float ratio) {
        // Throws ClassCastException if the view's params are not ConstraintLayout.LayoutParams.
        setConstraintDimensionRatio((ConstraintLayout.LayoutParams) view.getLayoutParams(), ratio);
    }

    public static void setConstraintDimensionRatio(final ConstraintLayout.LayoutParams params, final float ratio) {
        // A ratio of 1.5f becomes "1.5".
        params.dimensionRatio = ratio + "";
    }

    public static void setConstraintDimensionRatio(final ConstraintLayout.LayoutParams params, final int width, final int height) {
        // The leading "" forces string concatenation, so 16 and 9 give "16:9" rather than an int
        // sum.
        params.dimensionRatio = "" + width + ":" + height;
    }
}
