/*
 * Checks the generated view binding of the duplicate-file clean-up layout. Inflating it gives a
 * RecyclerView inside the swipe-refresh layout, with each view bound to its id. Binding an empty
 * FrameLayout fails with a NullPointerException whose message ends with the id of the first view
 * it could not find.
 */
package com.mivano.databox.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivano.databox.recyclebin.databinding.FragmentFileCleanRepeatBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application class runs in place of the app's own, so only the layout and its binding
 * are exercised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentFileCleanRepeatBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflatesItsLayoutAndBindsEachView() {
        FragmentFileCleanRepeatBinding binding =
                FragmentFileCleanRepeatBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.swipeRefreshLayout, binding.recyclerView.getParent());
        assertEquals(R.id.tvEmptyTitle, binding.tvEmptyTitle.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            // An empty FrameLayout holds none of the layout's views, so bind cannot succeed.
            FragmentFileCleanRepeatBinding.bind(new FrameLayout(context));
            fail();
        } catch (NullPointerException e) {
            // The message is also passed as the assertion's text, so a failure shows which id was
            // actually named.
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/btnAutoFilter"));
        }
    }
}
