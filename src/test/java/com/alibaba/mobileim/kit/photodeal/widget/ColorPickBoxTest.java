/*
 * Gives ColorPickBox a palette of three colours, measures and lays it out at exactly 300 by 60,
 * then compares the colour of selectedDot with the parsed last entry.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The colour row of the photo editor, laid out once it has a size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorPickBoxTest {

    @Test
    public void aPaletteShorterThanTheDefaultIndexSelectsItsLastColor() {
        ColorPickBox box = new ColorPickBox(RuntimeEnvironment.getApplication());
        box.setColors(new ArrayList<>(Arrays.asList("#ffffff", "#141110", "#c8c22e")));
        box.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        box.layout(0, 0, 300, 60);
        // The palette has indices 0 to 2, and the expected dot holds the colour at index 2. Both
        // sides go through Color.parseColor, so the comparison is between ints.
        assertEquals(Color.parseColor("#c8c22e"), box.selectedDot.color);
    }
}
