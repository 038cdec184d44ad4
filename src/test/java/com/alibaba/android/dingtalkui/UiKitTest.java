/*
 * Robolectric tests of UI kit widgets: a bottom sheet's cancel callback, a count bubble's redraw,
 * a select row's folding label, a skin attribute's default group and a segment view's item list.
 * Each test builds a fresh activity, and where dialogs or layout are involved it idles the main
 * looper, so posted work runs before the assertions.
 */
package com.alibaba.android.dingtalkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogFragment;
import com.alibaba.android.dingtalkui.form.select.DtSelectTextFormView;
import com.alibaba.android.dingtalkui.skin.DtSkin;
import com.alibaba.android.dingtalkui.skin.DtSkinAttributes;
import com.alibaba.android.dingtalkui.widget.segment.DtSegmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Widgets of the UI kit that the app's screens build on. */
@RunWith(RobolectricTestRunner.class)
public class UiKitTest {

    /**
     * setup() takes the activity through create, start and resume, so content views get attached
     * and laid out.
     */
    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void cancellingABottomSheetTellsItsListenerOnce() {
        FragmentActivity activity = activity();
        // A one-element array, because the lambda may only capture effectively final locals but
        // has to count.
        int[] cancels = {0};
        DtBottomSheetDialogFragment sheet = DtBottomSheetDialogFragment.newInstance(
                null, null, true, dialog -> cancels[0]++, null);
        sheet.show(activity.getSupportFragmentManager(), DtBottomSheetDialogFragment.TAG);
        // Idling commits the fragment transaction, so getDialog() below returns the shown dialog.
        shadowOf(Looper.getMainLooper()).idle();

        sheet.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one: a second call of the listener for the same cancel would fail here.
        assertEquals(1, cancels[0]);
    }

    @Test
    public void aBubbleCountChangedToOneOfTheSameSizeIsDrawnAgain() {
        FragmentActivity activity = activity();
        DtRedView bubble = new DtRedView(activity);
        bubble.setTextType(DtRedView.TEXT_TYPE_NUM);
        bubble.setText("1");
        activity.setContentView(bubble);
        shadowOf(Looper.getMainLooper()).idle();
        // Drawing once clears the dirty state, so the assertion below shows that changing "1" to
        // "2", both one digit wide, invalidated the view again.
        bubble.draw(new Canvas(Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), Bitmap.Config.ARGB_8888)));

        bubble.setText("2");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bubble.isDirty());
    }

    @Test
    public void aSelectRowRemovedWhileItsLabelFoldsShowsTheLabelFolded() {
        FragmentActivity activity = activity();
        DtSelectTextFormView row = new DtSelectTextFormView(activity);
        activity.setContentView(row);
        row.setText("Beijing");
        // Ending the animator leaves the label fully in its expanded state before the text is
        // cleared.
        row.mExpandingAnimator.end();

        // Clearing the text starts the fold; the view is removed at once, with no looper idle, and
        // the label must still end unexpanded at scale 1.
        row.setText("");
        ((ViewGroup) row.getParent()).removeView(row);

        assertFalse(row.mLabelExpanded);
        assertEquals(1f, row.getLabel().getScaleY(), 0f);
    }

    @Test
    public void aSkinColorWithoutAGroupTakesTheDefaultGroupInDebug() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.skin_color, DtSkin.CFG_KEY_TOOLBAR_FG_COLOR).build();
        // The skin is a shared instance, so the finally block turns debug off again for the other
        // tests.
        DtSkin.getInstance().setDebug(true);
        try {
            DtSkinAttributes skin = new DtSkinAttributes(activity(), attrs);
            // The attribute value names no group, and the group expected is the empty string.
            assertEquals("", skin.getColorAttribute(DtSkin.ATTR_SKIN_COLOR).mGroup);
        } finally {
            DtSkin.getInstance().setDebug(false);
        }
    }

    @Test
    public void aSegmentListOfTheWrongSizeKeepsTheItemsSelectable() {
        DtSegmentView segments = new DtSegmentView(activity());
        segments.setItems(Arrays.asList("Day", "Week"));
        // After six items replace two, the view still holds two children, and selecting index 3
        // leaves item 0 checked.
        segments.setItems(Arrays.asList("1", "2", "3", "4", "5", "6"));

        segments.select(3);

        assertEquals(0, segments.getChecked());
        assertEquals(2, segments.getChildCount());
    }
}
